package app.biller.model;

import java.util.List;

/**
 * totalamount is all lower case in the payload but camel case in the getter.
 */
public final class TransactionHistory {
    @json.SerializedName("totalamount")
    private String totalAmount;
    /**
     * Public and unannotated, unlike the mapped fields around it.
     */
    public String message;
    @json.SerializedName("transactions")
    private List<TransactionEntry> transactions;

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final List<TransactionEntry> getTransactions() {
        return this.transactions;
    }

    /**
     * The amount and the modification date are raw strings. They must be parsed before any
     * arithmetic or sorting.
     */
    public static final class TransactionEntry {
        @json.SerializedName("amount")
        private String amount;
        @json.SerializedName("creditParty")
        private String creditParty;
        @json.SerializedName("debitParty")
        private String debitParty;
        @json.SerializedName("debitPartyName")
        private String debitPartyName;
        @json.SerializedName("descriptionText")
        private String descriptionText;
        @json.SerializedName("modificationDate")
        private String modificationDate;
        @json.SerializedName("transId")
        private String transId;

        public final String getAmount() {
            return this.amount;
        }

        public final String getDebitParty() {
            return this.debitParty;
        }

        public final String getDescriptionText() {
            return this.descriptionText;
        }

        public final String getModificationDate() {
            return this.modificationDate;
        }

        public final String getTransId() {
            return this.transId;
        }
    }
}
