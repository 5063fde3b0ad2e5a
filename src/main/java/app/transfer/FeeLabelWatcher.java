/*
 * On every edit of the watched field, marks the SendMoneyPresenter as unconfirmed and resets
 * textTwo to "View Service Fee".
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class FeeLabelWatcher implements TextWatcher {
    public final SendMoneyPresenter owner;
    public FeeLabelWatcher(SendMoneyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SendMoneyPresenter vm = this.owner;
        vm.isConfirmed = Boolean.FALSE;
        vm.binding.textTwo.setText("View Service Fee");
        // When userCategory equals "agent" (ignoring case), the second write replaces the label
        // with "View Commission".
        if (vm.userCategory.equalsIgnoreCase("agent")) {
            vm.binding.textTwo.setText("View Commission");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
