/*
 * Routes LiveData results from many network requests back to the screen that started them.
 * onChanged switches on caseIndex, casts target to that screen's controller, and casts extra and
 * extra2 to the values the caller packed in. It then casts the result to the response type that
 * case expects. Most branches test for a null result first, then for known status strings such as
 * UN_AUTHORIZED, ERROR or servererror, and treat a missing status as success. Case 11 enqueues a
 * follow-up estimate request and observes it with a fresh handler of case 13, so those two always
 * run in that order. State is passed on through controller fields and static NetworkState fields,
 * and failure dialogs go through AppHelper after AppHelper.clearState().
 */
package app.transaction.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.databinding.DataBindingUtil;

import app.databinding.CashOutInitiatedBinding;
import app.databinding.BaseFormBinding;
import app.databinding.BillerDetailsBinding;
import app.databinding.HomeBinding;
import app.databinding.AmountEntryBinding;
import app.databinding.PaymentFormBaseBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.RegistrationSuccessfulBinding;
import app.databinding.ProfileFormBindingBase;

import app.network.callback.ApiRepository;
import app.network.callback.GplPrepaidEstimateCallback;

import app.biller.model.AgentResponse;
import app.biller.model.BillerResponse;
import app.biller.model.QrCodeResponse;
import app.biller.model.Transaction;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import app.billpay.ui.HomeItemAdapter;

import app.format.CurrencyFormatter;
import app.util.DialogUtils;

import app.transfer.ActionClickListener;
import app.transfer.CashOutController;
import app.transfer.DashboardClickListener;
import app.transfer.PayBillsHelpClickListener;
import app.transfer.HomeRedirectClick;
import app.transfer.HomeServicesHelper;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.NavClickListener;
import app.transfer.OtpVerificationController;
import app.transfer.PayBillsPresenter;
import app.transfer.PrintReceiptClickListener;
import app.transfer.RedeemClickListener;
import app.transfer.RefundInitiator;
import app.transfer.ResetFormListener;
import app.transfer.ResetPasswordController;
import app.transfer.SendMoneyPresenter;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.TransactionDetailClick;
import app.transfer.TransactionStatementBinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.GplPrepaidLookUpResponse;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import com.quamemex.mmgplus.views.activities.SecurityQuestionUpdate;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Shared callback; {@code caseIndex} selects which screen response or event-store operation is handled.
 */
public final class ResponseHandler implements Observer {

    /**
     * Picks the branch in onChanged. Values 6 through 18 each have their own handling, and any
     * other value, for example 0 or 5, falls to onSubscriberLookup through the default arm. The
     * value is fixed at construction, so one handler instance only ever serves one kind of
     * response.
     */
    public final int caseIndex;
    /**
     * The controller, adapter or activity the response belongs to. Each branch casts it to one
     * fixed type, so passing the wrong object for a caseIndex throws ClassCastException only
     * later, when LiveData delivers a value.
     */
    public final Object target;
    /**
     * First case-specific value, such as a progress dialog, a typed msisdn, a form binding, a JSON
     * body or an action string. Which slot holds what differs per case, so read the casts at the
     * top of a branch before building a handler. Case 13 is constructed with null here and never
     * reads it.
     */
    public final Object extra;
    /**
     * Second case-specific value. Depending on the case it is a dialog, a recipient string, a
     * JSONArray of bill inputs, a mode string, a service type or referral program text.
     */
    public final Object extra2;

    /**
     * Stores the four values as given and checks nothing. A mismatch between caseIndex and the
     * objects passed in surfaces only when onChanged casts them.
     */
    public ResponseHandler(int caseIndex, Object target, Object extra, Object extra2) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }

    /**
     * Called by LiveData with the delivered value, using the raw Observer type, so result arrives
     * as Object and each branch casts it. Every branch handles a null result separately. In most
     * branches that means closing the progress UI, and in some it also means showing a generic
     * failure dialog.
     */
    @Override
    public final void onChanged(Object result) {
        // One AppHelper instance serves every branch for showStatusDialog, while clearState is
        // called statically just before most failure dialogs.
        AppHelper appHelper = AppHelper.INSTANCE;
        switch (caseIndex) {
            // Agent list lookup for cash out: extra is the msisdn or code the user typed, and
            // extra2 is the progress dialog to close once the list is handled.
            case 6 -> {
                CashOutController cashOutController = (CashOutController) target;
                String msisdn = (String) extra;
                Dialog progressDialog = (ProgressDialog) extra2;
                AgentResponse agentResponse = (AgentResponse) result;
                Fragment fragment = cashOutController.fragment;
                if (agentResponse != null) {
                    // Iterates over a copy of the agent data, walking each location and then each
                    // of its sublocations.
                    Iterator it = new ArrayList<>(agentResponse.getAgentData()).iterator();
                    while (it.hasNext()) {
                        for (AgentResponse.AgentSublocation sublocation : ((AgentResponse.AgentLocation) it.next()).getSublocations()) {
                            // When the typed value is non-empty, each agent whose code or phone
                            // equals it, ignoring case, is passed to selectAgent. If several
                            // agents match, selectAgent is called once per match, in list order.
                            if (!msisdn.equalsIgnoreCase("")) {
                                for (AgentResponse.Agent agent : sublocation.getAgents()) {
                                    if (!msisdn.equalsIgnoreCase(agent.getCode()) && !msisdn.equalsIgnoreCase(agent.getPhone())) {
                                        continue;
                                    }
                                    cashOutController.selectAgent(agent.getName(), agent.getCode(), agent.getMsisdn());
                                }
                            }
                            // Every agent of every sublocation is appended to the static
                            // pendingTransactions list, matched or not. Nothing in this branch
                            // empties that list first, so whatever it already held stays in front
                            // of the new agents.
                            NetworkState.pendingTransactions.addAll(sublocation.getAgents());
                        }
                    }
                    // Sets the static flag before handing showAgentSuggestions a new ArrayList
                    // built from the shared list. Later changes to pendingTransactions therefore
                    // do not alter the list the controller received.
                    NetworkState.isProfileComplete = true;
                    cashOutController.showAgentSuggestions(new ArrayList<>(NetworkState.pendingTransactions));
                    progressDialog.dismiss();
                    // The analytics event ends in "1" on this path and in "0" on the null path
                    // below. That is how successful and failed agent-list fetches are told apart.
                    AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "1");
                } else {
                    // A null result means the agent request failed. The progress dialog is closed
                    // before the failure dialog is shown.
                    progressDialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch agents list, Please try again", "fail");
                    AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_agentslist", "0");
                }
            }

            // Handles the add-balance OTP check, logged as DashboardAddBalanceOTPVal. extra is the
            // form binding and extra2 is the dialog that hosts the form, which the reset and
            // proceed listeners receive.
            case 7 -> {
                HomeServicesHelper homeServicesHelper = (HomeServicesHelper) target;
                BaseFormBinding baseFormBinding = (BaseFormBinding) extra;
                Dialog dialog = (Dialog) extra2;
                TransactionResponse transactionDeposit = (TransactionResponse) result;
                if (transactionDeposit != null) {
                    FragmentActivity activity = homeServicesHelper.activity;
                    // The top-level status strings are tested before transactionstatus, so a
                    // response carrying both an error status and "completed" takes the error path.
                    // Only this first match closes progressDialog directly; the others call
                    // hideProgress.
                    if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        homeServicesHelper.progressDialog.dismiss();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("servererror")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "servererror", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("Bad Request")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Bad Request", "Please try after sometime", "fail");
                    } else if (transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        homeServicesHelper.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionDeposit.getErrors() != null && transactionDeposit.getErrors().getStatus() != null && transactionDeposit.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        homeServicesHelper.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionDeposit.getErrors() != null && transactionDeposit.getErrors().getStatus() != null && transactionDeposit.getStatus() != null && transactionDeposit.getStatus().equalsIgnoreCase("ERROR")) {
                        homeServicesHelper.hideProgress();
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "0");
                        if (transactionDeposit.getErrors().getMessage() != null) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", transactionDeposit.getErrors().getMessage().get(0), "fail");
                        }
                    } else if (transactionDeposit.getTransactionstatus() != null && transactionDeposit.getTransactionstatus().equalsIgnoreCase("completed")) {
                        AppUtils.logEvent(activity, "Dashboard", "DashboardAddBalanceOTPVal", "1");
                        homeServicesHelper.btid = transactionDeposit.getTransactionreceipt();
                        homeServicesHelper.hideProgress();
                        // Hides the OTP input and button, reveals the details block and disables
                        // the three inputs, so the values filled from metadata below cannot be
                        // edited.
                        baseFormBinding.otpLayout.setVisibility(View.GONE);
                        baseFormBinding.otpButton.setVisibility(View.GONE);
                        baseFormBinding.detailsLayout.setVisibility(View.VISIBLE);
                        EditText firstNameInput = baseFormBinding.firstNameInput;
                        firstNameInput.setEnabled(false);
                        EditText lastNameInput = baseFormBinding.lastNameInput;
                        lastNameInput.setEnabled(false);
                        EditText amountInput = baseFormBinding.amountInput;
                        amountInput.setEnabled(false);
                        // Scans every metadata entry by key. fname goes to transactionRef and the
                        // first-name field, lname to otpRef and the last-name field, mmoamount to
                        // the amount field, and mmo_recipient to remarks. A repeated key
                        // overwrites the earlier value, so the last one wins.
                        for (int i = 0; i < transactionDeposit.getMetadata().size(); i++) {
                            // Each entry has its own try, so an entry whose key or value access
                            // throws is skipped and the rest are still read.
                            try {
                                if (transactionDeposit.getMetadata().get(i).getKey().equalsIgnoreCase("fname")) {
                                    homeServicesHelper.transactionRef = transactionDeposit.getMetadata().get(i).getValue();
                                    firstNameInput.setText(homeServicesHelper.transactionRef);
                                }
                                if (transactionDeposit.getMetadata().get(i).getKey().equalsIgnoreCase("lname")) {
                                    homeServicesHelper.otpRef = transactionDeposit.getMetadata().get(i).getValue();
                                    lastNameInput.setText(homeServicesHelper.otpRef);
                                }
                                if (transactionDeposit.getMetadata().get(i).getKey().equalsIgnoreCase("mmoamount")) {
                                    amountInput.setText(transactionDeposit.getMetadata().get(i).getValue());
                                }
                                if (transactionDeposit.getMetadata().get(i).getKey().equalsIgnoreCase("mmo_recipient")) {
                                    homeServicesHelper.remarks = transactionDeposit.getMetadata().get(i).getValue();
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Wires the reset and proceed buttons to the helper, binding and dialog
                        // only after the fields are filled. Proceed is relabelled so the same
                        // button now leads to the redeem step.
                        baseFormBinding.resetButton.setOnClickListener(new ResetFormListener(homeServicesHelper, dialog));
                        TextView proceedButton = baseFormBinding.proceedButton;
                        proceedButton.setText("Proceed");
                        proceedButton.setOnClickListener(new RedeemClickListener(homeServicesHelper, baseFormBinding, dialog));
                    } else {
                        homeServicesHelper.hideProgress();
                    }
                } else {
                    homeServicesHelper.hideProgress();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(homeServicesHelper.activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
            }

            // Recipient lookup for RefundInitiator: extra is the progress dialog and extra2 the
            // recipient text that was entered. Depending on the outcome, it either opens the
            // initiator's confirm dialog or shows a failure.
            case 8 -> {
                RefundInitiator refundInitiator = (RefundInitiator) target;
                Dialog dialog = (ProgressDialog) extra;
                String recipientResponse = (String) extra2;
                SelfViewResponse selfViewResponse = (SelfViewResponse) result;
                Fragment fragment = refundInitiator.fragment;
                if (selfViewResponse != null) {
                    if (selfViewResponse.getStatus() != null) {
                        // The progress dialog is closed here and again after the status branches,
                        // so this path calls dismiss twice.
                        if (selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            dialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = selfViewResponse.getErrors().getTitle();
                            if (selfViewResponse.getErrors().getMessage() != null) {
                                errorTitle = selfViewResponse.getErrors().getMessage().get(0);
                            }
                            // An all-digit entry, for example "5920000", is treated as a phone
                            // number that failed lookup and is rejected. Text such as "Shop 4" or
                            // an empty string does not match "[0-9]+", so it goes to the confirm
                            // dialog as the display name.
                            if (recipientResponse.matches("[0-9]+")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                            } else {
                                refundInitiator.showConfirmDialog(refundInitiator.currency, recipientResponse, "");
                            }
                        } else if (selfViewResponse.getName() != null && (selfViewResponse.getCategory().equalsIgnoreCase("subscriber") || selfViewResponse.getCategory().equalsIgnoreCase("agent") || selfViewResponse.getCategory().equalsIgnoreCase("agent_emp") || selfViewResponse.getCategory().equalsIgnoreCase("distributor") || selfViewResponse.getCategory().equalsIgnoreCase("distributor_emp"))) {
                            String name = selfViewResponse.getName();
                            if (selfViewResponse.getFamilyName() != null) {
                                name = selfViewResponse.getName() + " " + selfViewResponse.getFamilyName();
                            }
                            refundInitiator.showConfirmDialog(refundInitiator.currency, name, selfViewResponse.getCategory());
                        } else if (recipientResponse.matches("[0-9]+")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                        } else {
                            refundInitiator.showConfirmDialog(refundInitiator.currency, recipientResponse, "");
                        }
                        // Reached after every non-null status branch, so the progress dialog
                        // closes whichever path was taken.
                        dialog.dismiss();
                    } else {
                        // A response without a status is reported as an unregistered number.
                        dialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                    }
                } else {
                    dialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
                }
            }
            // Recipient lookup before MoneyOrderCreatePresenter sends money: extra is the progress
            // dialog and extra2 is text that several branches show as the failure message.
            case 9 -> {
                MoneyOrderCreatePresenter moneyOrderCreatePresenter = (MoneyOrderCreatePresenter) target;
                ProgressDialog progressDialog2 = (ProgressDialog) extra;
                String recipientResponse2 = (String) extra2;
                SelfViewResponse selfViewResponse2 = (SelfViewResponse) result;
                RegistrationFormBinding registrationFormBinding = moneyOrderCreatePresenter.binding;
                Fragment fragment = moneyOrderCreatePresenter.fragment;
                if (selfViewResponse2 != null) {
                    if (selfViewResponse2.getStatus() != null) {
                        if (selfViewResponse2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse2.getStatus().equalsIgnoreCase("ERROR")) {
                            // The message list, when present, replaces the error title, and its
                            // first entry is read, so a present list is expected to be non-empty.
                            // errorCode is read without a null check.
                            String string = selfViewResponse2.getErrors().getTitle();
                            String errorCode = selfViewResponse2.getErrors().getStatus();
                            if (selfViewResponse2.getErrors().getMessage() != null) {
                                string = selfViewResponse2.getErrors().getMessage().get(0);
                            }
                            // A 400 error code means the recipient lookup found no account, and
                            // the send proceeds anyway. The progress dialog is left open and
                            // passed to sendMoney together with the phone, password and email
                            // input texts.
                            if (errorCode.equalsIgnoreCase("400")) {
                                moneyOrderCreatePresenter.sendMoney(progressDialog2, registrationFormBinding.phoneInput.getText().toString(), registrationFormBinding.passwordInput.getText().toString(), registrationFormBinding.emailInput.getText().toString());
                            } else {
                                progressDialog2.dismiss();
                                // With messages present, "Token is invalid" shows the caller's
                                // extra2 text, and "Agent not available" or "Access Denied" shows
                                // the access-denied text. Anything else, including a null message
                                // list, shows the title or first message.
                                if (selfViewResponse2.getErrors().getMessage() == null || !string.equalsIgnoreCase("Token is invalid")) {
                                    if (selfViewResponse2.getErrors().getMessage() == null || (!string.equalsIgnoreCase("Agent not available") && !string.equalsIgnoreCase("Access Denied"))) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", string, "fail");
                                    } else {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                                    }
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", recipientResponse2, "fail");
                                }
                            }
                        } else if (selfViewResponse2.getName() == null) {
                            moneyOrderCreatePresenter.sendMoney(progressDialog2, "", "", "");
                        } else {
                            // A named account is never sent to on this path. agent, distributor
                            // and merchant get the access-denied text, and other categories get
                            // the extra2 text.
                            progressDialog2.dismiss();
                            if (selfViewResponse2.getCategory().equalsIgnoreCase("agent") || selfViewResponse2.getCategory().equalsIgnoreCase("distributor") || selfViewResponse2.getCategory().equalsIgnoreCase("merchant")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", recipientResponse2, "fail");
                            }
                        }
                        // primaryLabel is made clickable again on every path that returns a
                        // status, and also on the two failure paths below, so the user can retry.
                        registrationFormBinding.primaryLabel.setClickable(true);
                    } else {
                        registrationFormBinding.primaryLabel.setClickable(true);
                        progressDialog2.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                    }
                } else {
                    registrationFormBinding.primaryLabel.setClickable(true);
                    progressDialog2.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
                }
            }
            // OTP verify or resend result: extra is the action string and extra2 is the progress
            // dialog. The controller's resetPassword and isNew flags decide which flow follows a
            // success.
            case 10 -> {
                OtpVerificationController otpVerificationController = (OtpVerificationController) target;
                String action = (String) extra;
                Dialog dialog = (ProgressDialog) extra2;
                RegisterDTO registerDTO = (RegisterDTO) result;
                AmountEntryBinding otpFormBinding = otpVerificationController.binding;
                // The inline progress bar is hidden before anything else, whatever the outcome.
                otpFormBinding.progressBar.setVisibility(View.GONE);
                Activity activity = otpVerificationController.activity;
                if (registerDTO != null) {
                    String status = registerDTO.getStatus();
                    View timerView = otpFormBinding.timerView;
                    TextView resendText = otpFormBinding.resendText;
                    ViewDataBinding rootBinding = otpFormBinding;
                    // A null status or "success" skips this block and is decided by the action
                    // string below. Every other status is handled here.
                    if (status != null && !registerDTO.getStatus().equalsIgnoreCase("success")) {
                        // "pending" is treated as a successful resend: the timer view shows,
                        // resend is greyed out and disabled, and the countdown restarts.
                        if (registerDTO.getStatus().equalsIgnoreCase("pending")) {
                            timerView.setVisibility(View.VISIBLE);
                            resendText.setEnabled(false);
                            resendText.setTextColor(activity.getResources().getColor(R.color.blue_light2_opacity));
                            dialog.dismiss();
                            otpVerificationController.startResendTimer();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Success", "OTP resent Successfully", "success");
                        } else if (registerDTO.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = registerDTO.getErrors().getTitle();
                            if (registerDTO.getErrors().getMessage() != null) {
                                errorTitle = registerDTO.getErrors().getMessage().get(0);
                            }
                            dialog.dismiss();
                            if (otpVerificationController.resetPassword) {
                                // The second error parameter carries the number of attempts left.
                                if (registerDTO.getErrors().getErrorparameters().size() > 1) {
                                    String attemptsLeft = registerDTO.getErrors().getErrorparameters().get(1).getValue();
                                    // The values "2" and "1" produce increasingly strict warnings,
                                    // and "0" the locked dialog. Any other value, such as "3",
                                    // shows no dialog at all.
                                    if (attemptsLeft.equalsIgnoreCase("2")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! Incorrect OTP", "The OTP you entered does not match the one we sent via SMS and email. Please try again. You have 2 more attempts left.", "fail");
                                    } else if (attemptsLeft.equalsIgnoreCase("1")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! Incorrect OTP", "The OTP you entered does not match the one we sent via SMS and email. Please try again. Your account will be locked on the next unsuccessful attempt.", "fail");
                                    } else if (attemptsLeft.equalsIgnoreCase("0")) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "OOPS! ACCOUNT LOCKED", "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.", "fail");
                                    }
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(activity, "OOPS! ACCOUNT LOCKED", "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.", "fail");
                                }
                            } else {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(activity, "Error", errorTitle, "fail");
                            }
                        } else if (registerDTO.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (registerDTO.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                    } else if (action.equalsIgnoreCase("otp")) {
                        dialog.dismiss();
                        if (otpVerificationController.resetPassword) {
                            // A reset needs a stored security question. The sentinel text "No
                            // Secret Question" blocks it, and any other id is handed on.
                            if (registerDTO.getSecretquestionID().equalsIgnoreCase("No Secret Question")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(activity, "Error", "Oops! You did not set a security question. Please contact Customer Support at 555-0100 or Live chat at https://support.example for further assistance.", "fail");
                            } else {
                                // Opens the security question screen with the question id and
                                // msisdn, then finishes this activity so going back does not
                                // return to OTP entry.
                                Intent intent = new Intent(activity, SecurityQuestionUpdate.class);
                                intent.putExtra("secretquestionID", registerDTO.getSecretquestionID());
                                intent.putExtra("msisdn", otpVerificationController.msisdn);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        } else {
                            // The success dialog fills the screen, with no title and a transparent
                            // background. It cannot be cancelled, so it only closes through its
                            // buttons.
                            RegistrationSuccessfulBinding successBinding = (RegistrationSuccessfulBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_registration_successful, null, false);
                            successBinding.setHandler(otpVerificationController);
                            // The dialog is stored in the controller's successDialog field rather
                            // than a local. It slides in with PauseDialogAnimation.
                            otpVerificationController.successDialog = new Dialog(activity);
                            otpVerificationController.successDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            otpVerificationController.successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            otpVerificationController.successDialog.setCancelable(false);
                            otpVerificationController.successDialog.setContentView(successBinding.getRoot());
                            otpVerificationController.successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            otpVerificationController.successDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            otpVerificationController.successDialog.show();
                            // The underlying OTP screen is dimmed to 60 percent opacity while the
                            // success dialog covers it.
                            rootBinding.getRoot().setAlpha(0.6F);
                            successBinding.closeButton.setOnClickListener(new NavClickListener(otpVerificationController, 0));
                            // The static resend countdown is cancelled once verification succeeds.
                            OtpVerificationController.resendTimer.cancel();
                            TextView continueButton = successBinding.continueButton;
                            TextView messageText = successBinding.messageText;
                            // The dialog has three variants. isNew gives
                            // agent-registered-subscriber text with a dashboard button and agent
                            // note. resetPassword gives reset texts. Otherwise it shows a
                            // registration-submitted title with the message hidden and the
                            // description left-aligned.
                            if (otpVerificationController.isNew) {
                                messageText.setText(R.string.sub_registrationbyAgent_success);
                                continueButton.setText(R.string.take_me_to_dashBoard);
                                successBinding.agentNoteLayout.setVisibility(View.VISIBLE);
                                AppUtils.logEvent(activity, "Register Subscriber", "Register Subscriber_Register Subscriber", "1");
                            } else {
                                TextView titleText = successBinding.titleText;
                                TextView descriptionText = successBinding.descriptionText;
                                if (otpVerificationController.resetPassword) {
                                    titleText.setText(R.string.password_reset_success);
                                    messageText.setText(R.string.password_reset);
                                    descriptionText.setText(R.string.password_reset_created);
                                    AppUtils.logEvent(activity, "Reset Password", "Reset Password_Reset Password", "1");
                                } else {
                                    titleText.setText(R.string.registration_submitted);
                                    messageText.setVisibility(View.GONE);
                                    descriptionText.setGravity(Gravity.START);
                                    descriptionText.setText(R.string.registration_created);
                                    AppUtils.logEvent(activity, "Registration", "Registration_Registration", "1");
                                }
                            }
                            // Close uses NavClickListener mode 0 and continue uses mode 1, both
                            // bound to the controller.
                            continueButton.setOnClickListener(new NavClickListener(otpVerificationController, 1));
                        }
                    } else {
                        timerView.setVisibility(View.VISIBLE);
                        resendText.setEnabled(false);
                        resendText.setTextColor(activity.getResources().getColor(R.color.blue_light2_opacity));
                        dialog.dismiss();
                        otpVerificationController.startResendTimer();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(activity, "Success", "OTP resend Successfully", "success");
                    }
                } else {
                    dialog.dismiss();
                    AppUtils.logEvent(activity, "Registration", "Registration_Registration", "0");
                }
            }
            // GPL prepaid account lookup: extra is the amount and extra2 the JSONArray of bill
            // inputs, which is carried forward to case 13.
            case 11 -> {
                PayBillsPresenter payBillsPresenter = (PayBillsPresenter) target;
                String amount = (String) extra;
                JSONArray jsonArray = (JSONArray) extra2;
                GplPrepaidLookUpResponse gplPrepaidLookUpResponse = (GplPrepaidLookUpResponse) result;
                HomeBinding viewBinding = payBillsPresenter.viewBinding;
                if (gplPrepaidLookUpResponse != null) {
                    PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter.fragment;
                    if (gplPrepaidLookUpResponse.getStatus() != null) {
                        if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            // Each error dialog here gets its context from
                            // DialogUtils.dialogContext using the presenter and fragment, not the
                            // fragment's activity directly.
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("servererror")) {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Internal server error", "Please try after some time", "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = gplPrepaidLookUpResponse.getErrors().getTitle();
                            if (gplPrepaidLookUpResponse.getErrors().getMessage() != null) {
                                errorTitle = gplPrepaidLookUpResponse.getErrors().getMessage().get(0);
                            }
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "Oops…Transaction Failed!", errorTitle, "fail");
                        } else if (gplPrepaidLookUpResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            payBillsPresenter.hideProgress();
                        }
                    } else {
                        // A missing status means the lookup succeeded. The returned account number
                        // is saved on the presenter and also used in the estimate request.
                        String accountNumber = payBillsPresenter.accountNumber = gplPrepaidLookUpResponse.getAccountNumber();
                        // The estimate is sent only while the fragment is attached to an activity
                        // and the network is reachable. Otherwise a no-connection dialog is shown.
                        if (payBills_InputsFragment != null && payBills_InputsFragment.getActivity() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                            ApiRepository apiRepository = payBillsPresenter.billRepository;
                            MutableLiveData liveData = DialogUtils.newLiveData(apiRepository);
                            // The request body holds accountNumber and amount, for example
                            // {"accountNumber":"123","amount":"50"}. It is logged verbosely before
                            // sending.
                            JsonObject jsonObject = DialogUtils.jsonOf("accountNumber", accountNumber, "amount", amount);
                            Log.v("estimateReqObj", jsonObject.toString());
                            String bearerToken = apiRepository.bearerToken;
                            String apiKey = CurrencyFormatter.apiKey();
                            String apiSecret = CurrencyFormatter.apiSecret();
                            // The call is sent with the repository's bearer token and the key
                            // values from CurrencyFormatter. GplPrepaidEstimateCallback posts its
                            // outcome into liveData.
                            apiRepository.api.estimateGplPrepaid(bearerToken, apiKey, apiSecret, jsonObject).enqueue(new GplPrepaidEstimateCallback(liveData));
                            // The estimate result comes back through a case 13 handler observed on
                            // the fragment's activity, so LiveData stops delivering once that
                            // activity is destroyed. The bill inputs travel in extra2.
                            liveData.observe(payBills_InputsFragment.getActivity(), new ResponseHandler(13, payBillsPresenter, null, jsonArray));
                        } else {
                            Context context = DialogUtils.dialogContext(payBillsPresenter, payBills_InputsFragment);
                            appHelper.showStatusDialog(context, "No Internet Connection", "Please check your connection and try again.", "fail");
                        }
                    }
                    // fourthLayout is re-enabled on both non-null paths and on the null path, so
                    // it never stays disabled after a response.
                    viewBinding.fourthLayout.setEnabled(true);
                } else {
                    payBillsPresenter.hideProgress();
                    viewBinding.fourthLayout.setEnabled(true);
                }
            }
            // Bill payment result; onPayBillResult reads a type string from extra and a service
            // type from extra2.
            case 12 -> onPayBillResult(result);

            // GPL prepaid estimate result, reached from case 11. extra2 holds the bill inputs to
            // submit if the estimate succeeds.
            case 13 -> {
                PayBillsPresenter payBillsPresenter6 = (PayBillsPresenter) target;
                JSONArray jsonArray = (JSONArray) extra2;
                GplPrepaidLookUpResponse gplPrepaidLookUpResponse6 = (GplPrepaidLookUpResponse) result;
                if (gplPrepaidLookUpResponse6 != null) {
                    if (gplPrepaidLookUpResponse6.getStatus() != null) {
                        PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter6.fragment;
                        if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("servererror")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "Internal server error", "Please try after some time", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("ERROR")) {
                            // Any estimate ERROR shows the same invalid-input message through
                            // DialogUtils.showDialog, whatever title or message the server sent.
                            payBillsPresenter6.hideProgress();
                            String errorTitle = gplPrepaidLookUpResponse6.getErrors().getTitle();
                            if (gplPrepaidLookUpResponse6.getErrors().getMessage() != null) {
                                errorTitle = gplPrepaidLookUpResponse6.getErrors().getMessage().get(0);
                            }
                            DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Oops…Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                        } else if (gplPrepaidLookUpResponse6.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            Context context6 = DialogUtils.dialogContext(payBillsPresenter6, payBills_InputsFragment);
                            appHelper.showStatusDialog(context6, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            payBillsPresenter6.hideProgress();
                        }
                    } else {
                        // Success stores the estimate uuid and builds statusMessage as "name
                        // (account)". For example, name "A. Lee", account "123" and 45 kwh give
                        // "A. Lee (123)", and a description ending "You will get 45 kwh for the
                        // below transaction". serviceType becomes "gpl", which onPayBillResult
                        // uses to build the receipt details.
                        payBillsPresenter6.hideProgress();
                        payBillsPresenter6.uuid = gplPrepaidLookUpResponse6.getUuid();
                        payBillsPresenter6.statusMessage = gplPrepaidLookUpResponse6.getName() + " (" + gplPrepaidLookUpResponse6.getAccountNumber() + ")";
                        payBillsPresenter6.paymentDescription = payBillsPresenter6.statusMessage + "\n \nYou will get " + gplPrepaidLookUpResponse6.getPurchasedkwh() + " kwh for the below transaction";
                        payBillsPresenter6.serviceType = "gpl";
                        // With neither flag set the payment is submitted with the saved inputs.
                        // autoPayPending wins when both flags are set and opens the autopay
                        // dialog. pendingSave alone opens the save-as dialog with the current
                        // category and biller indexes.
                        if (!payBillsPresenter6.pendingSave && !payBillsPresenter6.autoPayPending) {
                            payBillsPresenter6.submitTransaction(jsonArray);
                        } else if (payBillsPresenter6.autoPayPending) {
                            payBillsPresenter6.hideProgress();
                            payBillsPresenter6.showSaveAutoPayDialog(null, null);
                        } else {
                            payBillsPresenter6.hideProgress();
                            payBillsPresenter6.showSaveAsDialog(null, payBillsPresenter6.categoryIndex, payBillsPresenter6.billerIndex, null);
                        }
                    }
                } else {
                    payBillsPresenter6.hideProgress();
                }
            }

            // Reset-password request result: extra is the JSON body already sent and extra2 the
            // progress dialog. On success it moves on to OTP entry.
            case 14 -> {
                ResetPasswordController resetPasswordController2 = (ResetPasswordController) target;
                JsonElement jsonObject2 = (JsonObject) extra;
                Dialog progressDialog2 = (ProgressDialog) extra2;
                RegisterDTO registerDTO2 = (RegisterDTO) result;
                if (registerDTO2 != null) {
                    if (registerDTO2.getStatus() != null) {
                        boolean success = registerDTO2.getStatus().equalsIgnoreCase("success");
                        Context activity = resetPasswordController2.activity;
                        if (success) {
                            PaymentFormBaseBinding paymentFormBaseBinding = resetPasswordController2.binding;
                            String rawText = paymentFormBaseBinding.mobileInput.getRawText();
                            // When emailEmpty is set, the MSISDN extra takes the secondary field's
                            // text. Otherwise it takes the raw mobile input.
                            String string = resetPasswordController2.emailEmpty ? paymentFormBaseBinding.secondaryEditText.getText().toString() : rawText;
                            Intent intent = new Intent(activity, OtpActivity.class);
                            // OtpActivity receives the original JSON body, the MSISDN and ComeFrom
                            // "resetPassword", so it can continue in the reset flow.
                            intent.putExtra("JSONOBJECT", jsonObject2.toString());
                            intent.putExtra("MSISDN", string);
                            intent.putExtra("ComeFrom", "resetPassword");
                            activity.startActivity(intent);
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = registerDTO2.getErrors().getTitle();
                            String message = registerDTO2.getErrors().getMessage() != null ? registerDTO2.getErrors().getMessage().get(0) : errorTitle;
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Error", message, "fail");
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (registerDTO2.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        }
                    }
                    // The progress dialog closes after any non-null response, including one with
                    // no status, where no dialog or navigation follows.
                    progressDialog2.dismiss();
                } else {
                    progressDialog2.dismiss();
                }
            }

            // Recipient lookup for SendMoneyPresenter: extra is the progress dialog and extra2 the
            // form binding whose fields are changed. The presenter's own binding is used only to
            // restore textTwo.
            case 15 -> {
                SendMoneyPresenter sendMoneyPresenter3 = (SendMoneyPresenter) target;
                ProgressDialog progressDialog3 = (ProgressDialog) extra;
                BillerDetailsBinding formBinding = (BillerDetailsBinding) extra2;
                SelfViewResponse selfViewResponse3 = (SelfViewResponse) result;
                BillerDetailsBinding billerDetailsBinding = sendMoneyPresenter3.binding;
                Fragment fragment = sendMoneyPresenter3.fragment;
                if (selfViewResponse3 != null) {
                    if (selfViewResponse3.getStatus() != null) {
                        if (selfViewResponse3.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            progressDialog3.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse3.getStatus().equalsIgnoreCase("ERROR")) {
                            String errorTitle = selfViewResponse3.getErrors().getTitle();
                            String statusCode = selfViewResponse3.getErrors().getStatus();
                            if (selfViewResponse3.getErrors().getMessage() != null) {
                                errorTitle = selfViewResponse3.getErrors().getMessage().get(0);
                            }
                            // Error codes 400 and 404 both mean the recipient has no account.
                            // statusCode is read without a null check, so an ERROR without an
                            // errors status would throw here.
                            if (statusCode.equalsIgnoreCase("400") || statusCode.equalsIgnoreCase("404")) {
                                // Unknown recipient: switch to a money order and ask for the recipient's name.
                                progressDialog3.dismiss();
                                sendMoneyPresenter3.title = "SEND MONEY ORDER";
                                sendMoneyPresenter3.recipientId = "";
                                // The recipient number and contact picker are locked, and the name
                                // fields are cleared and shown, so the user completes a money
                                // order for the same number.
                                formBinding.recipientInput.setEnabled(false);
                                formBinding.contactPicker.setClickable(false);
                                AppCompatEditText firstNameInput = formBinding.firstNameInput;
                                firstNameInput.setVisibility(View.VISIBLE);
                                AppCompatEditText lastNameInput = formBinding.lastNameInput;
                                lastNameInput.setVisibility(View.VISIBLE);
                                firstNameInput.setHint("Enter First Name of Recipient");
                                lastNameInput.setHint("Enter Last Name of Recipient");
                                firstNameInput.setText("");
                                lastNameInput.setText("");
                                sendMoneyPresenter3.isConfirmed = Boolean.FALSE;
                                AppCompatEditText remarksInput = formBinding.remarksInput;
                                // The remarks field is limited to 30 characters when the title is
                                // SEND MONEY and to 100 otherwise.
                                if (sendMoneyPresenter3.title.equalsIgnoreCase("SEND MONEY")) {
                                    remarksInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                                } else {
                                    remarksInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                                }
                                remarksInput.setVisibility(View.VISIBLE);
                                firstNameInput.requestFocus();
                            } else {
                                progressDialog3.dismiss();
                                // With messages present, "Token is invalid" is shown as an
                                // insufficient-funds message, and "Agent not available" or "Access
                                // Denied" as access denied. Anything else shows the title or first
                                // message. Each of these paths logs a "0" userdetails event.
                                if (selfViewResponse3.getErrors().getMessage() != null && errorTitle.equalsIgnoreCase("Token is invalid")) {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Insufficient funds! Please replenish wallet balance", "fail");
                                } else if (selfViewResponse3.getErrors().getMessage() == null || (!errorTitle.equalsIgnoreCase("Agent not available") && !errorTitle.equalsIgnoreCase("Access Denied"))) {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                                } else {
                                    AppHelper.clearState();
                                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                                }
                                AppUtils.logEvent(fragment.getActivity(), "Send Money", "Send Money_userdetails", "0");
                            }
                        } else if (selfViewResponse3.getName() == null || selfViewResponse3.getCategory() == null) {
                            sendMoneyPresenter3.title = "SEND MONEY ORDER";
                            sendMoneyPresenter3.recipientId = "";
                            sendMoneyPresenter3.submitMmoRequest(progressDialog3, "");
                        } else if (selfViewResponse3.getCategory().equalsIgnoreCase("subscriber")) {
                            // Only the subscriber category sends as plain money. recipientId
                            // becomes the name, followed by " familyName" when present, and is
                            // also passed as the recipient name.
                            sendMoneyPresenter3.title = "SEND MONEY";
                            String recipientName = sendMoneyPresenter3.recipientId = selfViewResponse3.getName() + (selfViewResponse3.getFamilyName() != null ? " " + selfViewResponse3.getFamilyName() : "");
                            selfViewResponse3.getCategory();
                            sendMoneyPresenter3.submitMmoRequest(progressDialog3, recipientName);
                        } else {
                            // Every other category, for example agent or merchant, is refused with
                            // the access-denied dialog.
                            progressDialog3.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                        }
                        // textTwo becomes clickable again on every path, including both failure
                        // branches below.
                        billerDetailsBinding.textTwo.setClickable(true);
                    } else {
                        billerDetailsBinding.textTwo.setClickable(true);
                        progressDialog3.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                    }
                } else {
                    billerDetailsBinding.textTwo.setClickable(true);
                    progressDialog3.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
                }
            }
            // Shop-and-go recipient lookup; onShopNGoLookup reads the progress dialog from extra
            // and a mode string from extra2.
            case 16 -> onShopNGoLookup(result);

            // Fee extraction for a statement entry: extra is the MiniStatement to show, extra2 a
            // pass-through string, and the result is a list of Transaction objects.
            case 17 -> {
                TransactionStatementBinder transactionStatementBinder2 = (TransactionStatementBinder) target;
                MiniStatement miniStatement = (MiniStatement) extra;
                String all = (String) extra2;
                List transactionsList = (List) result;

                if (transactionsList != null) {
                    if (transactionsList.size() > 0) {
                        SelfViewResponse selfData = AppUtils.getSelfData();
                        String userId = AppUtils.getCurrentUserId();
                        // Fees default to the string "0", which is also what the empty-list and
                        // null-list branches bind.
                        String debitFee = "0";
                        String creditFee = "0";

                        for (Transaction transaction : (List<Transaction>) transactionsList) {
                            // Entries are considered only when both references and the signed-in
                            // user's reference are present. Without self data, no fee is found.
                            if (transaction.getDebtorReference() != null && transaction.getCreditorReference() != null && selfData != null && selfData.getReference() != null) {
                                // A transfer from the user to "fee" is a debit fee, and one from
                                // "fee" to the user is a credit fee. The user matches by id or by
                                // self reference. A later match overwrites an earlier one, so with
                                // two debit-fee rows of "1.00" then "2.00", debitFee ends as
                                // "2.00".
                                if (transaction.getCreditorReference().equalsIgnoreCase("fee") && (transaction.getDebtorReference().equalsIgnoreCase(userId) || transaction.getDebtorReference().equalsIgnoreCase(selfData.getReference()))) {
                                    debitFee = transaction.getTransactionAmount();
                                } else if (transaction.getDebtorReference().equalsIgnoreCase("fee") && (transaction.getCreditorReference().equalsIgnoreCase(userId) || transaction.getCreditorReference().equalsIgnoreCase(selfData.getReference()))) {
                                    creditFee = transaction.getTransactionAmount();
                                }
                            }
                        }
                        transactionStatementBinder2.bindStatement(miniStatement, all, debitFee, creditFee);
                    } else {
                        transactionStatementBinder2.bindStatement(miniStatement, all, "0", "0");
                    }
                } else {
                    transactionStatementBinder2.bindStatement(miniStatement, all, "0", "0");
                }
            }
            // Referral text; onReferralData expects the ReferFriend activity as target.
            case 18 -> onReferralData(result);

            // Every caseIndex outside 6 to 18 is handled as a subscriber lookup from the home
            // adapter.
            default -> onSubscriberLookup(result);
        }
    }

    /**
     * Handles the TransactionResponse of a bill payment. It shows a status-specific dialog or,
     * when no status is present, builds the full-screen receipt. Dialogs for subType "gpl_pre_pay"
     * use the title "gpltranserror", with text prefixed by a digit; other subtypes get generic
     * server-error wording. hideProgress runs at the end for any non-null response.
     */
    private void onPayBillResult(Object result) {
        PayBillsPresenter payBillsPresenter = (PayBillsPresenter) target;
        String type = (String) extra;
        String serviceType = (String) extra2;
        TransactionResponse transactionResponse = (TransactionResponse) result;
        HomeBinding viewBinding = payBillsPresenter.viewBinding;
        AppHelper appHelper = AppHelper.INSTANCE;
        PayBills_InputsFragment payBills_InputsFragment = payBillsPresenter.fragment;
        if (transactionResponse != null) {
            // Connection Timeout, Bad Request and servererror share the same shape. Only the digit
            // prefix of the gpl message differs (2, 3 and 1), and each re-enables the close
            // button.
            if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("Connection Timeout")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("Bad Request")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "3Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("servererror")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Internal server error", "Please try after some time", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "1Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("onfailcalled")) {
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    if (transactionResponse.getMessage() != null) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(payBills_InputsFragment.getActivity(), "SOMETHING WENT WRONG", transactionResponse.getMessage(), "fail");
                    } else {
                        DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Timeout Exception Please retry again.", "fail");
                    }
                } else if (transactionResponse.getMessage() != null) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                // The error text is the title, replaced by the first message when a list exists.
                // It is shown only for non-gpl subtypes, and gpl gets its fixed failure text after
                // the event is logged.
                String errorTitle = transactionResponse.getErrors().getTitle();
                if (transactionResponse.getErrors().getMessage() != null) {
                    errorTitle = transactionResponse.getErrors().getMessage().get(0);
                }
                if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "ERROR", errorTitle, "fail");
                }
                // The analytics name joins labelText5, the upper-cased labelText7 and the stored
                // msisdn with underscores, for example "Water_CITY WATER_5920000", with outcome
                // "0".
                AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", viewBinding.labelText5.getText().toString() + "_" + viewBinding.labelText7.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn"), "0");
                if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "3Oops! Sorry your transaction failed. Please try again.", "fail");
                }
                viewBinding.closeButton.setEnabled(true);
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                // UN_AUTHORIZED shows the session dialog but, unlike the other failures, does not
                // re-enable the close button.
                DialogUtils.showDialog(payBills_InputsFragment, appHelper, "Session Expired", "Please Login again to continue further.", "fail");
            } else if (transactionResponse.getStatus() != null && transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                viewBinding.closeButton.setEnabled(true);
                // An empty subType and any non-gpl subtype get the same generic dialog, and
                // gpl_pre_pay gets its gpltranserror text.
                if (payBillsPresenter.subType.isEmpty()) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else if (!payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "gpltranserror", "2Oops! Sorry your transaction failed. Please try again.", "fail");
                } else {
                    DialogUtils.showDialog(payBills_InputsFragment, appHelper, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
            } else if (transactionResponse.getStatus() == null) {
                // A missing status means the payment went through: show the receipt dialog.
                viewBinding.closeButton.setEnabled(true);
                // labelText7 supplies the service name shown and logged, and labelText5 the
                // fallback details text.
                TextView textView = viewBinding.labelText7;
                TextView textView2 = viewBinding.labelText5;
                // The receipt is built only while the fragment is attached to an activity. The
                // analytics event after this block is logged either way.
                if (payBills_InputsFragment != null && payBills_InputsFragment.getActivity() != null) {
                    // The receipt dialog is inflated from the cash-out-initiated layout, cannot be
                    // cancelled and fills the screen over a transparent background, so it closes
                    // only through its buttons.
                    CashOutInitiatedBinding binding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(payBills_InputsFragment.getActivity()), R.layout.dialogue_cashout_initiated, null, false);
                    binding.updateUi();
                    Dialog dialog = new Dialog(payBills_InputsFragment.getActivity());
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(binding.getRoot());
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    String normalizedCategory = AppUtils.getNormalizedCategory();
                    // Agents, distributors and their employees also get a print button bound to
                    // this response.
                    if (normalizedCategory.equalsIgnoreCase("agent_emp") || normalizedCategory.equalsIgnoreCase("agent") || normalizedCategory.equalsIgnoreCase("distributor") || normalizedCategory.equalsIgnoreCase("distributor_emp")) {
                        View printReceiptButton = binding.printReceiptButton;
                        printReceiptButton.setVisibility(View.VISIBLE);
                        printReceiptButton.setOnClickListener(new PrintReceiptClickListener(payBillsPresenter, transactionResponse));
                    }
                    binding.statusText.setText("TRANSACTION SUCCESSFUL");
                    binding.transactionIdText.setText("Transaction ID: " + transactionResponse.getTransactionreceipt());
                    binding.serviceNameText.setText(textView.getText().toString().toUpperCase());
                    String tokenMessage = "";
                    TextView detailsText = binding.detailsText;
                    // Details text depends on the extras. An empty type shows labelText5.
                    // serviceType "gpl" shows statusMessage plus token and kwh. Any other value
                    // shows type itself.
                    if (type.equalsIgnoreCase("")) {
                        detailsText.setText(textView2.getText().toString());
                    } else if (serviceType.equalsIgnoreCase("gpl")) {
                        StringBuilder builder = new StringBuilder(payBillsPresenter.statusMessage);
                        String purchasedKwh = "";
                        // For example, statusMessage "A. Lee (123)", gplPrepaidToken "9876" and
                        // purchasedkwh "45" give "A. Lee (123)\n\nToken: 9876 (45 kwh)". Absent
                        // keys leave their part empty.
                        for (TransactionResponse.Metadata metadata : transactionResponse.getMetadata()) {
                            if (metadata.getKey().equalsIgnoreCase("purchasedkwh")) {
                                purchasedKwh = " (" + metadata.getValue() + " kwh)";
                            }
                            if (metadata.getKey().equalsIgnoreCase("gplPrepaidToken")) {
                                tokenMessage = "\n\nToken: " + metadata.getValue();
                            }
                        }
                        detailsText.setText(builder.append(tokenMessage).append(purchasedKwh).toString());
                    } else {
                        detailsText.setText(type);
                    }
                    // The selected service is found by categoryIndex, billerIndex and itemIndex
                    // inside billData, so those indexes must still point at the paid service. A
                    // service tagged "gps" with transaction type "gps_funeral" hides the details
                    // line.
                    String subType1 = payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.billerIndex).getServices().get(payBillsPresenter.itemIndex).getNTrnsType();
                    if (payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.billerIndex).getServices().get(payBillsPresenter.itemIndex).getTag().equalsIgnoreCase("gps") && subType1.equalsIgnoreCase("gps_funeral")) {
                        detailsText.setVisibility(View.GONE);
                    }
                    binding.optionalInfoLayout.setVisibility(View.GONE);
                    binding.optionalNoteLayout.setVisibility(View.GONE);
                    binding.amountText.setText(CurrencyFormatter.formatAmount(transactionResponse.getAmount()));
                    TextView balanceText = binding.balanceText;
                    // When the response carries a wallet balance, isProcessing picks the bonus
                    // balance over the normal one for the message.
                    if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                        if (payBillsPresenter.isProcessing) {
                            balanceText.setText("Your total bonus wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getBonusWalletAvailableBalance()));
                        } else {
                            balanceText.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
                        }
                    } else {
                        // Otherwise the balance is computed locally from cached wallet values.
                        // Both strings pass through toWholeAmount and Integer.parseInt, so each
                        // must come out as a whole-number string. For example, a balance of 100
                        // and a paid amount of 25 give "$75".
                        String totalAvailableBalance = AppUtils.getNormalWalletBalance();
                        if (payBillsPresenter.isProcessing) {
                            totalAvailableBalance = AppUtils.getBonusWalletBalance();
                        }
                        String paidAmount = CurrencyFormatter.toWholeAmount(transactionResponse.getAmount());
                        int balance = Integer.parseInt(CurrencyFormatter.toWholeAmount(totalAvailableBalance)) - Integer.parseInt(paidAmount);
                        if (payBillsPresenter.isProcessing) {
                            balanceText.setText("Your total bonus wallet balance is now $" + balance);
                        } else {
                            balanceText.setText("Your total wallet balance is now $" + balance);
                        }
                    }
                    binding.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(transactionResponse.getCreationdate()));
                    View homeButton = binding.homeButton;
                    View actionButton = binding.actionButton;
                    View dashboardButton = binding.dashboardButton;
                    // quickPay shows only the dashboard button. Subscribers otherwise get the
                    // action and home buttons, and every other category gets the dashboard button.
                    if (payBillsPresenter.quickPay) {
                        dashboardButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        homeButton.setVisibility(View.GONE);
                    } else if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
                        dashboardButton.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        homeButton.setVisibility(View.VISIBLE);
                    } else {
                        dashboardButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        homeButton.setVisibility(View.GONE);
                    }
                    dashboardButton.setOnClickListener(new DashboardClickListener(payBillsPresenter, dialog));
                    homeButton.setOnClickListener(new HomeRedirectClick(payBillsPresenter, dialog));
                    // The autopay button appears only for subscribers not already in a save flow,
                    // and only when the selected service's autopay setting is "yes". Its click
                    // gets the response and dialog.
                    if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber") && !payBillsPresenter.pendingSave && payBillsPresenter.billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.billerIndex).getServices().get(payBillsPresenter.itemIndex).getIsAutopayEnabled().equalsIgnoreCase("yes")) {
                        View autopayButton = binding.autopayButton;
                        autopayButton.setVisibility(View.VISIBLE);
                        autopayButton.setOnClickListener(new TransactionDetailClick(payBillsPresenter, transactionResponse, dialog));
                    }
                    // All remaining buttons receive the dialog so their listeners can act on it.
                    // The dialog is shown only after everything is wired.
                    actionButton.setOnClickListener(new ActionClickListener(1, payBillsPresenter, transactionResponse, dialog));
                    binding.helpButton.setOnClickListener(new PayBillsHelpClickListener(payBillsPresenter, dialog));
                    dialog.show();
                }
                String serviceName = textView2.getText().toString() + "_" + textView.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn");
                AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", serviceName, "1");
            }
            // Runs after any non-null response, success or failure, including statuses that match
            // no branch.
            payBillsPresenter.hideProgress();
        } else {
            // A null response re-enables closing and logs a failure. Only gpl_pre_pay shows a
            // dialog; other subtypes fail silently apart from the event.
            payBillsPresenter.hideProgress();
            viewBinding.closeButton.setEnabled(true);
            if (payBillsPresenter.subType.equalsIgnoreCase("gpl_pre_pay")) {
                AppHelper.clearState();
                appHelper.showStatusDialog(payBills_InputsFragment.getActivity(), "gpltranserror", "Oops! Sorry your transaction failed. Please try again.", "fail");
            }
            AppUtils.logEvent(payBills_InputsFragment.getActivity(), "Pay Bills", viewBinding.labelText5.getText().toString() + "_" + viewBinding.labelText7.getText().toString().toUpperCase() + "_" + PrefsManager.getInstance().getString("msisdn"), "0");
        }
    }

    /**
     * Handles the recipient lookup for ShopNGoPaymentPresenter. extra is the progress dialog,
     * which can be null only on the UN_AUTHORIZED path checked below. extra2 is the mode. In
     * "Normal" mode the number must be unregistered for the transfer to go ahead. In any other
     * mode it must be a registered, named account, which is then filled into the payment form.
     */
    private void onShopNGoLookup(Object result) {
        ShopNGoPaymentPresenter shopNGoPaymentPresenter2 = (ShopNGoPaymentPresenter) target;
        ProgressDialog progressDialog4 = (ProgressDialog) extra;
        String mode = (String) extra2;
        SelfViewResponse selfViewResponse4 = (SelfViewResponse) result;
        Fragment fragment = shopNGoPaymentPresenter2.fragment;
        AppHelper appHelper = AppHelper.INSTANCE;
        if (selfViewResponse4 != null) {
            if (selfViewResponse4.getStatus() != null) {
                if (selfViewResponse4.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    if (progressDialog4 != null) {
                        progressDialog4.dismiss();
                    }
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (selfViewResponse4.getStatus().equalsIgnoreCase("ERROR")) {
                    String errorTitle = selfViewResponse4.getErrors().getTitle();
                    String errorStatus = selfViewResponse4.getErrors().getStatus();
                    if (selfViewResponse4.getErrors().getMessage() != null) {
                        errorTitle = selfViewResponse4.getErrors().getMessage().get(0);
                    }
                    // In Normal mode an error code of 400 means no account exists, so the transfer
                    // is submitted with the dialog still open. Other errors report the number as
                    // already registered.
                    if (mode.equalsIgnoreCase("Normal")) {
                        if (errorStatus.equalsIgnoreCase("400")) {
                            shopNGoPaymentPresenter2.submitTransfer(progressDialog4);
                        } else {
                            progressDialog4.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
                        }
                    } else {
                        // Outside Normal mode, any ERROR shows the title or first message.
                        progressDialog4.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                    }
                } else if (mode.equalsIgnoreCase("Normal")) {
                    // A successful lookup without a name counts as unregistered: Normal mode
                    // submits, and other modes reject.
                    if (selfViewResponse4.getName() == null) {
                        shopNGoPaymentPresenter2.submitTransfer(progressDialog4);
                    } else {
                        progressDialog4.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
                    }
                } else if (selfViewResponse4.getName() == null) {
                    progressDialog4.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with PayWallet+", "fail");
                } else {
                    // Only name, msisdn and reference are copied into the QrCodeResponse.
                    // recipientId is then read from its getRecipientId, and a null is replaced by
                    // an empty string.
                    QrCodeResponse qrCodeResponse = new QrCodeResponse();
                    qrCodeResponse.setName(selfViewResponse4.getName());
                    qrCodeResponse.setMsisdn(selfViewResponse4.getMsisdn());
                    qrCodeResponse.setReference(selfViewResponse4.getReference());
                    progressDialog4.dismiss();
                    shopNGoPaymentPresenter2.recipientId = qrCodeResponse.getRecipientId();
                    if (shopNGoPaymentPresenter2.recipientId == null) {
                        shopNGoPaymentPresenter2.recipientId = "";
                    }
                    // The recipient field shows the name, " (", the recipient id and ")", for
                    // example "Ann (123)" or "Ann ()" when the id is empty. The cursor moves to
                    // the end and any earlier error is cleared.
                    String accountInfo = DialogUtils.concat(new StringBuilder().append(qrCodeResponse.getName()).append(" ("), shopNGoPaymentPresenter2.recipientId, ")");
                    ProfileFormBindingBase binding = shopNGoPaymentPresenter2.binding;
                    binding.recipientInput.setText(accountInfo);
                    AppCompatAutoCompleteTextView recipientInput = binding.recipientInput;
                    recipientInput.setError(null);
                    recipientInput.setSelection(accountInfo.length());
                    shopNGoPaymentPresenter2.recipientName = qrCodeResponse.getName();
                    // paymentType is "scan_pay" unless the presenter's category is "agent", which
                    // gives "agent_mpay_cust" and relabels the fee link as commission.
                    shopNGoPaymentPresenter2.paymentType = "scan_pay";
                    String category = shopNGoPaymentPresenter2.category;
                    if (category.equalsIgnoreCase("agent")) {
                        shopNGoPaymentPresenter2.paymentType = "agent_mpay_cust";
                    }
                    // merchantSelected and the zero-charge note are set on the presenter, which
                    // later steps of the payment read.
                    shopNGoPaymentPresenter2.merchantSelected = Boolean.TRUE;
                    shopNGoPaymentPresenter2.serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
                    TextView serviceFeeText = binding.serviceFeeText;
                    serviceFeeText.setText("View Service Fee");
                    if (category.equalsIgnoreCase("agent")) {
                        serviceFeeText.setText("View Commission");
                    }
                }
            } else {
                // A response with no status is reported as an already-registered number, matching
                // the Normal-mode rejection text.
                progressDialog4.dismiss();
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with PayWallet+", "fail");
            }
        } else {
            progressDialog4.dismiss();
            AppHelper.clearState();
            appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
        }
    }

    /**
     * Stores the returned referral text in preferences under "rafData" and sets the static
     * retainedFlag. It then shows the program text from extra2, a blank line and the referral
     * text. extra is the progress dialog, which closes whether or not text arrived.
     */
    private void onReferralData(Object result) {
        ReferFriend referFriend = (ReferFriend) target;
        Dialog progressDialog = (ProgressDialog) extra;
        String referProgram = (String) extra2;
        String referralData = (String) result;
        if (referralData != null) {
            PrefsManager.getInstance().putString("rafData", referralData);
            NetworkState.retainedFlag = true;
            progressDialog.dismiss();
            referFriend.referLinkText.setText(referProgram + "\n\n" + referralData);
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up a subscriber for the home adapter's edit action. extra is a dialog that may be null
     * only on the UN_AUTHORIZED path, and extra2 is a progress dialog closed on every path. A
     * named subscriber opens ViewSubscriberActivity with the whole response serialized under
     * "args" and ComeFrom "EditbyAgent". "Agent not found" and "Agent does not exist" errors are
     * reworded as customer not found. Any other category gets a mobile-number-required dialog.
     */
    private void onSubscriberLookup(Object result) {
        HomeItemAdapter homeItemAdapter = (HomeItemAdapter) target;
        Dialog dialog = (Dialog) extra;
        Dialog registerProgress = (ProgressDialog) extra2;
        SelfViewResponse selfViewResponse = (SelfViewResponse) result;
        AppHelper appHelper = AppHelper.INSTANCE;
        Fragment fragment = homeItemAdapter.homeFragment;
        if (selfViewResponse != null) {
            if (selfViewResponse.getStatus() != null) {
                if (selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    registerProgress.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (selfViewResponse.getStatus().equalsIgnoreCase("ERROR")) {
                    String errorTitle = selfViewResponse.getErrors().getTitle();
                    if (selfViewResponse.getErrors().getMessage() != null) {
                        errorTitle = selfViewResponse.getErrors().getMessage().get(0);
                    }
                    dialog.dismiss();
                    if (selfViewResponse.getErrors().getMessage() != null && (errorTitle.equalsIgnoreCase("Agent not found") || errorTitle.equalsIgnoreCase("Agent does not exist"))) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Customer not found. Please recheck mobile number", "fail");
                    } else {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                    }
                } else if (selfViewResponse.getName() != null && selfViewResponse.getCategory().equalsIgnoreCase("subscriber")) {
                    Intent intent = new Intent(fragment.getActivity(), ViewSubscriberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("args", selfViewResponse);
                    intent.putExtra("ComeFrom", "EditbyAgent");
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Subscriber Mobile Number is required", "fail");
                }
                registerProgress.dismiss();
            } else {
                registerProgress.dismiss();
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Access Denied", "fail");
            }
        } else {
            registerProgress.dismiss();
            AppHelper.clearState();
            appHelper.showStatusDialog(fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
        }
    }
}
