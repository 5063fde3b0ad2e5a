/*
 * Handles the LiveData results of the send-money screen, with the constructor's kind choosing how
 * each value is read. Kind 0, and any kind other than 1 or 2, reads it as a money order creation
 * response; kind 1 reads an agent list and kind 2 a fee quote. Each path closes the given progress
 * dialog and updates the SendMoneyPresenter's binding or fields. Most failures clear AppHelper
 * state and then show a status dialog. Kind 1 also fills the static agent list in NetworkState,
 * and kind 2 sets the presenter's isConfirmed flag, which is true only after a successful quote.
 */
package app.transfer;

import androidx.lifecycle.Observer;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.biller.model.AgentResponse;
import app.databinding.BillerDetailsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.format.CurrencyFormatter;

public final class TransferResponseHandler implements Observer {
    /**
     * Fixed at construction; it picks the switch branch in onChanged and so also the type the
     * value is cast to.
     */
    public final int kind;
    public final SendMoneyPresenter presenter;
    /**
     * Each outcome of onChanged dismisses this dialog.
     */
    public final ProgressDialog progressDialog;

    public TransferResponseHandler(SendMoneyPresenter presenter, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 dismisses progress before showing any result. The default branch dismisses only
        // afterwards, or at once on a null response.
        switch (this.kind) {

            case 0:
                CreateMMOResponse createMMOResponse = (CreateMMOResponse) obj;
                SendMoneyPresenter sendMoneyPresenter = this.presenter;
                AppHelper sharedInstance = AppHelper.sharedInstance;
                Dialog progressDialog = this.progressDialog;
                if (createMMOResponse != null) {
                    // A null status marks success: the order dialog is shown, the recipient number
                    // and name fields are cleared for the next order, and a "1" result is logged.
                    if (createMMOResponse.getStatus() == null) {
                        progressDialog.dismiss();
                        sendMoneyPresenter.showCashoutInitiatedDialog(createMMOResponse);
                        sendMoneyPresenter.binding.maskedNumberField.setText("");
                        sendMoneyPresenter.binding.nameField.setText("");
                        AppUtils.logEvent(sendMoneyPresenter.fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "1");
                    } else if (createMMOResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        progressDialog.dismiss();
                        String title = createMMOResponse.getErrors().getTitle();
                        // The first server message is preferred over the error title; the title is
                        // used only when the message list is null.
                        String errorMessage = createMMOResponse.getErrors().getMessage() != null
                                ? createMMOResponse.getErrors().getMessage().get(0) : title;
                        // AppHelper state is cleared before each failure dialog in this branch.
                        AppHelper.clearState();
                        sharedInstance.showStatusDialog(sendMoneyPresenter.fragment.getActivity(), "Oops…Transaction Failed!", errorMessage, "fail");
                        AppUtils.logEvent(sendMoneyPresenter.fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "0");
                    } else if (createMMOResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        // UN_AUTHORIZED is reported as an expired session that asks the user to
                        // log in again.
                        progressDialog.dismiss();
                        AppHelper.clearState();
                        sharedInstance.showStatusDialog(sendMoneyPresenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (createMMOResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        progressDialog.dismiss();
                        AppHelper.clearState();
                        sharedInstance.showStatusDialog(sendMoneyPresenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                    // Repeats the dismiss for the named statuses. For a status that no branch
                    // names, this is the only step, and no dialog appears.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                }
                return;

            case 1:
                AgentResponse agentResponse = (AgentResponse) obj;
                SendMoneyPresenter sendMoneyPresenter2 = this.presenter;
                AppHelper sharedInstance2 = AppHelper.sharedInstance;
                Dialog progressDialog2 = this.progressDialog;
                if (agentResponse != null) {
                    // The agent list is static and is created on first use. Later responses append
                    // to it without clearing, so agents from earlier responses remain in it.
                    if (NetworkState.pendingTransactions == null) {
                        NetworkState.pendingTransactions = new ArrayList();
                    }
                    // Walks each location, then its sublocations, adding every agent; two
                    // locations with one sublocation of three agents each add six entries.
                    // agentData is copied first and iterated from the copy.
                    Iterator iterator = new ArrayList(agentResponse.getAgentData()).iterator();
                    while (iterator.hasNext()) {
                        for (AgentResponse.AgentSublocation sublocation : ((AgentResponse.AgentLocation) iterator.next()).getSublocations()) {
                            NetworkState.pendingTransactions.addAll(sublocation.getAgents());
                        }
                    }
                    // Set to true for any non-null agent response, even one that adds no agents.
                    NetworkState.isProfileComplete = true;
                    // The presenter gets its own copy of the list, separate from the static one.
                    sendMoneyPresenter2.onAgentsLoaded(new ArrayList(NetworkState.pendingTransactions));
                    progressDialog2.dismiss();
                    AppUtils.logEvent(sendMoneyPresenter2.fragment.getActivity(), "Send Money", "Send Money_agentslist", "1");
                } else {
                    progressDialog2.dismiss();
                    synchronized (AppHelper.class) {
                    }
                    // A null agent response means the list could not be fetched; the dialog is
                    // shown and a "0" result is logged.
                    sharedInstance2.showStatusDialog(sendMoneyPresenter2.fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch agents list, Please try again", "fail");
                    AppUtils.logEvent(sendMoneyPresenter2.fragment.getActivity(), "Send Money", "Send Money_agentslist", "0");
                }
                return;

            case 2:
                QuotesResponse quotesResponse = (QuotesResponse) obj;
                SendMoneyPresenter sendMoneyPresenter3 = this.presenter;
                BillerDetailsBinding fragmentSendMoneyBinding = sendMoneyPresenter3.binding;
                AppHelper sharedInstance3 = AppHelper.sharedInstance;
                Dialog progressDialog3 = this.progressDialog;
                // A null quote leaves the screen unconfirmed and the submit button clickable
                // again, without any dialog.
                if (quotesResponse == null) {
                    sendMoneyPresenter3.isConfirmed = false;
                    fragmentSendMoneyBinding.submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    return;
                } else if (quotesResponse.getStatus() == null) {
                    List<QuotesResponse.Fee> fees = quotesResponse.getFees();
                    // Stays "$0" when no fee's debtor is the current user.
                    String serviceChargeAmount = "$0";
                    if (fees != null && fees.size() > 0) {
                        for (QuotesResponse.Fee fee : fees) {
                            // A fee counts when its debtor equals the current user id or email,
                            // ignoring case. If several fees match, the last one sets the amount
                            // and the note.
                            if (fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                serviceChargeAmount = CurrencyFormatter.formatAmount(fee.getAmounts().get(0).getAmount());
                                sendMoneyPresenter3.serviceChargeNote = "(" + serviceChargeAmount + " SERVICE CHARGES APPLIED" + ")";
                            }
                        }
                    }
                    // userCategory must not be null, because equalsIgnoreCase is called on it in
                    // both the bonus step and the button step.
                    String userCategory = sendMoneyPresenter3.userCategory;
                    List<QuotesResponse.Bonus> bonuses = quotesResponse.getBonuses();
                    // With no bonus, only agents see the commission row, set to $0. For an agent
                    // with no matching fee, the note reads "($0 SERVICE CHARGES APPLIED", a line
                    // break, then "YOU WILL GET COMMISSION  $0)". For other users, the note keeps
                    // whatever the fee loop set, or its earlier value if no fee matched.
                    if (bonuses == null || bonuses.size() <= 0) {
                        if (userCategory.equalsIgnoreCase("agent")) {
                            fragmentSendMoneyBinding.labelTwo.setText("$0");
                            String commissionNote = "(" + serviceChargeAmount + " SERVICE CHARGES APPLIED" + "\n" + "YOU WILL GET COMMISSION " + " $0" + ")";
                            sendMoneyPresenter3.serviceChargeNote = commissionNote;
                            fragmentSendMoneyBinding.layoutOne.setVisibility(View.VISIBLE);
                        } else {
                            fragmentSendMoneyBinding.layoutOne.setVisibility(View.GONE);
                        }
                    } else {
                        // Only the first amount of the first bonus is used, whatever the user
                        // category, and the commission row is shown.
                        String bonusAmount = CurrencyFormatter.formatAmount(bonuses.get(0).getAmounts().get(0).getAmount());
                        String bonusNote = "(" + serviceChargeAmount + " SERVICE CHARGES APPLIED" + "\n" + "YOU WILL GET COMMISSION " + " " + bonusAmount + ")";
                        sendMoneyPresenter3.serviceChargeNote = bonusNote;
                        fragmentSendMoneyBinding.labelTwo.setText(bonusAmount);
                        fragmentSendMoneyBinding.layoutOne.setVisibility(View.VISIBLE);
                    }
                    // getQuotes must hold at least one quote; the first quote's receiving amount
                    // fills labelOne.
                    fragmentSendMoneyBinding.labelOne.setText(CurrencyFormatter.formatAmount(quotesResponse.getQuotes().get(0).getReceivingAmount()));
                    fragmentSendMoneyBinding.layoutTwo.setVisibility(View.VISIBLE);
                    fragmentSendMoneyBinding.textFive.setText(serviceChargeAmount);
                    boolean equalsIgnoreCase = userCategory.equalsIgnoreCase("agent");
                    View layoutThree = fragmentSendMoneyBinding.layoutThree;
                    // The view held here is viewFeeText, not submitButton: it gets the action
                    // label and is made clickable.
                    AppCompatTextView submitButton = fragmentSendMoneyBinding.viewFeeText;
                    if (equalsIgnoreCase) {
                        // INVISIBLE instead of GONE keeps layoutThree's space in the layout for
                        // agents.
                        layoutThree.setVisibility(View.INVISIBLE);
                        submitButton.setText("Transfer Now");
                    } else {
                        layoutThree.setVisibility(View.VISIBLE);
                        submitButton.setText("Send Now");
                    }
                    submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    // Set true only here, after every success view has been filled and progress
                    // closed.
                    sendMoneyPresenter3.isConfirmed = true;
                    return;
                } else if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                    // Each failure outcome makes submitButton clickable again and dismisses
                    // progress before any dialog, so the user can try again.
                    sendMoneyPresenter3.isConfirmed = false;
                    String title2 = quotesResponse.getErrors().getTitle();
                    String errorTitle;
                    if (quotesResponse.getErrors().getMessage() != null) {
                        errorTitle = quotesResponse.getErrors().getMessage().get(0);
                    } else {
                        errorTitle = title2;
                    }
                    fragmentSendMoneyBinding.submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    // The shown text depends on the first message. "Token is invalid" is shown as
                    // the insufficient-funds message, and "Agent not available" or "Access Denied"
                    // as the access-denied message. Any other text, or the title when the message
                    // list is null, is shown as it is. For example, a message list of ["Access
                    // Denied"] gives "Access denied, you can't perform transaction to this
                    // number".
                    if (quotesResponse.getErrors().getMessage() != null && errorTitle.equalsIgnoreCase("Token is invalid")) {
                        AppHelper.clearState();
                        sharedInstance3.showStatusDialog(sendMoneyPresenter3.fragment.getActivity(), "Oops…Transaction Failed!", "Insufficient funds! Please replenish wallet balance", "fail");
                        return;
                    } else if (quotesResponse.getErrors().getMessage() == null || (!errorTitle.equalsIgnoreCase("Agent not available") && !errorTitle.equalsIgnoreCase("Access Denied"))) {
                        AppHelper.clearState();
                        sharedInstance3.showStatusDialog(sendMoneyPresenter3.fragment.getActivity(), "Oops…Transaction Failed!", errorTitle, "fail");
                        return;
                    } else {
                        AppHelper.clearState();
                        sharedInstance3.showStatusDialog(sendMoneyPresenter3.fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                        return;
                    }
                } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    // Like the ERROR and SOMETHING WENT WRONG branches, this one clears
                    // isConfirmed.
                    sendMoneyPresenter3.isConfirmed = false;
                    fragmentSendMoneyBinding.submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    AppHelper.clearState();
                    sharedInstance3.showStatusDialog(sendMoneyPresenter3.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    return;
                } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    sendMoneyPresenter3.isConfirmed = false;
                    fragmentSendMoneyBinding.submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    AppHelper.clearState();
                    sharedInstance3.showStatusDialog(sendMoneyPresenter3.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    return;
                } else {
                    // An unknown status closes the progress dialog and re-enables submit.
                    sendMoneyPresenter3.isConfirmed = false;
                    fragmentSendMoneyBinding.submitButton.setClickable(true);
                    progressDialog3.dismiss();
                    return;
                }

            default:
                // Same outcomes as kind 0, but progress is dismissed after the result dialog, and
                // a null response only dismisses progress.
                CreateMMOResponse createMMOResponse2 = (CreateMMOResponse) obj;
                SendMoneyPresenter sendMoneyPresenter4 = this.presenter;
                AppHelper sharedInstance4 = AppHelper.sharedInstance;
                Dialog progressDialog4 = this.progressDialog;
                if (createMMOResponse2 != null) {
                    if (createMMOResponse2.getStatus() == null) {
                        sendMoneyPresenter4.showCashoutInitiatedDialog(createMMOResponse2);
                        sendMoneyPresenter4.binding.maskedNumberField.setText("");
                        sendMoneyPresenter4.binding.nameField.setText("");
                        AppUtils.logEvent(sendMoneyPresenter4.fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "1");
                    } else if (createMMOResponse2.getStatus().equalsIgnoreCase("ERROR")) {
                        String title3 = createMMOResponse2.getErrors().getTitle();
                        String errorMessage3 = createMMOResponse2.getErrors().getMessage() != null
                                ? createMMOResponse2.getErrors().getMessage().get(0) : title3;
                        AppHelper.clearState();
                        sharedInstance4.showStatusDialog(sendMoneyPresenter4.fragment.getActivity(), "Oops…Transaction Failed!", errorMessage3, "fail");
                        AppUtils.logEvent(sendMoneyPresenter4.fragment.getActivity(), "Mobile Money Order", "Mobile Money Order_transaction", "0");
                    } else if (createMMOResponse2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        sharedInstance4.showStatusDialog(sendMoneyPresenter4.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (createMMOResponse2.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        sharedInstance4.showStatusDialog(sendMoneyPresenter4.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                    // Runs after any dialog for every non-null response, including statuses that
                    // no branch names.
                    progressDialog4.dismiss();
                } else {
                    progressDialog4.dismiss();
                }
                return;
        }
    }
}
