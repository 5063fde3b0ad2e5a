/*
 * Writes "View Service Fee" back onto actionText each time the watched field changes;
 * CashOutController attaches it to editText, so any edit there resets that label.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.AddBillerBinding;

public final class CashOutFeeWatcher implements TextWatcher {

    public final AddBillerBinding binding;

    public CashOutFeeWatcher(AddBillerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.actionText.setText("View Service Fee");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
