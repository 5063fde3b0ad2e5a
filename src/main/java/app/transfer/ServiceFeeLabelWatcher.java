/*
 * On every text change in the watched field, the bound DepositFormBinding's payNowLabel is set
 * back to "View Service Fee"; the before and after callbacks do nothing.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.DepositFormBinding;

public final class ServiceFeeLabelWatcher
implements TextWatcher {
    public final DepositFormBinding owner;

    public ServiceFeeLabelWatcher(DepositFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        this.owner.payNowLabel.setText("View Service Fee");
    }
}
