/*
 * Reacts to LiveData results for the cash-out screen, and the mode fixed at construction decides
 * how each value is read. Mode 0 treats the value as a fee quote: it picks out the caller's
 * service charge and any commission, stores a note on the controller, fills the quote views and
 * makes the action text clickable. Any other mode treats the value as a transaction result: on
 * success it builds and shows a full-screen receipt dialog and resets the form. Failure statuses
 * show a status dialog through AppHelper. Both modes share the controller's binding, context and
 * fragment and the progress dialog passed in.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.util.List;

import app.databinding.AddBillerBinding;
import app.databinding.CashOutInitiatedBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.format.CurrencyFormatter;

public final class FeeQuoteObserver implements Observer {
    public final CashOutController presenter;
    public final int mode;
    public final ProgressDialog progressDialog;

    public FeeQuoteObserver(CashOutController presenter, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        AppHelper appHelper = AppHelper.INSTANCE;
        Dialog dialog = this.progressDialog;
        CashOutController presenter = this.presenter;
        // mode 0 expects a QuotesResponse and every other value expects a TransactionResponse, so
        // pairing the wrong mode with a value makes the cast throw ClassCastException.
        switch (mode) {
            case 0:
                QuotesResponse quotesResponse = (QuotesResponse) obj;
                AddBillerBinding binding = presenter.binding;
                if (quotesResponse != null) {
                    // A null status marks a usable quote; the named statuses below mark failures.
                    if (quotesResponse.getStatus() == null) {
                        List<QuotesResponse.Fee> fees = quotesResponse.getFees();
                        List<QuotesResponse.Bonus> bonus = quotesResponse.getBonuses();
                        // serviceCharge starts at "$0" and changes only when the fee list is
                        // non-empty; feeAmount carries the last matching fee out of the loop.
                        String serviceCharge = "$0";
                        String feeAmount = serviceCharge;
                        if (fees != null && fees.size() > 0) {
                            for (QuotesResponse.Fee fee : fees) {
                                // A fee counts when its debtor equals the current user id or
                                // email, ignoring case. When several fees match, each one
                                // overwrites feeAmount, so the last one wins. Only the first
                                // amount of each matching fee is read, and an empty amount list
                                // throws.
                                if (fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    QuotesResponse.AmountWallet amountWallet = fee.getAmounts().get(0);
                                    feeAmount = CurrencyFormatter.formatAmount(amountWallet.getAmount());
                                    // This note never survives the method, because both branches
                                    // of the bonus check below replace serviceChargeNote.
                                    presenter.serviceChargeNote = ("(" + feeAmount + " SERVICE CHARGES APPLIED)");
                                }
                            }
                            // If fees exist but none matched, feeAmount is still "$0". For
                            // example, a single fee owed by another debtor leaves serviceCharge at
                            // "$0".
                            serviceCharge = feeAmount;
                        }
                        // With no bonuses the commission shows as $0; otherwise only the first
                        // amount of the first bonus is used. With formatted charge F and
                        // commission C, the note reads "(F SERVICE CHARGES APPLIED\nYOU WILL GET
                        // COMMISSION  C)".
                        if (bonus == null || bonus.size() <= 0) {
                            binding.subtitleText.setText("$0");
                            presenter.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)";
                            binding.rootLayout.setVisibility(View.VISIBLE);
                        } else {
                            QuotesResponse.WalletAmount walletAmount = bonus.get(0).getAmounts().get(0);
                            String commission = CurrencyFormatter.formatAmount(walletAmount.getAmount());
                            presenter.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + commission + ")";
                            binding.subtitleText.setText(commission);
                            binding.rootLayout.setVisibility(View.VISIBLE);
                        }
                        binding.layoutThree.setVisibility(View.VISIBLE);
                        // Only the first exchange quote is read. An empty quotes list throws here,
                        // before the progress dialog is dismissed.
                        QuotesResponse.ExchangeQuote exchangeQuote = quotesResponse.getQuotes().get(0);
                        String receivingAmount = CurrencyFormatter.formatAmount(exchangeQuote.getReceivingAmount());
                        binding.titleText.setText(receivingAmount);
                        binding.amountLabel.setText(serviceCharge);
                        binding.layoutTwo.setVisibility(View.VISIBLE);
                        // Making actionText clickable lets the user go on after a good quote;
                        // every handled outcome except an unrecognised status sets it clickable.
                        binding.actionText.setText("Initiate Now");
                        binding.actionText.setClickable(true);
                        dialog.dismiss();
                        return;
                    }
                    // The error text defaults to errors.title, but the first entry of
                    // errors.message replaces it whenever that list is present.
                    if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        String title = quotesResponse.getErrors().getTitle();
                        if (quotesResponse.getErrors().getMessage() != null) {
                            title = quotesResponse.getErrors().getMessage().get(0);
                        }
                        binding.actionText.setClickable(true);
                        dialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "ERROR", title, "fail");
                        return;
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        binding.actionText.setClickable(true);
                        dialog.dismiss();
                        synchronized (AppHelper.class) {
                        }
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        return;
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        binding.actionText.setClickable(true);
                        dialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        return;
                    } else {
                        // Any other status returns here without dismissing the progress dialog or
                        // making actionText clickable.
                        return;
                    }
                }
                // A null quote only restores the button and closes the progress dialog; no message
                // is shown.
                binding.actionText.setClickable(true);
                dialog.dismiss();
                return;
            default:
                // Every mode other than 0 lands here and reads the value as a transaction result.
                TransactionResponse transactionResponse = (TransactionResponse) obj;
                if (transactionResponse != null) {
                    // A null status means the cash-out went through, so the receipt dialog is
                    // built.
                    if (transactionResponse.getStatus() == null) {
                        Context requireContext = this.presenter.context;
                        LayoutInflater layoutInflater = LayoutInflater.from(requireContext);
                        // Inflated without a parent; the view is attached to the dialog later
                        // through setContentView.
                        CashOutInitiatedBinding dialogBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialogue_cashout_initiated, null, false);
                        dialogBinding.updateUi();
                        Dialog dialog2 = new Dialog(requireContext);
                        dialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        // The no-title feature must be requested before
                        // setContentView, which is why it comes first.
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the back key and taps outside do not close the
                        // receipt dialog.
                        dialog2.setCancelable(false);
                        dialog2.setContentView(dialogBinding.getRoot());
                        // The transparent background and MATCH_PARENT size make the dialog cover
                        // the whole window, with only its content drawn.
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The receipt line is "Transaction ID: " followed by the response's
                        // receipt value.
                        dialogBinding.statusText.setText("CASH OUT INITIATED"); String receipt = new StringBuilder("Transaction ID: ").append(transactionResponse.getTransactionreceipt()).toString();
                        dialogBinding.receiptText.setText(receipt);
                        dialogBinding.statusText.setText("CASH OUT INITIATED");
                        dialogBinding.agentNameText.setText(presenter.agentName);
                        dialogBinding.successLayout.setVisibility(View.VISIBLE);
                        dialogBinding.failureLayout.setVisibility(View.GONE);
                        dialogBinding.agentIdText.setText(presenter.agentId);
                        String formattedAmount = CurrencyFormatter.formatAmount(transactionResponse.getAmount());
                        dialogBinding.amountText.setText(formattedAmount);
                        // A balance sent by the server is shown as is; otherwise one is worked out
                        // locally. For example, if toWholeNumber yields "100" for the stored
                        // balance and "25" for the amount, the text ends in "$75".
                        // Integer.parseInt throws NumberFormatException if either string is not a
                        // plain integer.
                        if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                            dialogBinding.balanceText.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
                        } else {
                            String amountDigits = CurrencyFormatter.toWholeNumber(transactionResponse.getAmount());
                            int parseInt = Integer.parseInt(CurrencyFormatter.toWholeNumber(AppUtils.getNormalWalletBalance()));
                            dialogBinding.balanceText.setText("Your total wallet balance is now $" + (parseInt - Integer.parseInt(amountDigits)));
                        }
                        String creationDate = CurrencyFormatter.formatDate(transactionResponse.getCreationdate());
                        dialogBinding.dateText.setText(("Transaction Date \n" + creationDate));
                        // Both the home and help listeners receive the controller and this receipt
                        // dialog.
                        NavigateHomeListener navigateHomeListener = new NavigateHomeListener(presenter, dialog2);
                        dialogBinding.homeButton.setOnClickListener(navigateHomeListener);
                        HelpNavigationListener helpNavigationListener = new HelpNavigationListener(presenter, dialog2);
                        dialogBinding.helpButton.setOnClickListener(helpNavigationListener);
                        dialog2.show();
                        // After success, the input fields are cleared and layoutThree is shown
                        // while layoutTwo is hidden, which readies the screen for another
                        // cash-out.
                        AddBillerBinding billerDetailsBinding = presenter.binding;
                        billerDetailsBinding.autoCompleteText.setText("");
                        billerDetailsBinding.editText.setText("");
                        billerDetailsBinding.layoutThree.setVisibility(View.VISIBLE);
                        billerDetailsBinding.layoutTwo.setVisibility(View.GONE);
                        // The last argument records the outcome: "1" here, "0" after an ERROR
                        // status or a null result. The other failure statuses log nothing.
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Cash Out", "Cash Out_transaction", "1");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        String title2 = transactionResponse.getErrors().getTitle();
                        if (transactionResponse.getErrors().getMessage() != null) {
                            title2 = transactionResponse.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        // Transaction failures open their dialog with presenter.context, whereas
                        // quote failures use the fragment's activity.
                        appHelper.showStatusDialog(presenter.context, "ERROR", title2, "fail");
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Cash Out", "Cash Out_transaction", "0");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.context, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.context, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                    // For any non-null response, including one with an unrecognised status, the
                    // progress dialog is dismissed here.
                    dialog.dismiss();
                    return;
                }
                // A null transaction result is logged as a failure ("0"). The progress dialog is
                // also dismissed on this path.
                AppUtils.logEvent(presenter.fragment.getActivity(), "Cash Out", "Cash Out_transaction", "0");
                dialog.dismiss();
                return;
        }
    }
}
