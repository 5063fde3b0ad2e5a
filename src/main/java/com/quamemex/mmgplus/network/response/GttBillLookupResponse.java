package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.util.List;

import s9.b_2;

/**
 * The name comes as two separate fields; no combined form is built here.
 */
@Keep
public class GttBillLookupResponse {

    @b_2("accountNumber")
    private String accountNumber;

    @b_2("errors")
    private Errors errors;

    @b_2("firstName")
    private String firstName;

    @b_2("lastName")
    private String lastName;

    @b_2("status")
    private String status;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Has no errorParameters, unlike the Errors in CreateMMOResponse.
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

        /**
         * Returns the stored list, not a copy; null until setMessage runs.
         */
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
