package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.util.List;

import s9.b_2;

@Keep
public class GttTopupLookupResponse {

    /**
     * Kept as a string id; no numeric parsing happens here.
     */
    @b_2("accountInternalId")
    private String accountInternalId;

    @b_2("errors")
    private Errors errors;

    /**
     * Kept as a String, so leading zeros or a leading plus sign survive where a numeric type would
     * drop them.
     */
    @b_2("msisdn")
    private String msisdn;

    /**
     * First and last names are separate fields; no combined form is built here.
     */
    @b_2("serviceFname")
    private String serviceFname;

    @b_2("serviceLname")
    private String serviceLname;

    @b_2("status")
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
     * Distinct from the other response classes' Errors despite the same fields, so it cannot be
     * passed where they are expected.
     */
    @Keep
    public static class Errors {
        @b_2("errorDateTime")
        private String errorDateTime;

        @b_2("language")
        private String language;

        @b_2("origin")
        private String origin;

        @b_2("status")
        private String status;

        @b_2("title")
        private String title;

        @b_2("message")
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
