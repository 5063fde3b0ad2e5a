/*
 * LiveData observer for two stages of a merchant payment, shared between two instances that differ
 * only in label. The quote result fills the fee, commission and total breakdown and re-enables the
 * pay button. The transaction result shows a full-screen success dialog and resets the form, or
 * shows a status dialog on failure. Both work through the ShopNGoPaymentPresenter owner's binding,
 * fragment and fields, and every branch that returns normally dismisses the shared progress
 * dialog.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import app.databinding.CashOutInitiatedBinding;
import app.databinding.ProfileFormBindingBase;
import app.format.CurrencyFormatter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

import java.util.List;

/**
 * The label is fixed at construction and decides which response type the incoming value is cast
 * to. A mismatch throws ClassCastException.
 */
public final class PaymentResultObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        int label = this.label;
        // Status dialogs are shown through this captured INSTANCE; the AppHelper.getInstance()
        // calls below discard their result.
        AppHelper appHelper = AppHelper.INSTANCE;
        Dialog progressDialog = this.dialog;
        ShopNGoPaymentPresenter owner = this.owner;
        // label 0 handles the quote response, any other label the transaction response
        switch (label) {
            case 0: {
                QuotesResponse response = (QuotesResponse) value;
                ProfileFormBindingBase binding = owner.binding;
                if (response != null) {
                    // A null status marks a successful quote; any non-null status string is
                    // handled as a failure in the else branch.
                    if (response.getStatus() == null) {
                        List<QuotesResponse.Fee> fees = response.getFees();
                        List bonuses = response.getBonuses();
                        String serviceCharge;
                        // The charge defaults to "$0". The loop skips fees whose debtor matches
                        // neither the current user id nor the email, ignoring case. When several
                        // fees match, the last one wins, using its first amount.
                        if (fees != null && fees.size() > 0) {
                            serviceCharge = "$0";
                            for (QuotesResponse.Fee fee : fees) {
                                if (!fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId())
                                        && !fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    continue;
                                }
                                serviceCharge = CurrencyFormatter.format(fee.getAmounts().get(0).getAmount());
                                // The note is written only for a matching fee. Without one it
                                // keeps any earlier value, unless the bonus or agent branch below
                                // rebuilds it.
                                owner.serviceChargeNote = ("(" + serviceCharge + " SERVICE CHARGES APPLIED)");
                            }
                        } else {
                            serviceCharge = "$0";
                        }

                        String category = owner.category;
                        // Only the first bonus and its first amount are read. Its note replaces
                        // the loop's note so that both charge and commission appear. An "agent"
                        // category without a bonus shows a zero commission, and any other category
                        // hides the bonus row and keeps the loop's note.
                        if (bonuses != null && bonuses.size() > 0) {
                            String bonus = CurrencyFormatter.format((((QuotesResponse.Bonus) bonuses.get(0)).getAmounts()
                                    .get(0)).getAmount());
                            owner.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + bonus + ")";
                            binding.bonusAmount.setText(bonus);
                            binding.bonusLayout.setVisibility(View.VISIBLE);
                        } else if (category.equalsIgnoreCase("agent")) {
                            binding.bonusAmount.setText("$0");
                            owner.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)";
                            binding.bonusLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.bonusLayout.setVisibility(View.GONE);
                        }

                        // The total is the receiving amount of the first quote, so a success
                        // response is expected to carry at least one quote.
                        binding.totalText.setText(CurrencyFormatter.format(response.getQuotes().get(0).getReceivingAmount()));
                        binding.feeText.setText(serviceCharge);
                        binding.detailsLayout.setVisibility(View.VISIBLE);
                        AppCompatTextView payButton = binding.payButton;
                        payButton.setText("Pay Now");
                        View inputLayout = binding.inputLayout;
                        // Agents get INVISIBLE rather than GONE, so the input area keeps its space
                        // in the layout.
                        if (category.equalsIgnoreCase("agent")) {
                            inputLayout.setVisibility(View.INVISIBLE);
                        } else {
                            inputLayout.setVisibility(View.VISIBLE);
                        }

                        // The button is clickable again on every outcome of this observer, so a
                        // failed or empty quote lets the user retry.
                        payButton.setClickable(true);
                        progressDialog.dismiss();
                    } else {
                        Fragment fragment = owner.fragment;
                        if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = response.getErrors().getTitle();
                            // Uses the first error message, and falls back to the error title when
                            // the message list is null.
                            String message = response.getErrors().getMessage() != null
                                    ? response.getErrors().getMessage().get(0) : title;
                            binding.payButton.setClickable(true);
                            progressDialog.dismiss();
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            binding.payButton.setClickable(true);
                            progressDialog.dismiss();
                            // takes and releases the AppHelper lock
                            synchronized (AppHelper.class) {}
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            binding.payButton.setClickable(true);
                            progressDialog.dismiss();
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            // Unrecognised statuses show no dialog and only restore the button and
                            // close the progress dialog.
                            binding.payButton.setClickable(true);
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    // A null response shows nothing but still frees the button and closes the
                    // progress dialog.
                    binding.payButton.setClickable(true);
                    progressDialog.dismiss();
                }
                return;
            }
            default: {
                TransactionResponse response = (TransactionResponse) value;
                Fragment fragment = owner.fragment;
                if (response != null) {
                    if (response.getStatus() == null) {
                        // The success view is inflated through data binding with no parent. It is
                        // then placed in a non-cancelable, untitled, full-window dialog with a
                        // transparent background, so only its own buttons close it.
                        CashOutInitiatedBinding dialogBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(
                                LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_cashout_initiated, null, false);
                        dialogBinding.updateUi();
                        Dialog successDialog = new Dialog(fragment.getActivity());
                        successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        successDialog.setCancelable(false);
                        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        successDialog.setContentView(dialogBinding.getRoot());
                        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialogBinding.statusText.setText("PAYMENT SUCCESSFUL"); String receiptText = new StringBuilder("Transaction ID: ").append(response.getTransactionreceipt()).toString();
                        dialogBinding.transactionIdText.setText(receiptText);
                        TextView typeText = dialogBinding.typeText;
                        // "scan_pay" (any case) labels the receipt "SCAN TO PAY", and any other
                        // payment type labels it "SHOP N GO".
                        if (owner.paymentType.equalsIgnoreCase("scan_pay")) {
                            typeText.setText("SCAN TO PAY");
                        } else {
                            typeText.setText("SHOP N GO");
                        }

                        dialogBinding.logo.setVisibility(View.GONE);
                        dialogBinding.merchantText.setText(owner.recipientName);
                        TextView merchantLabel = dialogBinding.merchantLabel;
                        merchantLabel.setVisibility(View.VISIBLE);
                        merchantLabel.setText("merchant".toUpperCase());
                        // Shows the value of the first credit-party entry only.
                        String creditParty = response.getCreditparty().get(0).getValue();
                        dialogBinding.creditPartyText.setText(creditParty);
                        String formattedAmount = CurrencyFormatter.format(response.getAmount());
                        dialogBinding.amountText.setText(formattedAmount);
                        TextView balanceText = dialogBinding.balanceText;
                        // Prefers the balance returned by the server. Otherwise it computes one
                        // locally: the stored wallet balance minus the paid amount, both run
                        // through formatNumber and parsed as integers. If they format to "100" and
                        // "25", the text ends in "$75".
                        if (response.getNormalWalletAvailableBalance() != null) {
                            balanceText.setText("Your total wallet balance is now "
                                    + CurrencyFormatter.format(response.getNormalWalletAvailableBalance()));
                        } else {
                            String amount = CurrencyFormatter.formatNumber(response.getAmount());
                            balanceText.setText("Your total wallet balance is now $"
                                    + (Integer.parseInt(CurrencyFormatter.formatNumber(AppUtils.getNormalWalletBalance())) - Integer.parseInt(amount)));
                        }

                        String dateText = "Transaction Date \n" + CurrencyFormatter.formatDate(response.getCreationdate());
                        dialogBinding.dateText.setText(dateText);
                        // Both button listeners receive the presenter and this dialog instance.
                        OpenHomeListener okListener = new OpenHomeListener(owner, successDialog);
                        dialogBinding.okButton.setOnClickListener(okListener);
                        ShopNGoHelpClickListener cancelListener = new ShopNGoHelpClickListener(owner, successDialog);
                        dialogBinding.cancelButton.setOnClickListener(cancelListener);
                        successDialog.show();
                        // After the dialog is shown, the form is cleared, the input area comes
                        // back and the breakdown is hidden, ready for a new payment.
                        ProfileFormBindingBase binding = owner.binding;
                        binding.recipientText.setText("");
                        binding.noteText.setText("");
                        binding.amountInput.setText("");
                        binding.inputLayout.setVisibility(View.VISIBLE);
                        binding.detailsLayout.setVisibility(View.GONE);
                        // The event value is "1" on success and "0" on an ERROR status or a null
                        // response. The unauthorised and something-went-wrong statuses log
                        // nothing.
                        AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_transaction", "1");
                    } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                        String title = response.getErrors().getTitle();
                        String message = response.getErrors().getMessage() != null
                                ? response.getErrors().getMessage().get(0) : title;
                        AppHelper.getInstance();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                        AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_transaction", "0");
                    } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.getInstance();
                        appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.getInstance();
                        appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }

                    // Reached after every status branch, including statuses that match none of
                    // them and so show no dialog.
                    progressDialog.dismiss();
                } else {
                    AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_transaction", "0");
                    progressDialog.dismiss();
                }
                return;
            }
        }
    }

    /**
     * The presenter and progress dialog are shared with the other stage's observer, and the label
     * picks the stage.
     */
    public PaymentResultObserver(ShopNGoPaymentPresenter owner, ProgressDialog dialog, int label) {
        this.label = label;
        this.owner = owner;
        this.dialog = dialog;
    }


    /**
     * 0 for the quote stage, and any other value for the transaction stage.
     */
    public final int label;

    public final ShopNGoPaymentPresenter owner;

    /**
     * Closed by every normal return of onChanged.
     */
    public final ProgressDialog dialog;
}
