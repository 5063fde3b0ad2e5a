/*
 * Resets viewCommissionText to "View Commission" on every edit of the watched field.
 * CashoutMmoController attaches it to senderInput.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SendMoneyFormBinding;

public final class MmoIdTextWatcher implements TextWatcher {

    public final SendMoneyFormBinding binding;

    public MmoIdTextWatcher(SendMoneyFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        binding.viewCommissionText.setText("View Commission");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
