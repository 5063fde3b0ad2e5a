/*
 * Gson-mapped, Serializable maintenance entry: a Boolean status, an ErrorDetail message object, a
 * type string and a list of payment methods.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class Maintenance implements Serializable {
    /**
     * Boolean wrapper; null when the key is absent.
     */
    @SerializedName("status")
    private Boolean status;
    @Keep
    @SerializedName("message")
    private ErrorDetail message;
    @SerializedName("type")
    private String type;
    /**
     * Typed as List<Object>, so with default settings Gson builds plain maps, lists, strings,
     * doubles or booleans for each element; the explicit null matches the default.
     */
    @SerializedName("paymentMethods")
    private List<Object> paymentMethods = null;

    public ErrorDetail getMessage() {
        return message;
    }

    public List<Object> getPaymentMethods() {
        return paymentMethods;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setMessage(ErrorDetail message) {
        this.message = message;
    }

    public void setPaymentMethods(List<Object> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
