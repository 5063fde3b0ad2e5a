/*
 * Gson model for a merchant directory with the same nesting as AgentResponse: merchant locations,
 * keyed by Type rather than Location, hold sublocations, which hold merchants. Readers go down
 * through getMerchantData or its alias getCategories, then getSublocations, then getMerchants.
 * Each list must be null-checked, because missing keys leave it null.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MerchantResponse {
    @SerializedName("merchantData")
    private List<MerchantLocation> merchantData = null;

    public final List<MerchantLocation> getMerchantData() {
        return this.merchantData;
    }

    /**
     * Alias that returns the very same list object as getMerchantData.
     */
    public final List<MerchantLocation> getCategories() {
        return getMerchantData();
    }

    public static final class Merchant {
        @SerializedName("Address")
        private String address;

        @SerializedName("Code")
        private String code;

        @SerializedName("Name")
        private String name;

        @SerializedName("Phone")
        private String phone;

        @SerializedName("msisdn")
        private String msisdn;

        public final String getCode() {
            return this.code;
        }

        public final String getMsisdn() {
            return this.msisdn;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone() {
            return this.phone;
        }

        /**
         * A merchant is picked and paid by its msisdn.
         */
        public final String getId() {
            return this.msisdn;
        }
    }

    /**
     * Type is parsed but has no getter; only the sublocations list can be read.
     */
    public static final class MerchantLocation {
        @SerializedName("Type")
        private String type;

        @SerializedName("Sublocation")
        private List<MerchantSublocation> sublocations;

        public MerchantLocation() {
            this.sublocations = null;
        }

        public final List<MerchantSublocation> getSublocations() {
            return this.sublocations;
        }
    }

    public static final class MerchantSublocation {
        /**
         * Gson reads this from the capitalised Merchants key, and key matching is case-sensitive.
         */
        @SerializedName("Merchants")
        private List<Merchant> merchants;

        @SerializedName("SublocationName")
        private String sublocationName;

        public MerchantSublocation() {
            this.merchants = null;
        }

        public final List<Merchant> getMerchants() {
            return this.merchants;
        }
    }
}
