/*
 * Gson model for the biller catalogue used by a bill-pay flow: a list of billers, each with
 * sub-billers, each sub-biller with its services, and each service with the input fields a form
 * must collect. The form fills in a service's input fields through setMetadataValue and the public
 * fields. Its tag and nTrnsType are exposed again as the credit party and the subType. Several
 * getters are aliases (getCategories, getBillers, getLabel, getOptions, getIconUrl and others), so
 * the same objects can be read under different names. Every type reachable from a Biller
 * implements Serializable, as Java serialization needs of each object in the graph.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BillerResponse implements Serializable {

    /**
     * Top-level billers key. It stays null when the key is absent, because no constructor or
     * initializer sets it.
     */
    @SerializedName("billers")
    private List<Biller> billers;

    public final List<Biller> getBillers() {
        return this.billers;
    }

    /**
     * The bill-pay screen reads the billers as its categories.
     */
    public final List<Biller> getCategories() {
        return getBillers();
    }

    /**
     * One form field of a BillerService. The payload supplies the hint, length limits, key,
     * validation rule and possible dropdown values, and the screen keeps the user's entries in the
     * public fields. Length limits and spaceAllowed arrive as strings, so the caller must parse
     * them.
     */
    public static final class BillerInputField implements Serializable {

        @SerializedName("hintText")
        private String hintText;

        @SerializedName("maxlength")
        private String maxLength;

        @SerializedName("metadataKey")
        private String metadataKey;

        @SerializedName("metadataValue")
        private String metadataValue;

        public String inputValue;

        @SerializedName("minlength")
        private String minLength;

        /**
         * Stays null when the key is missing, so check getOptions and getPossibleValues for null
         * before building a dropdown from them.
         */
        @SerializedName("possibleValues")
        private List<KeyValue> possibleValues = null;

        @SerializedName("spaceAllowed")
        private String spaceAllowed;

        @SerializedName("validation")
        private String validation;

        /**
         * Filled in by the form, not by the payload: the option picked in a dropdown field and the
         * text first shown in it.
         */
        public String nTrnsType;

        public String selectedOption;

        public final String getHintText() {
            return this.hintText;
        }

        public final String getMaxLength() {
            return this.maxLength;
        }

        public final String getMetadataKey() {
            return this.metadataKey;
        }

        /**
         * Alias with a capital D, matching the spelling that BillerService uses for its own
         * metaDataKey getter.
         */
        public final String getMetaDataKey() {
            return getMetadataKey();
        }

        /**
         * The hint doubles as the field's label.
         */
        public final String getLabel() {
            return this.hintText;
        }

        public final String getMetadataValue() {
            return this.metadataValue;
        }

        public final String getMinLength() {
            return this.minLength;
        }

        public final List<KeyValue> getPossibleValues() {
            return this.possibleValues;
        }

        public final String getSpaceAllowed() {
            return this.spaceAllowed;
        }

        public final String getValidation() {
            return this.validation;
        }

        /**
         * Returns metadataValue, not inputValue, so it reflects whatever setMetadataValue last
         * stored, or else the payload's value.
         */
        public final String getValue() {
            return this.metadataValue;
        }

        public final String getAllowSpace() {
            return this.spaceAllowed;
        }

        public final List<KeyValue> getOptions() {
            return this.possibleValues;
        }

        /**
         * This is the only setter in this class. It overwrites the payload value, so after the
         * form calls it, getValue and getMetadataValue both return the new text.
         */
        public final void setMetadataValue(String metadataValue) {
            this.metadataValue = metadataValue;
        }
    }

    /**
     * One payable service under a sub-biller, carrying its own input fields and price, plus the
     * tag and transaction types that getCreditParty and getSubType expose.
     */
    public static final class BillerService implements Serializable {

        @SerializedName("b_trnsType")
        private String bTrnsType;

        @SerializedName("category")
        private String category;

        @SerializedName("code")
        private String code;

        @SerializedName("content")
        private String content;

        @SerializedName("description")
        private String description;

        @SerializedName("inputfields")
        private List<BillerInputField> inputFields;

        @SerializedName("isAutopayEnabled")
        private String isAutopayEnabled;

        @SerializedName("isViewOffline")
        private String isViewOffline;

        @SerializedName("message")
        private String message;

        @SerializedName("metaDataKey")
        private String metaDataKey;

        @SerializedName("n_trnsType")
        private String nTrnsType;

        @SerializedName("name")
        private String name;

        @SerializedName("price")
        private BillerResponse.PriceAmount price;

        @SerializedName("subBillerImage")
        private String subBillerImage;

        @SerializedName("subBillerName")
        private String subBillerName;

        @SerializedName("tag")
        private String tag;

        /**
         * These are the only fields in this class with an initializer. Gson builds the object
         * through the implicit no-arg constructor, so a missing key leaves an empty string here
         * instead of null.
         */
        @SerializedName("hasSuffix")
        private String hasSuffix = "";

        @SerializedName("suffix")
        private String suffix = "";

        public final String getHasSuffix() {
            return this.hasSuffix;
        }

        public final String getSuffix() {
            return this.suffix;
        }

        public final String getBTrnsType() {
            return this.bTrnsType;
        }

        public final String getCode() {
            return this.code;
        }

        public final List<BillerInputField> getInputFields() {
            return this.inputFields;
        }

        public final String getIsAutopayEnabled() {
            return this.isAutopayEnabled;
        }

        public final String getIsViewOffline() {
            return this.isViewOffline;
        }

        public final String getMetaDataKey() {
            return this.metaDataKey;
        }

        public final String getNTrnsType() {
            return this.nTrnsType;
        }

        public final String getName() {
            return this.name;
        }

        public final String getServiceName() {
            return getName();
        }

        public final String getSubBillerImage() {
            return this.subBillerImage;
        }

        public final String getSubBillerName() {
            return this.subBillerName;
        }

        public final String getTag() {
            return this.tag;
        }

        /**
         * The biller account (tag) is the credit party of the payment.
         */
        public final String getCreditParty() {
            return this.tag;
        }

        /**
         * The normal-wallet transaction type is the subType of the payment.
         */
        public final String getSubType() {
            return this.nTrnsType;
        }

        public final String getIconUrl() {
            return this.subBillerImage;
        }

        /**
         * Same value as getSubType and getNTrnsType: all three getters read the one nTrnsType
         * field.
         */
        public final String getNTrnsTypeText() {
            return nTrnsType;
        }

        /**
         * These setters let callers rewrite tag, sub-biller name, code and name after parsing.
         * That changes what getCreditParty, toString and getServiceName return.
         */
        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final void setSubBillerName(String name) {
            this.subBillerName = name;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setName(String billerName){
            this.name = billerName;
        }

        /**
         * Any string conversion of a service yields its sub-biller name rather than an identity
         * string.
         */
        @Override
        public final String toString() {
            return getSubBillerName();
        }
    }

    /**
     * Middle level of the catalogue: a sub-biller under a Biller. It holds the list under the
     * capitalised Services key, and its input fields are described by BillerInputSpec rather than
     * BillerInputField.
     */
    public static final class SubBiller implements Serializable {

        @SerializedName("b_trnsType")
        private String bTrnsType;

        @SerializedName("category")
        private String category;

        @SerializedName("code")
        private String code;

        @SerializedName("content")
        private String content;

        @SerializedName("description")
        private String description;

        /**
         * BillerInputSpec parses the same keys as BillerInputField but is a separate type with far
         * fewer accessors.
         */
        @SerializedName("inputfields")
        private List<BillerInputSpec> inputFields;

        @SerializedName("isAutopayEnabled")
        private String isAutopayEnabled;

        @SerializedName("message")
        private String message;

        @SerializedName("n_trnsType")
        private String nTrnsType;

        @SerializedName("name")
        private String name;

        @SerializedName("Services")
        private List<BillerService> services;

        @SerializedName("price")
        private BillerResponse.FeeAmount price;

        @SerializedName("subBillerImage")
        private String subBillerImage;

        @SerializedName("subBillerName")
        private String subBillerName;

        @SerializedName("tag")
        private String tag;

        public final String getBTrnsType() {
            return this.bTrnsType;
        }

        public final List<BillerInputSpec> getInputFields() {
            return this.inputFields;
        }

        public final String getNTrnsType() {
            return this.nTrnsType;
        }

        public final List<BillerService> getServices() {
            return this.services;
        }

        public final String getSubBillerImage() {
            return this.subBillerImage;
        }

        public final String getSubBillerName() {
            return this.subBillerName;
        }

        public final String getName() {
            return this.name;
        }

        public final String getIconUrl() {
            return this.subBillerImage;
        }

        /**
         * Accepts only an ArrayList but stores it in the List field, replacing the parsed
         * services. The given list object is stored as it is, not copied.
         */
        public final void setServices(ArrayList<BillerService> services) {
            this.services = services;
        }
    }

    /**
     * Top level of the catalogue: one biller with its display name, image and the sub-billers
     * under it. hasSubChild, priority and billerType are parsed as strings but have no getters.
     */
    public static final class Biller implements Serializable {

        @SerializedName("billerCategory")
        private String billerCategory;

        @SerializedName("billerDescription")
        private String billerDescription;

        @SerializedName("billerImage")
        private String billerImage;

        @SerializedName("billerName")
        private String billerName;

        @SerializedName("billerShortName")
        private String billerShortName;

        @SerializedName("billerType")
        private String billerType;

        @SerializedName("hasSubChild")
        private String hasSubChild;

        @SerializedName("priority")
        private String priority;

        @SerializedName("subbillers")
        private List<BillerResponse.SubBiller> subBillers;

        public final String getBillerDescription() {
            return this.billerDescription;
        }

        public final String getBillerCategory() {
            return this.billerCategory;
        }

        public final String getBillerImage() {
            return this.billerImage;
        }

        public final String getBillerName() {
            return this.billerName;
        }

        public final String getBillerShortName() {
            return this.billerShortName;
        }

        public final List<BillerResponse.SubBiller> getSubBillers() {
            return this.subBillers;
        }

        /**
         * Read as a category, a biller's sub-billers are its billers.
         */
        public final List<BillerResponse.SubBiller> getBillers() {
            return getSubBillers();
        }

        /**
         * Same value as getBillerImage. Biller, SubBiller and BillerService all expose getIconUrl,
         * so icon code can treat the three levels alike.
         */
        public final String getIconUrl() {
            return this.billerImage;
        }
    }

    /**
     * Input field description for a SubBiller. Only the metadata key can be read, and only the
     * metadata value can be written.
     */
    public static final class BillerInputSpec implements Serializable {

        @SerializedName("hintText")
        private String hintText;

        @SerializedName("maxlength")
        private String maxLength;

        @SerializedName("metadataKey")
        private String metadataKey;

        @SerializedName("metadataValue")
        private String metadataValue;

        @SerializedName("minlength")
        private String minLength;

        @SerializedName("possibleValues")
        private List<KeyValue> possibleValues;

        @SerializedName("spaceAllowed")
        private String spaceAllowed;

        @SerializedName("validation")
        private String validation;

        public BillerInputSpec() {
            this.possibleValues = null;
        }

        public final String getMetadataKey() {
            return this.metadataKey;
        }

        public final void setMetadataValue(String metadataValue) {
            this.metadataValue = metadataValue;
        }
    }

    /**
     * One option from a field's possibleValues list, stored as a key/value pair of strings.
     */
    public static final class KeyValue implements Serializable {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public final String getKey() {
            return this.key;
        }

        /**
         * The key is the text a dropdown shows for the option.
         */
        public final String getName() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * FeeAmount (used by SubBiller) and PriceAmount below (used by BillerService) share the same
     * amount and currency keys, both as strings, and neither has getters.
     */
    public static final class FeeAmount implements Serializable {

        @SerializedName("amount")
        private String amount;

        @SerializedName("currency")
        private String currency;
    }

    public static final class PriceAmount implements Serializable {

        @SerializedName("amount")
        private String amount;

        @SerializedName("currency")
        private String currency;
    }
}
