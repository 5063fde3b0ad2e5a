package app.common;

/**
 * Holds the header text of the OTP screen, which OtpVerificationBinding shows and writes back.
 */
public final class RequestBuilder {
    public final int kind;
    public String text;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
