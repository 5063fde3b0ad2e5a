/*
 * Turns each observed network response into screen updates for one of several payment, transfer,
 * bill and request flows, choosing the flow by the int kind. Each handler casts the four stored
 * objects to the types its screen supplied and inspects a status string. Success opens a
 * full-screen result dialog or navigates on. The failure strings "ERROR", "UN_AUTHORIZED" and
 * "SOMETHING WENT WRONG" show an AppHelper.INSTANCE status dialog, often after
 * AppHelper.clearState(). Some handlers write shared state that other screens read:
 * OfferData.INSTANCE (kind 10), NetworkState.offerListeners and isPinSet (kind 6), and the
 * "billersData" preference (kind 9). Most handlers dismiss the caller's progress dialog once the
 * response is handled.
 */
package transaction.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import android.graphics.drawable.ColorDrawable;

import app.databinding.CashOutInitiatedBinding;
import app.databinding.BaseFormBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.ShopNGoPaymentBinding;
import app.databinding.TransferFormBinding;
import app.databinding.MobileNumberBinding;
import app.databinding.SubscriberWithdrawalBinding;

import app.billpay.ui.DialogActionListener;
import app.billpay.ui.HelpDialogClickListener;
import app.billpay.ui.MoneyRequestsAdapter;
import app.billpay.ui.RecentStatementAdapter;

import app.biller.model.BillerResponse;
import app.biller.model.MerchantResponse;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.OfferData;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import app.transfer.PayloadClickHandler;
import app.transfer.CommissionFormController;
import app.transfer.HelpDismissListener;
import app.transfer.HelpNavListener;
import app.transfer.HelpNavigationFromSettingsListener;
import app.transfer.HomeClickListener;
import app.transfer.HomeNavigateListener;
import app.transfer.MoneyOrderHomeNavigateListener;
import app.transfer.HomeServicesHelper;
import app.transfer.KycDocumentsController;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.NavigateHelpAfterDismissListener;
import app.transfer.NavigateHomeClickListener;
import app.transfer.NavigateHomeWithDialogListener;
import app.transfer.RefundInitiator;
import app.transfer.RequestMoneyController;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.WithdrawalPresenter;


import com.google.gson.Gson;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.InitiateRefundResponse;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;
import com.santalu.maskedittext.MaskEditText;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import app.format.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import org.json.JSONArray;

import app.util.DialogUtils;

/**
 * One callback for many response types. The int kind picks the branch in onChanged(Object), and each
 * branch casts owner, type, data and dialog to its own types. A caller must pass objects matching
 * that kind's casts, or the cast throws ClassCastException when the response arrives.
 */
public final class ResponseCallback implements Observer {
    // selects which response handler runs in onChanged(Object)
    public final int kind;
    /**
     * Screen-side object whose views, bindings and methods the chosen handler uses: a helper,
     * presenter, controller, adapter or fragment, depending on kind.
     */
    public final Object owner;
    /**
     * Holds a form binding for kind 1 and the user type string for kinds 2, 3, 7 and 8. It holds
     * the JSONArray for kind 5, the merchant name for kind 6 and an extra string for kind 9. For
     * kind 10 it is the ProgressDialog, for kinds 11 and 12 the pending transaction, and otherwise
     * the ProgressBar.
     */
    public final Object data;
    /**
     * A String in most kinds: recipient name, document type, merchant key, transaction type or
     * request action. In kind 1 and the default kind it is a Dialog that the handler dismisses.
     */
    public final Object type;
    /**
     * The ProgressDialog most handlers dismiss when the response is handled. In kind 10 it holds
     * the BillerResponse, and in the default kind the QuickPayFavList entry being deleted.
     */
    public final Object dialog;

    /**
     * Parameters come as owner, type, data, dialog, kind, so type precedes data; callers must
     * place each object by this position, because nothing is checked or cast until onChanged runs.
     */
    public ResponseCallback(Object owner, Object type, Object data, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.type = type;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Kind 10 handler. If a biller list was supplied, it looks for services or sub-billers whose N
     * or B transaction type equals the statement's type, copies matching metadata values into
     * their input fields and opens the bill input screen. With no biller list, it treats the
     * statement as a top-up or data-plan sale and navigates with the details held in
     * OfferData.INSTANCE.
     */
    private void handleMiniStatement(Object obj) {
        RecentStatementAdapter home = (RecentStatementAdapter) this.owner;
        // The kind-10 constructor stores the ProgressDialog in data and the BillerResponse in
        // dialog, so these casts read them back from those swapped slots.
        Dialog progressBar = (ProgressDialog) this.data;
        BillerResponse billerList = (BillerResponse) this.dialog;
        String transactionType = (String) this.type;
        MiniStatement response = (MiniStatement) obj;
        if (response != null) {
            String status = response.getStatus();
            AppHelper appHelper = AppHelper.INSTANCE;
            FragmentActivity fragment = home.fragment;
            // Checks run in a fixed order: the "SOMETHING WENT WRONG" status, then an
            // UN_AUTHORIZED errors status, then ERROR with a message. A null status skips the
            // first check and goes on to the later ones.
            if (status != null && response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                synchronized (AppHelper.class) {}
                appHelper.showStatusDialog(fragment, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            } else if (response.getErrors() != null && response.getErrors().getStatus() != null
                    && response.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                if (progressBar != null) {
                    progressBar.dismiss();
                }
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment, "Session Expired", "Please Login again to continue further.", "fail");
            } else {
                // Only an ERROR status whose errors carry a non-null first message stops here. An
                // ERROR without a message list falls through to the biller and offer handling
                // below, after its progress dialog has already been dismissed.
                if (response.getErrors() != null && response.getErrors().getStatus() != null
                        && "ERROR".equalsIgnoreCase(status)) {
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                    if (response.getErrors().getMessage() != null && response.getErrors().getMessage().get(0) != null) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment, "SOMETHING WENT WRONG", response.getErrors().getMessage().get(0), "fail");
                        // Returning here skips the dismiss at the end of the method, which is fine
                        // because the dialog was already dismissed a few lines above.
                        return;
                    }
                }
                // A biller list decides the path: with one, the statement reopens bill input;
                // without one, it reopens a top-up or data-plan sale.
                if (billerList != null) {
                    Log.e("displaytype", transactionType);
                    // An empty biller list opens nothing, and the progress dialog is still
                    // dismissed at the end.
                    if (billerList.getBillers().size() > 0) {
                        int billerIndex = 0;
                        for (BillerResponse.Biller biller : billerList.getBillers()) {
                            int subBillerIndex = 0;
                            for (BillerResponse.SubBiller subBiller : biller.getSubBillers()) {
                                if (subBiller.getServices() != null) {
                                    int serviceIndex = 0;
                                    for (BillerResponse.BillerService service : subBiller.getServices()) {
                                        // Services whose types both differ from the statement's
                                        // type are skipped, and serviceIndex counts them so it
                                        // equals the matched service's position. With services [A,
                                        // B, C] and a match on C, serviceIndex is 2.
                                        if (!service.getNTrnsType().equalsIgnoreCase(transactionType)
                                                && !service.getBTrnsType().equalsIgnoreCase(transactionType)) {
                                            serviceIndex++;
                                            continue;
                                        }
                                        // When the sub-biller has exactly one service, a match can
                                        // only be at position 0, so both sides of this choice give
                                        // 0 in that case.
                                        int finalIndex = subBiller.getServices().size() == 1 ? 0 : serviceIndex;
                                        // Each input field takes the value of every metadata entry
                                        // whose key equals its metadata key, ignoring case. If two
                                        // entries share a key, the later one wins.
                                        for (BillerResponse.BillerInputField field : service.getInputFields()) {
                                            for (MiniStatement.Metadata meta : response.getMetadata()) {
                                                if (field.getMetadataKey().equalsIgnoreCase(meta.getKey())) {
                                                    field.setMetadataValue(meta.getValue());
                                                }
                                            }
                                        }
                                        // Sends the service-level field list and a null sub-biller
                                        // spec list, with the statement's amount as the amount to
                                        // prefill.
                                        home.openBillInputs(billerList, billerIndex, subBillerIndex, finalIndex, response.getAmount(), null, service.getInputFields());
                                        // This break leaves only the service loop. The sub-biller
                                        // and biller loops keep going, so a later sub-biller that
                                        // also matches calls openBillInputs again.
                                        break;
                                    }
                                } else if (subBiller.getNTrnsType().equalsIgnoreCase(transactionType)
                                        || subBiller.getBTrnsType().equalsIgnoreCase(transactionType)) {
                                    // When the biller has a single sub-biller, 999 is passed in
                                    // place of its index; otherwise the sub-biller's real position
                                    // is passed.
                                    int finalIndex = biller.getSubBillers().size() == 1 ? 999 : subBillerIndex;
                                    for (BillerResponse.BillerInputSpec spec : subBiller.getInputFields()) {
                                        for (MiniStatement.Metadata meta : response.getMetadata()) {
                                            if (spec.getMetadataKey().equalsIgnoreCase(meta.getKey())) {
                                                spec.setMetadataValue(meta.getValue());
                                            }
                                        }
                                    }
                                    // The sub-biller path passes its spec list and a null service
                                    // field list, with service index 0.
                                    home.openBillInputs(billerList, billerIndex, finalIndex, 0, response.getAmount(), subBiller.getInputFields(), null);
                                    // Breaking here also skips subBillerIndex++, so scanning
                                    // continues with the next biller's sub-billers.
                                    break;
                                }
                                subBillerIndex++;
                            }
                            billerIndex++;
                        }
                    }
                } else {
                    Log.e("mins", new Gson().toJson(response));
                    // A subType of "sell_data_plan", ignoring case, selects the data-plan branch;
                    // any other subType takes the top-up branch.
                    boolean isDataPlan = response.getSubType().equalsIgnoreCase("sell_data_plan");
                    OfferData offerData = OfferData.INSTANCE;
                    // Stays empty when the response has no credit party entries, so
                    // OfferData.imageUrl is then set to "".
                    String mobileNumber = "";
                    if (!isDataPlan) {
                        List<MiniStatement.CreditParty> creditParty = response.getCreditParty();
                        String title = "SELL TOP-UP";
                        // The first credit party value is the default number. The first
                        // gtt_mobile_no metadata entry replaces it, and if that number equals the
                        // msisdn stored in PrefsManager, ignoring case, the title becomes "BUY
                        // TOP-UP".
                        if (creditParty != null && response.getCreditParty().size() > 0) {
                            mobileNumber = response.getCreditParty().get(0).getValue();
                            // only the first mobile number entry is used
                            for (MiniStatement.Metadata meta : response.getMetadata()) {
                                if (meta.getKey() != null && meta.getKey().equalsIgnoreCase("gtt_mobile_no")) {
                                    mobileNumber = meta.getValue();
                                    if (mobileNumber != null && mobileNumber.equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                        title = "BUY TOP-UP";
                                    }
                                    break;
                                }
                            }
                        }
                        // OfferData.INSTANCE carries the sale forward: name is the title, code the
                        // plain amount, imageUrl the mobile number. expiry and offerInfo are
                        // cleared so values from an earlier offer do not linger.
                        offerData.name = title;
                        response.getDisplayType();
                        offerData.code = CurrencyFormatter.toPlainAmount(response.getAmount());
                        offerData.imageUrl = mobileNumber;
                        offerData.expiry = null;
                        offerData.offerInfo = null;
                        // The navigate call passes a null argument bundle, so these shared
                        // OfferData fields are the only part of the response handed over. Any
                        // exception from finding the controller or navigating is ignored, and the
                        // progress dialog is still dismissed below.
                        try {
                            Navigation.findNavController(fragment, R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_buyTopUp_fragment, null, null);
                        } catch (Exception ex) {
                        }
                    } else {
                        List<MiniStatement.CreditParty> creditParty = response.getCreditParty();
                        String title = "SELL DATA PLANS";
                        String offerId;
                        // Unlike the top-up branch, this loop has no break, so the last
                        // gtt_mobile_no and the last offer_id entry win. Once any gtt_mobile_no
                        // entry matches the stored msisdn, the title stays "BUY DATA PLANS" even
                        // if a later number differs.
                        if (creditParty != null && response.getCreditParty().size() > 0) {
                            mobileNumber = response.getCreditParty().get(0).getValue();
                            offerId = "";
                            for (MiniStatement.Metadata meta : response.getMetadata()) {
                                if (meta.getKey() != null && meta.getKey().equalsIgnoreCase("gtt_mobile_no")) {
                                    mobileNumber = meta.getValue();
                                    if (mobileNumber != null && mobileNumber.equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                        title = "BUY DATA PLANS";
                                    }
                                }
                                if (meta.getKey() != null && meta.getKey().equalsIgnoreCase("offer_id")) {
                                    offerId = meta.getValue();
                                }
                            }
                        } else {
                            // Without credit party entries the offer id stays empty and the mobile
                            // number stays "".
                            offerId = "";
                        }
                        offerData.name = title;
                        response.getDisplayType();
                        offerData.code = CurrencyFormatter.toPlainAmount(response.getAmount());
                        offerData.imageUrl = mobileNumber;
                        // In this branch expiry carries the offer id rather than being cleared.
                        offerData.expiry = offerId;
                        offerData.offerInfo = null;
                        try {
                            Navigation.findNavController(fragment, R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_buydataplanservice_fragment, null, null);
                        } catch (Exception ex) {
                        }
                    }
                }
                // Reached after the biller path and after either offer path, including when
                // navigation threw.
                progressBar.dismiss();
            }
        } else {
            // A null statement only closes the progress dialog; no status dialog is shown.
            progressBar.dismiss();
        }
    }

    /**
     * Kind 11: the result of accepting or declining a received request from
     * MoneyRequestsAdapter on the home screen's list. On success the request list is refreshed before any dialog appears.
     * The "completed" action shows the success sheet; any other action goes to showDenyDialog with
     * "success".
     */
    private void handleAttachmentWithDialog(Object obj) {
        MoneyRequestsAdapter home = (MoneyRequestsAdapter) this.owner;
        String transactionAction = (String) this.type;
        // The request being answered; its reference, creditor, type and amount fill the success
        // sheet.
        ReceivedRequestsResponse.PendingTransaction pt = (ReceivedRequestsResponse.PendingTransaction) this.data;
        Dialog dialog = (ProgressDialog) this.dialog;
        PhotoAttachment response = (PhotoAttachment) obj;
        // UI work here goes through the adapter's fragment and its activity, whereas kind 12 uses
        // the adapter's activity field directly.
        Fragment fragment = home.fragment;
        if (response != null) {
            if (response.isStatus()) {
                home.hostFragment.refreshRequests();
                if (transactionAction.equalsIgnoreCase("completed")) {
                    CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                            R.layout.dialogue_cashout_initiated, null, false);
                    binding.bindReceivedRequest();
                    Dialog paymentSuccessdialog = new Dialog(fragment.getActivity());
                    // The sheet cannot be cancelled with back or outside taps, so it closes only
                    // through its OK and help buttons, wired below. It has a transparent
                    // background and fills the window.
                    paymentSuccessdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    paymentSuccessdialog.setCancelable(false);
                    paymentSuccessdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    paymentSuccessdialog.setContentView(binding.getRoot());
                    paymentSuccessdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    paymentSuccessdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.statusText.setText("TRANSACTION SUCCESSFUL");
                    binding.transactionIdText.setText(new StringBuilder("Transaction ID: ").append(pt.getTransactionReference()).toString());
                    TextView creditorName = binding.tvRecipientName;
                    // The recipient line reads "name (reference)". The request_money case below
                    // replaces it with the name alone.
                    creditorName.setText(pt.getCreditorName() + " (" + pt.getCreditorReference() + ")");
                    TextView headerName = binding.tvHeaderTitle;
                    TextView credRefType = binding.tvRecipientType;
                    // Cashout and swithdrawal get a withdrawal header. mrchnt_withdraw gets a
                    // merchant label and header, and request_money gets a category-dependent
                    // header. Any other type keeps the header text from the layout.
                    if (!pt.getTransactionType().equalsIgnoreCase("cashout") && !pt.getTransactionType().equalsIgnoreCase("swithdrawal")) {
                        if (pt.getTransactionType().equalsIgnoreCase("mrchnt_withdraw")) {
                            credRefType.setVisibility(View.VISIBLE);
                            credRefType.setText("merchant".toUpperCase());
                            headerName.setText("MERCHANT PAYMENT");
                        } else if (pt.getTransactionType().equalsIgnoreCase("request_money")) {
                            creditorName.setText(pt.getCreditorName());
                            credRefType.setVisibility(View.VISIBLE);
                            credRefType.setText("has received");
                            // Only the "subscriber" normalized category sees "REQUEST MONEY
                            // DETAILS"; every other category sees "MONEY REQUEST DETAILS".
                            if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
                                headerName.setText("REQUEST MONEY DETAILS");
                            } else {
                                headerName.setText("MONEY REQUEST DETAILS");
                            }
                        }
                    } else {
                        credRefType.setVisibility(View.VISIBLE);
                        // Swithdrawal keeps this header; for cashout it is overwritten right after
                        // with the agent wording.
                        headerName.setText("Subscriber Withdrawal".toUpperCase());
                        if (pt.getTransactionType().equalsIgnoreCase("cashout")) {
                            headerName.setText("AGENT WITHDRAWAL".toUpperCase());
                        }
                    }
                    // This handler hides the account number row for every transaction type; kind
                    // 12 shows it for all-digit references.
                    binding.accountNumberRow.setVisibility(View.GONE);
                    String amount = CurrencyFormatter.formatAmount(pt.getAmount());
                    binding.amountText.setText(amount);
                    // The shown date is the device's current date, not a date from the response.
                    binding.dateText.setText(new StringBuilder("Transaction Date \n").append(CurrencyFormatter.formatDate(CurrencyFormatter.currentDate())).toString());
                    String balance = AppUtils.getNormalWalletBalance();
                    TextView walletBalance = binding.tvWalletBalance;
                    if (balance != null && !balance.isEmpty()) {
                        // No server balance is read here. The shown balance is the stored wallet
                        // balance minus the request amount, both parsed as decimal numbers, so a
                        // plain balance of 100 and an amount of 25 show "$75". An empty or null
                        // stored balance hides the line.
                        walletBalance.setText("Your total wallet balance is now $"
                                + new BigDecimal(CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance())).subtract(new BigDecimal(pt.getAmount())).toPlainString());
                    } else {
                        walletBalance.setVisibility(View.GONE);
                    }
                    // Index 0 on OK and 1 on help tell the shared DialogActionListener class which
                    // action to run for this sheet.
                    binding.btnOk.setOnClickListener(new DialogActionListener(home, paymentSuccessdialog, 0));
                    binding.btnHelp.setOnClickListener(new DialogActionListener(home, paymentSuccessdialog, 1));
                    paymentSuccessdialog.show();
                    // Logged with "1" only after the sheet is shown; the decline path logs nothing
                    // on success.
                    AppUtils.logEvent(fragment.getActivity(), "Received Requests", "Received Requests_accept", "1");
                } else {
                    // Any action other than "completed", compared ignoring case, is treated as a
                    // decline and shown through the adapter's deny dialog.
                    home.showDenyDialog(pt, "success");
                }
            } else {
                PhotoAttachment.Errors errors = response.getErrors();
                AppHelper appHelper = AppHelper.INSTANCE;
                // Session expiry is read from the errors title here, not from a status field,
                // because PhotoAttachment reports success as a boolean.
                if (errors != null && response.getErrors().getTitle() != null
                        && response.getErrors().getTitle().equalsIgnoreCase("UN_AUTHORIZED")) {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else {
                    synchronized (AppHelper.class) {}
                    // Other failures show a generic message without clearing AppHelper state.
                    appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
                }
            }
            // Runs after both the success and the failure path, so the progress dialog closes
            // whatever the status was.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // A null response shows no dialog and only logs an event. "completed" logs "1" here
            // even though nothing succeeded, and other actions log "0".
            if (transactionAction.equalsIgnoreCase("completed")) {
                AppUtils.logEvent(fragment.getActivity(), "Received Requests", "Received Requests_accept", "1");
            } else {
                AppUtils.logEvent(fragment.getActivity(), "Received Requests", "Received Requests_accept", "0");
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Kind 12 handler for the same accept or decline result as kind 11, reached through the
     * adapter's activity. It does not refresh the request list, uses different headers, shows
     * all-digit references as account numbers and shows the stored balance unchanged. A null
     * response gets a generic error dialog.
     */
    private void handleAttachmentResponse(Object obj) {
        MoneyRequestsAdapter home = (MoneyRequestsAdapter) this.owner;
        String transactionAction = (String) this.type;
        ReceivedRequestsResponse.PendingTransaction pt = (ReceivedRequestsResponse.PendingTransaction) this.data;
        Dialog dialog = (ProgressDialog) this.dialog;
        PhotoAttachment response = (PhotoAttachment) obj;
        AppHelper appHelper = AppHelper.INSTANCE;
        FragmentActivity context = home.activity;
        if (response != null) {
            if (response.isStatus()) {
                if (transactionAction.equalsIgnoreCase("completed")) {
                    CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.dialogue_cashout_initiated, null, false);
                    binding.bindReceivedRequest();
                    Dialog paymentSuccessdialog = new Dialog(context);
                    paymentSuccessdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    paymentSuccessdialog.setCancelable(false);
                    paymentSuccessdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    paymentSuccessdialog.setContentView(binding.getRoot());
                    paymentSuccessdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    paymentSuccessdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.statusText.setText("TRANSACTION SUCCESSFUL");
                    binding.transactionIdText.setText(new StringBuilder("Transaction ID: ").append(pt.getTransactionReference()).toString());
                    binding.tvRecipientName.setText(pt.getCreditorName() + " (" + pt.getCreditorReference() + ")");
                    TextView headerName = binding.tvHeaderTitle;
                    TextView credRefType = binding.tvRecipientType;
                    // Cashout and swithdrawal both read "AGENT PAYMENT". mrchnt_withdraw gets the
                    // merchant label, and every other type keeps the layout's header.
                    if (!pt.getTransactionType().equalsIgnoreCase("cashout") && !pt.getTransactionType().equalsIgnoreCase("swithdrawal")) {
                        if (pt.getTransactionType().equalsIgnoreCase("mrchnt_withdraw")) {
                            credRefType.setVisibility(View.VISIBLE);
                            credRefType.setText("merchant".toUpperCase());
                            headerName.setText("MERCHANT PAYMENT");
                        }
                    } else {
                        credRefType.setVisibility(View.VISIBLE);
                        headerName.setText("AGENT PAYMENT");
                    }
                    TextView accountNumber = binding.tvAccountNumber;
                    // A reference made only of digits, such as "12345", is formatted as a mobile
                    // number and its row stays visible. Any other reference is set as plain text
                    // but its row is hidden, and an empty reference also fails this pattern.
                    if (pt.getCreditorReference().matches("[0-9]+")) {
                        accountNumber.setText(CurrencyFormatter.formatMobileNumber(pt.getCreditorReference()));
                    } else {
                        accountNumber.setText(pt.getCreditorReference());
                        binding.accountNumberRow.setVisibility(View.GONE);
                    }
                    String amount = CurrencyFormatter.formatAmount(pt.getAmount());
                    binding.amountText.setText(amount);
                    String dateText = new StringBuilder("Transaction Date \n").append(CurrencyFormatter.formatDate(CurrencyFormatter.currentDate())).toString();
                    binding.dateText.setText(dateText);
                    // The balance shown is the stored wallet balance in plain form, with nothing
                    // subtracted, unlike kind 11.
                    String balanceText = new StringBuilder("Your total wallet balance is now $").append(CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance())).toString();
                    binding.balanceText.setText(balanceText);
                    // OK uses DismissDialogClickListener with action 8 and needs no adapter. Help
                    // uses the billpay HelpDialogClickListener with index 1.
                    binding.btnOk.setOnClickListener(new DismissDialogClickListener(paymentSuccessdialog, 8));
                    binding.btnHelp.setOnClickListener(new HelpDialogClickListener(home, paymentSuccessdialog, 1));
                    paymentSuccessdialog.show();
                    AppUtils.logEvent(context, "Received Requests", "Received Requests_accept", "1");
                } else {
                    home.showDenyDialog(pt, "success");
                }
            } else if (response.getErrors() != null && response.getErrors().getTitle() != null
                    && response.getErrors().getTitle().equalsIgnoreCase("UN_AUTHORIZED")) {
                AppHelper.clearState();
                appHelper.showStatusDialog(context, "Session Expired", "Please Login again to continue further.", "fail");
            } else {
                // Unlike kind 11, the generic failure here also clears AppHelper state.
                AppHelper.clearState();
                appHelper.showStatusDialog(context, "ERROR", "Something went wrong, please try again", "fail");
            }
            // Dismissed without a null check, so this kind needs a non-null ProgressDialog in the
            // dialog slot.
            dialog.dismiss();
        } else {
            // A null response closes the progress dialog, shows the generic error, then logs "1"
            // for "completed" and "0" for any other action.
            dialog.dismiss();
            synchronized (AppHelper.class) {}
            appHelper.showStatusDialog(context, "ERROR", "Something went wrong, please try again", "fail");
            if (transactionAction.equalsIgnoreCase("completed")) {
                AppUtils.logEvent(context, "Received Requests", "Received Requests_accept", "1");
            } else {
                AppUtils.logEvent(context, "Received Requests", "Received Requests_accept", "0");
            }
        }
    }

    /**
     * Default-kind handler for deleting a QuikPay favourite. type is the confirmation or OTP
     * dialog, data the ProgressBar and dialog the deleted entry. A null status means success, and
     * any non-null status is a failure.
     */
    private void handleQuickpayDelete(Object obj) {
        PayBills_ServiceListFramnet home = (PayBills_ServiceListFramnet) this.owner;
        Dialog paybillsOtp = (Dialog) this.type;
        ProgressBar pb = (ProgressBar) this.data;
        QuickPayFavList number = (QuickPayFavList) this.dialog;
        QuickpayOutputModel response = (QuickpayOutputModel) obj;
        // The confirmation dialog is closed first, before the response is examined, so it closes
        // on every outcome including a null response.
        if (paybillsOtp != null) {
            paybillsOtp.dismiss();
        }
        if (response != null) {
            // A non-null status marks failure: "SOMETHING WENT WRONG", UN_AUTHORIZED, or any other
            // value, which is read from the errors object.
            if (response.getStatus() != null) {
                pb.setVisibility(View.GONE);
                boolean somethingWentWrong = response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG");
                AppHelper appHelper = AppHelper.INSTANCE;
                if (somethingWentWrong) {
                    synchronized (AppHelper.class) {}
                    appHelper.showStatusDialog(home.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(home.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else {
                    // The first error message is preferred; when the message list is null the
                    // error title is shown instead.
                    String title = response.getErrors().getTitle();
                    String message = response.getErrors().getMessage() != null ? response.getErrors().getMessage().get(0)
                            : title;
                    AppUtils.logEvent(home.getActivity(), "quikpay", "quikpay_deletequikpay", "0");
                    AppHelper.clearState();
                    appHelper.showStatusDialog(home.getActivity(), "ERROR", message, "fail");
                }
            } else {
                // A null status means the delete succeeded, so the success event logs "1".
                pb.setVisibility(View.GONE);
                AppUtils.logEvent(home.getActivity(), "quikpay", "quikpay_deletequikpay", "1");
                // The success dialog is built only while the fragment is attached; with a null
                // activity the delete is logged but no dialog appears.
                if (home.getActivity() != null) {
                    Dialog dialog = new Dialog(home.getActivity());
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_delete_quickpay);
                    DialogUtils.setWindowLayout(0, dialog.getWindow(), dialog, -1, -1);
                    ((TextView) dialog.findViewById(R.id.tv_deleteQuickpay)).setText("QuikPay Deleted Successfully");
                    TextView deleteQuickpay_txt = (TextView) dialog.findViewById(R.id.txt_deletetxt);
                    // From API 24 (Build.VERSION_CODES.N) HtmlCompat in legacy mode bolds the
                    // names; older versions use Html.fromHtml. If either throws, the same text is
                    // set without markup. Names are upper-cased, so favourite "home" and service
                    // "water" read "your HOME, WATER QuikPay has been successfully deleted."
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            deleteQuickpay_txt.setText(HtmlCompat.fromHtml("your <b>" + number.getFavouriteName().toUpperCase() + "</b>, <b>"
                                    + number.getServiceName().toUpperCase() + "</b> QuikPay has been successfully deleted.", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        } catch (Exception e) {
                            deleteQuickpay_txt.setText("your " + number.getFavouriteName().toUpperCase() + ", "
                                    + number.getServiceName().toUpperCase() + " QuikPay has been successfully deleted.");
                        }
                    } else {
                        try {
                            deleteQuickpay_txt.setText(Html.fromHtml("your <b>" + number.getFavouriteName().toUpperCase() + "</b>, <b>"
                                    + number.getServiceName().toUpperCase() + "</b> QuikPay has been successfully deleted."));
                        } catch (Exception e) {
                            deleteQuickpay_txt.setText("your " + number.getFavouriteName().toUpperCase() + ", "
                                    + number.getServiceName().toUpperCase() + " QuikPay has been successfully deleted.");
                        }
                    }
                    // Shows the single okay button and hides the ok and cancel pair the layout
                    // also holds.
                    dialog.findViewById(R.id.cl_btn_okay).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.cl_ok).setVisibility(View.GONE);
                    dialog.findViewById(R.id.cl_cancel).setVisibility(View.GONE);
                    // PayloadClickHandler gets action 9 with the fragment and this dialog, and the
                    // okay tap is handled there.
                    dialog.findViewById(R.id.cl_btn_okay).setOnClickListener(new PayloadClickHandler(9, home, dialog));
                }
            }
        } else {
            // A null response only hides the bar and logs "0"; no dialog tells the user of the
            // failure.
            pb.setVisibility(View.GONE);
            AppUtils.logEvent(home.getActivity(), "quikpay", "quikpay_deletequikpay", "0");
        }
    }

    @Override
    public final void onChanged(Object o) {
        AppHelper appHelper = AppHelper.INSTANCE;
        switch (kind) {
            case 1:
                {
                    // Kind 1: dashboard lookup of a transaction by MMO ID. type is the search
                    // dialog, data the form binding shown in it, and dialog the ProgressDialog.
                    HomeServicesHelper helper = (HomeServicesHelper) owner;
                    Dialog searchDialog = (Dialog) type;
                    BaseFormBinding binding = (BaseFormBinding) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    TransactionResponse response = (TransactionResponse) o;
                    if (response != null) {
                        String status = response.getStatus();
                        FragmentActivity activity = helper.activity;
                        // A null status means the transaction was found. The search dialog closes
                        // before the details are shown so the details do not open beneath it.
                        if (status == null) {
                            searchDialog.dismiss();
                            helper.showTransactionDetails(response);
                            AppUtils.logEvent(activity, "Dashboard", "Dashboard_transaction", "1");
                        } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            response.getErrors().getTitle();
                            if (response.getErrors().getMessage() != null) {
                                response.getErrors().getMessage().get(0);
                            }
                            binding.tvError.setText("MMO ID is invalid");
                            binding.tvError.setVisibility(View.VISIBLE);
                            AppUtils.logEvent(activity, "Dashboard", "Dashboard_transaction", "0");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            searchDialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            searchDialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        // Dismissed for any non-null response, including an unrecognised status. A
                        // null response returns with the progress dialog still open.
                        progressDialog.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2: refund initiation. type is the recipient name, data the user type
                    // ("agent", "distributor" or other) and owner the refund screen with its form
                    // and entered currency amount.
                    RefundInitiator refund = (RefundInitiator) owner;
                    String recipientName = (String) type;
                    String userType = (String) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    InitiateRefundResponse response = (InitiateRefundResponse) o;
                    if (response != null) {
                        Log.e("InitiatePayment", "" + response.toString());
                        String status = response.getStatus();
                        Fragment fragment = refund.fragment;
                        // A null status is success. Any other status is matched against ERROR,
                        // UN_AUTHORIZED and SOMETHING WENT WRONG below.
                        if (status == null) {
                            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                                    R.layout.dialogue_cashout_initiated, null, false);
                            binding.bindRefund();
                            Dialog successDialog = new Dialog(fragment.getActivity());
                            successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            successDialog.setCancelable(false);
                            successDialog.setContentView(binding.getRoot());
                            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            binding.statusText.setText("REFUND MONEY INITIATED");
                            String transactionId = new StringBuilder("Transaction ID: ")
                                    .append(response.getTransactionReceipt()).toString();
                            binding.tvTransactionId.setText(transactionId);
                            binding.tvRecipientName.setText(recipientName);
                            // "agent" only reveals the recipient type label with its layout text,
                            // while "distributor" reveals it and sets the text to "DISTRIBUTOR".
                            boolean isAgent = userType.equalsIgnoreCase("agent");
                            TextView recipientType = binding.tvRecipientType;
                            if (isAgent) {
                                recipientType.setVisibility(View.VISIBLE);
                            }
                            if (userType.equalsIgnoreCase("distributor")) {
                                recipientType.setVisibility(View.VISIBLE);
                                recipientType.setText("distributor".toUpperCase());
                            }
                            binding.tvHeaderTitle.setText("INITIATE REFUND");
                            ShopNGoPaymentBinding form = refund.binding;
                            // The account number is shown only when its form
                            // row is visible. It is read here, before the form fields are cleared
                            // below.
                            int visibility = form.layoutAccount.getVisibility();
                            MaskEditText accountNumber = form.etAccountNumber;
                            // 0 is View.VISIBLE, so only a visible account row copies the raw
                            // masked-field text, formatted as a mobile number, into the sheet.
                            if (visibility == 0) {
                                String formattedNumber = CurrencyFormatter.formatMobileNumber(accountNumber.getRawText());
                                binding.tvAccountNumber.setText(formattedNumber);
                            } else {
                                binding.accountNumberGroup.setVisibility(View.GONE);
                            }
                            String normalWalletAvailableBalance = response.getNormalWalletAvailableBalance();
                            TextView walletBalance = binding.tvWalletBalance;
                            // The server's new balance is preferred. Otherwise the refund amount
                            // is subtracted from the stored balance as whole numbers; a plain
                            // balance of 100 and a refund of 30 read "$70".
                            if (normalWalletAvailableBalance != null) {
                                walletBalance.setText("Your total wallet balance is now "
                                        + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance()));
                            } else {
                                String plainAmount = CurrencyFormatter.toPlainAmount(refund.currency);
                                walletBalance.setText("Your total wallet balance is now $"
                                        + (Integer.parseInt(CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance())) - Integer.parseInt(plainAmount)));
                            }
                            String amount = CurrencyFormatter.formatAmount(refund.currency);
                            binding.amountText.setText(amount);
                            String dateText = new StringBuilder("Transaction Date \n").append(CurrencyFormatter.formatDate(CurrencyFormatter.currentDate())).toString();
                            binding.dateText.setText(dateText);
                            // Both buttons receive the success dialog so each can close it before
                            // taking the user home or to help.
                            HomeNavigateListener homeClickListener = new HomeNavigateListener(refund, successDialog);
                            binding.homeButton.setOnClickListener(homeClickListener);
                            HelpNavListener helpDismissListener = new HelpNavListener(refund, successDialog);
                            binding.helpButton.setOnClickListener(helpDismissListener);
                            successDialog.show();
                            // The form is cleared after the sheet is shown, which is why the
                            // account number had to be read earlier.
                            accountNumber.setText("");
                            form.etAmount.setText("");
                            form.etRemarks.setText("");
                            AppUtils.logEvent(fragment.getActivity(), "Initiate Refund", "", "1");
                        } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = response.getErrors().getTitle();
                            if (response.getErrors().getMessage() != null) {
                                title = response.getErrors().getMessage().get(0);
                            }
                            // Two specific server messages are replaced with readable text for an
                            // already-approved or rejected request; any other message is shown as
                            // received.
                            if (title.equalsIgnoreCase("umarket: 276 (trans: 7766)")) {
                                title = "Request Already Approved for this transaction ID";
                            } else if (title.equalsIgnoreCase("umarket: 276 (trans: 7767)")) {
                                title = "Request Rejected for this transaction ID";
                            }
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", title, "fail");
                            AppUtils.logEvent(fragment.getActivity(), "Initiate Refund", "", "0");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        progressDialog.dismiss();
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3: send a money order. type is the recipient name, data the user type,
                    // and the form supplies the recipient's first and last names.
                    MoneyOrderCreatePresenter presenter = (MoneyOrderCreatePresenter) owner;
                    String recipientName = (String) type;
                    String userType = (String) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    CreateMMOResponse response = (CreateMMOResponse) o;
                    Fragment fragment = presenter.fragment;
                    if (response != null) {
                        if (response.getStatus() == null) {
                            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                                    R.layout.dialogue_cashout_initiated, null, false);
                            binding.bindMoneyOrder();
                            Dialog successDialog = new Dialog(fragment.getActivity());
                            successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            successDialog.setCancelable(false);
                            successDialog.setContentView(binding.getRoot());
                            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            binding.statusText.setText("MONEY ORDER SENT");
                            String transactionId = new StringBuilder("Transaction ID: ")
                                    .append(response.getTransactionreceipt()).toString();
                            binding.tvTransactionId.setText(transactionId);
                            binding.tvHeaderTitle.setText("SEND MONEY ORDER");
                            // With no recipient name the name line is hidden, except that a
                            // "subscriber" user type shows the form's first and last name instead.
                            boolean noName = recipientName.equalsIgnoreCase("");
                            RegistrationFormBinding form = presenter.binding;
                            TextView nameView = binding.tvRecipientName;
                            if (noName) {
                                nameView.setVisibility(View.GONE);
                                if (userType.equalsIgnoreCase("subscriber")) {
                                    nameView.setVisibility(View.VISIBLE);
                                    nameView.setText(form.etFirstName.getText().toString() + " " + form.etLastName.getText().toString());
                                }
                            } else {
                                nameView.setText(recipientName);
                            }
                            // For "agent" the form's full name replaces any recipient name, and
                            // the recipient type label is made visible.
                            if (userType.equalsIgnoreCase("agent")) {
                                nameView.setVisibility(View.VISIBLE);
                                nameView.setText(form.etFirstName.getText().toString() + " " + form.etLastName.getText().toString());
                            }
                            if (userType.equalsIgnoreCase("agent")) {
                                binding.tvRecipientType.setVisibility(View.VISIBLE);
                            }
                            // The first recipient's mobile number is shown, so the response must
                            // list at least one recipient.
                            String mobileNumber = CurrencyFormatter.formatMobileNumber(response.getRecipient().get(0).getMobileNumber());
                            binding.tvAccountNumber.setText(mobileNumber);
                            String amount = CurrencyFormatter.formatAmount(response.getOriginalamount());
                            binding.amountText.setText(amount);
                            String dateText = new StringBuilder("Transaction Date \n").append(CurrencyFormatter.formatDate(CurrencyFormatter.currentDate())).toString();
                            binding.dateText.setText(dateText);
                            // The stored balance is shown first and replaced by the server's
                            // available balance when the response carries one.
                            String balanceText = new StringBuilder("Your total wallet balance is now ")
                                    .append(CurrencyFormatter.formatAmount(AppUtils.getNormalWalletBalance())).toString();
                            TextView walletBalance = binding.tvWalletBalance;
                            walletBalance.setText(balanceText);
                            if (response.getNormalWalletAvailableBalance() != null) {
                                walletBalance.setText("Your total wallet balance is now "
                                        + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance()));
                            }
                            MoneyOrderHomeNavigateListener homeNavigateListener = new MoneyOrderHomeNavigateListener(presenter, successDialog);
                            binding.btnOk.setOnClickListener(homeNavigateListener);
                            NavigateHelpAfterDismissListener helpNavListener = new NavigateHelpAfterDismissListener(presenter, successDialog);
                            binding.btnHelp.setOnClickListener(helpNavListener);
                            successDialog.show();
                            // Resets the form to its search layout so the next order starts from
                            // the number search.
                            form.etAmount.setText("");
                            form.etMobileNumber.setText("");
                            form.layoutSearch.setVisibility(View.VISIBLE);
                            form.layoutDetails.setVisibility(View.GONE);
                            AppUtils.logEvent(fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "1");
                        } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = response.getErrors().getTitle();
                            String message = response.getErrors().getMessage() != null
                                    ? response.getErrors().getMessage().get(0) : title;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                            AppUtils.logEvent(fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "0");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        progressDialog.dismiss();
                    } else {
                        AppUtils.logEvent(fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "0");
                    }
                    return;
                }
            case 4:
                {
                    // Kind 4: request money or agent withdrawal request. type is the recipient
                    // name, and the controller's user category picks the wording.
                    RequestMoneyController controller = (RequestMoneyController) owner;
                    String recipientName = (String) type;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    InitiateRequestMoneyCashout cashout = (InitiateRequestMoneyCashout) o;
                    Fragment fragment = controller.fragment;
                    // Here success is the status "pending", since the request waits for the other
                    // side. A null response or a null status only logs "0".
                    if (cashout != null && cashout.getStatus() != null) {
                        if (cashout.getStatus().equalsIgnoreCase("pending")) {
                            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                                    R.layout.dialogue_cashout_initiated, null, false);
                            binding.bindRequestMoney();
                            Dialog successDialog = new Dialog(fragment.getActivity());
                            successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            successDialog.setContentView(binding.getRoot());
                            successDialog.setCancelable(false);
                            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            TextView statusTitle = binding.tvStatusTitle;
                            statusTitle.setText("REQUEST INITIATED");
                            String transactionId = new StringBuilder("Transaction ID: ")
                                    .append(cashout.getObjectreference()).toString();
                            binding.tvTransactionId.setText(transactionId);
                            TextView headerTitle = binding.tvHeaderTitle;
                            headerTitle.setText("REQUEST MONEY");
                            boolean noName = recipientName.equalsIgnoreCase("");
                            TextView nameView = binding.tvRecipientName;
                            if (noName) {
                                nameView.setVisibility(View.GONE);
                            } else {
                                nameView.setText(recipientName);
                            }
                            TextView infoMessage = binding.tvInfoMessage;
                            infoMessage.setText("Your request is initiated and awaiting customers confirmation");
                            // The controller's userCategory decides the texts: "subscriber" tints
                            // the info message light blue, "agent" switches to withdrawal wording
                            // with the agent account, and "merchant" uses the controller's
                            // category label. Every other category shows the subscriber name.
                            String userType = controller.userCategory;
                            if (userType.equalsIgnoreCase("subscriber")) {
                                infoMessage.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.light_blue));
                            }
                            boolean isAgent = userType.equalsIgnoreCase("agent");
                            TextView accountNumber = binding.tvAccountNumber;
                            if (isAgent) {
                                statusTitle.setText("WITHDRAWAL INITIATED");
                                headerTitle.setText("AGENT WITHDRAWAL");
                                accountNumber.setText(controller.agentAccount);
                                infoMessage.setText("Your request is initiated and awaiting agent's confirmation");
                            } else if (userType.equalsIgnoreCase("merchant")) {
                                statusTitle.setText("PAYMENT REQUEST INITIATED");
                                headerTitle.setText(controller.categoryLabel);
                                accountNumber.setText(controller.subscriberName);
                            } else {
                                accountNumber.setText(controller.subscriberName);
                            }
                            infoMessage.setVisibility(View.VISIBLE);
                            // The amount is the controller's raw amount with a "$" prefix, not
                            // passed through formatAmount like the other kinds.
                            String amount = "$" + controller.amount;
                            binding.amountText.setText(amount);
                            String dateText = new StringBuilder("Transaction Date \n").append(CurrencyFormatter.formatDate(CurrencyFormatter.currentDate())).toString();
                            binding.dateText.setText(dateText);
                            String balanceText = new StringBuilder("Your total wallet balance is now ")
                                    .append(CurrencyFormatter.formatAmount(AppUtils.getNormalWalletBalance())).toString();
                            TextView walletBalance = binding.tvWalletBalance;
                            walletBalance.setText(balanceText);
                            if (cashout.getNormalWalletAvailableBalance() != null) {
                                walletBalance.setText("Your total wallet balance is now "
                                        + CurrencyFormatter.formatAmount(cashout.getNormalWalletAvailableBalance()));
                            }
                            NavigateHomeClickListener homeNavigateListener = new NavigateHomeClickListener(controller, successDialog);
                            binding.btnOk.setOnClickListener(homeNavigateListener);
                            // Written with its full package because the billpay
                            // HelpDialogClickListener is imported under the same simple name.
                            app.transfer.HelpDialogClickListener helpListener = new app.transfer.HelpDialogClickListener(controller, successDialog);
                            binding.btnHelp.setOnClickListener(helpListener);
                            successDialog.show();
                            TransferFormBinding form = controller.binding;
                            form.etAmount.setText("");
                            form.etMobileNumber.setText("");
                            AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_transaction", "1");
                        } else if (cashout.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = cashout.getErrors().getTitle();
                            String message = cashout.getErrors().getMessage() != null
                                    ? cashout.getErrors().getMessage().get(0) : title;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "ERROR", message, "fail");
                            AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_transaction", "0");
                        } else if (cashout.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (cashout.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        progressDialog.dismiss();
                    } else {
                        AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_transaction", "0");
                    }
                    return;
                }
            case 5:
                {
                    // Kind 5: KYC document registration. data is the registration JSONArray, type
                    // the document type and dialog the ProgressDialog.
                    KycDocumentsController controller = (KycDocumentsController) owner;
                    JSONArray array = (JSONArray) data;
                    String docType = (String) type;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    RegisterDTO dto = (RegisterDTO) o;
                    if (dto != null && dto.getStatus() != null) {
                        Log.e("Response_Register", "" + dto.toString());
                        boolean isPending = dto.getStatus().equalsIgnoreCase("pending");
                        Context context = controller.activity;
                        // "pending" means an OTP step follows. OtpActivity receives the
                        // registration array as a JSON string, "kyc" as its origin and the
                        // document type.
                        if (isPending) {
                            Intent intent = new Intent(context, OtpActivity.class);
                            intent.putExtra("registerArray", array.toString());
                            intent.putExtra("ComeFrom", "kyc");
                            intent.putExtra("DocType", docType);
                            context.startActivity(intent);
                        } else if (dto.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = dto.getErrors().getTitle();
                            String message = dto.getErrors().getMessage() != null
                                    ? dto.getErrors().getMessage().get(0) : title;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(context, "Error", message, "fail");
                        } else if (dto.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(context, "Session Expired", "Please Login again to continue further.", "fail");
                        }
                        // The progress dialog closes on every path, including a null response or
                        // any status not matched above.
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                    Log.e("RegisterDataresponse", "SuccessorFail");
                    return;
                }
            case 6:
                {
                    // Kind 6: Shop N Go merchant list. type is a merchant key to preselect (empty
                    // for none), data the text for the merchant name field, and dialog the
                    // ProgressDialog.
                    ShopNGoPaymentPresenter presenter = (ShopNGoPaymentPresenter) owner;
                    String merchantKey = (String) type;
                    String merchantName = (String) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    MerchantResponse merchantResponse = (MerchantResponse) o;
                    Fragment fragment = presenter.fragment;
                    if (merchantResponse != null) {
                        // The shared static merchant list is created on first use. This handler
                        // only appends to it and does not clear it, so each response adds its
                        // merchants again.
                        if (NetworkState.offerListeners == null) {
                            NetworkState.offerListeners = new ArrayList<>();
                        }
                        // Iterates over a copy of the categories, so changes to the response's
                        // list during the loop cannot disturb the iteration.
                        Iterator iterator = new ArrayList<>(merchantResponse.getCategories()).iterator();
                        while (iterator.hasNext()) {
                            for (MerchantResponse.MerchantSublocation subCategory : ((MerchantResponse.MerchantLocation) iterator.next()).getSublocations()) {
                                // With a non-empty key, every merchant whose id or code matches
                                // it, ignoring case, is passed to selectMerchant. The amount
                                // field takes merchantName (the repeated row's amount) once per
                                // subcategory, whether a match was found or not. An empty key skips selection entirely.
                                if (!merchantKey.equalsIgnoreCase("")) {
                                    for (MerchantResponse.Merchant merchant : subCategory.getMerchants()) {
                                        if (!merchantKey.equalsIgnoreCase(merchant.getId()) && !merchantKey.equalsIgnoreCase(merchant.getCode())) {
                                            continue;
                                        }
                                        presenter.selectMerchant(merchant.getName(), merchant.getId());
                                    }
                                    presenter.binding.tvMerchantName.setText(merchantName);
                                }
                                NetworkState.offerListeners.addAll(subCategory.getMerchants());
                            }
                        }
                        // Set after every non-null merchant response, together with handing a copy
                        // of the accumulated list to the suggestions.
                        NetworkState.isPinSet = true;
                        presenter.setupMerchantSuggestions(new ArrayList<>(NetworkState.offerListeners));
                        progressDialog.dismiss();
                        AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_merchantslist", "1");
                    } else {
                        // A null merchant list closes the progress dialog and shows an error, with
                        // no suggestions set up.
                        progressDialog.dismiss();
                        synchronized (AppHelper.class) {}
                        appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch merchants list, Please try again", "fail");
                        AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_merchantslist", "0");
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7: subscriber deposit. type is the recipient name, data the user type,
                    // and the controller's mobile-number form is reset after success.
                    CommissionFormController presenter = (CommissionFormController) owner;
                    String recipientName = (String) type;
                    String userType = (String) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    TransactionResponse response = (TransactionResponse) o;
                    Fragment fragment = presenter.fragment;
                    if (response != null) {
                        if (response.getStatus() == null) {
                            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                                    R.layout.dialogue_cashout_initiated, null, false);
                            binding.setDepositHandler(presenter);
                            Dialog successDialog = new Dialog(fragment.getActivity());
                            successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            successDialog.setCancelable(false);
                            successDialog.setContentView(binding.getRoot());
                            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            binding.statusText.setText("TRANSACTION SUCCESSFUL");
                            String transactionId = new StringBuilder("Transaction ID: ")
                                    .append(response.getTransactionreceipt()).toString();
                            binding.tvTransactionId.setText(transactionId);
                            binding.tvHeaderTitle.setText("SUBSCRIBER DEPOSIT");
                            binding.tvRecipientName.setText(recipientName);
                            if (userType.equalsIgnoreCase("agent")) {
                                binding.tvRecipientType.setVisibility(View.VISIBLE);
                            }
                            // The first credit party's mobile number is shown, so a successful
                            // response must list at least one.
                            String mobileNumber = CurrencyFormatter.formatMobileNumber(response.getCreditparty().get(0).getMobileNumber());
                            binding.tvAccountNumber.setText(mobileNumber);
                            String amount = CurrencyFormatter.formatAmount(response.getAmount());
                            binding.tvAmount.setText(amount);
                            String normalWalletAvailableBalance = response.getNormalWalletAvailableBalance();
                            TextView walletBalance = binding.tvWalletBalance;
                            // The server balance is preferred. Otherwise the plain amount is
                            // subtracted from the plain stored balance, so 200 and 50 read "$150".
                            // A value that does not parse as a whole number leaves the line with
                            // its layout text.
                            if (normalWalletAvailableBalance != null) {
                                walletBalance.setText("Your total wallet balance is now "
                                        + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance()));
                            } else {
                                String plainAmount = CurrencyFormatter.toPlainAmount(response.getAmount());
                                String plainBalance = CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance());
                                try {
                                    walletBalance.setText("Your total wallet balance is now $"
                                            + (Integer.parseInt(plainBalance) - Integer.parseInt(plainAmount)));
                                } catch (Exception e) {}
                            }
                            TextView infoMessage = binding.tvInfoMessage;
                            infoMessage.setText("Amount will reflect in subscriber account");
                            infoMessage.setVisibility(View.VISIBLE);
                            // Unlike the other success sheets, the date here comes from the
                            // response's creation date rather than the device clock.
                            String dateText = "Transaction Date \n" + CurrencyFormatter.formatDate(response.getCreationdate());
                            binding.tvTransactionDate.setText(dateText);
                            HomeClickListener homeClickListener = new HomeClickListener(presenter, successDialog);
                            binding.btnOk.setOnClickListener(homeClickListener);
                            HelpDismissListener helpListener = new HelpDismissListener(presenter, successDialog);
                            binding.btnHelp.setOnClickListener(helpListener);
                            successDialog.show();
                            MobileNumberBinding form = presenter.binding;
                            form.etAmount.setText("");
                            form.etMobileNumber.setText("");
                            form.layoutSearch.setVisibility(View.VISIBLE);
                            form.layoutDetails.setVisibility(View.GONE);
                            AppUtils.logEvent(fragment.getActivity(), "Subscriber Deposit", "Subscriber Deposit_transaction", "1");
                        } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = response.getErrors().getTitle();
                            String message = response.getErrors().getMessage() != null
                                    ? response.getErrors().getMessage().get(0) : title;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                            AppUtils.logEvent(fragment.getActivity(), "Subscriber Deposit", "Subscriber Deposit_transaction", "0");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        progressDialog.dismiss();
                    } else {
                        AppUtils.logEvent(fragment.getActivity(), "Subscriber Deposit", "Subscriber Deposit_transaction", "0");
                    }
                    return;
                }
            case 8:
                {
                    // Kind 8: subscriber withdrawal. type is the recipient name and data the user
                    // type, while the amount and source account come from the presenter.
                    WithdrawalPresenter presenter = (WithdrawalPresenter) owner;
                    String recipientName = (String) type;
                    String userType = (String) data;
                    Dialog progressDialog = (ProgressDialog) dialog;
                    InitiateRequestMoneyCashout cashout = (InitiateRequestMoneyCashout) o;
                    Fragment fragment = presenter.fragment;
                    if (cashout != null && cashout.getStatus() != null) {
                        // "pending" is success, because the withdrawal still needs the customer's
                        // approval.
                        if (cashout.getStatus().equalsIgnoreCase("pending")) {
                            CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                                    R.layout.dialogue_cashout_initiated, null, false);
                            binding.setWithdrawalHandler(presenter);
                            Dialog successDialog = new Dialog(fragment.getActivity());
                            successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            successDialog.setCancelable(false);
                            successDialog.setContentView(binding.getRoot());
                            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            binding.statusText.setText("WITHDRAWAL INITIATED");
                            String transactionId = new StringBuilder("Transaction ID: ")
                                    .append(cashout.getObjectreference()).toString();
                            binding.tvTransactionId.setText(transactionId);
                            binding.tvHeaderTitle.setText("SUBSCRIBER WITHDRAWAL");
                            // The presenter's source account fills the recipient text, separate
                            // from the recipient name line below.
                            binding.recipientText.setText(presenter.sourceAccount);
                            binding.tvRecipientName.setText(recipientName);
                            if (userType.equalsIgnoreCase("agent")) {
                                binding.tvRecipientType.setVisibility(View.VISIBLE);
                            }
                            String amount = CurrencyFormatter.formatAmount(presenter.amount);
                            binding.tvAmount.setText(amount);
                            TextView infoMessage = binding.tvInfoMessage;
                            infoMessage.setText("Subscriber withdrawal initiated, pending customer's approval");
                            infoMessage.setVisibility(View.VISIBLE);
                            String dateText = "Transaction Date \n" + CurrencyFormatter.formatDate(CurrencyFormatter.currentDate());
                            binding.tvTransactionDate.setText(dateText);
                            // The stored balance is shown when present and replaced by the
                            // server's available balance when the response has one.
                            String balance = AppUtils.getNormalWalletBalance();
                            TextView walletBalance = binding.tvWalletBalance;
                            if (balance != null) {
                                walletBalance.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(AppUtils.getNormalWalletBalance()));
                            }
                            if (cashout.getNormalWalletAvailableBalance() != null) {
                                walletBalance.setText("Your total wallet balance is now "
                                        + CurrencyFormatter.formatAmount(cashout.getNormalWalletAvailableBalance()));
                            }
                            NavigateHomeWithDialogListener homeListener = new NavigateHomeWithDialogListener(presenter, successDialog);
                            binding.btnOk.setOnClickListener(homeListener);
                            HelpNavigationFromSettingsListener helpListener = new HelpNavigationFromSettingsListener(presenter, successDialog);
                            binding.btnHelp.setOnClickListener(helpListener);
                            successDialog.show();
                            SubscriberWithdrawalBinding form = presenter.binding;
                            form.etAmount.setText("");
                            form.etMobileNumber.setText("");
                            form.etRemarks.setText("");
                            SelfViewResponse subscriberInfo = presenter.subscriberInfo;
                            // When subscriber details were loaded earlier, they are refreshed
                            // after a withdrawal.
                            if (subscriberInfo != null) {
                                presenter.refreshSubscriber(subscriberInfo);
                            }
                            AppUtils.logEvent(fragment.getActivity(), "Subscriber Withdrawal", "Subscriber Withdrawal_transaction", "1");
                        } else if (cashout.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = cashout.getErrors().getTitle();
                            String message = cashout.getErrors().getMessage() != null
                                    ? cashout.getErrors().getMessage().get(0) : title;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                            AppUtils.logEvent(fragment.getActivity(), "Subscriber Withdrawal", "Subscriber Withdrawal_transaction", "0");
                        } else if (cashout.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (cashout.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                        progressDialog.dismiss();
                    } else {
                        AppUtils.logEvent(fragment.getActivity(), "Subscriber Withdrawal", "Subscriber Withdrawal_transaction", "0");
                    }
                    return;
                }
            case 9:
                {
                    // Kind 9: biller list load. type is the transaction type and data an extra
                    // string, both passed on to showBillers.
                    RecentStatementAdapter home = (RecentStatementAdapter) owner;
                    String transactionType = (String) type;
                    String extra = (String) data;
                    ProgressDialog progressDialog = (ProgressDialog) dialog;
                    BillerResponse billerList = (BillerResponse) o;
                    FragmentActivity fragment = home.fragment;
                    if (billerList != null) {
                        // A non-empty list is saved as JSON under "billersData". The
                        // ProgressDialog is passed to showBillers rather than dismissed here.
                        if (billerList.getBillers().size() > 0) {
                            String billersJson = AppUtils.getGson().toJson(billerList);
                            PrefsManager.getInstance().putString("billersData", billersJson);
                            home.showBillers(progressDialog, billerList, transactionType, extra);
                        } else {
                            // An empty list gets the same error as a null one: dismiss, clear
                            // state and show "Unable to fetch biller list".
                            progressDialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment, "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                        }
                    } else {
                        progressDialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment, "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                    }
                    return;
                }
            case 10:
                handleMiniStatement(o);
                return;
            case 11:
                handleAttachmentWithDialog(o);
                return;
            case 12:
                handleAttachmentResponse(o);
                return;
            // Any kind not numbered above, including 0, negatives and values over 12, reaches the
            // QuikPay delete handler.
            default:
                handleQuickpayDelete(o);
                return;
        }
    }

    /**
     * Fixed to kind 5. The argument order is controller, array, document type, dialog; the array
     * goes to data and the document type to type, as the kind-5 case casts them.
     */
    public ResponseCallback(KycDocumentsController kycDocumentsController, JSONArray jSONArray, String str, ProgressDialog progressDialog) {
        this.kind = 5;
        this.owner = kycDocumentsController;
        this.data = jSONArray;
        this.type = str;
        this.dialog = progressDialog;
    }

    /**
     * Fixed to kind 10. The ProgressDialog is stored in data, the BillerResponse in dialog and the
     * transaction type in type, matching the casts in handleMiniStatement.
     */
    public ResponseCallback(RecentStatementAdapter recentStatementAdapter, ProgressDialog progressDialog, BillerResponse billerResponse, String str) {
        this.kind = 10;
        this.owner = recentStatementAdapter;
        this.data = progressDialog;
        this.dialog = billerResponse;
        this.type = str;
    }
}
