/*
 * Two-minute OTP validity countdown that drives the OTP popup's timer text and resend control.
 * While it runs, each one-second tick shows the remaining time and keeps resend disabled. On
 * finish it hides the timer, shows and enables resend, and cancels the countdown timer held by the
 * OtpDialogHolder.
 */
package app.transfer;

import android.os.CountDownTimer;
import android.view.View;

import app.databinding.OtpPopupBinding;

import java.util.concurrent.TimeUnit;

public class OtpCountdownTimer extends CountDownTimer {
    private final OtpDialogHolder dialogHolder;
    private final OtpPopupBinding layout;

    public OtpCountdownTimer(OtpDialogHolder dialogHolder, OtpPopupBinding layout) {
        // Total of 120000 ms (two minutes), with a tick every 1000 ms.
        super(120000, 1000);
        this.dialogHolder = dialogHolder;
        this.layout = layout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        layout.otpTimerText.setVisibility(View.VISIBLE);
        // Builds mm:ss from the remaining milliseconds. For example, 95000 ms gives 1 whole minute
        // (minus 0 whole hours) and 95 − 60 = 35 seconds, so the text is "01:35".
        String time = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        layout.otpTimerText.setText("Valid for " + time + " mins");
        // Resend stays disabled on every tick, so it can only be used after onFinish.
        layout.resendOtpText.setEnabled(false);
    }

    @Override
    public void onFinish() {
        // Cancels whatever timer the holder currently keeps in countdownTimer before the UI is
        // switched over to resend.
        dialogHolder.countdownTimer.cancel();
        layout.resendOtpText.setVisibility(View.VISIBLE);
        layout.resendOtpText.setEnabled(true);
        layout.otpTimerText.setVisibility(View.GONE);
    }
}
