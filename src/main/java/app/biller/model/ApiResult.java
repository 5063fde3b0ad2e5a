package app.biller.model;

/**
 * Outcome of a call whose reply body is not used; only the HTTP code decides success.
 */
public final class ApiResult {
    private boolean success;

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
