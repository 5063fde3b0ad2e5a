/*
 * Handles both buttons of the OTP popup, chosen by the type given at construction: 0 closes the
 * popup, and any other value submits the entered code. Both read the shared OtpDialogHolder for
 * the activity, dialog, countdown timer and the profile loaded earlier, and hide the soft keyboard
 * before acting.
 */
package app.transfer;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.databinding.OtpPopupBinding;

public final class OtpDialogClickListener implements View.OnClickListener{

    public final int type;
    public final OtpDialogHolder presenter;
    public final OtpPopupBinding binding;

    public OtpDialogClickListener(OtpDialogHolder presenter, OtpPopupBinding binding, int i) {
        this.type = i;
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        OtpDialogHolder feeInfo = presenter;
        OtpPopupBinding updateSuccessfulBinding = binding;
        switch (type) {
            case 0:
                // The keyboard is closed against the popup root's window token before the dialog
                // goes away, and cancelling the holder's timer stops its countdown once the popup
                // is closed.
                View view2 = updateSuccessfulBinding.getRoot();
                ((InputMethodManager) feeInfo.activity.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                feeInfo.dialog.dismiss();
                feeInfo.countdownTimer.cancel();
                return;
            default:
                // Submits only when the field holds exactly six characters. An empty field or any
                // other length, e.g. five digits, returns without feedback and leaves the popup
                // open.
                if (!TextUtils.isEmpty(updateSuccessfulBinding.otpEditText.getText().toString())) {
                    EditText otpEditText = updateSuccessfulBinding.otpEditText;
                    if (otpEditText.getText().toString().length() == 6) {
                        // Looks the service up by its literal name, the same string as
                        // Context.INPUT_METHOD_SERVICE.
                        InputMethodManager inputMethodManager = (InputMethodManager) feeInfo.activity.getSystemService("input_method");
                        inputMethodManager.hideSoftInputFromWindow(updateSuccessfulBinding.getRoot().getWindowToken(), 0);
                        SelfViewResponse selfViewResponse = feeInfo.selfViewResponse;
                        // A category of "subscriber", in any case, takes the subscriber path, and
                        // a null or different category takes the user path. selfViewResponse must
                        // already be set by ProfileDetailsObserver, or this throws.
                        if (selfViewResponse.getCategory() != null && feeInfo.selfViewResponse.getCategory().equalsIgnoreCase("subscriber")) {
                            feeInfo.submitSubscriberOtp(otpEditText.getText().toString());
                            return;
                        } else {
                            feeInfo.submitUserOtp(otpEditText.getText().toString());
                            return;
                        }
                    }
                }
                return;
        }
    }
}
