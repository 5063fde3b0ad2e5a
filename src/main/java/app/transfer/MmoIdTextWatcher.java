/*
 * Watches text input for one of two forms, chosen by whichever binding the constructor set. In the
 * add-balance form, afterTextChanged enables the OTP button only when the MMO ID is exactly 12
 * characters long. In the send-money form, every change resets the proceed button's label.
 */
package app.transfer;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.core.content.ContextCompat;
import app.databinding.BaseFormBinding;
import app.databinding.SendMoneyFormBinding;

/**
 * Switches the send-OTP button of the add-balance form as the MMO ID is typed.
 * Attached to senderInput by CashoutMmoController, every change instead resets viewCommissionText
 * to "View Commission". Each constructor sets one of the two bindings; the other stays null.
 */
public final class MmoIdTextWatcher implements TextWatcher {

    /**
     * Non-null only for the add-balance form; afterTextChanged returns early without it.
     */
    public final BaseFormBinding formBinding;

    /**
     * Non-null only for the send-money form; onTextChanged acts only then.
     */
    public final SendMoneyFormBinding binding;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including deletions, so the label returns to "View Commission" after
        // any change.
        if (binding != null) {
            binding.proceedButton.setText("View Commission");
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (formBinding == null) {
            return;
        }
        String mmoId = formBinding.firstInput.getText().toString();
        // The length must be exactly 12. For example, 11 or 13 characters keep the button disabled
        // and gray; only 12 turns it pink with white text.
        if (!TextUtils.isEmpty(mmoId) && mmoId.length() == 12) {
            formBinding.fourthLabel.setEnabled(true);
            View view = formBinding.fourthLabel;
            DarkLightInitApplication instance = DarkLightInitApplication.getInstance();
            Drawable background = ContextCompat.getDrawable(instance, R.drawable.btn_style_pink);
            view.setBackground(background);
            formBinding.fourthLabel.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.white));
            // In the enabled state the button stays visible while firstLabel and both value texts
            // are hidden.
            formBinding.fourthLabel.setVisibility(View.VISIBLE);
            formBinding.valueText2.setVisibility(View.GONE);
            formBinding.firstLabel.setVisibility(View.GONE);
            formBinding.valueText3.setVisibility(View.GONE);
        } else {
            // The disabled state shows firstLabel again; fourthLabel stays visible but cannot be
            // tapped.
            formBinding.fourthLabel.setEnabled(false);
            View view2 = formBinding.fourthLabel;
            DarkLightInitApplication instance2 = DarkLightInitApplication.getInstance();
            view2.setBackground(ContextCompat.getDrawable(instance2, R.drawable.btn_style_gray));
            formBinding.fourthLabel.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.btn_disab));
            formBinding.fourthLabel.setVisibility(View.VISIBLE);
            formBinding.firstLabel.setVisibility(View.VISIBLE);
            formBinding.valueText2.setVisibility(View.GONE);
            formBinding.valueText3.setVisibility(View.GONE);
        }
    }

    /**
     * Add-balance mode: only afterTextChanged has an effect.
     */
    public MmoIdTextWatcher(BaseFormBinding baseFormBinding) {
        this.formBinding = baseFormBinding;
        this.binding = null;
    }

    /**
     * Send-money mode: only onTextChanged has an effect.
     */
    public MmoIdTextWatcher(SendMoneyFormBinding binding) {
        this.formBinding = null;
        this.binding = binding;
    }
}
