/*
 * Receives the reply of one API call through LiveData and updates the screen that made the call,
 * by running the handler that `kind` selects. Each handler casts `target` and `extra` to the types
 * its call site passes, hides that screen's progress indicator, and then shows either the result
 * or a status dialog through `showStatus`. A null reply is treated as a failed call. Three flows
 * chain a second call from inside a handler. Kind 14 starts a transfer that kind 28 handles, kind
 * 19 requests a sign-in OTP that kind 20 handles, and kind 16 loads the transaction's fee legs,
 * whose reply goes to the handler class in `app.transaction.callbacks`. The shared helpers
 * `errorText`, `showTransactionError`, `showSelfViewError`, `resultDialog` and `openHome` keep the
 * failure wording and the result sheet the same across flows.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.JointViewHoldersModel;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.model.SignInReponse;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.network.response.QuotationResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.CustomerCareActivity;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;
import com.quamemex.mmgplus.views.fragments.HelpFragment;
import com.quamemex.mmgplus.views.fragments.JointViewHoldersFragment;

import java.util.List;

import org.json.JSONObject;

import app.biller.model.ContactInfo;
import app.biller.model.FetchConfigResponse;
import app.billpay.ui.JointViewHoldersAdapter;
import app.databinding.CashOutInitiatedBinding;
import app.databinding.BaseFormBinding;
import app.databinding.DepositFormBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.SendMoneyFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.ListResponseCallback;
import app.network.callback.SignInStatusCallback;
import app.headers.RequestHeaders;
import app.transfer.CashoutMmoController;
import app.transfer.HomeDialogClickListener;
import app.transfer.HomeNavigateDialogListener;
import app.transfer.HomeServicesHelper;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.NavigateHelpListener;
import app.transfer.OpenHelpListener;
import app.transfer.SelfViewLoader;
import app.transfer.ServiceFeeBinder;
import app.transfer.TransactionStatementBinder;
import app.transfer.WithdrawalViewModel;

/**
 * Observer of one screen's API reply; {@code kind} selects the screen, {@code target} is its
 * presenter or screen and {@code extra} the value the call site hands over with it (a dialog to
 * close, a form, an id or a flag). A null reply is a failed call. The success and error wording
 * follows the other result observers of the app.
 */
public final class ResponseHandler implements Observer {

    /**
     * Selects the handler in `onChanged`. Kinds 18 and 26 share one handler, and 27 or any value
     * without its own case falls through to the staff and sub-agent list.
     */
    public final int kind;
    /**
     * Each handler casts this to its own type, for example `CashoutMmoController` for kind 6 and
     * `LoginOauthActivity` for kinds 19 and 20. A handler built with the wrong kind for its target
     * fails with a ClassCastException on the first reply.
     */
    public final Object target;
    /**
     * Its type depends on the kind. It is a form binding for 6 and 7, a String for 8, 15, 16, 19,
     * 20 and 27, a Dialog for 9, 10, 11, 13, 17, 18 and 26, a PendingTransaction for 14 and 28,
     * and a Gson for 21.
     */
    public final Object extra;

    /**
     * All three fields are final, so one instance serves one call site. Chained calls build a new
     * instance with the next kind instead of reusing this one.
     */
    public ResponseHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Called by LiveData on the main thread with the value the network callback posted. The raw
     * Observer means the reply's type is only checked by the cast in the matching case.
     */
    @Override
    public final void onChanged(Object result) {
        // Each case casts the reply to the type that kind's call returns and returns right away,
        // so exactly one handler runs per reply.
        switch (kind) {
            case 6:
                onMmoCashoutOtpValidated((TransactionResponse) result);
                return;
            case 7:
                onAddBalanceOtpSent((TransactionResponse) result);
                return;
            case 8:
                onMerchantAccountLoaded((List) result);
                return;
            case 9:
                onMmoRedeemed((TransactionResponse) result);
                return;
            case 10:
                onMoneyOrderQuote((QuotesResponse) result);
                return;
            case 11:
                onOwnWithdrawalRequested((InitiateRequestMoneyCashout) result);
                return;
            case 13:
                onRequestPaymentQuote((QuotationResponse) result);
                return;
            case 14:
                onRequestPaymentDone((PhotoAttachment) result);
                return;
            case 28:
                onEditedRequestPaid((TransactionResponse) result);
                return;
            case 15:
                onSelfViewWithToken((SelfViewResponse) result);
                return;
            case 16:
                onTransactionLoaded((MiniStatement) result);
                return;
            case 17:
                onSmsResent((QuickpayOutputModel) result);
                return;
            case 18:
            case 26:
                onCustomerCareLoaded((ContactInfo) result);
                return;
            case 19:
                onLoginSelfView((SelfViewResponse) result);
                return;
            case 20:
                onLoginOtpSent((SignInReponse) result);
                return;
            case 21:
                onAgentLocatorPicklist((FetchConfigResponse) result);
                return;
            case 22:
                onOtpLoginSelfView((SelfViewResponse) result);
                return;
            case 27:
            default:
                onJointHoldersLoaded((List) result);
        }
    }

    /**
     * The first error message, or the title when there is none.
     */
    private static String errorText(String title, List<String> messages) {
        // Example: messages ["Invalid amount"] gives "Invalid amount". A null list, an empty list,
        // or a null first entry gives the title instead.
        if (messages != null && !messages.isEmpty() && messages.get(0) != null) {
            return messages.get(0);
        }
        return title;
    }

    private static void showStatus(Activity activity, String title, String message, String type) {
        // App-wide state is cleared before every status dialog, success and failure alike, because
        // every handler reports through this method.
        AppHelper.clearState();
        AppHelper.INSTANCE.showStatusDialog(activity, title, message, type);
    }

    /**
     * Shows a TransactionResponse failure the way the OTP observers do; returns false when the
     * response carries no failure.
     */
    private static boolean showTransactionError(Activity activity, TransactionResponse response) {
        // The checks run in order and the first match wins. All comparisons ignore case, so
        // "Servererror" matches the second branch.
        String status = response.getStatus();
        if (status != null && status.equalsIgnoreCase("SOMETHING WENT WRONG")) {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        } else if (status != null && status.equalsIgnoreCase("servererror")) {
            showStatus(activity, "servererror", "Please try after sometime", "fail");
        } else if (status != null && status.equalsIgnoreCase("Bad Request")) {
            showStatus(activity, "Bad Request", "Please try after sometime", "fail");
        } else if (status != null && status.equalsIgnoreCase("UN_AUTHORIZED")
                || response.getErrors() != null && response.getErrors().getStatus() != null
                && response.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else if (status != null && status.equalsIgnoreCase("ERROR") && response.getErrors() != null) {
            showStatus(activity, "Oops…Transaction Failed!",
                    errorText(response.getErrors().getTitle(), response.getErrors().getMessage()), "fail");
        } else {
            // A null status, an unknown status, or ERROR without errors all land here. The caller
            // then applies its own success test, and if that also fails nothing is shown.
            return false;
        }
        return true;
    }

    /**
     * The transaction-result sheet (dialogue_cashout_initiated) used by the payment flows; the
     * caller fills in the texts and shows it.
     */
    private static Dialog resultDialog(FragmentActivity activity, CashOutInitiatedBinding binding) {
        // Builds the dialog but does not show it. Callers fill the binding's texts and buttons
        // first and then call show().
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Android requires the no-title feature to be requested before setContentView, so this
        // order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The sheet cannot be closed with Back or by tapping outside. Only the home and help
        // buttons that callers attach can close it.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        // The transparent window background and the match-parent layout let the inflated layout
        // cover the whole screen with its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /* ================= 6: MMO cash-out, OTP check ================= */

    private void onMmoCashoutOtpValidated(TransactionResponse response) {
        CashoutMmoController controller = (CashoutMmoController) target;
        SendMoneyFormBinding binding = (SendMoneyFormBinding) extra;
        FragmentActivity activity = controller.fragment.getActivity();
        // The fee label is made clickable again before the null check, so the user can retry after
        // a failed call too.
        binding.feeLabel.setClickable(true);
        // A null reply only removes the progress indicator, with no message and no analytics
        // event.
        if (response == null) {
            controller.dismissProgress();
            return;
        }
        controller.dismissProgress();
        // The event is logged as "0" after a failure dialog and as "1" on completion. Any other
        // transactionstatus leaves the form unchanged and logs nothing.
        if (showTransactionError(activity, response)) {
            AppUtils.logEvent(activity, "Cash Out MMO", "Cash Out MMOOTPVal", "0");
        } else if (response.getTransactionstatus() != null && response.getTransactionstatus().equalsIgnoreCase("completed")) {
            AppUtils.logEvent(activity, "Cash Out MMO", "Cash Out MMOOTPVal", "1");
            // The receipt of the check is the btid_otp_val of the cash-out that follows.
            controller.otpValue = response.getTransactionreceipt();
            if (response.getMetadata() != null) {
                // Metadata entries whose key2 is "fname" or "lname" fill the name fields from
                // value4. Entries with a null key2 are skipped, and a later duplicate key
                // overwrites an earlier one.
                for (TransactionResponse.Metadata metadata : response.getMetadata()) {
                    if (metadata.getKey2() == null) continue;
                    if (metadata.getKey2().equalsIgnoreCase("fname")) {
                        binding.firstNameInput.setText(metadata.getValue4());
                    } else if (metadata.getKey2().equalsIgnoreCase("lname")) {
                        binding.lastNameInput.setText(metadata.getValue4());
                    }
                }
            }
            // Locking the agent number keeps the validated number from being edited before the
            // cash-out that uses `otpValue`.
            binding.agentNumberInput.setEnabled(false);
            binding.feeLabel.setText("View Commission");
        }
    }

    /* ================= 7: add balance, OTP sent for the MMO ================= */

    private void onAddBalanceOtpSent(TransactionResponse response) {
        HomeServicesHelper helper = (HomeServicesHelper) target;
        BaseFormBinding formBinding = (BaseFormBinding) extra;
        // On a null reply the progress indicator is hidden and nothing else changes, so the form
        // stays editable.
        if (response == null) {
            helper.hideProgress();
            return;
        }
        helper.hideProgress();
        if (showTransactionError(helper.activity, response)) {
            AppUtils.logEvent(helper.activity, "Dashboard", "DashboardAddBalanceOTPGen", "0");
        } else if (response.getTransactionstatus() != null && response.getTransactionstatus().equalsIgnoreCase("completed")) {
            AppUtils.logEvent(helper.activity, "Dashboard", "DashboardAddBalanceOTPGen", "1");
            // The receipt is sent back as btid_otp_gen when the OTP is checked.
            helper.btid = response.getTransactionreceipt();
            // After the OTP is sent, the first input is locked, the fifth input (the OTP field)
            // appears, and the fourth label switches the button to the verify step.
            formBinding.firstInput.setEnabled(false);
            formBinding.fifthInput.setVisibility(View.VISIBLE);
            formBinding.fourthLabel.setText("Verify OTP");
        }
    }

    /* ================= 8: merchant dashboard ================= */

    private void onMerchantAccountLoaded(List holders) {
        HomeServicesHelper helper = (HomeServicesHelper) target;
        String merchantAuth = (String) extra;
        // A null list ends the handler silently, and the balance is not loaded.
        if (holders == null) {
            return;
        }
        // Only the first element is checked for an expired session. An empty list passes this
        // check and still loads the balance.
        if (!holders.isEmpty() && holders.get(0) instanceof JointViewHoldersModel
                && ((JointViewHoldersModel) holders.get(0)).getStatus() != null
                && ((JointViewHoldersModel) holders.get(0)).getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(helper.activity, "Session Expired", "Please Login again to continue further.", "fail");
            return;
        }
        // With the account confirmed, today's collection is loaded for the merchant's own
        // number and reference.
        helper.loadAgentBalance(merchantAuth);
    }

    /* ================= 9: add balance, MMO redeemed ================= */

    private void onMmoRedeemed(TransactionResponse response) {
        HomeServicesHelper helper = (HomeServicesHelper) target;
        Dialog dialog = (Dialog) extra;
        // The progress indicator is hidden before the null check, so it goes away on every path.
        helper.hideProgress();
        if (response == null) {
            showStatus(helper.activity, "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
            return;
        }
        if (showTransactionError(helper.activity, response)) {
            AppUtils.logEvent(helper.activity, "Dashboard", "DashboardAddBalance", "0");
        } else if (response.getStatus() == null) {
            AppUtils.logEvent(helper.activity, "Dashboard", "DashboardAddBalance", "1");
            // The entry dialog is dismissed before the balance-added dialog opens, so only the
            // result stays on screen.
            dialog.dismiss();
            helper.showBalanceAddedDialog(response);
        }
    }

    /* ================= 10: money order, fee quote ================= */

    private void onMoneyOrderQuote(QuotesResponse quotes) {
        MoneyOrderCreatePresenter presenter = (MoneyOrderCreatePresenter) target;
        Dialog progressDialog = (Dialog) extra;
        RegistrationFormBinding binding = presenter.binding;
        FragmentActivity activity = presenter.fragment.getActivity();
        // The progress dialog is dismissed and the hint button re-enabled before the reply is
        // checked, so both happen on every path.
        progressDialog.dismiss();
        binding.hintText.setClickable(true);
        if (quotes == null) {
            showStatus(activity, "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
            return;
        }
        if (quotes.getStatus() == null) {
            // "$0" stays as the charge when no fee entry names the user as debtor, or when fees is
            // null.
            String serviceCharge = "$0";
            if (quotes.getFees() != null) {
                // The fee the user pays is the one whose debtor is the user's id or e-mail.
                for (QuotesResponse.Fee fee : quotes.getFees()) {
                    // The debtor is matched case-insensitively against either the current user id
                    // or the e-mail. If several fees match, the last one wins, and its first
                    // amount is formatted.
                    if (fee.getDebtor() != null && (fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId())
                            || fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail()))) {
                        serviceCharge = CurrencyFormatter.format(fee.getAmounts().get(0).getAmount());
                    }
                }
            }
            // The presenter keeps this label for its later steps. For example, a matched amount
            // formatted as "$2.50" gives "($2.50 SERVICE CHARGES APPLIED)".
            presenter.serviceChargeLabel = "(" + serviceCharge + " SERVICE CHARGES APPLIED)";
            binding.tvTitle.setText(serviceCharge);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Any text other than "View Service Fee" makes the next tap open the confirm dialog.
            binding.hintText.setText("Proceed");
            AppUtils.logEvent(activity, "Money Order", "Money Order_quotes", "1");
        } else if (quotes.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else if (quotes.getStatus().equalsIgnoreCase("ERROR") && quotes.getErrors() != null) {
            showStatus(activity, "Oops…Transaction Failed!",
                    errorText(quotes.getErrors().getTitle(), quotes.getErrors().getMessage()), "fail");
            AppUtils.logEvent(activity, "Money Order", "Money Order_quotes", "0");
        } else {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        }
    }

    /* ================= 11: own withdrawal to the predefined account ================= */

    private void onOwnWithdrawalRequested(InitiateRequestMoneyCashout cashout) {
        WithdrawalViewModel vm = (WithdrawalViewModel) target;
        Dialog progressDialog = (Dialog) extra;
        FragmentActivity activity = vm.fragment.getActivity();
        progressDialog.dismiss();
        // Unlike the quote flows, a null status counts as a failure here, because success is
        // signalled only by the status "pending".
        if (cashout == null || cashout.getStatus() == null) {
            showStatus(activity, "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
            AppUtils.logEvent(activity, "Own Withdrawal", "Own Withdrawal_transaction", "0");
            return;
        }
        if (cashout.getStatus().equalsIgnoreCase("pending")) {
            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialogue_cashout_initiated, null, false);
            Dialog successDialog = resultDialog(activity, binding);
            // The sheet's texts are filled before show() is called below. The reply carries no
            // date, so the date shown is the device's current date.
            binding.statusText.setText("WITHDRAWAL INITIATED");
            binding.transactionIdText.setText("Transaction ID: " + cashout.getObjectreference());
            binding.titleText.setText("OWN WITHDRAWAL");
            binding.recipientNameText.setText(vm.userName);
            binding.recipientText.setText(vm.loginKey);
            binding.amountText.setText(CurrencyFormatter.formatAmount(vm.mobileNumber));
            binding.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(CurrencyFormatter.currentDate()));
            // The balance line appears only when the reply has a wallet balance. Otherwise the row
            // is removed from the layout.
            if (cashout.getNormalWalletAvailableBalance() != null) {
                binding.balanceText.setText("Your total wallet balance is now "
                        + CurrencyFormatter.formatAmount(cashout.getNormalWalletAvailableBalance()));
            } else {
                binding.balanceText.setVisibility(View.GONE);
            }
            // The home and help listeners receive the sheet so they can close it, since the dialog
            // is not cancelable.
            binding.homeButton.setOnClickListener(new HomeNavigateDialogListener(vm, successDialog));
            binding.helpButton.setOnClickListener(new NavigateHelpListener(vm, successDialog));
            successDialog.show();
            AppUtils.logEvent(activity, "Own Withdrawal", "Own Withdrawal_transaction", "1");
        } else if (cashout.getStatus().equalsIgnoreCase("ERROR") && cashout.getErrors() != null) {
            showStatus(activity, "Oops…Transaction Failed!",
                    errorText(cashout.getErrors().getTitle(), cashout.getErrors().getMessage()), "fail");
            AppUtils.logEvent(activity, "Own Withdrawal", "Own Withdrawal_transaction", "0");
        } else if (cashout.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        }
    }

    /* ================= 13: paying a received request, fee quote ================= */

    private void onRequestPaymentQuote(QuotationResponse quotation) {
        ServiceFeeBinder binder = (ServiceFeeBinder) target;
        Dialog progressDialog = (Dialog) extra;
        DepositFormBinding binding = binder.binding;
        FragmentActivity activity = binder.fragment;
        // The progress dialog is dismissed and the pay button re-enabled on every path, before any
        // check of the reply.
        progressDialog.dismiss();
        binding.payNowLabel.setClickable(true);
        if (quotation == null) {
            showStatus(activity, "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
            return;
        }
        if (quotation.getStatus() == null) {
            String serviceCharge = "$0";
            if (quotation.getMetadata() != null) {
                for (QuotationResponse.Metadata metadata : quotation.getMetadata()) {
                    // Keys are lowercased before the "fee" test, so "serviceFee" matches. The last
                    // matching entry sets the charge, and "$0" stays when none matches.
                    if (metadata.getKey() != null && metadata.getKey().toLowerCase().contains("fee")) {
                        serviceCharge = CurrencyFormatter.format(metadata.getValue());
                    }
                }
            }
            // Stored on the binder for its later steps, in the same "(… SERVICE CHARGES APPLIED)"
            // form as the money-order quote.
            binder.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED)";
            // The fee row of the breakdown (tvserviceFeeApplied) and the amount sent
            // (tv_amountSentAmount), as the send-money quote shows them.
            binding.bonusLabel.setText(serviceCharge);
            binding.payNowLayout.setVisibility(View.VISIBLE);
            // The received amount comes from the first quote only, and the breakdown appears only
            // when at least one quote exists.
            if (quotation.getQuotes() != null && !quotation.getQuotes().isEmpty()) {
                binding.serviceFeeLabel.setText(CurrencyFormatter.format(quotation.getQuotes().get(0).getReceivingAmount()));
                binding.breakdownLayout.setVisibility(View.VISIBLE);
            }
            // Any text other than "View Service Fee" makes the next tap open the confirm dialog.
            binding.payNowLabel.setText("Pay Now");
        } else if (quotation.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else if (quotation.getStatus().equalsIgnoreCase("ERROR") && quotation.getErrors() != null) {
            showStatus(activity, "Oops…Transaction Failed!",
                    errorText(quotation.getErrors().getTitle(), quotation.getErrors().getMessage()), "fail");
        } else {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        }
    }

    /* ================= 14: paying a received request, status update ================= */

    private void onRequestPaymentDone(PhotoAttachment response) {
        ServiceFeeBinder binder = (ServiceFeeBinder) target;
        ReceivedRequestsResponse.PendingTransaction pt = (ReceivedRequestsResponse.PendingTransaction) extra;
        FragmentActivity activity = binder.fragment;
        // The progress dialog is null-guarded because this handler can run when the binder holds
        // none.
        if (binder.progressDialog != null) {
            binder.progressDialog.dismiss();
        }
        if (response == null) {
            showStatus(activity, "ERROR", "Something went wrong, please try again", "fail");
            AppUtils.logEvent(activity, "Received Requests", "Received Requests_accept", "0");
            return;
        }
        if (response.isStatus()) {
            // The request is closed; the amount of the edit form is paid to the requester as the
            // quote was asked for it (send_money, or remittance for agents and distributors).
            String category = PrefsManager.getInstance().getString("pref_category");
            String type = category.startsWith("agent") || category.startsWith("distributor") ? "remittance" : "send_money";
            // The typed amount gets ".00" appended, so "25" is sent as "25.00". The creditor
            // reference of the pending request is the receiver.
            JSONObject body = AppHelper.buildTransferJson(binder.binding.amountInput.getText() + ".00", "transfer", type,
                    AppUtils.getCurrentUserId(), pt.getCreditorReference(), "", "", "", "");
            // The new progress dialog is stored on the binder because the kind-28 handler
            // dismisses it through the binder.
            binder.progressDialog = ProgressDialogs.create(activity);
            binder.progressDialog.show();
            // Observing with the activity as lifecycle owner stops delivery once the activity is
            // destroyed. The pending request is passed along to fill the receipt.
            binder.viewModel.sendMoney(body).observe(activity, new ResponseHandler(28, binder, pt));
        } else if (response.getErrors() != null && response.getErrors().getTitle() != null
                && response.getErrors().getTitle().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else {
            showStatus(activity, "ERROR", "Something went wrong, please try again", "fail");
            AppUtils.logEvent(activity, "Received Requests", "Received Requests_accept", "0");
        }
    }

    /* ================= 28: paying a received request, the transfer of the edited amount ================= */

    private void onEditedRequestPaid(TransactionResponse response) {
        ServiceFeeBinder binder = (ServiceFeeBinder) target;
        ReceivedRequestsResponse.PendingTransaction pt = (ReceivedRequestsResponse.PendingTransaction) extra;
        FragmentActivity activity = binder.fragment;
        // The dismiss call has no null guard. It relies on `onRequestPaymentDone` having created
        // `binder.progressDialog` before it registered this kind.
        binder.progressDialog.dismiss();
        if (response == null) {
            showStatus(activity, "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
        } else if (!showTransactionError(activity, response) && response.getStatus() == null) {
            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialogue_cashout_initiated, null, false);
            Dialog successDialog = resultDialog(activity, binding);
            binding.statusText.setText("TRANSACTION SUCCESSFUL");
            binding.transactionIdText.setText("Transaction ID: " + response.getTransactionreceipt());
            binding.recipientNameText.setText(pt.getCreditorName() + " (" + pt.getCreditorReference() + ")");
            binding.titleText.setText("SEND MONEY");
            // The subscriber row is shown only when the creditor reference is all digits, for
            // example "5921234567", and then it is formatted as a mobile number. An e-mail
            // reference hides the row.
            if (pt.getCreditorReference() != null && pt.getCreditorReference().matches("[0-9]+")) {
                binding.recipientText.setText(CurrencyFormatter.formatMobileNumber(pt.getCreditorReference()));
            } else {
                binding.subscriberView.setVisibility(View.GONE);
            }
            binding.amountText.setText(CurrencyFormatter.formatAmount(response.getAmount()));
            binding.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(response.getCreationdate()));
            binding.balanceText.setText("Your total wallet balance is now "
                    + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance()));
            binding.homeButton.setOnClickListener(new HomeDialogClickListener(binder, successDialog));
            binding.helpButton.setOnClickListener(new OpenHelpListener(binder, successDialog));
            successDialog.show();
            AppUtils.logEvent(activity, "Received Requests", "Received Requests_accept", "1");
            // The early return keeps the "0" event below for the failure paths only: a null reply,
            // an error dialog, or an unrecognised status.
            return;
        }
        AppUtils.logEvent(activity, "Received Requests", "Received Requests_accept", "0");
    }

    /* ================= 15, 19, 22: who am I, after a token ================= */

    /**
     * Shows a self-view failure; returns false when the reply is a user.
     */
    private static boolean showSelfViewError(Activity activity, SelfViewResponse selfView) {
        // A null status means the reply is the user's profile, so the caller goes on. Every
        // non-null status shows a dialog and returns true.
        if (selfView.getStatus() == null) {
            return false;
        }
        if (selfView.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else if (selfView.getStatus().equalsIgnoreCase("ServerError")) {
            showStatus(activity, "Internal server error", "Please try after some time", "fail");
        } else if (selfView.getStatus().equalsIgnoreCase("ERROR") && selfView.getErrors() != null) {
            showStatus(activity, "ERROR", errorText(selfView.getErrors().getTitle(), selfView.getErrors().getMessage()), "fail");
        } else {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        }
        return true;
    }

    /**
     * After sign-in: a user without a security question sets one first (and then goes on to KYC
     * or the dashboard), a user whose KYC is not done uploads the documents, everyone else opens
     * the dashboard.
     */
    private static void openHome(Activity activity, SelfViewResponse selfView) {
        Intent intent;
        // A null isSecretSet skips the security-question step and goes straight to the KYC check.
        // Example: isSecretSet "no" with kycLevel "no" opens the question screen first and passes
        // "no" on as kycStatus.
        if (selfView.getIsSecretSet() != null && !selfView.getIsSecretSet().equalsIgnoreCase("yes")) {
            intent = new Intent(activity, SetSecretQuestionActivity.class);
            intent.putExtra("type", "set");
            intent.putExtra("kycStatus", selfView.getKycLevel());
        } else if (selfView.getKycLevel() != null && (selfView.getKycLevel().equalsIgnoreCase("no")
                || selfView.getKycLevel().equalsIgnoreCase("cancel"))) {
            intent = new Intent(activity, KYCActivity.class);
            intent.putExtra("kycStatus", selfView.getKycLevel());
            intent.putExtra("kycUploadFrom", "normal");
            intent.putExtra("msisdn", "");
            intent.putExtra("backArrowhandle", "yes");
        } else {
            intent = new Intent(activity, DashboardActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP, as the other dashboard routes.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        // The calling activity is finished so that Back does not return to the sign-in or loading
        // screen.
        activity.finish();
    }

    private void onSelfViewWithToken(SelfViewResponse selfView) {
        SelfViewLoader loader = (SelfViewLoader) target;
        String notificationData = (String) extra;
        Activity activity = loader.activity;
        // The progress bar is null-guarded and hidden before any check, so it goes away on every
        // path.
        if (loader.progressBar != null) {
            loader.progressBar.setVisibility(View.GONE);
        }
        if (selfView == null || showSelfViewError(activity, selfView)) {
            return;
        }
        // A launch from a request notification opens the received requests over the home screen.
        if (notificationData != null && !notificationData.isEmpty()) {
            Intent dashboard = new Intent(activity, DashboardActivity.class);
            Intent requests = new Intent(activity, MoneyReceiveReqActivity.class);
            requests.putExtra("TOOLBARNAME", "MONEY RECEIVED REQUESTS");
            // startActivities puts the dashboard beneath the requests screen, so Back from the
            // requests list lands on the dashboard.
            activity.startActivities(new Intent[]{dashboard, requests});
            activity.finish();
            return;
        }
        openHome(activity, selfView);
    }

    private void onLoginSelfView(SelfViewResponse selfView) {
        LoginOauthActivity activity = (LoginOauthActivity) target;
        String token = (String) extra;
        // Both progress indicators of the login screen are hidden before the reply is examined.
        activity.hideProgress();
        activity.dismissProgressDialog2();
        // A null reply only logs the failed event. No dialog is shown on this path.
        if (selfView == null) {
            AppUtils.logEvent(activity, "Login", "Login_selfdetails", "0");
            return;
        }
        if (showSelfViewError(activity, selfView)) {
            AppUtils.logEvent(activity, "Login", "Login_selfdetails", "0");
            return;
        }
        AppUtils.logEvent(activity, "Login", "Login_selfdetails", "1");
        // Sign-in is confirmed with an OTP sent to the user before the token is kept for good; the
        // OTP screen opens once it is sent (its two-minute validity starts there), as a resend does.
        JsonObject body = new JsonObject();
        // The OTP request names the current user id as reference and sends the token explicitly,
        // because the token is not yet stored.
        body.addProperty("reference", AppUtils.getCurrentUserId());
        MutableLiveData sent = new MutableLiveData();
        ApiRepository.getInstance().apiService.requestOtp(token, body, RequestHeaders.getDeviceHeader(),
                RequestHeaders.getVersionHeader()).enqueue(new SignInStatusCallback(sent));
        // The token travels as `extra` so that kind 20 can hand it to the OTP screen.
        sent.observe(activity, new ResponseHandler(20, activity, token));
    }

    private void onLoginOtpSent(SignInReponse sent) {
        LoginOauthActivity activity = (LoginOauthActivity) target;
        String token = (String) extra;
        activity.hideProgress();
        // A null reply and "servererror" share the same internal-server-error dialog.
        if (sent == null || sent.getStatus() != null && sent.getStatus().equalsIgnoreCase("servererror")) {
            showStatus(activity, "Internal server error", "Please try after some time", "fail");
            return;
        }
        if (sent.getStatus() != null && sent.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
            return;
        }
        if (sent.getStatus() != null && sent.getStatus().equalsIgnoreCase("ERROR") && sent.getErrors() != null) {
            showStatus(activity, "Oops…Transaction Failed!", errorText(sent.getErrors().getTitle(), sent.getErrors().getMessage()), "fail");
            return;
        }
        // Only the status "pending" means the OTP was sent. The error description is shown only
        // when both error and errorDescription are non-null.
        if (sent.getStatus() == null || !sent.getStatus().equalsIgnoreCase("pending")) {
            showStatus(activity, "SOMETHING WENT WRONG", sent.getError() != null && sent.getErrorDescription() != null
                    ? sent.getErrorDescription() : "Please try after sometime", "fail");
            return;
        }
        Intent intent = new Intent(activity, OtpAfterLoginActivity.class);
        // The OTP screen receives the user id as msisdn, plus the token it needs to finish
        // sign-in. The login screen is then finished.
        intent.putExtra("msisdn", AppUtils.getCurrentUserId());
        intent.putExtra("token", token);
        activity.startActivity(intent);
        activity.finish();
    }

    private void onOtpLoginSelfView(SelfViewResponse selfView) {
        OtpAfterLoginActivity activity = (OtpAfterLoginActivity) target;
        activity.hideProgress();
        // This is the same path as kind 15 without the notification branch, so after an OTP
        // sign-in the user always goes through `openHome`.
        if (selfView == null || showSelfViewError(activity, selfView)) {
            return;
        }
        openHome(activity, selfView);
    }

    /* ================= 16, 17: transaction details ================= */

    private void onTransactionLoaded(MiniStatement statement) {
        TransactionStatementBinder binder = (TransactionStatementBinder) target;
        String requestedId = (String) extra;
        Activity activity = (Activity) binder.context;
        // The loading view is hidden on a null reply and on an error. On success it stays visible
        // until the fee-leg handler shows the statement.
        if (statement == null) {
            binder.binding.loadingView.setVisibility(View.GONE);
            return;
        }
        if (statement.getStatus() != null) {
            binder.binding.loadingView.setVisibility(View.GONE);
            if (statement.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
            } else if (statement.getErrors() != null) {
                showStatus(activity, "ERROR", errorText(statement.getErrors().getTitle(), statement.getErrors().getMessage()), "fail");
            } else {
                showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            }
            return;
        }
        // The fee legs of the transaction are read next; the statement is shown with them.
        ApiRepository repository = new ApiRepository();
        MutableLiveData liveData = new MutableLiveData();
        // The fee legs are requested with the same transaction id the statement was loaded for.
        repository.api.getChildTransactions(repository.bearerToken, requestedId, CurrencyFormatter.getPrimaryHeader(),
                CurrencyFormatter.getSecondaryHeader()).enqueue(new ListResponseCallback(liveData));
        liveData.observe((LifecycleOwner) binder.context,
                new app.transaction.callbacks.ResponseHandler(17, binder, statement, requestedId));
    }

    private void onSmsResent(QuickpayOutputModel output) {
        TransactionStatementBinder binder = (TransactionStatementBinder) target;
        Dialog dialog = (Dialog) extra;
        Activity activity = (Activity) binder.context;
        // The progress indicator is removed before the null check. The resend dialog stays open on
        // a null reply.
        binder.dismissProgress();
        if (output == null) {
            showStatus(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            return;
        }
        // A "completed" transaction status means the SMS went out. It is checked before the
        // UN_AUTHORIZED status.
        if (output.getTransactionStatus() != null && output.getTransactionStatus().equalsIgnoreCase("completed")) {
            dialog.dismiss();
            AppUtils.logEvent(activity, "ResendSMS", "ResendSMS_SMSSent", "1");
            showStatus(activity, "SMS SENT", "The transaction SMS has been sent again", "success");
        } else if (output.getStatus() != null && output.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            dialog.dismiss();
            showStatus(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else {
            dialog.dismiss();
            // Only on this failure path does the binder's resendSms run, after the dialog closes
            // and before the failure dialog appears.
            binder.resendSms();
            String message = "Please try after sometime";
            if (output.getErrors() != null) {
                message = errorText(output.getErrors().getTitle(), output.getErrors().getMessage());
            }
            showStatus(activity, "SOMETHING WENT WRONG", message, "fail");
        }
    }

    /* ================= 18, 26: customer care ================= */

    private void onCustomerCareLoaded(ContactInfo contactInfo) {
        Dialog dialog = (Dialog) extra;
        Activity activity;
        // Kinds 18 and 26 both land here. The target is either HelpFragment or
        // CustomerCareActivity, and the activity used for dialogs is taken from whichever it is.
        if (target instanceof HelpFragment) {
            activity = ((HelpFragment) target).getActivity();
        } else {
            activity = (CustomerCareActivity) target;
        }
        // The loading dialog is dismissed before the null check, so it closes on failure too.
        dialog.dismiss();
        if (contactInfo == null) {
            showStatus(activity, "SOMETHING WENT WRONG", "Unable to fetch customer care data, Please try again", "fail");
            return;
        }
        // Kept under "ccData" so Help can show it again without a call.
        PrefsManager.getInstance().putString("ccData", new Gson().toJson(contactInfo));
        // The flag is set only when a contact reply has arrived and been stored.
        NetworkState.isSecurityQuestionSet = true;
        if (target instanceof HelpFragment) {
            HelpFragment fragment = (HelpFragment) target;
            fragment.viewModel.setDetails(contactInfo);
            // The fragment's view model gets the details, and the call label is set here.
            fragment.binding.callTextView.setText("CALL US ON ");
        } else {
            CustomerCareActivity careActivity = (CustomerCareActivity) target;
            careActivity.viewModel.setDetails(contactInfo);
            // Setting the view model again on the binding makes the layout re-read the new
            // details.
            careActivity.binding.setViewModel(careActivity.viewModel);
        }
    }

    /* ================= 21: agent locator, city list ================= */

    private void onAgentLocatorPicklist(FetchConfigResponse config) {
        NearByAgentsActivity activity = (NearByAgentsActivity) target;
        Gson gson = (Gson) extra;
        // The progress dialog is null-guarded before it is dismissed.
        if (activity.progressDialog3 != null) {
            activity.progressDialog3.dismiss();
        }
        if (config == null) {
            showStatus(activity, "SOMETHING WENT WRONG", "Unable to fetch city list, Please try again", "fail");
            return;
        }
        // The Gson instance passed as `extra` serializes the config, which is stored under
        // "picklistData" before the search is set up from it.
        PrefsManager.getInstance().putString("picklistData", gson.toJson(config));
        NetworkState.isAppLocked = true;
        activity.setupSearch(config);
    }

    /* ================= 27: staff members and sub-agents ================= */

    private void onJointHoldersLoaded(List holders) {
        JointViewHoldersFragment fragment = (JointViewHoldersFragment) target;
        String type = (String) extra;
        // A null list and an empty list both go to the empty state for this holder type. The
        // progress bar is left to `updateEmptyState`.
        if (holders == null || holders.isEmpty()) {
            fragment.updateEmptyState(type);
            return;
        }
        // Only the first element is inspected. An expired session comes back as a one-element list
        // whose status is UN_AUTHORIZED.
        JointViewHoldersModel first = (JointViewHoldersModel) holders.get(0);
        if (first.getStatus() != null && first.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            showStatus(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
            return;
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.binding.logoImage.setVisibility(View.GONE);
        fragment.binding.emptyText.setVisibility(View.GONE);
        fragment.binding.jointViewHolders.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are attached on every reply, so the list shows only the
        // latest holders for the given type.
        fragment.binding.jointViewHolders.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        fragment.binding.jointViewHolders.setAdapter(new JointViewHoldersAdapter(type, holders));
    }
}
