/*
 * Declares the view references and model setters for the transaction result dialog; a concrete
 * subclass supplies the views and implements the abstract hooks. The constructor receives eighteen
 * distinct views and stores each under one or more field names, so the fifty-five public fields
 * share those eighteen objects. The five bind and init methods all run updateUi(), and the two
 * handler setters forward to the payment and summary model setters, so a subclass only has to
 * implement the abstract members.
 */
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
public abstract class CashOutInitiatedBinding extends ViewDataBinding {

    /**
     * homeButton, okButton, closeButton and btnOk are one view, so a listener or visibility change
     * made through any of these names applies to all four.
     */
    public final ConstraintLayout homeButton;
    public final ConstraintLayout okButton;
    public final ConstraintLayout closeButton;
    public final ConstraintLayout btnOk;
    public final ConstraintLayout dashboardButton;
    public final ConstraintLayout autopayButton;
    public final ConstraintLayout actionButton;
    /**
     * helpButton, shareButton, cancelButton and btnHelp likewise hold the single helpButton
     * constructor argument.
     */
    public final ConstraintLayout helpButton;
    public final ConstraintLayout shareButton;
    public final ConstraintLayout cancelButton;
    public final ConstraintLayout btnHelp;
    /**
     * The five layout fields from subscriberView to accountNumberGroup all reference the
     * subscriberView argument, so hiding one of them by any name hides the whole group.
     */
    public final ConstraintLayout subscriberView;
    public final ConstraintLayout successLayout;
    public final ConstraintLayout optionalInfoLayout;
    public final ConstraintLayout accountNumberRow;
    public final ConstraintLayout accountNumberGroup;
    public final ConstraintLayout printReceiptButton;
    /**
     * Pairs that share one view: phoneIcon and logo, balanceText and tvWalletBalance, amountText
     * and tvAmount, detailsText and tvInfoMessage, statusText and tvStatusTitle, and dateText and
     * tvTransactionDate; transactionIdText, tvTransactionId and receiptText are a trio.
     */
    public final ImageView phoneIcon;
    public final ImageView logo;
    public final TextView balanceText;
    public final TextView tvWalletBalance;
    /**
     * agentView and the six fields after it are one TextView, so text set through failureLayout,
     * for example, replaces what merchantLabel shows.
     */
    public final TextView agentView;
    public final TextView tvRecipientType;
    public final TextView optionalRow;
    public final TextView optionalNoteLayout;
    public final TextView merchantLabel;
    public final TextView failureLayout;
    public final TextView cashoutInfoLayout;
    public final TextView amountText;
    public final TextView tvAmount;
    /**
     * recipientText through agentIdText share one TextView.
     */
    public final TextView recipientText;
    public final TextView tvAccountNumber;
    public final TextView creditPartyText;
    public final TextView agentIdText;
    public final TextView detailsText;
    public final TextView tvInfoMessage;
    public final TextView statusText;
    public final TextView tvStatusTitle;
    public final TextView dateText;
    public final TextView tvTransactionDate;
    /**
     * titleText and the five fields after it share one view, and the last write through any of
     * them is what shows.
     */
    public final TextView titleText;
    public final TextView typeText;
    public final TextView tvHeaderTitle;
    public final TextView transactionTypeText;
    public final TextView serviceNameText;
    public final TextView headerText;
    public final TextView transactionIdText;
    public final TextView tvTransactionId;
    public final TextView receiptText;
    /**
     * recipientNameText and the five fields after it share one view.
     */
    public final TextView recipientNameText;
    public final TextView tvRecipientName;
    public final TextView subtitleText;
    public final TextView partyText;
    public final TextView merchantText;
    public final TextView agentNameText;

    /**
     * Seven layouts, one image and ten text views arrive here; only dashboardButton,
     * autopayButton, actionButton and printReceiptButton are stored under a single name.
     */
    public CashOutInitiatedBinding(View root, ConstraintLayout homeButton, ConstraintLayout dashboardButton,
            ConstraintLayout autopayButton, ConstraintLayout actionButton, ConstraintLayout helpButton,
            ConstraintLayout subscriberView, ConstraintLayout printReceiptButton, ImageView phoneIcon,
            TextView balanceText, TextView agentView, TextView amountText, TextView recipientText,
            TextView detailsText, TextView statusText, TextView dateText, TextView titleText,
            TextView transactionIdText, TextView recipientNameText) {
        super(14, root, null);
        this.homeButton = homeButton;
        this.okButton = homeButton;
        this.closeButton = homeButton;
        this.btnOk = homeButton;
        this.dashboardButton = dashboardButton;
        this.autopayButton = autopayButton;
        this.actionButton = actionButton;
        this.helpButton = helpButton;
        this.shareButton = helpButton;
        this.cancelButton = helpButton;
        this.btnHelp = helpButton;
        this.subscriberView = subscriberView;
        this.successLayout = subscriberView;
        this.optionalInfoLayout = subscriberView;
        this.accountNumberRow = subscriberView;
        this.accountNumberGroup = subscriberView;
        this.printReceiptButton = printReceiptButton;
        this.phoneIcon = phoneIcon;
        this.logo = phoneIcon;
        this.balanceText = balanceText;
        this.tvWalletBalance = balanceText;
        this.agentView = agentView;
        this.tvRecipientType = agentView;
        this.optionalRow = agentView;
        this.optionalNoteLayout = agentView;
        this.merchantLabel = agentView;
        this.failureLayout = agentView;
        this.cashoutInfoLayout = agentView;
        this.amountText = amountText;
        this.tvAmount = amountText;
        this.recipientText = recipientText;
        this.tvAccountNumber = recipientText;
        this.creditPartyText = recipientText;
        this.agentIdText = recipientText;
        this.detailsText = detailsText;
        this.tvInfoMessage = detailsText;
        this.statusText = statusText;
        this.tvStatusTitle = statusText;
        this.dateText = dateText;
        this.tvTransactionDate = dateText;
        this.titleText = titleText;
        this.typeText = titleText;
        this.tvHeaderTitle = titleText;
        this.transactionTypeText = titleText;
        this.serviceNameText = titleText;
        this.headerText = titleText;
        this.transactionIdText = transactionIdText;
        this.tvTransactionId = transactionIdText;
        this.receiptText = transactionIdText;
        this.recipientNameText = recipientNameText;
        this.tvRecipientName = recipientNameText;
        this.subtitleText = recipientNameText;
        this.partyText = recipientNameText;
        this.merchantText = recipientNameText;
        this.agentNameText = recipientNameText;
    }

    /**
     * Hook for refreshing the dialog; every flow calls it right after inflating. The
     * implementation is empty.
     */
    public abstract void updateUi();

    /**
     * bindReceivedRequest, bindRefund, bindMoneyOrder, bindRequestMoney and initViews have
     * identical bodies, so which one a caller picks makes no difference here; the effect is
     * whatever the subclass puts in updateUi().
     */
    public void bindReceivedRequest() {
        updateUi();
    }

    public void bindRefund() {
        updateUi();
    }

    public void bindMoneyOrder() {
        updateUi();
    }

    public void bindRequestMoney() {
        updateUi();
    }

    public void initViews() {
        updateUi();
    }

    /**
     * Its parameter type differs from the library's setLifecycleOwner(LifecycleOwner), so this is
     * an overload, and a call whose argument is declared as CashOutController binds here.
     */
    public abstract void setLifecycleOwner(@Nullable CashOutController lifecycleOwner);

    /**
     * From here to onDestroy the hooks take no arguments and have no body, so a concrete subclass
     * must implement every one of them.
     */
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

    /**
     * setDepositHandler and setWithdrawalHandler pass their argument, null included, straight to
     * setPaymentModel and setSummaryModel, so implementing those two abstract setters covers both
     * entry points.
     */
    public void setDepositHandler(@Nullable CommissionFormController paymentModel) {
        setPaymentModel(paymentModel);
    }

    public void setWithdrawalHandler(@Nullable WithdrawalPresenter summaryModel) {
        setSummaryModel(summaryModel);
    }
}
