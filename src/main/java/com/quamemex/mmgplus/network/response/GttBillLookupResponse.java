/*
 * Holds the JSON of a lookup reply: an account number, first and last name and a status. It also
 * carries an optional nested Errors object with status, title, origin, language, a timestamp and a
 * message list. Getters and setters only store and return these values; no method checks status or
 * joins the names.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class GttBillLookupResponse {

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * Null when the JSON carries no errors object. Callers read status and errors separately.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * firstName and lastName arrive as separate keys and are never joined here.
     */
    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("status")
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
     * Nested error payload; its status is separate from the outer status field.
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
         * Message lines as a string array, left null rather than empty when the key is missing.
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
