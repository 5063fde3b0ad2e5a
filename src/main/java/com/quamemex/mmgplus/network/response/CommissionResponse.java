package com.quamemex.mmgplus.network.response;

import s9.b_2;

public final class CommissionResponse {

    @b_2("month")
    private String month;

    @b_2("commission")
    private Long commission;

    @b_2("errors")
    private OfflineBillerResponse.Errors errors;

    @b_2("status")
    private String status;

    /**
     * The commission is a boxed Long and may be null. Unboxing a null into a long throws a
     * NullPointerException.
     */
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
