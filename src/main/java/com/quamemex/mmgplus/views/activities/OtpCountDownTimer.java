/*
 * Runs the OTP validity countdown for OtpAfterLoginActivity. Each tick rewrites otpValidityText
 * with the minutes and seconds left. On expiry the validity text is hidden and resendOtpText
 * becomes visible, enabled and dark blue.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.CountDownTimer;
import android.view.View;

import com.quamemex.mmgplus.R;

import java.util.concurrent.TimeUnit;

public final class OtpCountDownTimer extends CountDownTimer {
    public final OtpAfterLoginActivity activity;

    public OtpCountDownTimer(OtpAfterLoginActivity otpAfterLoginActivity, long millisInFuture) {
        // The 1000 ms interval makes the label update once a second.
        super(millisInFuture, 1000);
        this.activity = otpAfterLoginActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Cancels whichever timer the activity holds in its static otpTimer field, which is not
        // necessarily this instance.
        CountDownTimer countDownTimer = OtpAfterLoginActivity.otpTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        OtpAfterLoginActivity otpAfterLoginActivity = this.activity;
        otpAfterLoginActivity.binding.resendOtpText.setVisibility(View.VISIBLE);
        otpAfterLoginActivity.binding.resendOtpText.setEnabled(true);
        otpAfterLoginActivity.binding.resendOtpText.setTextColor(otpAfterLoginActivity.getResources().getColor(R.color.dark_blue));
        otpAfterLoginActivity.binding.otpValidityText.setVisibility(View.GONE);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Minutes are taken within the hour and seconds within the minute, and whole hours are
        // dropped. For example, 125000 ms gives 2 − 0 = 2 and 125 − 120 = 5, so "02:05".
        String format = String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        this.activity.binding.otpValidityText.setText("Valid for " + format + " mins");
    }
}
