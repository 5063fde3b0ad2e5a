/*
 * Holds the JSON of a lookup reply: a status, the name and familyName values, and an optional
 * nested errors object with its own status, title, origin, language, timestamp and message list.
 * Plain getters and setters expose each field. No method checks or combines them, so callers
 * decide how to weigh status against errors.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class AccountNameLookupResponse {

    @SerializedName("errors")
    private Errors errors;

    /**
     * The Java field name differs from the JSON key familyName, and only the annotation sets the
     * wire name. Renaming the field is harmless, but editing the string changes which key is
     * parsed.
     */
    @SerializedName("familyName")
    private String family_name;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    public Errors getErrors() {
        return errors;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Holds the nested errors object; each field stays null when the JSON omits it.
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
         * message is a JSON array of strings, and it stays null rather than empty when absent.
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
