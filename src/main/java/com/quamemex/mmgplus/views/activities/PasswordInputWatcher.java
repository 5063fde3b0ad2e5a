/*
 * Tidies the SetPasswordActivity screen whenever the watched text changes: it hides the hint panel
 * through hideHints, reveals the confirm-password eye icon and hides the password error text.
 */
package com.quamemex.mmgplus.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PasswordInputWatcher implements TextWatcher {
    public final SetPasswordActivity activity;

    public PasswordInputWatcher(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SetPasswordActivity setPasswordActivity = this.activity;
        // Each step checks the current visibility first, so a keystroke only changes views that
        // are in the wrong state.
        if (setPasswordActivity.binding.hintsContainer.getVisibility() == View.VISIBLE) {
            setPasswordActivity.hideHints();
        }
        // Nothing here hides the icon again, so it stays visible even after the field is emptied.
        if (setPasswordActivity.binding.showConfirmPasswordIcon.getVisibility() == View.GONE) {
            setPasswordActivity.binding.showConfirmPasswordIcon.setVisibility(View.VISIBLE);
        }
        if (setPasswordActivity.binding.passwordErrorText.getVisibility() == View.VISIBLE) {
            setPasswordActivity.binding.passwordErrorText.setVisibility(View.GONE);
        }
    }
}
