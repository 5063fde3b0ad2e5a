package app.common;

/**
 * Holds the header text of the OTP screen, which OtpVerificationBinding shows and writes back.
 */
public final class HeaderText {
    public final int kind;
    public String text;

    public HeaderText(int kind) {
        this.kind = kind;
    }
}
