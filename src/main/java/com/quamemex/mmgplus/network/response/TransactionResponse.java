/*
 * Models a transaction reply as Gson reads it. Fields fill by reflection from the named JSON keys,
 * and a key missing from the reply leaves its field null. Amounts and both wallet balances stay as
 * strings, credit party and metadata details arrive as lists of key and value pairs, and a failure
 * comes back in a nested Errors object holding ErrorParameters. Metadata and CreditParty have no
 * setters, so Gson fills them, while the outer class and Errors can also be set in code.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;


@Keep
public class TransactionResponse implements Serializable {
    /**
     * The amount is text, not a number; any arithmetic or formatting needs parsing first, and a
     * missing key gives null.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * Typed as List<Object>, so Gson uses its generic form for each element: a JSON object becomes
     * a map, a number a Double and a string a String.
     */
    @SerializedName("debitParty")
    private List<Object> debitparty;

    @SerializedName("creationDate")
    private String creationdate;

    @SerializedName("currency")
    private String currency;

    @SerializedName("requestingOrganisationTransactionReference")
    private String requestingorganisationtransactionreference;

    /**
     * Both wallet balances are kept as the text in the reply; nothing here adds them together or
     * checks their format.
     */
    @SerializedName("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @SerializedName("metadata")
    private List<Metadata> metadata;

    @SerializedName("type")
    private String type;

    @SerializedName("transactionReference")
    private String transactionreference;

    @SerializedName("requestDate")
    private String requestdate;

    @SerializedName("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    @SerializedName("transactionReceipt")
    private String transactionreceipt;

    /**
     * status and transactionStatus are separate keys read independently; this class does not
     * derive one from the other.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("transactionStatus")
    private String transactionstatus;

    @SerializedName("subType")
    private String subtype;

    @SerializedName("creditParty")
    private List<CreditParty> creditparty;

    @Keep
    @SerializedName("errors")
    private Errors errors;

    /**
     * Without an annotation, Gson maps this field by its own name, the key message, so renaming
     * the field changes which key it reads.
     */
    private String message;

    public String getAmount() {
        return amount;
    }

    public List<CreditParty> getCreditparty() {
        return creditparty;
    }

    public void setCreditparty(List<CreditParty> creditparty) {
        this.creditparty = creditparty;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<Object> getDebitparty() {
        return debitparty;
    }

    public void setDebitparty(List<Object> debitparty) {
        this.debitparty = debitparty;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRequestingorganisationtransactionreference() {
        return requestingorganisationtransactionreference;
    }

    public void setRequestingorganisationtransactionreference(String requestingorganisationtransactionreference) {
        this.requestingorganisationtransactionreference = requestingorganisationtransactionreference;
    }

    public String getNormalWalletAvailableBalance() {
        return normalWalletAvailableBalance;
    }

    public void setNormalWalletAvailableBalance(String normalWalletAvailableBalance) {
        this.normalWalletAvailableBalance = normalWalletAvailableBalance;
    }

    public List<Metadata> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<Metadata> metadata) {
        this.metadata = metadata;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactionreference() {
        return transactionreference;
    }

    public void setTransactionreference(String transactionreference) {
        this.transactionreference = transactionreference;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public String getBonusWalletAvailableBalance() {
        return bonusWalletAvailableBalance;
    }

    public void setBonusWalletAvailableBalance(String bonusWalletAvailableBalance) {
        this.bonusWalletAvailableBalance = bonusWalletAvailableBalance;
    }

    public String getTransactionreceipt() {
        return transactionreceipt;
    }

    public void setTransactionreceipt(String transactionreceipt) {
        this.transactionreceipt = transactionreceipt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public void setTransactionstatus(String transactionstatus) {
        this.transactionstatus = transactionstatus;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Error block with the same keys as the one in SelfViewResponse but its own type, whose
     * errorParameters elements are TransactionResponse.ErrorParameters.
     */
    @Keep
    public static class Errors implements Serializable {

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        @SerializedName("language")
        private String language;

        @Keep
        @SerializedName("message")
        private List<String> message;

        @SerializedName("origin")
        private String origin;

        @SerializedName("errorParameters")
        private List<TransactionResponse.ErrorParameters> errorparameters;

        @SerializedName("errorDateTime")
        private String errordatetime;

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getLanguage() {
            return language;
        }

        /**
         * Returns the stored list itself rather than a copy, so caller changes reach this object.
         */
        public List<String> getMessage() {
            return message;
        }

        public String getOrigin() {
            return origin;
        }

        public List<TransactionResponse.ErrorParameters> getErrorparameters() {
            return errorparameters;
        }

        public String getErrordatetime() {
            return errordatetime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setErrorparameters(List<TransactionResponse.ErrorParameters> errorparameters) {
            this.errorparameters = errorparameters;
        }

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }
    }

    /**
     * Single key and value pair from errorParameters; either string can be null when the reply
     * omits it.
     */
    @Keep
    public static class ErrorParameters implements Serializable {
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
     * Read-only key and value pair; with no setters, its fields are only filled by Gson
     * reflection.
     */
    public static final class Metadata implements Serializable {
        @SerializedName(value = "key")
        private String key;

        @SerializedName(value = "value")
        private String value;

        /**
         * Returns the same field as getKey, so the two getters give identical results.
         */
        public final String getKey2() {
            return key;
        }

        /**
         * Returns the same field as getValue.
         */
        public final String getValue4() {
            return value;
        }

        public final String getKey() {
            return key;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Key and value pair from creditParty, filled only by Gson; unlike Metadata it offers no
     * getter for the key.
     */
    public static final class CreditParty implements Serializable {
        @SerializedName(value = "key")
        private String key;
        @SerializedName(value = "value")
        private String value;

        public final String getValue3() {
            return value;
        }

        /**
         * Delegates to getValue3, so it returns this element's value whatever its key is; choosing
         * which element of the credit party list to read is left to the caller, and a null value
         * comes back as null.
         */
        public final String getMobileNumber() {
            return getValue3();
        }

        public final String getValue() {
            return value;
        }
    }
}
