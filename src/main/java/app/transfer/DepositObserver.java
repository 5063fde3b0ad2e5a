/*
 * Drives a two-step subscriber deposit on a CommissionFormController. Mode 0 reads a subscriber
 * lookup (SelfViewResponse) and checks the category, a numeric status level and tier amount limits
 * on host.accountRef. When those checks pass, it requests a quote and observes the quote with a
 * new DepositObserver in mode 1, sharing the same progress dialog, which stays up across both
 * steps. Any other mode reads that quote and fills the form with the service charge, commission
 * and receiving amount, also setting host.serviceChargeText. Failures clear AppHelper state, show
 * a status dialog and re-enable okayText.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.List;

import org.json.JSONObject;

import app.databinding.MobileNumberBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;

public final class DepositObserver implements Observer {
    /**
     * A value of 0 handles the subscriber lookup, and any other value handles the quote that the
     * lookup triggers.
     */
    public final int mode;
    public final ProgressDialog progressDialog;
    /**
     * Controller that supplies the binding, fragment, amount, transaction type and repository, and
     * receives the subscriber name, category and charge text.
     */
    public final CommissionFormController host;

    @Override
    public final void onChanged(Object obj) {
        CommissionFormController host = this.host;
        ProgressDialog progressDialog = this.progressDialog;
        MobileNumberBinding balanceBinding;
        String errorMessage;
        Fragment fragment;
        TextView textView;
        switch (this.mode) {
            case 0:
                SelfViewResponse selfViewResponse = (SelfViewResponse) obj;
                balanceBinding = host.binding;
                if (selfViewResponse != null) {
                    // Besides the keywords "UN_AUTHORIZED" and "ERROR", the status is treated as a
                    // number. Any other non-numeric status reaching the parseInt calls below
                    // throws NumberFormatException.
                    if (selfViewResponse.getStatus() != null) {
                        if (selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (selfViewResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            errorMessage = selfViewResponse.getErrors().getTitle();
                            if (selfViewResponse.getErrors().getMessage() != null) {
                                errorMessage = selfViewResponse.getErrors().getMessage().get(0);
                            }
                            // Agent-missing texts map to the recheck-number message, and every
                            // other error text maps to the not-registered message. The logged
                            // outcome is "0".
                            if (errorMessage.equalsIgnoreCase("Agent does not exist") || errorMessage.equalsIgnoreCase("Agent not found")) {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Customer not registered with mmg+. Please recheck mobile number", "fail");
                            } else {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                            }
                            progressDialog.dismiss();
                            AppUtils.logEvent(host.fragment.getActivity(), "Subscriber Deposit", "Subscriber Deposit_userdetails", "0");
                        } else {
                            // The subscriber is accepted only if the name is present, the category
                            // is "subscriber" (ignoring case) and the numeric status is at most 3.
                            // Because of short-circuit evaluation, status is parsed here only
                            // after the first two checks pass.
                            if (selfViewResponse.getName() != null && selfViewResponse.getCategory().equalsIgnoreCase("subscriber") && Integer.parseInt(selfViewResponse.getStatus()) <= 3) {

                                // The display name is the name plus a space and the family name
                                // when one exists. For example, "Ann" and "Lee" give "Ann Lee",
                                // and a null family name gives "Ann".
                                host.statusRef = selfViewResponse.getName() + (selfViewResponse.getFamilyName() != null ? " " + selfViewResponse.getFamilyName() : "");
                                host.periodRef = selfViewResponse.getCategory();
                                String userLevel = selfViewResponse.getUserLevel();
                                boolean continueTransaction = true;
                                // Limits apply to accountRef parsed as int: silver allows 200 to
                                // 400000 and gold allows 500 to 1000000, both inclusive. Other
                                // levels skip these checks. For example, silver with 150 fails the
                                // minimum, while gold with 750 continues.
                                if (userLevel.equalsIgnoreCase("silver") && Integer.parseInt(host.accountRef) < Integer.parseInt("200")) {
                                    balanceBinding.editText.setError("Minimum limit for this transaction is $200");
                                    balanceBinding.editText.requestFocus();
                                    continueTransaction = false;
                                } else if (userLevel.equalsIgnoreCase("silver") && Integer.parseInt(host.accountRef) > Integer.parseInt("400000")) {
                                    balanceBinding.editText.setError("You have exceeded the maximum allowed limit for this transaction");
                                    balanceBinding.editText.requestFocus();
                                    continueTransaction = false;
                                } else if (userLevel.equalsIgnoreCase("gold") && Integer.parseInt(host.accountRef) < Integer.parseInt("500")) {
                                    balanceBinding.editText.setError("Minimum limit for this transaction is $500");
                                    balanceBinding.editText.requestFocus();
                                    continueTransaction = false;
                                } else if (userLevel.equalsIgnoreCase("gold") && Integer.parseInt(host.accountRef) > Integer.parseInt("1000000")) {
                                    balanceBinding.editText.setError("You have exceeded the maximum allowed limit for this transaction");
                                    balanceBinding.editText.requestFocus();
                                    continueTransaction = false;
                                }

                                // A failed limit check leaves the error on editText with focus and
                                // only dismisses the progress dialog, so the user can correct the
                                // amount.
                                if (continueTransaction) {
                                    AppHelper.clearState();
                                    // The amount is sent with ".00" appended, so "750" becomes
                                    // "750.00", along with the raw mobile number input. The last
                                    // three arguments are empty strings.
                                    JSONObject quoteRequest = AppHelper.buildRequestJson(host.accountRef + ".00", host.transactionType, AppUtils.getCurrentUserId(), balanceBinding.mobileNumberInput.getRawText(), "", "", "");
                                    // The repository is created on first use and reused by later
                                    // lookups on the same controller.
                                    if (host.viewModel == null) {
                                        fragment = host.fragment;
                                        fragment.getActivity();
                                        host.viewModel = new ApiRepository();
                                    }
                                    // The activity is the lifecycle owner, and mode 1 routes the
                                    // result to the quote branch. The progress dialog is left
                                    // showing so the quote branch can dismiss it.
                                    host.viewModel.getQuotes(quoteRequest).observe(host.fragment.getActivity(), new DepositObserver(host, progressDialog, 1));
                                } else {
                                    progressDialog.dismiss();
                                }
                            } else {
                                progressDialog.dismiss();
                                // A numeric status above 3 means access denied. Otherwise, a
                                // missing name or a category other than subscriber produces the
                                // not-registered message.
                                if (Integer.parseInt(selfViewResponse.getStatus()) > 3) {
                                    AppHelper.clearState();
                                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                                } else {
                                    AppHelper.clearState();
                                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                                }
                            }
                        }

                        // okayText is re-enabled on every non-null status path here, as well as on
                        // the null-status and null-response paths below.
                        balanceBinding.okayText.setClickable(true);
                        return;
                    }
                    // A response with a null status is treated as an unregistered customer.
                    balanceBinding.okayText.setClickable(true);
                    progressDialog.dismiss();
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                    return;
                }
                // A null response shows a generic retry message and logs the outcome "0".
                balanceBinding.okayText.setClickable(true);
                progressDialog.dismiss();
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Something went wrong, please try again", "fail");
                AppUtils.logEvent(host.fragment.getActivity(), "Subscriber Deposit", new StringBuilder("Subscriber Deposit").append("_").append("userdetails").toString(), "0");
                return;
            default:
                QuotesResponse quotesResponse = (QuotesResponse) obj;
                MobileNumberBinding depositBinding = host.binding;
                if (quotesResponse != null) {
                    if (quotesResponse.getStatus() == null) {
                        List<QuotesResponse.Fee> fees = quotesResponse.getFees();
                        List bonuses = quotesResponse.getBonuses();
                        String serviceCharge = "$0";
                        int i = 0;
                        // The service charge comes from fees whose debtor equals the current user
                        // id or email, ignoring case, and the last match wins. Without a match,
                        // the charge stays "$0".
                        if (fees != null && fees.size() > 0) {
                            while (i < fees.size()) {
                                if (fees.get(i).getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || fees.get(i).getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    serviceCharge = CurrencyFormatter.format(fees.get(i).getAmounts().get(0).getAmount());
                                    host.serviceChargeText = "(" + serviceCharge + " SERVICE CHARGES APPLIED)";
                                }
                                i++;
                            }
                        }
                        String commission2;
                        // serviceChargeText is overwritten here on both paths, so any value set in
                        // the fee loop is replaced. For example, with no fee match and no bonuses
                        // it becomes "($0 SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)".
                        if (bonuses != null && bonuses.size() > 0) {
                            commission2 = CurrencyFormatter.format(((QuotesResponse.Bonus) bonuses.get(0)).getAmounts().get(0).getAmount());
                            host.serviceChargeText = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + commission2 + ")";
                            depositBinding.titleText.setText(commission2);
                            depositBinding.mainLayout.setVisibility(View.VISIBLE);
                        } else {
                            depositBinding.titleText.setText("$0");
                            host.serviceChargeText = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)";
                            depositBinding.mainLayout.setVisibility(View.VISIBLE);
                        }
                        depositBinding.okayLayout.setVisibility(View.INVISIBLE);
                        // The receiving amount is read from the first quote only, so an empty
                        // quote list throws IndexOutOfBoundsException.
                        String receivingAmount = CurrencyFormatter.format(quotesResponse.getQuotes().get(0).getReceivingAmount());
                        depositBinding.errorText.setText(receivingAmount);
                        depositBinding.subtitleText.setText(serviceCharge);
                        depositBinding.successLayout.setVisibility(View.VISIBLE);
                        // okayText doubles as the Proceed button and is re-enabled here for the
                        // next step.
                        textView = depositBinding.okayText;
                        textView.setText("Proceed");
                        textView.setClickable(true);
                        progressDialog.dismiss();
                        return;
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        errorMessage = quotesResponse.getErrors().getTitle();
                        if (quotesResponse.getErrors().getMessage() != null) {
                            errorMessage = quotesResponse.getErrors().getMessage().get(0);
                        }

                        depositBinding.okayText.setClickable(true);
                        progressDialog.dismiss();
                        // The mappings apply only when a message list exists. "Token is invalid"
                        // maps to not registered, "Agent not available" to access denied, "Wallet
                        // limit exceeded" to refer to customer, and the subscriber-not-found text
                        // to recheck number. Any other text is shown as is.
                        if (quotesResponse.getErrors().getMessage() == null || !errorMessage.equalsIgnoreCase("Token is invalid")) {
                            if (quotesResponse.getErrors().getMessage() == null || !errorMessage.equalsIgnoreCase("Agent not available")) {
                                if (quotesResponse.getErrors().getMessage() == null || !errorMessage.equalsIgnoreCase("Wallet limit exceeded")) {
                                    if (quotesResponse.getErrors().getMessage() == null || !errorMessage.equalsIgnoreCase("Subscriber not found. Please recheck mobile number.")) {

                                        AppHelper.clearState();
                                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", errorMessage, "fail");
                                    } else {
                                        AppHelper.clearState();
                                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Customer not registered with mmg+. Please recheck mobile number", "fail");
                                    }
                                } else {
                                    AppHelper.clearState();
                                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction unable to complete. Please refer to customer", "fail");
                                }
                            } else {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            }
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                        }
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        depositBinding.okayText.setClickable(true);
                        progressDialog.dismiss();
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        depositBinding.okayText.setClickable(true);
                        progressDialog.dismiss();
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                } else {
                    depositBinding.okayText.setClickable(true);
                    progressDialog.dismiss();
                }
                return;
        }
    }

    /**
     * The arguments come in the order controller, progress dialog, mode. Mode 0 creates mode 1
     * instances itself.
     */
    public DepositObserver(CommissionFormController commissionFormController, ProgressDialog progressDialog, int n) {
        this.mode = n;
        this.host = commissionFormController;
        this.progressDialog = progressDialog;
    }
}
