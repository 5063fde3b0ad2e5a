/*
 * Routes one observed response to one of three screens, chosen by the constructor's last argument.
 * Variant 0 handles a data-plan purchase, variant 1 a mobile top-up, and any other value a
 * received-requests lookup on the home screen. The generic fields are reinterpreted through casts
 * for each variant, so a caller must pass matching types or onChanged throws ClassCastException.
 * In variants 0 and 1 a null status means success and builds a full-screen receipt dialog, named
 * statuses show alerts, and the ProgressDialog passed in is closed at the end. The default variant
 * shows an alert on errors or else passes the pending-request count to the helper that builds the
 * service list.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.Observer;

import app.databinding.CashOutInitiatedBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A single class serves all three screens, and the variant picks which casts and which branch of
 * onChanged apply to each call.
 */
public final class TransactionResponseObserver implements Observer {
    // selects which screen's response this observer handles
    public final int variant;
    /**
     * Cast to DataPlanTransactionPresenter in variant 0, TopUpPresenter in variant 1 and
     * HomeServicesHelper otherwise.
     */
    public final BaseBindingObservable target;
    /**
     * In variants 0 and 1 this is the receipt subtitle, and an empty string hides that row. In the
     * default variant it is a user type, where "subscriber" (any case) selects merchant services.
     */
    public final String subtitle;
    /**
     * Read only by the default variant, as the JSONArray given to the service builders.
     */
    public final Object jsonData;
    /**
     * The recipient String in variants 0 and 1, and an ArrayList in the default variant.
     */
    public final Serializable payload;
    /**
     * The ProgressDialog to close in variants 0 and 1, and the SelfViewResponse for agent services
     * in the default variant.
     */
    public final Object extra;

    /**
     * Arguments map in a different order from the fields: obj2 becomes extra and the trailing int
     * becomes variant.
     */
    public TransactionResponseObserver(BaseBindingObservable target,
                                       String subtitle, Object jsonData,
                                       Serializable serializable,
                                       Object obj2,
                                       int i) {
        this.variant = i;
        this.target = target;
        this.subtitle = subtitle;
        this.jsonData = jsonData;
        this.payload = serializable;
        this.extra = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                DataPlanTransactionPresenter dataPlanTransactionPresenter = (DataPlanTransactionPresenter) this.target;
                String str = (String) this.payload;
                ProgressDialog progressDialog = (ProgressDialog) this.extra;
                // The value emitted by the observed source is a TransactionResponse here.
                TransactionResponse transactionResponse = (TransactionResponse) obj;

                // A null response is logged as a failed transaction ("0") and only closes the
                // progress dialog.
                if (transactionResponse == null) {
                    dataPlanTransactionPresenter.logTransaction("0");
                    progressDialog.dismiss();
                    break;
                } else {
                    // In this variant a null status is the success signal, so the receipt dialog
                    // is built only on this branch.
                    if (transactionResponse.getStatus() == null) {
                        Dialog dialog;
                        // The layout is inflated with no parent and attachToRoot false, so the
                        // binding's root can be handed to the dialog as its content view.
                        CashOutInitiatedBinding inflate = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(dataPlanTransactionPresenter.fragment.getActivity()), R.layout.dialogue_cashout_initiated, null, false);
                        inflate.updateUi();
                        dialog = new Dialog(dataPlanTransactionPresenter.fragment.getActivity());
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        // The Android framework requires requestWindowFeature to be called before
                        // content is added, so this line must stay ahead of setContentView.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Because the dialog is not cancelable, back presses and outside touches
                        // cannot close it; the listeners on its two buttons handle that.
                        dialog.setCancelable(false);
                        dialog.setContentView(inflate.getRoot());
                        // A transparent window background and MATCH_PARENT in both dimensions let
                        // the receipt layout fill the screen without the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // For example, a receipt value of "TX42" is shown as "Transaction ID:
                        // TX42".
                        inflate.statusText.setText("RECHARGE SUCCESSFUL"); inflate.transactionIdText.setText(new StringBuilder("Transaction ID: ").append(transactionResponse.getTransactionreceipt()).toString());
                        inflate.transactionTypeText.setText(dataPlanTransactionPresenter.transactionType);
                        // Plural type labels are shortened, ignoring case: "BUY DATA PLANS" shows
                        // "BUY DATA PLAN" and "SELL DATA PLANS" shows "SELL DATA PLAN". Other
                        // types are shown as given.
                        if (dataPlanTransactionPresenter.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                            inflate.transactionTypeText.setText("BUY DATA PLAN");
                        }
                        if (dataPlanTransactionPresenter.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                            inflate.transactionTypeText.setText("SELL DATA PLAN");
                        }
                        if (this.subtitle.equalsIgnoreCase("")) {
                            inflate.subtitleText.setVisibility(View.GONE);
                        } else {
                            inflate.subtitleText.setText(this.subtitle);
                        }
                        inflate.subtitleText.setText(this.subtitle);
                        inflate.optionalRow.setVisibility(View.GONE);
                        // The recipient comes from the payload String passed to the constructor.
                        inflate.recipientText.setText(str);
                        inflate.amountText.setText(CurrencyFormatter.formatAmount(transactionResponse.getAmount()));
                        // Server balances are used when the normal-wallet balance is present. The
                        // bonus balance is shown instead if bonusApplied is set, even though only
                        // the normal balance was checked.
                        if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                            if (dataPlanTransactionPresenter.bonusApplied) {
                                inflate.balanceText.setText("Your total bonus wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getBonusWalletAvailableBalance()));
                            } else {
                                inflate.balanceText.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
                            }
                        } else {
                            // With no server balance, the new balance is estimated locally from
                            // the cached wallet balance, bonus or normal, minus the transaction
                            // amount.
                            String normal_wallet_balance = AppUtils.getNormalWalletBalance();
                            if (dataPlanTransactionPresenter.bonusApplied) {
                                normal_wallet_balance = AppUtils.getBonusWalletBalance();
                            }
                            String amountValue = CurrencyFormatter.toPlainNumber(transactionResponse.getAmount());
                            try {
                                // Both values must parse as whole numbers. For example, "1500" and
                                // "200" show "$1300", while a decimal such as "12.50" throws
                                // NumberFormatException, is caught, and leaves the balance text as
                                // inflated.
                                int parseInt = Integer.parseInt(CurrencyFormatter.toPlainNumber(normal_wallet_balance)) - Integer.parseInt(amountValue);
                                if (dataPlanTransactionPresenter.bonusApplied) {
                                    inflate.balanceText.setText("Your total bonus wallet balance is now $" + parseInt);
                                } else {
                                    inflate.balanceText.setText("Your total wallet balance is now $" + parseInt);
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                        // The label and the formatted creation date go on separate lines.
                        inflate.dateText.setText("Transaction Date \n" + CurrencyFormatter.formatDate(transactionResponse.getCreationdate()));
                        // Both button listeners get this dialog, so either button can act on the
                        // receipt it belongs to.
                        inflate.homeButton.setOnClickListener(new OpenDashboardListener(dataPlanTransactionPresenter, dialog));
                        inflate.helpButton.setOnClickListener(new HelpDialogClickListenerAlt(dataPlanTransactionPresenter, dialog));
                        // The receipt is shown first, then success is logged with "1" and the
                        // purchase form is reset.
                        dialog.show();
                        dataPlanTransactionPresenter.logTransaction("1");
                        // Clearing both inputs and hiding the fee and breakdown sections leaves
                        // the form empty for the next purchase.
                        dataPlanTransactionPresenter.binding.mobileInput.setText("");
                        dataPlanTransactionPresenter.binding.amountInput.setText("");
                        dataPlanTransactionPresenter.binding.serviceFeeLayout.setVisibility(View.INVISIBLE);
                        dataPlanTransactionPresenter.binding.breakdownLayout.setVisibility(View.GONE);
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        // As in the other handlers, the first entry of the message list replaces
                        // the error title when the list is present.
                        String errorMessage = transactionResponse.getErrors().getTitle();
                        if (transactionResponse.getErrors().getMessage() != null) {
                            errorMessage = transactionResponse.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(dataPlanTransactionPresenter.fragment.getActivity(), "Oops\u2026Transaction Failed!", errorMessage, "fail");
                        dataPlanTransactionPresenter.logTransaction("0");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        // This branch only shows the session-expired alert and logs nothing.
                        synchronized (AppHelper.class) {
                        }
                        AppHelper.INSTANCE.showAlert(dataPlanTransactionPresenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(dataPlanTransactionPresenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("servererror")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(dataPlanTransactionPresenter.fragment.getActivity(), "Internal server error", "Please try after some time", "fail");
                    }
                    // This runs for every non-null response, including a status that matches none
                    // of the four names, which closes the progress dialog without any alert.
                    progressDialog.dismiss();
                    // Both branches of case 0 end in break, so control never falls through into
                    // case 1.
                    break;
                }
            }
            // Variant 1 mirrors variant 0 for a top-up. The differences are paymentFlag in place
            // of bonusApplied, trackEvent in place of logTransaction, no label shortening, other
            // form fields, clearState on UN_AUTHORIZED, and a broader catch around the balance
            // estimate.
            case 1: {
                TopUpPresenter topUpPresenter = (TopUpPresenter) this.target;
                String str5 = (String) this.payload;
                ProgressDialog progressDialog = (ProgressDialog) this.extra;
                TransactionResponse transactionResponse = (TransactionResponse) obj;

                String amount;
                String walletBalance;
                String balanceValue;
                String amountValue;
                String errorMessage;
                String dateValue;
                if (transactionResponse != null) {
                    // As in variant 0, a null status is the only case that builds the receipt.
                    if (transactionResponse.getStatus() == null) {
                        Dialog dialog2;
                        CashOutInitiatedBinding dialogBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(topUpPresenter.fragment.getActivity()), R.layout.dialogue_cashout_initiated, null, false);
                        dialogBinding.updateUi();

                        dialog2 = new Dialog(topUpPresenter.fragment.getActivity());
                        dialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setCancelable(false);
                        dialog2.setContentView(dialogBinding.getRoot());
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        dialogBinding.statusText.setText("RECHARGE SUCCESSFUL"); dialogBinding.transactionIdText.setText(new StringBuilder("Transaction ID: ").append(transactionResponse.getTransactionreceipt()).toString());
                        // The transaction type is shown exactly as the presenter holds it.
                        dialogBinding.transactionTypeText.setText(topUpPresenter.transactionType);
                        if (this.subtitle.equalsIgnoreCase("")) {
                            dialogBinding.subtitleText.setVisibility(View.GONE);
                        } else {
                            dialogBinding.subtitleText.setText(this.subtitle);
                        }
                        dialogBinding.subtitleText.setText(this.subtitle);

                        dialogBinding.optionalRow.setVisibility(View.GONE);

                        dialogBinding.recipientText.setText(str5);
                        amount = CurrencyFormatter.formatAmount(transactionResponse.getAmount());
                        dialogBinding.amountText.setText(amount);

                        // Server balances are used when the normal-wallet balance is present. The
                        // bonus balance is shown if paymentFlag is set.
                        if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                            if (topUpPresenter.paymentFlag) {
                                dialogBinding.balanceText.setText("Your total bonus wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getBonusWalletAvailableBalance()));
                            } else {
                                dialogBinding.balanceText.setText("Your total wallet balance is now " + CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
                            }
                        } else {
                            // The fallback reads the cached balance, switching to the bonus wallet
                            // when paymentFlag is set.
                            walletBalance = AppUtils.getNormalWalletBalance();
                            if (topUpPresenter.paymentFlag) {
                                walletBalance = AppUtils.getBonusWalletBalance();
                            }
                            amountValue = CurrencyFormatter.toPlainNumber(transactionResponse.getAmount());
                            balanceValue = CurrencyFormatter.toPlainNumber(walletBalance);

                            try {
                                // For example, "800" and "50" show "$750". A parse failure is
                                // caught and leaves the text as inflated.
                                int remaining = Integer.parseInt(balanceValue) - Integer.parseInt(amountValue);
                                if (topUpPresenter.paymentFlag) {
                                    dialogBinding.balanceText.setText("Your total bonus wallet balance is now $" + remaining);
                                } else {
                                    dialogBinding.balanceText.setText("Your total wallet balance is now $" + remaining);
                                }
                            } catch (Exception e) {

                            }
                        }
                        dateValue = CurrencyFormatter.formatDate(transactionResponse.getCreationdate());

                        dialogBinding.dateText.setText("Transaction Date \n" + dateValue);

                        // The home and help buttons get their own listener types, each holding
                        // this dialog.
                        dialogBinding.homeButton.setOnClickListener(new DashboardRedirectClick(topUpPresenter, dialog2));
                        dialogBinding.helpButton.setOnClickListener(new HelpNavClick(topUpPresenter, dialog2));
                        dialog2.show();
                        topUpPresenter.trackEvent("1");

                        // Resets the top-up form: both inputs are cleared, fourthLayout is hidden
                        // but keeps its space, and secondLayout is removed.
                        topUpPresenter.binding.maskedInput.setText("");
                        topUpPresenter.binding.amountInput.setText("");
                        topUpPresenter.binding.fourthLayout.setVisibility(View.INVISIBLE);
                        topUpPresenter.binding.secondLayout.setVisibility(View.GONE);
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        // The text of the failure alert is the error title, or the first entry of
                        // the message list when that list is present.
                        errorMessage = transactionResponse.getErrors().getTitle();
                        if (transactionResponse.getErrors().getMessage() != null) {
                            errorMessage = transactionResponse.getErrors().getMessage().get(0);
                        }

                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(topUpPresenter.fragment.getActivity(), "Oops\u2026Transaction Failed!", errorMessage, "fail");

                        topUpPresenter.trackEvent("0");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(topUpPresenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(topUpPresenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("servererror")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(topUpPresenter.fragment.getActivity(), "Internal server error", "Please try after some time", "fail");
                    }
                    // The progress dialog closes for every response. A null response also logs the
                    // failure.
                    progressDialog.dismiss();
                } else {
                    // A null response logs a failure with "0" and closes progress without showing
                    // an alert.
                    topUpPresenter.trackEvent("0");
                    progressDialog.dismiss();
                }
                break;
            }
            // Default variant: the value received is a ReceivedRequestsResponse, and the home
            // service list is built only when no error alert has returned early.
            default: {

                HomeServicesHelper homeServicesHelper = (HomeServicesHelper) this.target;
                JSONArray jSONArray = (JSONArray) this.jsonData;
                ArrayList arrayList = (ArrayList) this.payload;
                SelfViewResponse selfViewResponse = (SelfViewResponse) this.extra;
                ReceivedRequestsResponse receivedRequestsResponse = (ReceivedRequestsResponse) obj;

                if (receivedRequestsResponse != null) {
                    // When an errors object is present, its status is checked for UN_AUTHORIZED
                    // first and then "SOMETHING WENT WRONG". Any other status shows the title or
                    // first message, if that text is non-null.
                    if (receivedRequestsResponse.getErrors() != null) {
                        if (receivedRequestsResponse.getErrors() == null || receivedRequestsResponse.getErrors().getStatus() == null || !receivedRequestsResponse.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (receivedRequestsResponse.getErrors() == null || receivedRequestsResponse.getErrors().getStatus() == null || !receivedRequestsResponse.getErrors().getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                                if (receivedRequestsResponse.getErrors().getTitle() != null) {
                                    String str = receivedRequestsResponse.getErrors().getTitle();
                                    if (receivedRequestsResponse.getErrors().getMessage() != null) {
                                        str = receivedRequestsResponse.getErrors().getMessage().get(0);
                                    }
                                    // If the error text is null, for example an errors object with
                                    // a null title, nothing is shown and the code falls through to
                                    // build the service list as if the call had succeeded.
                                    if (str != null) {
                                        AppHelper.clearState();
                                        AppHelper.INSTANCE.showAlert(homeServicesHelper.activity, "Oops\u2026Transaction Failed!", str, "fail");
                                        return;
                                    }
                                }
                            } else {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showAlert(homeServicesHelper.activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                                return;
                            }
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showAlert(homeServicesHelper.activity, "Session Expired", "Please Login again to continue further.", "fail");
                            return;
                        }
                    } else if (receivedRequestsResponse.getStatus() != null && !receivedRequestsResponse.getStatus().isEmpty() && receivedRequestsResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showAlert(homeServicesHelper.activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        return;
                    }

                    // The pending list is stored on the helper even when it is null. Its size, or
                    // 0 when it is null, is passed to the builders; three pending transactions
                    // pass 3.
                    homeServicesHelper.receivedRequests = receivedRequestsResponse.getPendingtransactions();
                    int i = receivedRequestsResponse.getPendingtransactions() != null ? receivedRequestsResponse.getPendingtransactions().size() : 0;
                    // A user type of "subscriber", in any case, gets merchant services. Every
                    // other value gets agent services together with the SelfViewResponse.
                    if (this.subtitle.equalsIgnoreCase("subscriber")) {
                        homeServicesHelper.addMerchantServices(jSONArray, arrayList, i);
                    } else {
                        homeServicesHelper.addAgentServices(jSONArray, arrayList, i, selfViewResponse);
                    }
                    AppUtils.logEvent(homeServicesHelper.activity, "Received Requests", "", "1");
                } else {
                    // A null response still builds the service list, with a pending count of 0,
                    // and logs the lookup as failed with "0".
                    if (this.subtitle.equalsIgnoreCase("subscriber")) {
                        homeServicesHelper.addMerchantServices(jSONArray, arrayList, 0);
                    } else {
                        homeServicesHelper.addAgentServices(jSONArray, arrayList, 0, selfViewResponse);
                    }
                    AppUtils.logEvent(homeServicesHelper.activity, "Received Requests", "", "0");
                }
            }
        }

    }
}
