/*
 * Holds a boolean status, a message string and an optional errors object read from JSON by Gson,
 * with getters and setters that only store and return them.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class PhotoAttachment {

    @SerializedName("errors")
    private Errors errors;

    /**
     * A primitive boolean, so a reply without this key leaves it false and it is never null; if
     * the JSON holds a string, Gson reads it with Boolean.parseBoolean, so anything but "true" in
     * any letter case gives false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * No @SerializedName annotation, unlike the other fields in this class.
     */
    private String statusMessage;


    public Errors getErrors() {
        return errors;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Named isStatus, the JavaBean form for a boolean property, rather than getStatus.
     */
    public boolean isStatus() {
        return status;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Same fields as the Errors type in OfflineBillerResponse, but a separate class, so an
     * instance of one cannot be passed where the other is expected.
     */
    @Keep
    public static class Errors {

        @SerializedName("errorDateTime")
        private String errorDateTime;

        @SerializedName("language")
        private String language;

        @SerializedName("message")
        @Keep
        private List<String> message = null;

        @SerializedName("origin")
        private String origin;

        /**
         * A string here, while the outer status is a boolean; the two keys are read independently.
         */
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
