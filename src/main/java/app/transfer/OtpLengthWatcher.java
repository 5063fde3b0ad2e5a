/*
 * Shows the OTP popup's okay button only while the typed text is exactly six characters long, and
 * shows the disabled button in its place otherwise.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.OtpPopupBinding;

public class OtpLengthWatcher implements TextWatcher {

    private final OtpPopupBinding layout;

    public OtpLengthWatcher(OtpPopupBinding layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every edit, so deleting one character from a six-character code hides
        // the okay button again; five or seven characters both show the disabled button.
        if (s.length() == 6) {
            layout.btnDisabled.setVisibility(View.GONE);
            layout.clBtnOkay.setVisibility(View.VISIBLE);
        } else {
            layout.btnDisabled.setVisibility(View.VISIBLE);
            layout.clBtnOkay.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
