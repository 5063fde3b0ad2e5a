/*
 * Holds sixteen final view references for one dialog layout. A subclass constructor looks the
 * views up by slot and passes them in here in parameter order. They are fixed from then on, and
 * the subclass handles dirty flags, rebinding and the abstract bindVariables hook.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the deny-money-request dialog (dialogue_deny_moneyrequest). The dialog has
 * two steps: the confirm step (confirmLayout, primaryButton "deny request", cancelButton) and the
 * result step (statusIcon, resultLayout, transaction id and date, okayButton to customer care).
 */
public abstract class DenyMoneyRequestBindingBase extends ViewDataBinding {

    /**
     * DenyMoneyRequestBinding fills this from btn_okay, slot 16. The field names do not follow the
     * view ids.
     */
    public final TextView primaryButton;
    /**
     * Filled from cl_contactCustomerCare, slot 19, the only ConstraintLayout passed in.
     */
    public final ConstraintLayout okayButton;
    public final ImageView referenceLabel;
    public final ImageView statusIcon;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView cancelButton;
    /**
     * resultLayout and confirmLayout are TextViews, filled from tv_deny_blue (slot 14) and
     * tv_deny_red (slot 13).
     */
    public final TextView resultLayout;
    public final TextView confirmLayout;
    public final TextView referenceText;
    public final TextView dateText;
    /**
     * Filled from tv_somethingWrong, slot 18.
     */
    public final TextView transactionDivider;
    public final TextView transactionIdText;
    public final TextView titleText;
    public final TextView updatedText;
    public final TextView summaryText;

    /**
     * Callers must keep this parameter order. Most parameters share the TextView type, so swapping
     * two of them still compiles and silently binds the wrong view.
     */
    public DenyMoneyRequestBindingBase(View root, TextView primaryButton, ConstraintLayout okayButton,
            ImageView referenceLabel, ImageView statusIcon, TextView subtitleText, TextView amountText,
            TextView cancelButton, TextView resultLayout, TextView confirmLayout, TextView referenceText,
            TextView dateText, TextView transactionDivider, TextView transactionIdText, TextView titleText,
            TextView updatedText, TextView summaryText) {
        super(1, root, null);
        this.primaryButton = primaryButton;
        this.okayButton = okayButton;
        this.referenceLabel = referenceLabel;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.cancelButton = cancelButton;
        this.resultLayout = resultLayout;
        this.confirmLayout = confirmLayout;
        this.referenceText = referenceText;
        this.dateText = dateText;
        this.transactionDivider = transactionDivider;
        this.transactionIdText = transactionIdText;
        this.titleText = titleText;
        this.updatedText = updatedText;
        this.summaryText = summaryText;
    }

    /**
     * Hook for binding the dialog's variables. The implementation is empty.
     */
    public abstract void bindVariables();
}
