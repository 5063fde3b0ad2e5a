/*
 * LiveData observer for the request-money flow that handles one of three response kinds, chosen by
 * responseType, and updates the RequestMoneyController's binding, fields and dialogs.
 * Recipient-detail responses either start sendMoneyRequest for subscribers or show a failure
 * dialog. Agent-list responses flatten every agent into the shared NetworkState list and pass a
 * copy to showSuggestions. Quote responses either show an error or fill in the charge, commission,
 * total and action-button text for the user's category. On most paths the progress dialog is
 * dismissed and the amount label is made clickable again.
 */
package app.transfer;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.biller.model.AgentResponse;
import app.databinding.TransferFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.ArrayList;
import java.util.List;

public class RequestMoneyObserver implements Observer {
    // 0: recipient details, 1: agent list, otherwise: quote
    private final int responseType;
    /**
     * Source of the binding, the fragment used for dialogs and events, the user category and the
     * labels this observer writes.
     */
    private final RequestMoneyController holder;
    /**
     * Progress dialog shown while the request runs; most branches dismiss it.
     */
    private final ProgressDialog dialog;

    public RequestMoneyObserver(RequestMoneyController holder, ProgressDialog dialog, int responseType) {
        this.responseType = responseType;
        this.holder = holder;
        this.dialog = dialog;
    }

    /**
     * The Object is cast to the type that responseType selects, so responseType must match what
     * the observed LiveData actually emits.
     */
    @Override
    public void onChanged(Object o) {
        switch (responseType) {
            case 0: {
                SelfViewResponse ownerDetailsResponse = ((SelfViewResponse) o);
                TransferFormBinding binding = holder.binding;
                // A null response means the call failed outright, and it gets the generic
                // "Something went wrong" dialog.
                if (ownerDetailsResponse != null) {
                    if (((SelfViewResponse) o).getStatus() != null) {
                        // A session-expiry status dismisses the dialog only if it is non-null and
                        // shows a login-again prompt.
                        if (ownerDetailsResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (dialog != null)
                                dialog.dismiss();
                            AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (ownerDetailsResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            // The error title is the default message, and the first entry of the
                            // message list replaces it when that list exists.
                            String errorMessage = ownerDetailsResponse.getErrors().getTitle();
                            if (ownerDetailsResponse.getErrors().getMessage() != null)
                                errorMessage = ownerDetailsResponse.getErrors().getMessage().get(0);
                            // "Token is invalid" is only matched when it came from the message
                            // list, not from the title.
                            if (ownerDetailsResponse.getErrors().getMessage() != null && errorMessage.equalsIgnoreCase("Token is invalid")) {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else if (errorMessage.equalsIgnoreCase("Agent not found") || errorMessage.equalsIgnoreCase("Agent does not exist")) {
                                // Both "Agent not found" and "Agent does not exist" map to the
                                // same not-registered text. For example, a message list of ["Agent
                                // does not exist"] ends up here.
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Customer not registered with mmg+. Please recheck mobile number", "fail");
                            } else {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                            }
                            // Re-enables the amount label so the user can retry after an error.
                            binding.labelAmount.setClickable(true);
                            dialog.dismiss();
                            AppUtils.logEvent(holder.fragment.getActivity(), "Request Money", "Request Money_userdetails", "0");
                        } else if (ownerDetailsResponse.getName() != null) {
                            // A name means the recipient was found, and the full name and category
                            // are kept on the holder for later steps.
                            holder.ownerLabel = (ownerDetailsResponse.getName() + " " + ownerDetailsResponse.getFamilyName());
                            holder.feeLabel = ownerDetailsResponse.getCategory();
                            // Only subscriber recipients proceed. The progress dialog is left open
                            // and passed to sendMoneyRequest instead of being dismissed here.
                            if (ownerDetailsResponse.getCategory().equalsIgnoreCase("subscriber")) {
                                holder.sendMoneyRequest(dialog);
                            } else {
                                dialog.dismiss();
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            }
                        } else {
                            // No name and an unrecognised status: the status is parsed as an
                            // integer. For example, "5" is above 3 and gives access-denied, while
                            // "2" gives not-registered.
                            dialog.dismiss();
                            if (Integer.parseInt(ownerDetailsResponse.getStatus()) > 3) {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                            }
                        }
                        // Runs after every status-present branch, including the subscriber path
                        // that continues to sendMoneyRequest.
                        binding.labelAmount.setClickable(true);
                    } else {
                        // A response with no status is treated as an unregistered number.
                        binding.labelAmount.setClickable(true);
                        dialog.dismiss();
                        AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Transaction failed, Entered mobile number is not registered as customer with mmg+", "fail");
                    }
                } else {
                    binding.labelAmount.setClickable(true);
                    dialog.dismiss();
                    AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "ERROR", "Something went wrong, please try again", "fail");
                    AppUtils.logEvent(holder.fragment.getActivity(), "Request Money", "Request Money_userdetails", "0");
                }
                return;
            }
            case 1: {
                // Agent-list response: a null value shows a fetch-failure dialog and logs a "0"
                // event.
                AgentResponse agentResponse = (AgentResponse) o;
                if (agentResponse != null) {
                    // The shared list is created only once and then appended to, so agents from an
                    // earlier response stay in it and a later response adds its agents after them.
                    if (NetworkState.completedTransactions == null)
                        NetworkState.completedTransactions = new ArrayList<>();
                    List<AgentResponse.AgentLocation> locationList = new ArrayList<>(agentResponse.getAgentData());
                    // Walks location → sublocation → agents and collects every agent into one flat
                    // list.
                    for (AgentResponse.AgentLocation location : locationList) {
                        List<AgentResponse.AgentSublocation> subLocationList = location.getSublocations();
                        for (AgentResponse.AgentSublocation subLocation : subLocationList) {
                            NetworkState.completedTransactions.addAll(subLocation.getAgents());
                        }
                    }
                    // Sets the shared isOtpVerified flag whenever an agent list arrives.
                    NetworkState.isOtpVerified = true;
                    // showSuggestions receives a copy, so changes it makes do not touch the shared
                    // list.
                    ArrayList<AgentResponse.Agent> agents = new ArrayList<>(NetworkState.completedTransactions);
                    Log.v("merchantList1", NetworkState.completedTransactions.toString());
                    holder.showSuggestions(agents);
                    dialog.dismiss();
                    AppUtils.logEvent(holder.fragment.getActivity(), "Request Money", "Request Money_agentslist", "1");
                } else {
                    dialog.dismiss();
                    AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch agents list, Please try again", "fail");
                    AppUtils.logEvent(holder.fragment.getActivity(), "Request Money", "Request Money_agentslist", "0");
                }
                return;
            }
            default: {
                // Any responseType other than 0 or 1 is handled as a quote response.
                QuotesResponse quotesResponse = (QuotesResponse) o;
                TransferFormBinding binding = holder.binding;
                if (quotesResponse != null) {
                    // A non-null status marks an error or other non-success outcome, and a null
                    // status marks a successful quote.
                    if (quotesResponse.getStatus() != null) {
                        if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            // Uses the title by default, replaced by the first message-list entry
                            // when one exists.
                            String message = quotesResponse.getErrors().getTitle();
                            if (quotesResponse.getErrors().getMessage() != null)
                                message = quotesResponse.getErrors().getMessage().get(0);
                            binding.labelAmount.setClickable(true);
                            dialog.dismiss();
                            // Checked in order: invalid token, then agent not available, then
                            // limit or funds errors for subscriber or merchant users, then the
                            // same errors for agent users, and finally the raw message.
                            if (quotesResponse.getErrors().getMessage() != null && message.equalsIgnoreCase("Token is invalid")) {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else if (quotesResponse.getErrors().getMessage() != null && message.equalsIgnoreCase("Agent not available")) {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Access denied, you can't perform transaction to this number", "fail");
                            } else if (quotesResponse.getErrors().getMessage() != null &&
                                    (holder.userCategory.equalsIgnoreCase("subscriber") || holder.userCategory.equalsIgnoreCase("merchant")) &&
                                    (message.equalsIgnoreCase("Wallet limit exceeded") || message.equalsIgnoreCase("Insufficient funds! Please replenish wallet balance."))) {
                                // Limit or insufficient-funds errors for subscribers and merchants
                                // tell the user to refer to the customer.
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Transaction unable to complete. Please refer to customer", "fail");
                            } else if (quotesResponse.getErrors().getMessage() != null &&
                                    holder.userCategory.equalsIgnoreCase("agent") &&
                                    (message.equalsIgnoreCase("Wallet limit exceeded") ||
                                            message.equalsIgnoreCase("Insufficient funds! Please replenish wallet balance."))) {
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", "Transaction unable to complete. Please refer to agent", "fail");
                            } else {
                                // Any other error is shown as the server text. When there was no
                                // message list, that is the error title.
                                AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                            }
                        } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            binding.labelAmount.setClickable(true);
                            dialog.dismiss();
                            AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            binding.labelAmount.setClickable(true);
                            dialog.dismiss();
                            AppHelper.getInstance().showStatusDialog(holder.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            // Any other status just closes the progress dialog and re-enables the
                            // label, with no message.
                            binding.labelAmount.setClickable(true);
                            dialog.dismiss();
                        }
                    } else {
                        // "$0" is the default charge, kept when no fee is owed by the current
                        // user.
                        String chargeValue = "$0";
                        String finalTotalAmount = "";
                        String bonusData = "";
                        List<QuotesResponse.Fee> feeList = quotesResponse.getFees();
                        List<QuotesResponse.Bonus> bonuses = quotesResponse.getBonuses();
                        // Only fees whose debtor equals the current user id or email count; when
                        // several match, the last one processed wins.
                        if (feeList != null && feeList.size() > 0) {
                            for (QuotesResponse.Fee fee : feeList) {
                                if (fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    // Uses the first amount entry of the matching fee.
                                    chargeValue = CurrencyFormatter.format(fee.getAmounts().get(0).getAmount());
                                    holder.serviceChargeText = ("(" + chargeValue + " SERVICE CHARGES APPLIED)");
                                }
                            }
                        }
                        // Only the first bonus and its first amount are shown as commission.
                        if (bonuses != null && bonuses.size() > 0) {
                            bonusData = CurrencyFormatter.format(bonuses.get(0).getAmounts().get(0).getAmount());
                            // With no charge, only the commission line is built; otherwise charge
                            // and commission are combined in one bracketed text.
                            if (chargeValue.equalsIgnoreCase("$0")) {
                                holder.serviceChargeText = (DialogUtils.buildMessage("YOU WILL GET COMMISSION  ", bonusData));
                            } else {
                                holder.serviceChargeText = ("(" + chargeValue + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + bonusData + ")");
                            }
                            binding.labelAction.setText(bonusData);
                            binding.layoutSpinnerId.setVisibility(View.VISIBLE);
                        } else {
                            // Agents see a $0 commission even without bonuses; other users have
                            // the commission area hidden.
                            if (holder.userCategory.equalsIgnoreCase("agent")) {
                                binding.labelAction.setText("$0");
                                holder.serviceChargeText = ("(" + chargeValue + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)");
                                binding.layoutSpinnerId.setVisibility(View.VISIBLE);
                            } else {
                                binding.layoutSpinnerId.setVisibility(View.GONE);
                            }
                        }
                        binding.layoutMobile.setVisibility(View.INVISIBLE);
                        // The receiving amount of the first quote is shown as the total.
                        finalTotalAmount = CurrencyFormatter.format(quotesResponse.getQuotes().get(0).getReceivingAmount());
                        binding.labelDate.setText(finalTotalAmount);
                        binding.labelCharge.setText(chargeValue);
                        binding.layoutAmount.setVisibility(View.VISIBLE);
                        // The action text depends on category: agent gives "Initiate Now",
                        // merchant gives "Initiate Payment" plus a charges note, and anything else
                        // gives "Send Request".
                        if (holder.userCategory.equalsIgnoreCase("agent")) {
                            binding.layoutMobile.setVisibility(View.INVISIBLE);
                            binding.labelAmount.setText("Initiate Now");
                        } else if (holder.userCategory.equalsIgnoreCase("merchant")) {
                            binding.labelTop.setText("Service charges applicable for customer");
                            binding.labelAmount.setText("Initiate Payment");
                        } else {
                            binding.labelAmount.setText("Send Request");
                        }
                        // The quote is shown, so the action label is made clickable again for the
                        // next step.
                        binding.labelAmount.setClickable(true);
                        dialog.dismiss();
                    }
                } else {
                    // A null quote response silently closes the dialog and re-enables the label.
                    binding.labelAmount.setClickable(true);
                    dialog.dismiss();
                }
            }
        }
    }
}
