/*
 * Hides the OTP error message on OtpAfterLoginActivity as soon as the watched text changes, so an
 * old error disappears while the user retypes; the before and after callbacks are empty.
 */
package com.quamemex.mmgplus.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class OtpTextWatcher implements TextWatcher {
    public final OtpAfterLoginActivity activity;

    public OtpTextWatcher(OtpAfterLoginActivity otpAfterLoginActivity) {
        this.activity = otpAfterLoginActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        OtpAfterLoginActivity otpAfterLoginActivity = this.activity;
        // The visibility check means later keystrokes leave an already hidden error untouched.
        if (otpAfterLoginActivity.binding.otpErrorText.getVisibility() == View.VISIBLE) {
            otpAfterLoginActivity.binding.otpErrorText.setVisibility(View.GONE);
        }
    }
}
