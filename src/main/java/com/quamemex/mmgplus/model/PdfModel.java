/*
 * Describes a PDF result: status, file name, response code and message, a content string and a
 * url, plus a nested Errors object. Gson fills the fields from JSON and each has a getter and
 * setter, with url also public.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class PdfModel implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private Errors errors;
    /**
     * File name and content come as plain strings; the model does not decode or validate content.
     */
    @SerializedName("fileName")
    private String fileName;
    /**
     * Primitive int, so an absent responseCode reads 0.
     */
    @SerializedName("responseCode")
    private int responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("content")
    private String content;
    /**
     * Public as well as reached through getUrl and setUrl, so writes through either path change
     * the same field.
     */
    @SerializedName("url")
    public String url;

    public String getStatus() {
        return status;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getFileName() {
        return fileName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getContent() {
        return content;
    }
    public String getUrl(){
        return url;}

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Keep
    public static class Errors {

        /**
         * Holds several message strings; it stays null rather than empty when the key is absent,
         * so callers check before iterating.
         */
        @SerializedName("message")
        @Keep
        private List<String> message=null;
        @SerializedName("title")
        @Keep
        private String title;
        /**
         * Timestamp, origin, status and language are kept as raw strings with no parsing.
         */
        @SerializedName("errorDateTime")
        private String errorDateTime;
        @SerializedName("origin")
        private String origin;
        @SerializedName("status")
        private String status;
        @SerializedName("language")
        private String language;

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

        /**
         * Replaces the list reference itself rather than copying its elements.
         */
        public void setMessage(List<String>message) {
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
