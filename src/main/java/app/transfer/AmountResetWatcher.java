/*
 * Resets the pay-now label to "View Commission" whenever the amount field's text changes. The next
 * arrow press then runs a fresh lookup in performTransaction instead of opening the confirm
 * dialog.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SendMoneyBaseBinding;

public final class AmountResetWatcher implements TextWatcher {
    private final SendMoneyBaseBinding binding;

    public AmountResetWatcher(SendMoneyBaseBinding binding) 
    { this.binding = binding; }

    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {}

    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        binding.payNowText.setText("View Commission");
    }

    public final void afterTextChanged(Editable editable) {}
}
