/*
 * Gson model for a transaction history response: a total amount, a message and a list of entries.
 * Each entry carries its amount, parties, description, date and id as strings.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TransactionHistory {
    /**
     * Mapped from the lower-case totalamount key. The total is whatever string the payload sends,
     * not a sum computed from the entries.
     */
    @SerializedName("totalamount")
    private String totalAmount;
    /**
     * Public and unannotated, so Gson uses the name message as its key and callers read the field
     * directly.
     */
    public String message;
    @SerializedName("transactions")
    private List<TransactionEntry> transactions;

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final List<TransactionEntry> getTransactions() {
        return this.transactions;
    }

    public static final class TransactionEntry {
        @SerializedName("amount")
        private String amount;
        /**
         * creditParty and debitPartyName are parsed but have no getters.
         */
        @SerializedName("creditParty")
        private String creditParty;
        @SerializedName("debitParty")
        private String debitParty;
        @SerializedName("debitPartyName")
        private String debitPartyName;
        @SerializedName("descriptionText")
        private String descriptionText;
        @SerializedName("modificationDate")
        private String modificationDate;
        @SerializedName("transId")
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
