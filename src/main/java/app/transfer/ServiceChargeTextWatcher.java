/*
 * Attached by WithdrawalPresenter to the ID-number field. Each edit there sets the commission
 * label back to "View Commission", the same label CommissionTextWatcher resets for the amount
 * field.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SubscriberWithdrawalBinding;

public final class ServiceChargeTextWatcher implements TextWatcher {
    public final SubscriberWithdrawalBinding binding;

    public ServiceChargeTextWatcher(SubscriberWithdrawalBinding subscriberWithdrawalBinding) {
        this.binding = subscriberWithdrawalBinding;
    }

    @Override
    public final void afterTextChanged(Editable charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence str, int i, int i2, int i3) {
        // Runs for every change, whatever the new text.
        this.binding.commissionText.setText("View Commission");
    }
}
