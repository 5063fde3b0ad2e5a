package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

/**
 * Booking number check before a bill payment. A status is only set on errors; a valid booking
 * carries the holder's first and last name, an invalid one a message.
 */
public class BillerAccountValidationModel {

    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    @SerializedName("valid")
    private boolean valid;
    @SerializedName("message")
    private String message;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
