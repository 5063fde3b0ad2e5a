/*
 * Keeps the fee link label in step with the amount field. On every text change it resets the label
 * to "View Service Fee", then switches it to "View Commission" when the owner's user category is
 * agent, ignoring case; that category must be non-null.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class FeeTextWatcher implements TextWatcher {
    public final RequestMoneyController owner;

    public FeeTextWatcher(RequestMoneyController forFee) {
        this.owner = forFee;
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.owner.binding.viewFeeText.setText("View Service Fee");
        if (this.owner.userCategory.equalsIgnoreCase("agent")) {
            this.owner.binding.viewFeeText.setText("View Commission");
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
