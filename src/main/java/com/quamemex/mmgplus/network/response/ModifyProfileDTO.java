/*
 * Carries the reply to a profile change: a top-level status and message, plus an errors object
 * that Gson fills only when the JSON has that key. Errors adds a list of error parameters, each a
 * key/value pair in Errorparameters. The getters and setters only store and return values.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class ModifyProfileDTO {

    /**
     * Null when the reply has no errors key, so check it before reading any of its fields.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * A single string at this level, while Errors.message is a list; the same JSON key holds
     * different shapes at the two levels.
     */
    @SerializedName("message")
    @Keep
    private String message;

    @SerializedName("status")
    private String status;

    public Errors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Keep
    public static class Errors {

        /**
         * The field name differs from the key errorDateTime only in case; the annotation, not the
         * field name, decides the match, so renaming the field keeps the mapping but editing the
         * annotation does not.
         */
        @SerializedName("errorDateTime")
        private String errordatetime;

        /**
         * Each element holds one key/value pair; the list stays null if the key is absent.
         */
        @SerializedName("errorParameters")
        private List<Errorparameters> errorparameters;

        @SerializedName("language")
        private String language;

        /**
         * Must be a JSON array of strings: a plain string under this key makes Gson fail with a
         * syntax error rather than wrapping it in a list.
         */
        @SerializedName("message")
        @Keep
        private List<String> message;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        public String getErrordatetime() {
            return errordatetime;
        }

        public List<Errorparameters> getErrorparameters() {
            return errorparameters;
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

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }

        public void setErrorparameters(List<Errorparameters> errorparameters) {
            this.errorparameters = errorparameters;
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

    /**
     * One entry from errorParameters, with both key and value readable and writable.
     */
    @Keep
    public static class Errorparameters {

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
}
