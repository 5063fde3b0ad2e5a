/*
 * Gson-mapped, Serializable response wrapping a list of Maintenance entries with a status string
 * and RegisterDTO.Errors details.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.Serializable;
import java.util.List;

@Keep
public class MaintenanceWindowModel implements Serializable {

    /**
     * Bound to the capitalised Status key; a lower-case status key would not fill it.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("errors")
    private RegisterDTO.Errors errors;
    /**
     * Null, not empty, when the maintenance key is absent.
     */
    @SerializedName("maintenance")
    private List<Maintenance> maintenance = null;

    public RegisterDTO.Errors getErrors() {
        return errors;
    }

    public List<Maintenance> getMaintenance() {
        return maintenance;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(RegisterDTO.Errors errors) {
        this.errors = errors;
    }

    public void setMaintenance(List<Maintenance> maintenance) {
        this.maintenance = maintenance;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
