/*
 * Holds the typed views of an OTP popup layout, assigned once by a subclass constructor, and
 * declares updateUi for subclasses. otpEditText, otpTimerText and resendOtpText are second names
 * for etOtp, tvOtptimer and tvResendOtp and refer to the same view objects.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OtpPopupBinding extends ViewDataBinding {
  public final TextView btnDisabled;

  public final ConstraintLayout clMain;

  public final ConstraintLayout clBtnOkay;

  public final EditText etOtp;
  public final EditText otpEditText;

  public final TextView tvCancel;

  public final TextView tvOtptimer;
  public final TextView otpTimerText;

  public final TextView tvResendOtp;
  public final TextView resendOtpText;

  /**
   * Seven views fill ten view fields because of the three aliases.
   */
  public OtpPopupBinding(View view, TextView btnDisabled, ConstraintLayout clMain,
      ConstraintLayout clBtnOkay, EditText etOtp, TextView tvCancel, TextView tvOtptimer,
      TextView tvResendOtp) {
    super(1, view, null);
    this.btnDisabled = btnDisabled;
    this.clMain = clMain;
    this.clBtnOkay = clBtnOkay;
    this.etOtp = etOtp;
    this.otpEditText = etOtp;
    this.tvCancel = tvCancel;
    this.tvOtptimer = tvOtptimer;
    this.otpTimerText = tvOtptimer;
    this.tvResendOtp = tvResendOtp;
    this.resendOtpText = tvResendOtp;
  }

  public abstract void updateUi();
}
