/*
 * Holds a reply with a status, an amount, a card number, first and last names and an errors block,
 * each mapped by Gson from its JSON key and exposed through a getter and setter.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.Serializable;

@Keep
public class SuoremeCrtAMountResponse implements Serializable {

    @SerializedName("status")
    private String status;
    /**
     * The amount arrives as a string, so it needs parsing, for example with new BigDecimal, before
     * arithmetic.
     */
    @SerializedName("rateAmount")
    private String rateAmount;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("errors")
    @Keep
    private OfflineBillerResponse.Errors errors;
    /**
     * The card number stays a string.
     */
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("lastName")
    private String lastName;

    public String getStatus() {
        return status;
    }

    public String getRateAmount() {
        return rateAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLastName() {
        return lastName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
