/*
 * Holds a quote reply read by Gson: reference, status and requested amount, exchange quotes, fees
 * and bonuses, untyped party and metadata lists, and an errors object of type
 * TransactionResponse.Errors. Fees and bonuses each carry their own list of per-wallet amounts, so
 * a total across them takes two levels of iteration, over the entries and then over each entry's
 * amounts. All amounts stay strings for the caller to parse.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class QuotesResponse {

    @SerializedName("quotationReference")
    private String quotationReference;

    @SerializedName("status")
    private String status;

    @SerializedName("debitParty")
    private List<Object> debitParty = null;

    @SerializedName("creditParty")
    private List<Object> creditParty = null;

    @SerializedName("quotes")
    private List<ExchangeQuote> quotes = null;

    /**
     * Unlike QuotationResponse, metadata here is untyped: each JSON key/value object arrives as a
     * map rather than as a Metadata instance.
     */
    @SerializedName("metadata")
    private List<Object> metadata = null;

    @SerializedName("errors")
    private TransactionResponse.Errors errors;

    /**
     * Text as sent; a JSON number 100 arrives as "100".
     */
    @SerializedName("requestAmount")
    private String requestAmount;

    @SerializedName("fees")
    private List<Fee> fees = null;

    @SerializedName("bonuses")
    private List<Bonus> bonuses = null;

    public List<Bonus> getBonuses() {
        return bonuses;
    }

    public List<Object> getCreditParty() {
        return creditParty;
    }

    public List<Object> getDebitParty() {
        return debitParty;
    }

    public TransactionResponse.Errors getErrors() {
        return errors;
    }

    public List<Fee> getFees() {
        return fees;
    }

    public List<Object> getMetadata() {
        return metadata;
    }

    public String getQuotationReference() {
        return quotationReference;
    }

    public List<ExchangeQuote> getQuotes() {
        return quotes;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setBonuses(List<Bonus> bonuses) {
        this.bonuses = bonuses;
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

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    public void setMetadata(List<Object> metadata) {
        this.metadata = metadata;
    }

    public void setQuotationReference(String quotationReference) {
        this.quotationReference = quotationReference;
    }

    public void setQuotes(List<ExchangeQuote> quotes) {
        this.quotes = quotes;
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same fields as WalletAmount but a separate class; Fee holds this one and Bonus the other, so
     * their amounts cannot share one list type.
     */
    public static final class AmountWallet {

        @SerializedName("amount")
        private String amount;

        @SerializedName("walletKey")
        private String walletKey;

        public final String getAmount() {
            return this.amount;
        }
    }

    public static final class WalletAmount {

        @SerializedName("amount")
        private String amount;

        @SerializedName("walletKey")
        private String walletKey;

        public final String getAmount() {
            return this.amount;
        }
    }

    /**
     * Only the amounts list is readable; creditor, debtor and transactionReference are filled from
     * JSON but have no getters.
     */
    public static final class Bonus {

        @SerializedName("amounts")
        private List<WalletAmount> amounts = null;

        @SerializedName("creditor")
        private String creditor;

        @SerializedName("debtor")
        private String debtor;

        @SerializedName("transactionReference")
        private String transactionReference;

        public final List<WalletAmount> getAmounts() {
            return this.amounts;
        }
    }

    /**
     * Same fields as QuotationResponse.Quote, yet a distinct type, so the two cannot be used in
     * place of each other.
     */
    public static final class ExchangeQuote {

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

    /**
     * Exposes amounts and debtor. For example, a fee with amounts "1.50" and "0.50" must be parsed
     * and summed to 2.00 by the caller; nothing here adds them.
     */
    public static final class Fee {

        /**
         * Null when the fee has no amounts key, so each fee needs its own null check before
         * iterating.
         */
        @SerializedName("amounts")
        private List<AmountWallet> amounts = null;

        @SerializedName("creditor")
        private String creditor;

        @SerializedName("debtor")
        private String debtor;

        @SerializedName("transactionReference")
        private String transactionReference;

        public final List<AmountWallet> getAmounts() {
            return this.amounts;
        }

        public final String getDebtor() {
            return this.debtor;
        }
    }
}
