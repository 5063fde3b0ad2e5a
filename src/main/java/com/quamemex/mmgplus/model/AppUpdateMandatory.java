/*
 * Gson-mapped, Serializable response giving the latest Android and iOS versions, whether updating
 * is mandatory on each platform, a status flag and an errors object; the flags are Boolean
 * wrappers, so a key missing from the JSON leaves them null rather than false.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.Serializable;

@Keep
public class AppUpdateMandatory implements Serializable {
    @SerializedName("androidlatestversion")
    private String androidlatestversion;
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    @SerializedName("isandroidmandatoryupdate")
    private Boolean isandroidmandatoryupdate;
    @SerializedName("ioslatestversion")
    private String ioslatestversion;
    @SerializedName("isiosmandatoryupdate")
    private Boolean isiosmandatoryupdate;
    @SerializedName("status")
    private Boolean status;
    private String callStatus;

    /**
     * The version is kept as a raw string; any comparison with the installed version is left to
     * callers.
     */
    public String getAndroidlatestversion() {
        return androidlatestversion;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public String getIoslatestversion() {
        return ioslatestversion;
    }

    /**
     * May return null when the key was absent; unboxing that into a boolean throws
     * NullPointerException, while Boolean.TRUE.equals(value) treats null as false.
     */
    public Boolean getIsandroidmandatoryupdate() {
        return isandroidmandatoryupdate;
    }

    public Boolean getIsiosmandatoryupdate() {
        return isiosmandatoryupdate;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setAndroidlatestversion(String androidlatestversion) {
        this.androidlatestversion = androidlatestversion;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setIoslatestversion(String ioslatestversion) {
        this.ioslatestversion = ioslatestversion;
    }

    public void setIsandroidmandatoryupdate(Boolean isandroidmandatoryupdate) {
        this.isandroidmandatoryupdate = isandroidmandatoryupdate;
    }

    public void setIsiosmandatoryupdate(Boolean isiosmandatoryupdate) {
        this.isiosmandatoryupdate = isiosmandatoryupdate;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
