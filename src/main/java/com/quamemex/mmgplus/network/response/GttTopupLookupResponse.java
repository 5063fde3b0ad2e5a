/*
 * Holds the JSON of a lookup reply: an accountInternalId, an msisdn, serviceFname and
 * serviceLname, and a status. It also carries an optional nested Errors object with the same
 * fields as the Errors types in the other lookup replies. Every field is a String or the nested
 * object, exposed through a plain getter and setter, and nothing is validated or combined.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class GttTopupLookupResponse {

    @SerializedName("accountInternalId")
    private String accountInternalId;

    /**
     * Null when no errors object is present, so check it before reading nested fields.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * msisdn is kept exactly as the JSON string; no formatting or validation happens here.
     */
    @SerializedName("msisdn")
    private String msisdn;

    /**
     * serviceFname and serviceLname map to keys of the same names, so changing the annotation
     * strings changes which JSON keys are read.
     */
    @SerializedName("serviceFname")
    private String serviceFname;

    @SerializedName("serviceLname")
    private String serviceLname;

    @SerializedName("status")
    private String status;

    public String getAccountInternalId() {
        return accountInternalId;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getServiceFname() {
        return serviceFname;
    }

    public String getServiceLname() {
        return serviceLname;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountInternalId(String accountInternalId) {
        this.accountInternalId = accountInternalId;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setServiceFname(String serviceFname) {
        this.serviceFname = serviceFname;
    }

    public void setServiceLname(String serviceLname) {
        this.serviceLname = serviceLname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This Errors is its own class, separate from the same-shaped Errors types in the other reply
     * classes, so edits here affect only this reply.
     */
    @Keep
    public static class Errors {
        @SerializedName("errorDateTime")
        private String errorDateTime;

        @SerializedName("language")
        private String language;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        /**
         * Null, not empty, when the JSON omits message.
         */
        @SerializedName("message")
        @Keep
        private List<String> message = null;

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
