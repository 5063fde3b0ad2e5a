/*
 * Handles a debounced tap on the pay-bills submit action. For the biller code supremecourt,
 * matched ignoring case, a filled optional field with an empty imageTwo field starts a supreme
 * court search on that field instead. Every other case validates and submits the presenter's input
 * fields with the filter, sort order, category and limit given at construction, plus the
 * presenter's extra parameters.
 */
package app.transfer;

import android.view.View;

import java.util.List;

import app.biller.model.BillerResponse;
import app.dialogs.DebouncedClickListener;

public final class SendClickListener extends DebouncedClickListener {
    public final PayBillsPresenter screen;
    public final BillerResponse filter;
    public final int sortOrder;
    public final int category;
    public final int limit;

    public SendClickListener(PayBillsPresenter screen, BillerResponse filter, int sortOrder, int category, int limit) {
        this.screen = screen;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.category = category;
        this.limit = limit;
    }

    @Override
    public final void onSafeClick(View v) {
        // billerCode must not be null, because equalsIgnoreCase is called on it.
        if (screen.billerCode.equalsIgnoreCase("supremecourt")) {
            if (screen.optionalField.getText().toString().length() != 0) {
                // While imageTwo is empty, the tap runs the search instead of submitting; once
                // imageTwo holds text, the tap submits.
                if (screen.viewBinding.imageTwo.getText().toString().length() == 0) {
                    screen.searchSupremeCourt(screen.optionalField);
                    return;
                }
                List<BillerResponse.BillerInputField> list = screen.inputFields;
                BillerResponse billerResponse = this.filter;
                int i = this.sortOrder;
                int i2 = this.category;
                int i3 = this.limit;
                // options must hold at least one element, because index 0 is read before each
                // submit.
                String option = screen.options[0];
                screen.validateAndSubmit(list, billerResponse, i, i2, i3, screen.extraParams);
                return;
            }
            List<BillerResponse.BillerInputField> list2 = screen.inputFields;
            BillerResponse billerResponse2 = this.filter;
            int i4 = this.sortOrder;
            int i5 = this.category;
            int i6 = this.limit;
            String option2 = screen.options[0];
            screen.validateAndSubmit(list2, billerResponse2, i4, i5, i6, screen.extraParams);
            return;
        }
        List<BillerResponse.BillerInputField> list3 = screen.inputFields;
        BillerResponse billerResponse3 = this.filter;
        int i7 = this.sortOrder;
        int i8 = this.category;
        int i9 = this.limit;
        String option3 = screen.options[0];
        screen.validateAndSubmit(list3, billerResponse3, i7, i8, i9, screen.extraParams);
    }
}
