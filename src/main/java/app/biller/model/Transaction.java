/*
 * Gson model for one transaction record with twelve string fields. Only the creditor reference,
 * debtor reference and transaction amount have getters.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

public final class Transaction {
    @SerializedName("channel")
    private String channel;
    @SerializedName("creditorReference")
    private String creditorReference;
    @SerializedName("date")
    private String date;
    @SerializedName("debtorReference")
    private String debtorReference;
    @SerializedName("description")
    private String description;
    @SerializedName("parentId")
    private String parentId;
    /**
     * The amount stays a string exactly as the payload sends it, so callers must parse it
     * themselves. A missing key gives null.
     */
    @SerializedName("transactionAmount")
    private String transactionAmount;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("transactionResult")
    private String transactionResult;
    @SerializedName("transactionState")
    private String transactionState;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("walletType")
    private String walletType;

    public final String getCreditorReference() {
        return creditorReference;
    }

    public final String getDebtorReference() {
        return debtorReference;
    }

    public final String getTransactionAmount() {
        return transactionAmount;
    }
}
