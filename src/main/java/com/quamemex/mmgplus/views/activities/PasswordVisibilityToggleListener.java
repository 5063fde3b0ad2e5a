/*
 * Click handler that shows or masks a password field on SetPasswordActivity. Mode 0 works on
 * passwordInput and showPasswordIcon, and any other mode on confirmPasswordInput and
 * showConfirmPasswordIcon. The field's current transformation decides the direction: masked text
 * becomes plain with the ic_hide icon, and anything else is masked again with the ic_show icon.
 */
package com.quamemex.mmgplus.views.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quamemex.mmgplus.R;
import androidx.core.content.ContextCompat;

public final class PasswordVisibilityToggleListener implements View.OnClickListener {
    public final int mode;
    public final SetPasswordActivity activity;

    public PasswordVisibilityToggleListener(SetPasswordActivity setPasswordActivity, int mode) {
        this.mode = mode;
        this.activity = setPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetPasswordActivity setPasswordActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The field is taken out of clicks and focus while its transformation is swapped,
                // then restored below.
                setPasswordActivity.binding.passwordInput.setClickable(false);
                setPasswordActivity.binding.passwordInput.setFocusable(false);
                // The toggle only runs when the click came from the iv_show view; a click from any
                // other view just disables and restores the field.
                if (view.getId() == R.id.iv_show) {
                    // PasswordTransformationMethod.getInstance returns a shared instance, so this
                    // tells whether the field is currently masked; any other method counts as
                    // visible.
                    if (setPasswordActivity.binding.passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                        setPasswordActivity.binding.showPasswordIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_hide));
                        setPasswordActivity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        setPasswordActivity.binding.showPasswordIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_show));
                        setPasswordActivity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
                setPasswordActivity.binding.passwordInput.setClickable(true);
                // setFocusable(false) also turns off focus in touch mode, so that flag is set back
                // explicitly here, or a tap could no longer focus the field.
                setPasswordActivity.binding.passwordInput.setFocusableInTouchMode(true);
                setPasswordActivity.binding.passwordInput.setFocusable(true);
                return;
            // Every mode other than 0 mirrors case 0 for the confirm field, keyed on the
            // iv_showconfirm id.
            default:
                setPasswordActivity.binding.confirmPasswordInput.setClickable(false);
                setPasswordActivity.binding.confirmPasswordInput.setFocusable(false);
                if (view.getId() == R.id.iv_showconfirm) {
                    if (setPasswordActivity.binding.confirmPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                        setPasswordActivity.binding.showConfirmPasswordIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_hide));
                        setPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        setPasswordActivity.binding.showConfirmPasswordIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_show));
                        setPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
                setPasswordActivity.binding.confirmPasswordInput.setClickable(true);
                setPasswordActivity.binding.confirmPasswordInput.setFocusableInTouchMode(true);
                setPasswordActivity.binding.confirmPasswordInput.setFocusable(true);
                return;
        }
    }
}
