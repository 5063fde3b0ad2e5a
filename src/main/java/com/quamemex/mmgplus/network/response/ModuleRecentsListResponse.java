/*
 * Wraps a list of recent transfers that Gson reads from the recentlist array. Each entry is a flat
 * Recentlist of strings naming the two parties, their display names, a first and last name, the
 * amount and free-text fields. The outer class only exposes its list for reading, while each entry
 * has a getter and setter for every field.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


public final class ModuleRecentsListResponse {

    /**
     * Null, not empty, when the response lacks recentlist, so callers must check before iterating.
     */
    @SerializedName("recentlist")
    private List<Recentlist> recentlist = null;

    /**
     * Public, mutable and without a @SerializedName annotation. Nothing in this class ever sets it.
     */
    public String label;

    /**
     * Hands out the stored list itself, so changes made through it alter this response.
     */
    public final List<Recentlist> getRecentlist() {
        return recentlist;
    }

    @Keep
    public static class Recentlist {

        /**
         * Every value is text, so an amount arrives as the server formatted it, with a JSON number
         * turned into its digits, for example 25 into "25".
         */
        @SerializedName("amount")
        private String amount;

        /**
         * A party and its display name come from separate keys, creditparty and creditpartyName,
         * and either may be set without the other.
         */
        @SerializedName("creditparty")
        private String creditparty;

        @SerializedName("creditpartyName")
        private String creditpartyName;

        @SerializedName("debitparty")
        private String debitparty;

        @SerializedName("debitpartyName")
        private String debitpartyName;

        @SerializedName("description")
        private String description;

        /**
         * firstName and lastName are held alongside the party names; nothing here combines them or
         * falls back from one to another.
         */
        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("remarks")
        private String remarks;

        public String getAmount() {
            return amount;
        }

        public String getCreditparty() {
            return creditparty;
        }

        public String getCreditpartyName() {
            return creditpartyName;
        }

        public String getDebitparty() {
            return debitparty;
        }

        public String getDebitpartyName() {
            return debitpartyName;
        }

        public String getDescription() {
            return description;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreditparty(String creditparty) {
            this.creditparty = creditparty;
        }

        public void setCreditpartyName(String creditpartyName) {
            this.creditpartyName = creditpartyName;
        }

        public void setDebitparty(String debitparty) {
            this.debitparty = debitparty;
        }

        public void setDebitpartyName(String debitpartyName) {
            this.debitpartyName = debitpartyName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
