/*
 * Debounced submit handler for the bill payment form held by a PayBillsPresenter. When the biller
 * code is "supremecourt", the optional field is filled and the reference is empty, it runs a
 * supreme court search. Every other case reads options[0] and then calls validateAndSubmit with
 * the presenter's stored fields, bill data, indices and extra parameters.
 */
package app.transfer;

import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class SubmitClickListener extends DebouncedClickListener {
    public final PayBillsPresenter form;

    @Override public final void onSafeClick(View view) {
        PayBillsPresenter presenter = this.form;
        // The biller code is compared ignoring case. A null billerCode would throw before any
        // branch runs.
        if (presenter.billerCode.equalsIgnoreCase("supremecourt")) {
            if (this.form.optionalField.getText().toString().length() != 0) {
                // The search path never reads options, so it runs even when the options array is
                // empty.
                if (this.form.viewBinding.referenceInput.getText().toString().length() == 0) {
                    this.form.searchSupremeCourt(this.form.optionalField);
                } else {
                    // fails fast when no option is present
                    String firstOption = this.form.options[0];
                    this.form.validateAndSubmit(this.form.inputFields, this.form.billData, this.form.categoryIndex, this.form.billerIndex, this.form.itemIndex, this.form.extraParams);
                }
            } else {
                // fails fast when no option is present
                String firstOption = this.form.options[0];
                this.form.validateAndSubmit(this.form.inputFields, this.form.billData, this.form.categoryIndex, this.form.billerIndex, this.form.itemIndex, this.form.extraParams);
            }
        } else {
            // fails fast when no option is present
            String firstOption = this.form.options[0];
            this.form.validateAndSubmit(this.form.inputFields, this.form.billData, this.form.categoryIndex, this.form.billerIndex, this.form.itemIndex, this.form.extraParams);
        }
    }

    public SubmitClickListener(PayBillsPresenter form) {
        this.form = form;
    }
}
