/*
 * Text watcher that sets the presenter's isConfirmed and agentSelected flags to false on every
 * text change. Any edit of the watched field therefore undoes an earlier confirmation and agent
 * choice.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetFlagsWatcher implements TextWatcher {
    public final SendMoneyPresenter presenter;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public ResetFlagsWatcher(SendMoneyPresenter sendMoneyPresenter) {
        this.presenter = sendMoneyPresenter;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.presenter.isConfirmed = Boolean.valueOf(false);
        this.presenter.agentSelected = Boolean.valueOf(false);
    }
}
