/*
 * Gson-mapped, Serializable bill response: a list of BillStatement invoices with a message, a
 * status string and ModifyProfileDTO.Errors details.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class BillModel implements Serializable {
    @Keep
    @SerializedName("message")
    private String message;
    @SerializedName("errors")
    private ModifyProfileDTO.Errors errors;
    /**
     * Public as well as reachable through getter and setter; null when the invoices key is absent,
     * not an empty list.
     */
    @SerializedName("invoices")
    public ArrayList<BillStatement> invoices;
    @SerializedName("status")
    private String status;

    public ModifyProfileDTO.Errors getErrors() {
        return errors;
    }

    public ArrayList<BillStatement> getInvoices() {
        return invoices;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(ModifyProfileDTO.Errors errors) {
        this.errors = errors;
    }

    public void setInvoices(ArrayList<BillStatement> invoices) {
        this.invoices = invoices;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
