package app.biller.model;

/**
 * Amounts, dates and states are all strings. Only the references and the amount have getters.
 */
public final class Transaction {
    @json.SerializedName("channel")
    private String channel;
    @json.SerializedName("creditorReference")
    private String creditorReference;
    @json.SerializedName("date")
    private String date;
    @json.SerializedName("debtorReference")
    private String debtorReference;
    @json.SerializedName("description")
    private String description;
    @json.SerializedName("parentId")
    private String parentId;
    @json.SerializedName("transactionAmount")
    private String transactionAmount;
    @json.SerializedName("transactionId")
    private String transactionId;
    @json.SerializedName("transactionResult")
    private String transactionResult;
    @json.SerializedName("transactionState")
    private String transactionState;
    @json.SerializedName("transactionType")
    private String transactionType;
    @json.SerializedName("walletType")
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
