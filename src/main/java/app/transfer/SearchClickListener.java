/*
 * Runs the presenter's searchSupremeCourt with its optionalField, but only while amountInput is
 * empty.
 */
package app.transfer;

import android.view.View;

import app.biller.model.BillerResponse;
import app.dialogs.DebouncedClickListener;

public final class SearchClickListener extends DebouncedClickListener {

    public final PayBillsPresenter form;

    public SearchClickListener(PayBillsPresenter form, BillerResponse data) {
        this.form = form;
    }

    @Override
    public void onSafeClick(View v) {
        // A non-empty amount, even a single character such as "1", makes the click do nothing.
        if (form.viewBinding.amountInput.getText().toString().length() == 0) {
            form.searchSupremeCourt(form.optionalField);
        }
    }
}
