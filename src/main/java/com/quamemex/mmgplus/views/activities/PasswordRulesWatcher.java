/*
 * Keeps a live password checklist on SetPasswordActivity. On every text change it tests four
 * rules: length from 6 to 18, at least one digit, at least one Latin letter and at least one
 * listed special character. Each rule's text and icon turn green with a tick or red-orange with a
 * cross, and allFieldsGreen records whether all four passed. Typing also shows the hint panel and
 * the show-password icon and hides the password error text.
 */
package com.quamemex.mmgplus.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quamemex.mmgplus.R;
import androidx.core.content.ContextCompat;

public final class PasswordRulesWatcher implements TextWatcher {
    public final SetPasswordActivity activity;

    public PasswordRulesWatcher(SetPasswordActivity setPasswordActivity) {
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
        String str = charSequence.toString();
        // Any non-empty text runs the four rule checks; an empty field skips them and falls to the
        // reset at the end.
        if (!str.equalsIgnoreCase("")) {
            if (setPasswordActivity.binding.passwordErrorText.getVisibility() == View.VISIBLE) {
                setPasswordActivity.binding.passwordErrorText.setVisibility(View.GONE);
            }
            // The panel's state is read from hintsLayout, while showHints is what brings it back;
            // the error text is hidden once more right after.
            if (setPasswordActivity.binding.hintsLayout.getVisibility() == View.GONE) {
                setPasswordActivity.showHints();
                setPasswordActivity.binding.passwordErrorText.setVisibility(View.GONE);
            }
            if (setPasswordActivity.binding.showPasswordIcon.getVisibility() == View.GONE) {
                setPasswordActivity.binding.showPasswordIcon.setVisibility(View.VISIBLE);
            }
            // Bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail.
            if (str.length() < 6 || str.length() > 18) {
                setPasswordActivity.binding.lengthRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
                setPasswordActivity.binding.lengthRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
                setPasswordActivity.allFieldsGreen = false;
            } else {
                // This is the only place allFieldsGreen becomes true, and each later rule can only
                // set it false, so it ends true only when all four pass. That is why the length
                // rule must run first. Example: "abc123!" passes all and ends true, while
                // "abcdefg" passes length but fails the digit and special rules and ends false.
                setPasswordActivity.allFieldsGreen = true;
                setPasswordActivity.binding.lengthRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.green));
                setPasswordActivity.binding.lengthRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_ok_green));
            }
            // matches() must cover the whole string, hence the surrounding .*; without
            // UNICODE_CHARACTER_CLASS, \d counts only ASCII 0–9.
            if (str.matches(".*\\d.*")) {
                setPasswordActivity.binding.digitRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.green));
                setPasswordActivity.binding.digitRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_ok_green));
            } else {
                setPasswordActivity.binding.digitRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
                setPasswordActivity.binding.digitRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
                setPasswordActivity.allFieldsGreen = false;
            }
            // Only ASCII letters count, so a password made of accented or non-Latin letters fails
            // this rule.
            if (str.matches(".*[a-zA-Z]+.*")) {
                setPasswordActivity.binding.letterRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.green));
                setPasswordActivity.binding.letterRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_ok_green));
            } else {
                setPasswordActivity.allFieldsGreen = false;
                setPasswordActivity.binding.letterRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
                setPasswordActivity.binding.letterRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
            }
            // Only the characters in this class count as special; for example '=', '<', ';', '|'
            // or a space do not.
            if (str.matches(".*[!@#$%^&*()~_+\\-\\[\\]{}':\"\\\\,.\\/?].*")) {
                setPasswordActivity.binding.specialCharRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.green));
                setPasswordActivity.binding.specialCharRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_ok_green));
                // Returning here skips the empty-field reset below.
                return;
            }
            setPasswordActivity.allFieldsGreen = false;
            setPasswordActivity.binding.specialCharRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
            setPasswordActivity.binding.specialCharRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
            return;
        }
        // Emptied field: the hint panel is hidden, every rule goes back to red-orange with a
        // cross, and allFieldsGreen is cleared.
        setPasswordActivity.hideHints();
        setPasswordActivity.binding.lengthRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
        setPasswordActivity.binding.lengthRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
        setPasswordActivity.binding.digitRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
        setPasswordActivity.binding.digitRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
        setPasswordActivity.binding.letterRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
        setPasswordActivity.binding.letterRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
        setPasswordActivity.binding.specialCharRuleText.setTextColor(ContextCompat.getColor(setPasswordActivity, R.color.red_orange));
        setPasswordActivity.binding.specialCharRuleIcon.setImageDrawable(ContextCompat.getDrawable(setPasswordActivity, R.drawable.ic_cross));
        setPasswordActivity.allFieldsGreen = false;
    }
}
