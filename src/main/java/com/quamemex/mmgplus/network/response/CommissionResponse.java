/*
 * Carries a commission reply parsed by Gson, which fills the four fields from the named JSON keys;
 * callers read the amount and the error block, and a setter can replace the errors.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;


public final class CommissionResponse {

    @SerializedName("month")
    private String month;

    /**
     * Boxed Long, so a missing or null key gives null rather than zero, and unboxing it unchecked
     * would throw.
     */
    @SerializedName("commission")
    private Long commission;

    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;

    @SerializedName("status")
    private String status;

    public final Long getCommission() {
        return commission;
    }

    public final OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public final void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }
}
