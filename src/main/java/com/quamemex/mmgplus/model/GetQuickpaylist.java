/*
 * Gson-mapped response with a status string, OfflineBillerResponse.Errors and a list of
 * QuickPayFavList entries.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.util.ArrayList;

@Keep
public class GetQuickpaylist {
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    private ArrayList<QuickPayFavList> favlist;
    @SerializedName("status")
    private String status;

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public ArrayList<QuickPayFavList> getFavlist() {
        return favlist;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setFavlist(ArrayList<QuickPayFavList> favlist) {
        this.favlist = favlist;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
