/*
 * On every text change in the watched field, the owning RequestMoneyController's serviceFeeLabel
 * is set back to "View Service Fee"; the before and after callbacks do nothing.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class BillerFeeLabelWatcher
implements TextWatcher {
    public final RequestMoneyController owner;

    public BillerFeeLabelWatcher(RequestMoneyController owner) {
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
        this.owner.binding.serviceFeeLabel.setText("View Service Fee");
    }
}
