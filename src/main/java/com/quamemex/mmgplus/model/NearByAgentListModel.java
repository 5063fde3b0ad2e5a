/*
 * Gson-mapped response listing VendorLocationModel entries under the VendorLocations key, with a
 * status string and InitiateRequestMoneyCashout.Errors details.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;

import java.util.List;

/**
 * Not Serializable, so it cannot be put in an Intent or Bundle as a Serializable.
 */
@Keep
public class NearByAgentListModel {
    @Keep
    @SerializedName("errors")
    private InitiateRequestMoneyCashout.Errors errors;
    /**
     * Capitalised key VendorLocations; the list is null when the key is missing.
     */
    @SerializedName("VendorLocations")
    private List<VendorLocationModel> vendorLocations = null;
    @SerializedName("status")
    private String status;

    public InitiateRequestMoneyCashout.Errors getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public List<VendorLocationModel> getVendorLocations() {
        return vendorLocations;
    }

    public void setErrors(InitiateRequestMoneyCashout.Errors errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVendorLocations(List<VendorLocationModel> vendorLocations) {
        this.vendorLocations = vendorLocations;
    }
}
