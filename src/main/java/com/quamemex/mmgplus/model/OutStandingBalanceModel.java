/*
 * Carries an account's outstanding-balance reply: Gson fills the amounts, status, message, account
 * id and errors from JSON, and setters let code build or adjust one by hand.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

import java.io.Serializable;

@Keep
public class OutStandingBalanceModel implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4978710654473907260L;

    /**
     * A boxed Double, so getTotalBalanceDue returns null when the key is absent, while
     * setTotalBalanceDue takes a primitive and autoboxes it.
     */
    @SerializedName("totalBalanceDue")
    private Double totalBalanceDue;
    /**
     * Primitive ints here and in totalArrearsDue read 0 when absent, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("currentAmountDue")
    private int currentAmountDue;
    @SerializedName("totalArrearsDue")
    private int totalArrearsDue;
    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private ModifyProfileDTO.Errors errors;
    @SerializedName("message")
    @Keep
    private String message;
    @SerializedName("accountId")
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    int responseCode;

    public void setCurrentAmountDue(int currentAmountDue) {
        this.currentAmountDue = currentAmountDue;
    }

    public void setErrors(ModifyProfileDTO.Errors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalArrearsDue(int totalArrearsDue) {
        this.totalArrearsDue = totalArrearsDue;
    }

    public void setTotalBalanceDue(double totalBalanceDue) {
        this.totalBalanceDue = totalBalanceDue;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCurrentAmountDue() {
        return currentAmountDue;
    }

    public String getStatus() {
        return status;
    }

    public ModifyProfileDTO.Errors getErrors() {
        return errors;
    }

    public int getTotalArrearsDue() {
        return totalArrearsDue;
    }

    public Double getTotalBalanceDue() {
        return totalBalanceDue;
    }

    public String getMessage() {
        return message;
    }

}
