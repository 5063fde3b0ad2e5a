/*
 * Handles LiveData results for the mobile money order cash-out form of a CashoutMmoController. The
 * mode passed at construction picks how the value is read: 0 is a fee quote, 1 is the redeem
 * transaction result, and any other value is a picklist configuration fetch. The quote branch
 * stores feeText and chargeText on the host. The transaction branch later parses feeText again to
 * work out the amount credited, so the credited figure includes the fee only if a quote was
 * observed first. Most outcomes dismiss the shared progress dialog, and error statuses clear
 * AppHelper state before showing a failure dialog.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.util.List;

import app.biller.model.FetchConfigResponse;
import app.databinding.SendMoneyFormBinding;
import app.databinding.BalanceAddedBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;

public final class CashOutObserver implements Observer {
    /**
     * Chooses the branch onChanged runs: 0 for quotes, 1 for the transaction, and anything else
     * for picklist configuration.
     */
    public final int mode;
    /**
     * Progress indicator that the caller shows while the request runs; the branches below dismiss
     * it once they have handled the response.
     */
    public final ProgressDialog progressDialog;
    /**
     * Controller whose binding, fragment, fee fields, payerRef and picklist this observer reads
     * and writes.
     */
    public final CashoutMmoController host;

    @Override
    public final void onChanged(Object obj) {
        CashoutMmoController host = this.host;
        Dialog dialog = this.progressDialog;
        switch (this.mode) {
            case 0:
                QuotesResponse quotesResponse = (QuotesResponse) obj;
                if (quotesResponse != null) {
                    SendMoneyFormBinding viewBinding;
                    if (quotesResponse.getStatus() == null) {
                        List<QuotesResponse.Fee> fees = quotesResponse.getFees();
                        List bonuses = quotesResponse.getBonuses();
                        // These defaults apply when no fee matches. The form then shows "$0", and
                        // the transaction step subtracts a fee of 0.
                        host.chargeText = "$0";
                        host.feeText = "0";
                        // Every fee is scanned for the debtor "moneyorder_escrow", ignoring case,
                        // and only the first amount of a matching fee is read. If several fees
                        // match, the last one wins because each match overwrites the previous one.
                        if (fees != null && fees.size() > 0) {
                            int i = 0;
                            while (i < fees.size()) {
                                if (fees.get(i).getDebtor().equalsIgnoreCase("moneyorder_escrow")) {
                                    host.feeText = fees.get(i).getAmounts().get(0).getAmount();
                                    // feeText keeps the raw amount that the transaction branch
                                    // parses later, and chargeText holds the formatted form used
                                    // for display.
                                    host.chargeText = CurrencyFormatter.format(host.feeText);
                                }
                                i++;
                            }
                        }
                        viewBinding = host.binding;
                        // The commission shown is the first amount of the first bonus. With a null
                        // or empty bonus list it reads "$0". The service fee layout is made
                        // visible on both paths.
                        if (bonuses == null || bonuses.size() <= 0) {
                            viewBinding.tvServiceFee.setText("$0");
                            viewBinding.serviceFeeLayout.setVisibility(View.VISIBLE);
                        } else {
                            String commission = CurrencyFormatter.format(((QuotesResponse.Bonus) bonuses.get(0)).getAmounts().get(0).getAmount());
                            viewBinding.tvServiceFee.setText(commission);
                            viewBinding.serviceFeeLayout.setVisibility(View.VISIBLE);
                        }
                        // These steps switch the form into breakdown view. The charges layout is
                        // hidden but keeps its space (INVISIBLE), while the agent and recent
                        // sections are removed from layout (GONE).
                        viewBinding.chargesLayout.setVisibility(View.INVISIBLE);
                        viewBinding.tvRecent.setText(host.chargeText);
                        viewBinding.breakdownLayout.setVisibility(View.VISIBLE);
                        viewBinding.agentLayout.setVisibility(View.GONE);
                        viewBinding.recentLayout.setVisibility(View.GONE);
                        viewBinding.proceedButton.setText("Proceed");
                        Log.v("ServiceCharge", host.feeText);
                        dialog.dismiss();
                        return;
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        // The banner text starts as the error title and is replaced by the first
                        // message whenever a message list exists.
                        String bannerText = quotesResponse.getErrors().getTitle();
                        if (quotesResponse.getErrors().getMessage() != null) {
                            bannerText = quotesResponse.getErrors().getMessage().get(0);
                        }
                        Log.v("MSG", bannerText);
                        dialog.dismiss();
                        // The two special texts are recognised only when a message list was
                        // present. "Token is invalid" maps to the registered-number message,
                        // "Agent not available" maps to access denied, and anything else,
                        // including a bare title, shows "MMO ID is invalid".
                        if (quotesResponse.getErrors().getMessage() == null || !bannerText.equalsIgnoreCase("Token is invalid")) {
                            if (quotesResponse.getErrors().getMessage() == null || !bannerText.equalsIgnoreCase("Agent not available")) {

                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "MMO ID is invalid", "fail");
                            } else {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            }
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with mmg+", "fail");
                        }
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        dialog.dismiss();
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        dialog.dismiss();
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                } else {
                    dialog.dismiss();
                    return;
                }
                // A non-null status that matches none of the three keywords reaches this point
                // with the progress dialog still showing.
                return;
            case 1:
                TransactionResponse transactionResponse = (TransactionResponse) obj;
                SendMoneyFormBinding viewBinding2 = host.binding;
                // This returns before the dismiss at the end, so a null response re-enables the
                // button and closes the progress dialog here.
                if (transactionResponse == null) {
                    viewBinding2.proceedButton.setClickable(true);
                    dialog.dismiss();
                    return;
                }
                // A null status is the success case. The error cases below each carry a status
                // keyword.
                if (transactionResponse.getStatus() == null) {
                    // The success dialog is built only when host.fragment and its getActivity() are
                    // non-null. The form is cleared either way.
                    if (host.fragment != null && host.fragment.getActivity() != null) {
                        // The layout is inflated with no parent and without attaching, because it
                        // becomes the content of a standalone dialog.
                        BalanceAddedBindingBase transfer_balance_add = (BalanceAddedBindingBase) DataBindingUtil.inflate(LayoutInflater.from(host.fragment.getActivity()), R.layout.dialogue_balance_added, null, false);

                        transfer_balance_add.updateViews();

                        final Dialog dialog2 = new Dialog(host.fragment.getActivity());
                        dialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setContentView(transfer_balance_add.getRoot());
                        // A transparent background and a MATCH_PARENT layout let the inflated view
                        // fill the screen instead of sitting in the default dialog frame.
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The dialog cannot be closed with the back key or by touching outside it.
                        // The home and help listeners receive it so they can act on it.
                        dialog2.setCancelable(false);
                        dialog2.show();
                        transfer_balance_add.headingText.setText("Mobile Money Order Successfully redeemed");
                        // The credited amount is the transaction amount minus the fee, both parsed
                        // as int. For example, if getAmount() is "1000" and toPlain(feeText) gives
                        // "25", the text begins with format("975"). A value such as "10.50" makes
                        // parseInt throw NumberFormatException, and nothing in this method catches
                        // it.
                        String text = (CurrencyFormatter.format(String.valueOf(Integer.parseInt(transactionResponse.getAmount()) - Integer.parseInt(CurrencyFormatter.toPlain(host.feeText)))) + " Added to your wallet balance.\n Your Total wallet balance is now");

                        transfer_balance_add.messageText.setText(text);
                        // The server-reported balance is used when present. Otherwise a local
                        // balance is computed, and any parse failure in that computation is shown
                        // as a short toast of the exception message.
                        if (transactionResponse.getNormalWalletAvailableBalance() != null) {
                            transfer_balance_add.balanceText.setText(CurrencyFormatter.format(transactionResponse.getNormalWalletAvailableBalance()));

                        } else {
                            try {
                                // This adds host.payerRef to the stored wallet balance, not the
                                // net amount computed above. For example, a plain balance of "500"
                                // and a payerRef of "100" display "$600".
                                transfer_balance_add.balanceText.setText("$" + (Integer.parseInt(CurrencyFormatter.toPlain(AppUtils.getNormalWalletBalance())) + Integer.parseInt(host.payerRef)));
                            } catch (Exception e) {
                                Toast.makeText(host.fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        transfer_balance_add.homeButton.setOnClickListener(new HomeNavListener(host, dialog2));
                        transfer_balance_add.helpButton.setOnClickListener(new HelpClickListener(host, dialog2));
                    }

                    // Clearing the inputs readies the form for another redemption. The picklist is
                    // repopulated only when the host already holds configuration.
                    viewBinding2.recipientInput.setText("");
                    viewBinding2.senderInput.setText("");
                    viewBinding2.amountInput.setText("");
                    if (host.picklist != null) {
                        host.populatePicklist(host.picklist);
                    }
                    viewBinding2.proceedButton.setClickable(true);
                    // The analytics outcome is "1" on success, and the ERROR branch logs "0". The
                    // UN_AUTHORIZED and SOMETHING WENT WRONG branches log nothing.
                    AppUtils.logEvent(host.fragment.getActivity(), "Cash Out MMO", "Cash Out MMO" + "_" + "transaction", "1");
                } else if (transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                    String bannerText = transactionResponse.getErrors().getTitle();
                    if (transactionResponse.getErrors().getMessage() != null) {
                        bannerText = transactionResponse.getErrors().getMessage().get(0);
                    }
                    if (transactionResponse.getErrors().getMessage() == null || !bannerText.equalsIgnoreCase("Token is invalid")) {
                        if (transactionResponse.getErrors().getMessage() == null || !bannerText.equalsIgnoreCase("Agent not available")) {

                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "MMO ID is invalid", "fail");
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                        }
                    } else {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Oops…Transaction Failed!", "Transaction failed, Entered mobile number is registered with mmg+", "fail");
                    }
                    viewBinding2.proceedButton.setClickable(true);
                    AppUtils.logEvent(host.fragment.getActivity(), "Cash Out MMO", "Cash Out MMO" + "_" + "transaction", "0");
                } else if (transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    viewBinding2.proceedButton.setClickable(true);
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    viewBinding2.proceedButton.setClickable(true);
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
                // Every path except the null-response return reaches this dismiss, including
                // statuses that match no branch.
                dialog.dismiss();
                return;
            default:
                FetchConfigResponse picklistData = (FetchConfigResponse) obj;
                String recipientIdType;
                if (picklistData != null) {
                    // The configuration is serialised with Gson and stored under "picklistData" in
                    // preferences before the lock flag is set and the picklist is populated.
                    recipientIdType = AppUtils.getGson().toJson(picklistData);
                    PrefsManager.getInstance().putString("picklistData", recipientIdType);
                    NetworkState.isAppLocked = true;
                    host.populatePicklist(picklistData);
                    dialog.dismiss();
                    return;
                }
                // A null configuration dismisses the progress dialog and shows a retry message.
                dialog.dismiss();
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(host.fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch recipient id type list, Please try again", "fail");
                return;
        }
    }

    /**
     * The arguments come in the order controller, progress dialog, mode, and the mode is stored
     * unchanged.
     */
    public CashOutObserver(CashoutMmoController cashoutMmoController, ProgressDialog progressDialog, int n) {
        this.mode = n;
        this.host = cashoutMmoController;
        this.progressDialog = progressDialog;
    }
}
