/*
 * Holds a quotation result read by Gson: a reference and status, the quotes offered, key/value
 * metadata and an errors object of type TransactionResponse.Errors. The debit and credit party
 * lists are left untyped. Each Quote exposes only its receiving amount; the other quote fields are
 * filled from JSON but have no getters.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class QuotationResponse {


    @SerializedName("quotationReference")
    private String quotationReference;

    @SerializedName("status")
    private String status;

    /**
     * Typed as Object, so Gson builds each element from the JSON itself: an object becomes a map,
     * a string stays a String and a number becomes a Double, for example 5 reads as 5.0. The same
     * holds for creditParty.
     */
    @SerializedName("debitParty")
    private List<Object> debitParty = null;

    @SerializedName("creditParty")
    private List<Object> creditParty = null;

    /**
     * Null when quotes is missing; an empty array gives an empty list instead.
     */
    @SerializedName("quotes")
    private List<Quote> quotes = null;

    @SerializedName("metadata")
    private List<Metadata> metadata = null;

    @SerializedName("errors")
    private TransactionResponse.Errors errors;

    public List<Object> getCreditParty() {
        return creditParty;
    }

    public List<Object> getDebitParty() {
        return debitParty;
    }

    public TransactionResponse.Errors getErrors() {
        return errors;
    }

    public List<Metadata> getMetadata() {
        return metadata;
    }

    public String getQuotationReference() {
        return quotationReference;
    }

    public List<Quote> getQuotes() {
        return quotes;
    }

    public String getStatus() {
        return status;
    }

    public void setCreditParty(List<Object> creditParty) {
        this.creditParty = creditParty;
    }

    public void setDebitParty(List<Object> debitParty) {
        this.debitParty = debitParty;
    }

    public void setErrors(TransactionResponse.Errors errors) {
        this.errors = errors;
    }

    public void setMetadata(List<Metadata> metadata) {
        this.metadata = metadata;
    }

    public void setQuotationReference(String quotationReference) {
        this.quotationReference = quotationReference;
    }

    public void setQuotes(List<Quote> quotes) {
        this.quotes = quotes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same shape as MiniStatement.Metadata but a separate type, and it does not implement
     * Serializable.
     */
    public static final class Metadata {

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

    /**
     * Sending amount and both currencies are read from JSON, but getReceivingAmount is the only
     * accessor, so those values are not reachable through this class.
     */
    public static final class Quote {

        @SerializedName("receivingAmount")
        private String receivingAmount;

        @SerializedName("receivingCurrency")
        private String receivingCurrency;

        @SerializedName("sendingAmount")
        private String sendingAmount;

        @SerializedName("sendingCurrency")
        private String sendingCurrency;

        public final String getReceivingAmount() {
            return this.receivingAmount;
        }
    }
}
