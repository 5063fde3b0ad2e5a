/*
 * Holds the JSON reply that carries amounts, wallet balances, currency, expiry, an mmoId,
 * transaction receipt, reference and status, plus recipient, credit-party and metadata lists.
 * Three nested types cover the parts that arrive as objects. Errors holds a failure payload,
 * ErrorParameters holds its key/value details, and Recipient holds each recipient entry. Every
 * value is a String or a list, and the class only stores and returns them; no method parses
 * amounts or checks status.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class CreateMMOResponse {

    /**
     * Amounts and balances are Strings, so callers must parse them before doing arithmetic. A
     * missing key leaves the field null.
     */
    @SerializedName("availableAmount")
    private String availableamount;

    @SerializedName("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    /**
     * creditParty and metadata are read as plain string arrays. If the JSON holds objects in these
     * arrays, Gson throws while parsing instead of filling the list.
     */
    @SerializedName("creditParty")
    private List<String> creditparty;

    @SerializedName("currency")
    private String currency;

    /**
     * errors is null unless the JSON carries an errors object.
     */
    @SerializedName("errors")
    @Keep
    private Errors errors;

    @SerializedName("expiryTime")
    private String expirytime;

    @SerializedName("metadata")
    private List<String> metadata;

    /**
     * Field names are lowercase forms of the JSON keys, and only the annotation strings fix the
     * wire names, so edit those strings with care.
     */
    @SerializedName("mmoId")
    private String mmoid;

    @SerializedName("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @SerializedName("originalAmount")
    private String originalamount;

    /**
     * Each array element becomes a Recipient. An absent recipient key leaves the list null, not
     * empty.
     */
    @SerializedName("recipient")
    private List<Recipient> recipient;

    @SerializedName("status")
    private String status;

    @SerializedName("subType")
    private String subtype;

    @SerializedName("transactionReceipt")
    private String transactionreceipt;

    @SerializedName("transactionReference")
    private String transactionreference;

    /**
     * transactionStatus and status are separate JSON keys, and each is stored as returned.
     */
    @SerializedName("transactionStatus")
    private String transactionstatus;

    @SerializedName("usageType")
    private String usagetype;

    public String getAvailableamount() {
        return availableamount;
    }

    public String getBonusWalletAvailableBalance() {
        return bonusWalletAvailableBalance;
    }

    public List<String> getCreditparty() {
        return creditparty;
    }

    public String getCurrency() {
        return currency;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getExpirytime() {
        return expirytime;
    }

    public List<String> getMetadata() {
        return metadata;
    }

    public String getMmoid() {
        return mmoid;
    }

    public String getNormalWalletAvailableBalance() {
        return normalWalletAvailableBalance;
    }

    public String getOriginalamount() {
        return originalamount;
    }

    public List<Recipient> getRecipient() {
        return recipient;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getTransactionreceipt() {
        return transactionreceipt;
    }

    public String getTransactionreference() {
        return transactionreference;
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public String getUsagetype() {
        return usagetype;
    }

    public void setAvailableamount(String availableamount) {
        this.availableamount = availableamount;
    }

    public void setBonusWalletAvailableBalance(String bonusWalletAvailableBalance) {
        this.bonusWalletAvailableBalance = bonusWalletAvailableBalance;
    }

    public void setCreditparty(List<String> creditparty) {
        this.creditparty = creditparty;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setExpirytime(String expirytime) {
        this.expirytime = expirytime;
    }

    public void setMetadata(List<String> metadata) {
        this.metadata = metadata;
    }

    public void setMmoid(String mmoid) {
        this.mmoid = mmoid;
    }

    public void setNormalWalletAvailableBalance(String normalWalletAvailableBalance) {
        this.normalWalletAvailableBalance = normalWalletAvailableBalance;
    }

    public void setOriginalamount(String originalamount) {
        this.originalamount = originalamount;
    }

    public void setRecipient(List<Recipient> recipient) {
        this.recipient = recipient;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTransactionreceipt(String transactionreceipt) {
        this.transactionreceipt = transactionreceipt;
    }

    public void setTransactionreference(String transactionreference) {
        this.transactionreference = transactionreference;
    }

    public void setTransactionstatus(String transactionstatus) {
        this.transactionstatus = transactionstatus;
    }

    public void setUsagetype(String usagetype) {
        this.usagetype = usagetype;
    }

    /**
     * Failure payload with status, title, origin, language and timestamp as text, a list of
     * message lines, and a list of key/value ErrorParameters.
     */
    @Keep
    public static class Errors {
        @SerializedName("errorDateTime")
        private String errordatetime;

        /**
         * errorParameters is an array of key/value objects, each mapped to one ErrorParameters.
         */
        @SerializedName("errorParameters")
        private List<ErrorParameters> errorparameters;

        @SerializedName("language")
        private String language;

        /**
         * message is a string array that is null when absent, so check it before iterating.
         */
        @SerializedName("message")
        @Keep
        private List<String> message;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        public String getErrordatetime() {
            return errordatetime;
        }

        public List<ErrorParameters> getErrorparameters() {
            return errorparameters;
        }

        public String getLanguage() {
            return language;
        }

        public List<String> getMessage() {
            return message;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }

        public void setErrorparameters(List<ErrorParameters> errorparameters) {
            this.errorparameters = errorparameters;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMessage(List<String> message) {
            this.message = message;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds one key/value detail inside errorParameters; both sides are plain strings.
     */
    @Keep
    public static class ErrorParameters {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds one recipient entry. Gson fills both fields directly, and the class exposes value
     * through three getters and offers no setters.
     */
    public static final class Recipient {
        @SerializedName("value")
        private String value;

        /**
         * key is filled from the JSON, but no method in this class reads it.
         */
        @SerializedName("key")
        private String key;

        public final String getValue2() {
            return this.value;
        }

        /**
         * Delegates to getValue2, so it returns the same value field as getValue; which key that
         * value belongs to is not checked.
         */
        public final String getMobileNumber() {
            return getValue2();
        }

        /**
         * Plain accessor for value, identical in result to getValue2 and getMobileNumber.
         */
        public final String getValue() {
            return this.value;
        }
    }
}
