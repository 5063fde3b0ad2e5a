/*
 * Holds one biller account record as Gson maps it from JSON: the holder's name and family name,
 * address, category, reference, sub-type and account status, the agent's name, family name and
 * address, and an optional errors object. Several JSON keys use snake_case and the field names
 * follow them unevenly, so each @SerializedName, not the field name, fixes the key. Getters and
 * setters only store and return values.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class OfflineBillerResponse {

    /**
     * account_status and status come from different keys and are kept apart; neither is derived
     * from the other.
     */
    @SerializedName("account_status")
    private String account_status;

    @SerializedName("address")
    private String address;

    /**
     * The field agentAddress reads the key agent_address; renaming the field keeps the mapping,
     * while changing the annotation changes which key is read.
     */
    @SerializedName("agent_address")
    private String agentAddress;

    @SerializedName("agent_name")
    private String agentName;

    @SerializedName("category")
    private String category;

    /**
     * Null when the JSON has no errors key; a present errors object does not clear the other
     * fields, which Gson still fills from whatever keys appear alongside it.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * The key agent_family_name feeds a field named agent_familyname, which is why its accessors
     * are getAgent_familyname and setAgent_familyname.
     */
    @SerializedName("agent_family_name")
    private String agent_familyname;

    /**
     * family_name and agent_family_name are separate keys; nothing here substitutes one for the
     * other when a value is missing.
     */
    @SerializedName("family_name")
    private String family_name;

    @SerializedName("name")
    private String name;

    @SerializedName("reference")
    private String reference;

    @SerializedName("status")
    private String status;

    @SerializedName("subType")
    private String subType;

    public String getAccount_status() {
        return account_status;
    }

    public String getAddress() {
        return address;
    }

    public String getAgentAddress() {
        return agentAddress;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgent_familyname() {
        return agent_familyname;
    }

    public String getCategory() {
        return category;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    public String getSubType() {
        return subType;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentAddress(String agentAddress) {
        this.agentAddress = agentAddress;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgent_familyname(String agent_familyname) {
        this.agent_familyname = agent_familyname;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Has no errorParameters field, unlike the Errors type in ModifyProfileDTO; Gson skips JSON
     * keys with no matching field, so any such parameters are not kept when reading into this
     * class.
     */
    @Keep
    public static class Errors {

        @SerializedName("errorDateTime")
        private String errorDateTime;

        @SerializedName("language")
        private String language;

        /**
         * Expects a JSON array of strings and stays null when the key is missing.
         */
        @SerializedName("message")
        @Keep
        private List<String> message = null;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        public String getErrorDateTime() {
            return errorDateTime;
        }

        public String getLanguage() {
            return language;
        }

        public List<String> getMessage() {
            return message;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setErrorDateTime(String errorDateTime) {
            this.errorDateTime = errorDateTime;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
