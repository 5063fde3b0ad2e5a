/*
 * Attached by WithdrawalPresenter to the amount field. Each edit of the amount sets the commission
 * label back to "View Commission", so a commission shown for an earlier amount does not stay on
 * screen.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SubscriberWithdrawalBinding;

public final class CommissionTextWatcher implements TextWatcher {
    public final SubscriberWithdrawalBinding binding;

    public CommissionTextWatcher(SubscriberWithdrawalBinding subscriberWithdrawalBinding) {
        this.binding = subscriberWithdrawalBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on every change, deletions included, whatever the new text is.
        this.binding.commissionText.setText("View Commission");
    }
}
