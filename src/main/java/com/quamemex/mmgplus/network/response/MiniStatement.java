/*
 * Holds one statement entry as Gson maps it from JSON: each annotated field takes the value of the
 * JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields. The nested CreditParty, DebitParty and Metadata types each hold one key/value pair from
 * a JSON array. The errors field reuses the Errors type nested in TransactionResponse. Every
 * value, amounts and dates included, stays a string, so any parsing or formatting is left to the
 * caller.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;


/**
 * Java serialization writes every non-transient field, so each field's type, including the list
 * elements and the errors object, must itself be serializable for writeObject to succeed on an
 * instance.
 */
@Keep
public class MiniStatement implements Serializable {

    /**
     * Kept as text: Gson stores a JSON number here as its digits, so 150.5 arrives as "150.5" and
     * 150 as "150".
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("creationDate")
    private String creationDate;

    /**
     * Stays null when the key is absent or JSON null, as do debitParty and metadata, because Gson
     * only assigns keys it finds; check before iterating.
     */
    @SerializedName("creditParty")
    private List<CreditParty> creditParty = null;

    @SerializedName("currency")
    private String currency;

    @SerializedName("debitParty")
    private List<DebitParty> debitParty = null;

    @SerializedName("descriptionText")
    private String descriptionText;

    @SerializedName("displayType")
    private String displayType;

    /**
     * Typed with TransactionResponse.Errors, so its expected JSON shape follows that class rather
     * than the Errors types nested in the other responses in this package.
     */
    @SerializedName("errors")
    private TransactionResponse.Errors errors;

    @SerializedName("metadata")
    private List<Metadata> metadata = null;

    @SerializedName("modificationDate")
    private String modificationDate;

    /**
     * Unlike every other field in this class, status carries no @SerializedName annotation.
     */
    private String status;

    @SerializedName("subType")
    private String subType;

    @SerializedName("transactionReceipt")
    private String transactionReceipt;

    @SerializedName("transactionReference")
    private String transactionReference;

    /**
     * Read from its own key, separate from status; Gson fills the two independently and nothing in
     * this class relates one to the other.
     */
    @SerializedName("transactionStatus")
    private String transactionStatus;

    public String getAmount() {
        return amount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public List<CreditParty> getCreditParty() {
        return creditParty;
    }

    public String getCurrency() {
        return currency;
    }

    public List<DebitParty> getDebitParty() {
        return debitParty;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getDisplayType() {
        return displayType;
    }

    public TransactionResponse.Errors getErrors() {
        return errors;
    }

    public List<Metadata> getMetadata() {
        return metadata;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSubType() {
        return subType;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getCreditParty.
     */
    public void setCreditParty(List<CreditParty> creditParty) {
        this.creditParty = creditParty;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDebitParty(List<DebitParty> debitParty) {
        this.debitParty = debitParty;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setErrors(TransactionResponse.Errors errors) {
        this.errors = errors;
    }

    public void setMetadata(List<Metadata> metadata) {
        this.metadata = metadata;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Both key and value are read from JSON, but only value has a getter, so callers see the value
     * and never the key.
     */
    public static final class CreditParty implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public final String getValue() {
            return this.value;
        }
    }

    public static final class DebitParty implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public final String getValue() {
            return this.value;
        }

        /**
         * Returns exactly what getValue returns, so the two methods cannot give different results.
         */
        public final String getIdentifier() {
            return getValue();
        }
    }

    /**
     * Unlike the party types, exposes both key and value, so a caller can find an entry by
     * scanning the list for a matching key.
     */
    public static final class Metadata implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
