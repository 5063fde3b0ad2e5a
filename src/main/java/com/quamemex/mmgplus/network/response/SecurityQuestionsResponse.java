/*
 * Maps a response made of a status string plus error fields through Gson, which fills each field
 * from the JSON key named in its @SerializedName. The error is described by code, category,
 * description and timestamp strings and a list of ErrorParameters key/value pairs; any field whose
 * key is missing stays null.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class SecurityQuestionsResponse {

    /**
     * Same key/value shape as RegisterDTO.Errorparameters but a separate type that is not
     * Serializable, so lists of the two cannot be mixed.
     */
    @Keep
    public static class ErrorParameters {
        @SerializedName("value")
        private String value;
        @SerializedName("key")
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
    @SerializedName("errorDescription")
    private String errordescription;

    @SerializedName("errorCode")
    private String errorcode;

    @SerializedName("errorCategory")
    private String errorcategory;

    /**
     * The one field that is not error detail; like the rest it is a plain String.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("errorDateTime")
    private String errordatetime;

    /**
     * Null when the key is absent, empty for an empty array; the getter hands back this same list.
     */
    @SerializedName("errorParameters")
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
