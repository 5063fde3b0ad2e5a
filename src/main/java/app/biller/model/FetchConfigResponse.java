package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The registration picklist (all dropdown lists), cached as JSON under "picklistData". Every list
 * item carries the same keys: id, name, label, code and value. A list whose key is absent stays
 * null.
 */
public final class FetchConfigResponse {
    @SerializedName("countries")
    private List<Country> countries;
    @SerializedName("regions")
    private List<Region> regions;
    @SerializedName("cities")
    private List<CityItem> cities;
    @SerializedName("nationalities")
    private List<Nationality> nationalities;
    @SerializedName("genders")
    private List<Gender> genders;
    @SerializedName("occupations")
    private List<Occupation> occupations;
    @SerializedName("idTypes")
    private List<IdTypeItem> idTypes;
    @SerializedName("idProofs")
    private List<IdProof> idProofs;
    @SerializedName("businessCategories")
    private List<BusinessCategory> businessCategories;
    @SerializedName("banks")
    private List<Bank> banks;
    @SerializedName("sources")
    private List<Source> sources;
    @SerializedName("serviceTypes")
    private List<ServiceType> serviceTypes;
    @SerializedName("reasons")
    private List<Reason> reasons;
    @SerializedName("statuses")
    private List<Status> statuses;
    // The city search of the agent locator reads its suggestions from this list, so its entries
    // are read as cities as well as merchants.
    @SerializedName("merchants")
    private List<City> merchants;

    public final List<Country> getCountries() {
        return this.countries;
    }

    public final List<Country> countries() {
        return this.countries;
    }

    public final List<Region> getRegions() {
        return this.regions;
    }

    public final List<Region> regions() {
        return this.regions;
    }

    public final List<CityItem> getCities() {
        return this.cities;
    }

    @SuppressWarnings("unchecked")
    public final List<City> cities() {
        return (List) this.cities;
    }

    public final List<Nationality> getNationalities() {
        return this.nationalities;
    }

    public final List<Gender> getGenders() {
        return this.genders;
    }

    public final List<Gender> genders() {
        return this.genders;
    }

    public final List<Occupation> getOccupations() {
        return this.occupations;
    }

    public final List<Occupation> occupations() {
        return this.occupations;
    }

    /**
     * Raw, because callers read the entries both as IdTypeItem and as IdType.
     */
    public final List getIdTypes() {
        return this.idTypes;
    }

    public final List<IdTypeItem> idTypes() {
        return this.idTypes;
    }

    public final List<IdProof> getIdProofs() {
        return this.idProofs;
    }

    public final List<BusinessCategory> getBusinessCategories() {
        return this.businessCategories;
    }

    public final List<BusinessCategory> businessCategories() {
        return this.businessCategories;
    }

    public final List<Bank> getBanks() {
        return this.banks;
    }

    public final List<Bank> banks() {
        return this.banks;
    }

    public final List<Source> getSources() {
        return this.sources;
    }

    public final List<Source> sources() {
        return this.sources;
    }

    public final List<ServiceType> getServiceTypes() {
        return this.serviceTypes;
    }

    public final List<ServiceType> serviceTypes() {
        return this.serviceTypes;
    }

    public final List<Reason> getReasons() {
        return this.reasons;
    }

    public final List<Status> getStatuses() {
        return this.statuses;
    }

    /**
     * Raw, because the agent locator copies the entries into its suggestion list, whose items are
     * read back as cities.
     */
    public final List getMerchants() {
        return this.merchants;
    }

    /**
     * One picklist entry. The spinners show the name (or the label), and the forms store the id,
     * the code or the value.
     */
    public static class Option {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("label")
        private String label;
        @SerializedName("code")
        private String code;
        @SerializedName("value")
        private String value;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static class Country extends Option {
    }

    public static class Region extends Option {
    }

    /**
     * Completion adapters hold cities and read them back as merchants, options and cities, so the
     * city entries are all three.
     */
    public static class Merchant extends Option {
    }

    public static class City extends Merchant {
    }

    public static class CityItem extends City {
    }

    public static class Nationality extends Option {
    }

    public static class Gender extends Option {
    }

    public static class Occupation extends Option {
    }

    public static class IdType extends Option {
    }

    public static class IdTypeItem extends IdType {
    }

    public static class IdProof extends Option {
    }

    public static class BusinessCategory extends Option {
    }

    public static class Source extends Option {
    }

    public static class ServiceType extends Option {
    }

    public static class Reason extends Option {
    }

    public static class Status extends Option {
    }

    public static class Branch extends Option {
    }

    public static class Bank extends Option {
        @SerializedName("branches")
        private List<Branch> branches;

        public final List<Branch> getBranches() {
            return this.branches;
        }
    }
}
