package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import s9.b_2;

/**
 * Response record for one statement entry. Every value, amount and dates included, stays a String
 * as received, so numeric or date handling is left to callers.
 */
@Keep
public class MiniStatement implements Serializable {

    @b_2("amount")
    private String amount;

    @b_2("creationDate")
    private String creationDate;

    /**
     * Starts null and stays null unless set, so callers must check before iterating. A missing
     * list and an empty list are different cases.
     */
    @b_2("creditParty")
    private List<CreditParty> creditParty = null;

    @b_2("currency")
    private String currency;

    @b_2("debitParty")
    private List<DebitParty> debitParty = null;

    @b_2("descriptionText")
    private String descriptionText;

    @b_2("displayType")
    private String displayType;

    /**
     * Error details reuse the Errors type nested in TransactionResponse rather than declaring
     * their own.
     */
    @b_2("errors")
    private TransactionResponse.Errors errors;

    @b_2("metadata")
    private List<Metadata> metadata = null;

    @b_2("modificationDate")
    private String modificationDate;

    /**
     * Unlike every other field in this class, status carries no b_2 annotation.
     */
    private String status;

    @b_2("subType")
    private String subType;

    @b_2("transactionReceipt")
    private String transactionReceipt;

    @b_2("transactionReference")
    private String transactionReference;

    @b_2("transactionStatus")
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
     * Key/value pair. Only value has a getter, so key cannot be read outside this file.
     */
    public static final class CreditParty {

        @b_2("key")
        private String key;

        @b_2("value")
        private String value;

        public final String getValue() {
            return this.value;
        }
    }

    public static final class DebitParty {

        @b_2("key")
        private String key;

        @b_2("value")
        private String value;

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Same key/value shape as CreditParty and DebitParty, but here both key and value can be read.
     */
    public static final class Metadata {

        @b_2("key")
        private String key;

        @b_2("value")
        private String value;

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
