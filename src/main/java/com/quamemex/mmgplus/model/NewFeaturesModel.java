/*
 * Gson-mapped, Serializable response with a list of FieldInfo entries held under the "New
 * Features" key, a status string and error details.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;

import java.io.Serializable;
import java.util.List;

@Keep
public class NewFeaturesModel implements Serializable {
    @SerializedName("errors")
    private InitiateRequestMoneyCashout.Errors errors;
    @SerializedName("New Features")
    private List<FieldInfo> newFeatures = null;
    @SerializedName("status")
    private String status;

    public InitiateRequestMoneyCashout.Errors getErrors() {
        return errors;
    }

    public List<FieldInfo> getNewFeatures() {
        return newFeatures;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(InitiateRequestMoneyCashout.Errors errors) {
        this.errors = errors;
    }

    public void setNewFeatures(List<FieldInfo> newFeatures) {
        this.newFeatures = newFeatures;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
