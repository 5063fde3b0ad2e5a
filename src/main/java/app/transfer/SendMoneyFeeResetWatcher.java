/*
 * Each edit of the watched field sets the presenter's service-fee label back to "View Service
 * Fee", so a fee shown for earlier input is not left on screen.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class SendMoneyFeeResetWatcher implements TextWatcher {

    /**
     * Holds the presenter, not a binding; the presenter's own binding supplies the label.
     */
    public final SendMoneyPresenter binding;

    public SendMoneyFeeResetWatcher(SendMoneyPresenter sendMoneyPresenter) {
        this.binding = sendMoneyPresenter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.binding.binding.serviceFeeText.setText("View Service Fee");
    }
}
