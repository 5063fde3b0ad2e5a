/*
 * Models an account-details reply as Gson reads it. Each field is filled by reflection from the
 * JSON key named in its annotation, and any key absent from the reply leaves its field null. The
 * flat top-level fields describe the account, a parallel block of owner_ keys repeats the
 * identity, address and contact fields for an owner, and a nested Errors object, itself holding a
 * list of ErrorParameters, carries a failure. Getters and setters only read and assign, so the
 * class does no validation, parsing or copying of its own.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;


@Keep
public class SelfViewResponse implements Serializable {
    /**
     * Flag-like values such as this one, is_secret_set and reupload arrive as plain strings;
     * nothing here turns them into booleans, so callers compare the text and must allow for null
     * when the key is missing.
     */
    @SerializedName("isdeletereq")
    private String isdeletereq;

    @SerializedName("is_secret_set")
    private String isSecretSet;

    @SerializedName("reupload")
    private String reupload;

    @SerializedName("status_change")
    private String statusChange;

    @SerializedName("user_level")
    private String userLevel;

    @SerializedName("ot_status_change")
    private String otStatusChange;

    /**
     * This top-level status is a different key from the status inside errors; both can be present
     * in one reply, and neither is checked against the other here.
     */
    @SerializedName("status")
    private String status;

    /**
     * The Java name differs from the JSON key email_address. Gson goes by the annotation, so the
     * field can be renamed freely, but changing the annotation text changes which key is read.
     */
    @SerializedName("email_address")
    private String notifyEmail;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("name")
    private String name;

    @SerializedName("family_name")
    private String familyName;

    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("business_ctg")
    private String businessCtg;

    @SerializedName("address")
    private String address;

    /**
     * Underscore field names here and in the owner_ block carry into the accessor names, so
     * callers use getAddress_2 and getOwner_given_name rather than camel-case forms.
     */
    @SerializedName("address_2")
    private String address_2;

    @SerializedName("region")
    private String region;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    /**
     * Dates such as dob and registration_date stay as unparsed strings in whatever format the
     * reply holds; this class does no date handling.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("id_type")
    private String idType;

    @SerializedName("id_number")
    private String idNumber;

    @SerializedName("registration_date")
    private String registrationDate;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("usertype")
    private String usertype;

    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("category")
    private String category;

    @SerializedName("program")
    private String program;

    @SerializedName("agent_usertype")
    private String agent_usertype;

    @SerializedName("tin_number")
    private String tinNumber;

    @SerializedName("kyc_level")
    private String kycLevel;

    @SerializedName("login_id")
    private String loginId;

    @SerializedName("reference")
    private String reference;

    @SerializedName("language")
    private String language;

    /**
     * The owner_ keys mirror the top-level name, id, tin, nationality, contact, address, region,
     * city, country and email fields for the owner. Each field is read on its own, so a reply may
     * fill one block and leave the other entirely null.
     */
    @SerializedName("owner_given_name")
    private String owner_given_name;

    @SerializedName("owner_family_name")
    private String owner_family_name;

    @SerializedName("owner_id_type")
    private String ownerIdType;

    @SerializedName("owner_id_number")
    private String ownerIdNumber;

    @SerializedName("owner_tin_number")
    private String owner_tin_number;

    @SerializedName("owner_nationality")
    private String ownerNationality;

    @SerializedName("owner_contact_no")
    private String ownerContactNo;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("owner_address_2")
    private String owner_address_2;

    @SerializedName("owner_region")
    private String ownerRegion;

    @SerializedName("owner_city")
    private String ownerCity;

    @SerializedName("owner_country")
    private String ownerCountry;

    @SerializedName("owner_email")
    private String ownerEmail;

    /**
     * The key is camel-case subType while most other keys are snake_case; Gson matches keys
     * case-sensitively, so subtype or sub_type in a reply would leave this field null.
     */
    @SerializedName("subType")
    private String subtype;

    /**
     * Null when the reply has no errors key; when present it holds the nested failure details
     * rather than anything being thrown.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * Getters return the stored value directly with no defaulting, so any of them can return null
     * for a key the reply left out.
     */
    public String getOwner_given_name() {
        return owner_given_name;
    }

    public String getOwner_family_name() {
        return owner_family_name;
    }

    public String getOwnerIdType() {
        return ownerIdType;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    public String getOwner_tin_number() {
        return owner_tin_number;
    }

    public String getOwnerNationality() {
        return ownerNationality;
    }

    public String getOwnerContactNo() {
        return ownerContactNo;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwner_address_2() {
        return owner_address_2;
    }

    public String getOwnerRegion() {
        return ownerRegion;
    }

    public String getOwnerCity() {
        return ownerCity;
    }

    public String getOwnerCountry() {
        return ownerCountry;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getReference() {
        return reference;
    }

    public String getLanguage() {
        return language;
    }

    public String getKycLevel() {
        return kycLevel;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getCategory() {
        return category;
    }

    public String getProgram() {
        return program;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getDob() {
        return dob;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCtg() {
        return businessCtg;
    }

    public String getContactName() {
        return contactName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getName() {
        return name;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    public String getOtStatusChange() {
        return otStatusChange;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getStatusChange() {
        return statusChange;
    }

    public String getReupload() {
        return reupload;
    }

    public String getIsSecretSet() {
        return isSecretSet;
    }

    public String getIsdeletereq() {
        return isdeletereq;
    }

    public String getSubtype() {
        return subtype;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getAgent_usertype() {
        return agent_usertype;
    }

    public String getTinNumber() {
        return tinNumber;
    }

    /**
     * Error block with its own status, title, language and message keys. It is a separate type
     * from TransactionResponse.Errors even though the keys match, so one cannot be assigned to the
     * other. It implements Serializable so the outer object still serializes when errors is set.
     */
    @Keep
    public static class Errors implements Serializable {
        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        @SerializedName("language")
        private String language;

        @Keep
        @SerializedName("message")
        private List<String> message;

        @SerializedName("origin")
        private String origin;

        /**
         * The Java name errorparameters differs from the JSON key errorParameters; each element is
         * a string key and value pair.
         */
        @SerializedName("errorParameters")
        private List<ErrorParameters> errorparameters;

        /**
         * The timestamp stays as raw text; nothing here parses or checks it.
         */
        @SerializedName("errorDateTime")
        private String errordatetime;

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getLanguage() {
            return language;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this object;
         * setMessage likewise keeps the passed list without copying it.
         */
        public List<String> getMessage() {
            return message;
        }

        public String getOrigin() {
            return origin;
        }

        public List<ErrorParameters> getErrorparameters() {
            return errorparameters;
        }

        public String getErrordatetime() {
            return errordatetime;
        }

        /**
         * Setters let an error block be built or changed in code as well as by Gson; each only
         * assigns its field.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMessage(List<String> message) {
            this.message = message;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setErrorparameters(List<ErrorParameters> errorparameters) {
            this.errorparameters = errorparameters;
        }

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }
    }

    /**
     * Single key and value pair from errorParameters; either string can be null when the reply
     * omits it.
     */
    @Keep
    public static class ErrorParameters implements Serializable {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Each setter only assigns its field. None validates, trims or copies, so passing null is
     * allowed and clears the value.
     */
    public void setOwner_given_name(String owner_given_name) {
        this.owner_given_name = owner_given_name;
    }

    public void setOwner_family_name(String owner_family_name) {
        this.owner_family_name = owner_family_name;
    }

    public void setOwnerIdType(String ownerIdType) {
        this.ownerIdType = ownerIdType;
    }

    public void setOwnerIdNumber(String ownerIdNumber) {
        this.ownerIdNumber = ownerIdNumber;
    }

    public void setOwner_tin_number(String owner_tin_number) {
        this.owner_tin_number = owner_tin_number;
    }

    public void setOwnerNationality(String ownerNationality) {
        this.ownerNationality = ownerNationality;
    }

    public void setOwnerContactNo(String ownerContactNo) {
        this.ownerContactNo = ownerContactNo;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setOwner_address_2(String owner_address_2) {
        this.owner_address_2 = owner_address_2;
    }

    public void setOwnerRegion(String ownerRegion) {
        this.ownerRegion = ownerRegion;
    }

    public void setOwnerCity(String ownerCity) {
        this.ownerCity = ownerCity;
    }

    public void setOwnerCountry(String ownerCountry) {
        this.ownerCountry = ownerCountry;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setKycLevel(String kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setTinNumber(String tinNumber) {
        this.tinNumber = tinNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessCtg(String businessCtg) {
        this.businessCtg = businessCtg;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public void setOtStatusChange(String otStatusChange) {
        this.otStatusChange = otStatusChange;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setStatusChange(String statusChange) {
        this.statusChange = statusChange;
    }

    public void setReupload(String reupload) {
        this.reupload = reupload;
    }

    public void setIsSecretSet(String isSecretSet) {
        this.isSecretSet = isSecretSet;
    }

    public void setIsdeletereq(String isdeletereq) {
        this.isdeletereq = isdeletereq;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Setting errors to null makes getErrors report no error block, whatever the reply held.
     */
    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setAgent_usertype(String agent_usertype) {
        this.agent_usertype = agent_usertype;
    }
}
