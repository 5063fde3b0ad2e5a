package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.CashOutController;
import app.transfer.CommissionFormController;
import app.transfer.WithdrawalPresenter;

/**
 * Abstract binding for the transaction result dialog (dialogue_cashout_initiated): statusText
 * (e.g. "SEND MONEY SUCCESSFUL") over titleText (the transaction type), the transaction id and
 * date, recipient name and number, amount and the new balance line, and the action buttons (home,
 * dashboard, save as quick pay / auto pay, print receipt, contact customer care).
 */
public abstract class BaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout homeButton;
    public final ConstraintLayout dashboardButton;
    public final ConstraintLayout autopayButton;
    public final ConstraintLayout actionButton;
    public final ConstraintLayout helpButton;
    public final ConstraintLayout subscriberView;
    public final ConstraintLayout printReceiptButton;
    public final ImageView phoneIcon;
    public final TextView balanceText;
    public final TextView agentView;
    public final TextView amountText;
    public final TextView recipientText;
    public final TextView detailsText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView transactionIdText;
    public final TextView recipientNameText;

    public BaseBinding2(View root, ConstraintLayout homeButton, ConstraintLayout dashboardButton,
            ConstraintLayout autopayButton, ConstraintLayout actionButton, ConstraintLayout helpButton,
            ConstraintLayout subscriberView, ConstraintLayout printReceiptButton, ImageView phoneIcon,
            TextView balanceText, TextView agentView, TextView amountText, TextView recipientText,
            TextView detailsText, TextView statusText, TextView dateText, TextView titleText,
            TextView transactionIdText, TextView recipientNameText) {
        super(14, root, null);
        this.homeButton = homeButton;
        this.dashboardButton = dashboardButton;
        this.autopayButton = autopayButton;
        this.actionButton = actionButton;
        this.helpButton = helpButton;
        this.subscriberView = subscriberView;
        this.printReceiptButton = printReceiptButton;
        this.phoneIcon = phoneIcon;
        this.balanceText = balanceText;
        this.agentView = agentView;
        this.amountText = amountText;
        this.recipientText = recipientText;
        this.detailsText = detailsText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.transactionIdText = transactionIdText;
        this.recipientNameText = recipientNameText;
    }

    /**
     * Hook for refreshing the dialog; every flow calls it right after inflating. The
     * implementation is empty.
     */
    public abstract void updateUi();

    public abstract void setLifecycleOwner(@Nullable CashOutController lifecycleOwner);

    public abstract void onStartBinding();

    public abstract void onStopBinding();

    public abstract void onRebind();

    public abstract void onUnbind();

    public abstract void onRequestRebind();

    public abstract void onViewModelBound();

    public abstract void onModelBound();

    public abstract void onCleared();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void setPaymentModel(@Nullable CommissionFormController paymentModel);

    public abstract void setSummaryModel(@Nullable WithdrawalPresenter summaryModel);
}
