package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.util.List;

import serialization.ApiField;

@Keep
public class SecurityQuestionsResponse {

    /**
     * Same shape as RegisterDTO.Errorparameters, but a separate type that does not implement
     * Serializable, so the two are not interchangeable.
     */
    @Keep
    public static class ErrorParameters {
        @ApiField("value")
        private String value;
        @ApiField("key")
        private String key;
        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String value) {
            this.key = value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    @ApiField("errorDescription")
    private String errordescription;

    @ApiField("errorCode")
    private String errorcode;

    @ApiField("errorCategory")
    private String errorcategory;

    @ApiField("status")
    private String status;

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @ApiField("errorDateTime")
    private String errordatetime;

    @ApiField("errorParameters")
    private List<ErrorParameters> errorparameters;

    public String getErrorcategory() {
        return this.errorcategory;
    }

    public String getErrorcode() {
        return this.errorcode;
    }

    public String getErrordatetime() {
        return this.errordatetime;
    }

    public String getErrordescription() {
        return this.errordescription;
    }

    public List<ErrorParameters> getErrorparameters() {
        return this.errorparameters;
    }

    public String getStatus() {
        return this.status;
    }

    public void setErrorcategory(String str) {
        this.errorcategory = str;
    }

    public void setErrorcode(String str) {
        this.errorcode = str;
    }

    public void setErrordatetime(String str) {
        this.errordatetime = str;
    }

    public void setErrordescription(String str) {
        this.errordescription = str;
    }

    public void setErrorparameters(List<ErrorParameters> list) {
        this.errorparameters = list;
    }

    public void setStatus(String str) {
        this.status = str;
    }
}
