package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.util.List;

import s9.b_2;

/**
 * Amounts and balances are kept as strings; nothing here parses them, so their number format
 * passes through unchanged.
 */
@Keep
public class CreateMMOResponse {

    @b_2("availableAmount")
    private String availableamount;

    @b_2("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    /**
     * creditParty and metadata are plain string lists, unlike the MetadataEntry list sent in
     * ServiceRequest.
     */
    @b_2("creditParty")
    private List<String> creditparty;

    @b_2("currency")
    private String currency;

    @b_2("errors")
    @Keep
    private Errors errors;

    @b_2("expiryTime")
    private String expirytime;

    @b_2("metadata")
    private List<String> metadata;

    @b_2("mmoId")
    private String mmoid;

    @b_2("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @b_2("originalAmount")
    private String originalamount;

    /**
     * Element type is the nested Recipient class below, not a plain string.
     */
    @b_2("recipient")
    private List<Recipient> recipient;

    @b_2("status")
    private String status;

    @b_2("subType")
    private String subtype;

    @b_2("transactionReceipt")
    private String transactionreceipt;

    @b_2("transactionReference")
    private String transactionreference;

    @b_2("transactionStatus")
    private String transactionstatus;

    @b_2("usageType")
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
     * Unlike the lookup responses' Errors, this one also carries errorParameters as key/value
     * pairs.
     */
    @Keep
    public static class Errors {
        @b_2("errorDateTime")
        private String errordatetime;

        @b_2("errorParameters")
        private List<ErrorParameters> errorparameters;

        @b_2("language")
        private String language;

        @b_2("message")
        @Keep
        private List<String> message;

        @b_2("origin")
        private String origin;

        @b_2("status")
        private String status;

        @b_2("title")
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
     * One key/value pair per entry; same shape as InitiateRequestMoneyCashout.ErrorParameters but
     * a separate class.
     */
    @Keep
    public static class ErrorParameters {
        @b_2("key")
        private String key;

        @b_2("value")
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

    public static final class Recipient {
        @b_2("value")
        private String value;

        @b_2("key")
        private String key;

        /**
         * Returns value; key has no accessor, so it cannot be read through any method here.
         */
        public final String getValue2() {
            return this.value;
        }
    }
}
