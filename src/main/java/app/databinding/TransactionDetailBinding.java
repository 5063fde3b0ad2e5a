/*
 * Declares the views of the transaction detail layout as final fields that a subclass fills
 * through one long constructor, plus a mutable view model. Several views are exposed under two
 * names: clMain, clPrint, clResendSms, transactionIdText and transactionIdRow hold the same
 * objects as detailsLayout, printLayout, btnResend, etTransactionId and ivSearch. The view model
 * is set only through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.TransactionStatementBinder;

/**
 * Abstract binding for the transaction detail screen (fragment_transaction_detail): the
 * transaction id search field and button, the empty state, the loading view, the details card
 * (description, id, date, parties, amount, fee, status, note, balance) and the print and resend
 * actions.
 */
public abstract class TransactionDetailBinding extends ViewDataBinding {

    public final TextView btnPrint;
    public final ConstraintLayout balanceLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout clMain;
    public final ConstraintLayout printLayout;
    public final ConstraintLayout clPrint;
    public final ConstraintLayout btnResend;
    public final ConstraintLayout clResendSms;
    public final EditText etTransactionId;
    public final EditText transactionIdText;
    public final ImageView ivNoTransactionsLogo;
    public final TextView ivNoTransactionsText;
    public final ImageView ivSearch;
    public final ImageView transactionIdRow;
    public final ProgressBar loadingView;
    public final TextView tvAmount;
    public final TextView tvBalance;
    public final TextView tvDate;
    public final TextView tvTransactionAmount;
    public final TextView tvDebitParty;
    public final TextView tvDescription;
    public final TextView tvNote;
    public final TextView tvStatus;
    public final TextView tvCreditParty;
    public final TextView tvTransactionId;

    /**
     * Null until assigned. TransactionDetailBindingImpl sets it in setViewModel, and its onClick
     * does nothing while it is still null.
     */
    public TransactionStatementBinder viewModel;

    /**
     * Each argument is stored unchanged with no null check. The alias fields hold the same
     * references, so hiding clMain also hides detailsLayout.
     */
    public TransactionDetailBinding(View root, TextView btnPrint, ConstraintLayout balanceLayout,
            ConstraintLayout detailsLayout, ConstraintLayout printLayout, ConstraintLayout btnResend,
            EditText etTransactionId, ImageView ivNoTransactionsLogo, TextView ivNoTransactionsText,
            ImageView ivSearch, ProgressBar loadingView, TextView tvAmount, TextView tvBalance, TextView tvDate,
            TextView tvTransactionAmount, TextView tvDebitParty, TextView tvDescription, TextView tvNote,
            TextView tvStatus, TextView tvCreditParty, TextView tvTransactionId) {
        super(1, root, null);
        this.btnPrint = btnPrint;
        this.balanceLayout = balanceLayout;
        this.detailsLayout = detailsLayout;
        // clMain aliases detailsLayout, so when onClick hides clMain, the details card disappears.
        this.clMain = detailsLayout;
        this.printLayout = printLayout;
        this.clPrint = printLayout;
        this.btnResend = btnResend;
        this.clResendSms = btnResend;
        this.etTransactionId = etTransactionId;
        // Both names refer to the one search field, so reading the text through either returns the
        // same value.
        this.transactionIdText = etTransactionId;
        this.ivNoTransactionsLogo = ivNoTransactionsLogo;
        this.ivNoTransactionsText = ivNoTransactionsText;
        this.ivSearch = ivSearch;
        // transactionIdRow is the same ImageView as ivSearch, the view that gets the click
        // listener in TransactionDetailBindingImpl.
        this.transactionIdRow = ivSearch;
        this.loadingView = loadingView;
        this.tvAmount = tvAmount;
        this.tvBalance = tvBalance;
        this.tvDate = tvDate;
        this.tvTransactionAmount = tvTransactionAmount;
        this.tvDebitParty = tvDebitParty;
        this.tvDescription = tvDescription;
        this.tvNote = tvNote;
        this.tvStatus = tvStatus;
        this.tvCreditParty = tvCreditParty;
        this.tvTransactionId = tvTransactionId;
    }

    /**
     * TransactionDetailBindingImpl registers the model under local id 0, stores it in viewModel,
     * marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(TransactionStatementBinder viewModel);
}
