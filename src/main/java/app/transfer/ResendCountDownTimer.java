/*
 * Counts down an OTP's validity in one-second ticks and publishes the remaining time as mm:ss text
 * to the verification controller. When the count ends, it hides the timer text and shows an
 * enabled resend button in its place.
 */
package app.transfer;

import android.os.CountDownTimer;
import android.view.View;

import com.quamemex.mmgplus.R;

import java.util.concurrent.TimeUnit;

public final class ResendCountDownTimer extends CountDownTimer {
    public final OtpVerificationController host;

    public ResendCountDownTimer(OtpVerificationController controller, long millisInFuture) {
        super(millisInFuture, 1000);
        this.host = controller;
    }

    @Override
    public final void onFinish() {
        OtpVerificationController.resendTimer.cancel();
        OtpVerificationController controller = this.host;
        controller.binding.resendButton.setVisibility(View.VISIBLE);
        controller.binding.resendButton.setEnabled(true);
        controller.binding.resendButton.setTextColor(controller.activity.getResources().getColor(R.color.dark_blue));
        controller.binding.timerText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Minutes and seconds are taken modulo the hour and the minute, so whole hours are
        // dropped. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, which reads
        // "Valid for 02:05 mins".
        String str = "Valid for " + String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}) + " mins";
        OtpVerificationController controller = this.host;
        controller.otpValidity.value = str;
        // Property id 0 tells data binding that every bound property of the controller changed, so
        // the new text is redrawn.
        controller.notifyPropertyChanged(0);
    }
}
