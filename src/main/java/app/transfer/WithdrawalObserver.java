/*
 * LiveData observer for a subscriber-withdrawal flow, where kind selects the expected response: 0
 * an id-type configuration, 1 the subscriber's details, and any other value a fee and commission
 * quote. The kind 1 handler checks the subscriber and the amount, then requests a quote and
 * registers a new kind 2 observer that shares the same owner and progress dialog, so the two steps
 * run in order. Each terminal path dismisses the progress dialog, while the successful kind 1 path
 * leaves it open for the quote observer. Most failures clear state through AppHelper and show a
 * status dialog.
 */
package app.transfer;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.biller.model.FetchConfigResponse;
import app.databinding.SubscriberWithdrawalBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.network.callback.ApiRepository;
import app.format.CurrencyFormatter;

public final class WithdrawalObserver implements Observer {
    public final int kind;
    public final WithdrawalPresenter owner;
    /**
     * Progress dialog shown by the caller. This observer dismisses it, and kind 1 passes it on to
     * the quote observer.
     */
    public final ProgressDialog progress;

    public WithdrawalObserver(WithdrawalPresenter owner, ProgressDialog progress, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.kind) {
        case 0:
            // A non-null configuration is serialized with Gson and cached under "picklistData" in
            // PrefsManager before the owner fills its id-type choices. A null response is reported
            // as a failed fetch.
            FetchConfigResponse response = (FetchConfigResponse) o;
            if (response != null) {
                String responseString = AppUtils.getGson().toJson(response);
                PrefsManager.getInstance().putString("picklistData", responseString);
                // Every successful configuration load sets the static NetworkState.isAppLocked
                // flag to true.
                NetworkState.isAppLocked = true;
                owner.populateIdTypes(response);
                progress.dismiss();

            } else {
                progress.dismiss();
                // synchronizes on AppHelper before showing the dialog
                synchronized (AppHelper.class) {}
                AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                        "SOMETHING WENT WRONG",
                        "Unable to fetch subscriber id type list, Please try again", "fail");
            }
            break;
        case 1:
            // Handles the subscriber lookup. The status string selects the branch: "UN_AUTHORIZED"
            // ends the session, "ERROR" reports the lookup error, and any other value is parsed as
            // an integer that must be 3 or less for a subscriber to continue.
            SelfViewResponse userdetails = (SelfViewResponse) o;
            SubscriberWithdrawalBinding binding = this.owner.binding;

            if (userdetails != null) {
                if (userdetails.getStatus() != null) {
                    if (userdetails.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (userdetails.getStatus().equalsIgnoreCase("ERROR")) {
                        // The message shown is the first entry of errors.message when that list is
                        // non-null, otherwise errors.title.
                        String errorMessage = userdetails.getErrors().getTitle();
                        if (userdetails.getErrors().getMessage() != null) {
                            errorMessage = userdetails.getErrors().getMessage().get(0);
                        }
                        Log.v("MSG", errorMessage);
                        progress.dismiss();
                        // Only the two agent-not-found texts lead to the "Customer not found"
                        // dialog; any other error shows the not-registered message.
                        if (userdetails.getErrors().getMessage() != null &&
                                (errorMessage.equalsIgnoreCase("Agent not found")
                                        || errorMessage.equalsIgnoreCase("Agent does not exist"))) {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                    "Oops\u2026Transaction Failed!",
                                    "Customer not found. Please recheck mobile number", "fail");
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                    "Oops\u2026Transaction Failed!",
                                    "Transaction failed, Entered mobile number is not registered as customer with PayNest",
                                    "fail");
                        }

                        // Event value "0" records a failed user-details step.
                        AppUtils.logEvent(owner.fragment.getActivity(), "Subscriber Withdrawal",
                                "Subscriber Withdrawal_userdetails", "0");

                    } else if (userdetails.getName() != null && userdetails
                            .getCategory().equalsIgnoreCase("subscriber")
                            && Integer.parseInt(userdetails.getStatus()) <= 3) {
                        // Reached when the name is non-null, the category is "subscriber" and the
                        // numeric status is 3 or less, for example "2". A status that is not a
                        // number makes parseInt throw NumberFormatException. The owner keeps the
                        // full name, the category as transactionType and the whole response for
                        // later steps.
                        this.owner.recipientNumber = userdetails.getName() + " "
                                + userdetails.getFamilyName();
                        this.owner.transactionType = userdetails.getCategory();
                        this.owner.subscriberInfo = userdetails;
                        // check stays true unless a tier limit is broken. The limits apply to
                        // owner.amount parsed with parseInt and include both ends: silver 200 to
                        // 100000, gold 500 to 200000. Other levels are not range-checked. For
                        // example, silver with "150" fails the minimum, gold with "250000" fails
                        // the maximum, and gold with "500" passes.
                        boolean check = true;
                        if (userdetails.getUserLevel().equalsIgnoreCase("silver") &&
                                Integer.parseInt(this.owner.amount) < Integer.parseInt("200")) {
                            // The error is placed on amountInput and focus moves there so the
                            // value can be corrected.
                            binding.amountInput.setError("Minimum limit for this transaction is $200");
                            binding.amountInput.requestFocus();
                            check = false;
                            progress.dismiss();
                        } else if (userdetails.getUserLevel().equalsIgnoreCase("silver") &&
                                Integer.parseInt(this.owner.amount) > Integer.parseInt("100000")) {
                            binding.amountInput
                                    .setError("You have exceeded the maximum allowed limit for this transaction");
                            binding.amountInput.requestFocus();
                            check = false;
                            progress.dismiss();
                        } else if (userdetails.getUserLevel().equalsIgnoreCase("gold") &&
                                Integer.parseInt(this.owner.amount) < Integer.parseInt("500")) {
                            binding.amountInput.setError("Minimum limit for this transaction is $500");
                            binding.amountInput.requestFocus();
                            check = false;
                            progress.dismiss();
                        } else if (userdetails.getUserLevel().equalsIgnoreCase("gold") &&
                                Integer.parseInt(this.owner.amount) > Integer.parseInt("200000")) {
                            binding.amountInput
                                    .setError("You have exceeded the maximum allowed limit for this transaction");
                            binding.amountInput.requestFocus();
                            check = false;
                            progress.dismiss();
                        }

                        if (check) {
                            AppHelper.clearState();

                            // The amount gets ".00" appended, so "350" becomes "350.00". The
                            // account is the raw text of maskedNumberInput, and the sender is the
                            // current user id.
                            JSONObject reqobj = AppHelper.buildWithdrawalRequest(this.owner.amount + ".00",
                                    this.owner.transactionTypeName, binding.maskedNumberInput.getRawText(),
                                    AppUtils.getCurrentUserId(), "", "", "");
                            // Appends idtype and idnumber entries to the metadata array that
                            // buildWithdrawalRequest is expected to create. If that array is
                            // missing, getJSONArray throws JSONException, the exception is
                            // printed, and the quote request is still sent.
                            JSONObject msobj;
                            try {
                                msobj = new JSONObject();
                                msobj.put("key", "idtype");
                                msobj.put("value", this.owner.selectedIdType);
                                reqobj.getJSONArray("metadata").put(msobj);

                                msobj = new JSONObject();
                                msobj.put("key", "idnumber");
                                msobj.put("value", this.owner.idNumber);
                                reqobj.getJSONArray("metadata").put(msobj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The repository is created on first use and reused on later lookups.
                            if (this.owner.viewModel == null) {
                                owner.fragment.getActivity();
                                this.owner.viewModel = new ApiRepository();
                            }

                            // A new observer of kind 2 watches the quote result, with the activity
                            // as lifecycle owner, and takes over the progress dialog.
                            this.owner.viewModel.getQuotes(reqobj).observe(owner.fragment.getActivity(),
                                    new WithdrawalObserver(owner, progress, 2));
                        } else {
                            progress.dismiss();
                        }

                    }

                    else {
                        // Reached when the first test failed: the name was null, the category was
                        // not "subscriber", or the status was above 3. The inner test reports the
                        // null-name case as not registered and the others as access denied; for
                        // example, status "5" gives access denied.
                        progress.dismiss();
                        if (Integer.parseInt(userdetails.getStatus()) <= 3
                                && userdetails.getCategory().equalsIgnoreCase("subscriber")) {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                    "Oops\u2026Transaction Failed!",
                                    "Transaction failed, Entered mobile number is not registered as customer with PayNest",
                                    "fail");
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                    "Oops\u2026Transaction Failed!",
                                    "Access denied, you can't perform transaction to this number",
                                    "fail");
                        }
                    }

                    // Makes submit clickable again after every outcome with a non-null status,
                    // including the success path while the quote request is still pending.
                    binding.submitButton.setClickable(true);
                } else {
                    // A null status is treated as an unregistered number.
                    binding.submitButton.setClickable(true);
                    progress.dismiss();
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                            "Oops\u2026Transaction Failed!",
                            "Transaction failed, Entered mobile number is not registered as customer with PayNest",
                            "fail");
                }

            } else {
                // A null response gets a generic failure dialog and a failed-step event.
                binding.submitButton.setClickable(true);
                progress.dismiss();
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(), "Oops\u2026Transaction Failed!",
                        "Something went wrong, please try again", "fail");

                AppUtils.logEvent(owner.fragment.getActivity(), "Subscriber Withdrawal",
                        "Subscriber Withdrawal_userdetails", "0");
            }
            break;
        default:
            // Handles the quote. A null status means success. The receiving amount comes from the
            // first quote, and the fee is shown as "$0" with the fee layout hidden. The commission
            // is the first amount of the first bonus formatted through CurrencyFormatter, or "$0"
            // when there is no bonus.
            QuotesResponse response2 = (QuotesResponse) o;

            SubscriberWithdrawalBinding binding1 = this.owner.binding;
            if (response2 != null) {
                if (response2.getStatus() == null) {
                    response2.getFees();
                    List bonus = response2.getBonuses();
                    if (bonus != null && bonus.size() > 0) {
                        String bb = CurrencyFormatter.formatCurrency(
                                (((QuotesResponse.Bonus) bonus.get(0))
                                        .getAmounts().get(0)).getAmount());
                        // The same formatted value is stored on the owner as serviceChargeNote
                        // after a fixed prefix.
                        this.owner.serviceChargeNote = "YOU WILL GET COMMISSION  " + bb;
                        binding1.bonusAmountText.setText(bb);
                        binding1.commissionLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding1.bonusAmountText.setText("$0");
                        this.owner.serviceChargeNote = "YOU WILL GET COMMISSION  $0";
                        binding1.commissionLayout.setVisibility(View.VISIBLE);
                    }

                    // INVISIBLE keeps the fee row's space in the layout, unlike the GONE used for
                    // extraLayout below.
                    binding1.feeLayout.setVisibility(View.INVISIBLE);

                    String quoteAmount = CurrencyFormatter.formatCurrency(
                            response2.getQuotes().get(0).getReceivingAmount());

                    binding1.receivingText.setText(quoteAmount);
                    binding1.feeText.setText("$0");

                    binding1.receivingLayout.setVisibility(View.VISIBLE);
                    binding1.submitButton.setText("Initiate Withdrawal");
                    binding1.extraLayout.setVisibility(View.GONE);
                    binding1.submitButton.setClickable(true);
                    progress.dismiss();

                } else if (response2.getStatus().equalsIgnoreCase("ERROR")) {
                    // Message selection matches kind 1: the first errors.message entry if present,
                    // otherwise errors.title.
                    String errorMessage = response2.getErrors().getTitle();
                    if (response2.getErrors().getMessage() != null) {
                        errorMessage = response2.getErrors().getMessage().get(0);
                    }

                    binding1.submitButton.setClickable(true);
                    progress.dismiss();
                    // Known error texts map to fixed messages. "Token is invalid", "Agent not
                    // available" and "Access Denied" show access denied. "Wallet limit exceeded"
                    // and the insufficient-funds text show the refer-to-customer message. Any
                    // other error is shown as received. When errors.message is null, the title is
                    // shown unchanged even if it matches one of these texts.
                    if (response2.getErrors().getMessage() != null &&
                            errorMessage.equalsIgnoreCase("Token is invalid")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                "Oops\u2026Transaction Failed!",
                                "Access denied, you can't perform transaction to this number",
                                "fail");
                    } else if (response2.getErrors().getMessage() != null && (
                            errorMessage.equalsIgnoreCase("Agent not available") || errorMessage
                                    .equalsIgnoreCase("Access Denied"))) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                "Oops\u2026Transaction Failed!",
                                "Access denied, you can't perform transaction to this number",
                                "fail");
                    } else if (response2.getErrors().getMessage() != null && (
                            errorMessage.equalsIgnoreCase("Wallet limit exceeded")
                                    || errorMessage.equalsIgnoreCase(
                                    "Insufficient funds! Please replenish wallet balance."))) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(owner.fragment.getActivity(),
                                "Oops\u2026Transaction Failed!",
                                "Transaction unable to complete. Please refer to customer", "fail");
                    } else {
                        AppHelper.clearState();
                        AppHelper.INSTANCE
                                .showStatusDialog(owner.fragment.getActivity(), "Oops\u2026Transaction Failed!",
                                        errorMessage, "fail");
                    }
                } else if (response2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    // An expired session re-enables submit and asks for a new login.
                    binding1.submitButton.setClickable(true);
                    progress.dismiss();
                    AppHelper.clearState();
                    AppHelper.INSTANCE
                            .showStatusDialog(owner.fragment.getActivity(), "Session Expired",
                                    "Please Login again to continue further.", "fail");
                } else {
                    // Any other status string gets a generic retry message.
                    binding1.submitButton.setClickable(true);
                    progress.dismiss();
                    AppHelper.clearState();
                    AppHelper.INSTANCE
                            .showStatusDialog(owner.fragment.getActivity(), "SOMETHING WENT WRONG",
                                    "Please try after sometime", "fail");
                }
            } else {
                // A null quote only re-enables submit and closes the progress dialog, without
                // showing a status dialog.
                binding1.submitButton.setClickable(true);
                progress.dismiss();

            }
            break;
        }
    }
}
