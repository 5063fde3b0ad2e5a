package app.retry;

/**
 * Holds the OTP validity text ("Valid for 02:05 mins") that the resend timer updates and the OTP
 * screen shows.
 */
public final class OtpValidityText {
    public final int kind;
    public String value;

    public OtpValidityText(int kind) {
        this.kind = kind;
    }
}
