/*
 * Runs the two network steps of a top-up or data-plan transfer for DataPlanTransactionPresenter.
 * The label-0 instance receives the account lookup, builds a send-money JSON request with metadata
 * entries and asks the presenter's repository for quotes. It observes that request with a new
 * label-1 instance sharing the same presenter and progress dialog, and that instance fills the fee
 * and commission breakdown. The progress dialog stays open from the lookup through the quote
 * request and is dismissed on a lookup failure, a null response or any quote outcome.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.santalu.maskedittext.MaskEditText;

import app.databinding.SendMoneyBaseBinding;
import app.format.CurrencyFormatter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The label picks which response type the value is cast to, and a mismatched value throws
 * ClassCastException.
 */
public final class TransferFlowObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        int label = this.label;
        AppHelper appHelper = AppHelper.INSTANCE;
        ProgressDialog progressDialog = this.dialog;
        DataPlanTransactionPresenter owner = this.owner;
        // label 0 handles the top-up lookup response, any other label the quote response
        switch (label) {
            case 0: {
                GttTopupLookupResponse response = (GttTopupLookupResponse) value;
                SendMoneyBaseBinding binding = owner.binding;
                if (response != null) {
                    Fragment fragment = owner.fragment;
                    // A non-null lookup status is a failure. The progress dialog closes at once
                    // because no quote request will follow.
                    if (response.getStatus() != null) {
                        progressDialog.dismiss();
                        if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            // Both errors and its message list may be null here. The fallback
                            // title "Please try after sometime" becomes the message when neither
                            // is present.
                            String title = response.getErrors() != null ? response.getErrors().getTitle() : "Please try after sometime";
                            String message = response.getErrors() != null && response.getErrors().getMessage() != null
                                    ? response.getErrors().getMessage().get(0) : title;
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                            binding.payNowText.setClickable(true);
                        }
                    } else {
                        binding.payNowText.setClickable(true);
                        // Builds "first last (id)"; for example the names "A" and "B" with id "7"
                        // give "A B (7)".
                        owner.infoText = response.getServiceFname() + " " + response.getServiceLname() + " ("
                                + response.getAccountInternalId() + ")";
                        String userId = AppUtils.getCurrentUserId();
                        JSONObject request;
                        // Data-plan types overwrite paymentMethod with "sell_data_plan", replacing
                        // whatever ChoiceChangeListener stored for the bonus checkbox. Top-up
                        // types send the paymentMethod chosen there unchanged.
                        if (!owner.transactionType.equalsIgnoreCase("BUY DATA PLANS") && !owner.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                            if (!owner.transactionType.equalsIgnoreCase("BUY TOP-UP") && !owner.transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                                request = null;
                            } else {
                                AppHelper.getInstance();
                                request = AppHelper.buildSendMoneyJson(DialogUtils.appendToString(new StringBuilder(), owner.amount, ".00"),
                                        owner.paymentMethod, userId, "gttcompany", "", "", "");
                            }
                        } else {
                            owner.paymentMethod = "sell_data_plan";
                            // takes and releases the AppHelper lock
                            synchronized (AppHelper.class) {}
                            request = AppHelper.buildSendMoneyJson(DialogUtils.appendToString(new StringBuilder(), owner.amount, ".00"),
                                    owner.paymentMethod, userId, "gttcompany", "", "", "");
                        }

                        // Metadata entries are appended in this order: gtt_mobile_no and recipient
                        // for every type, then offer_id and source_channel for data-plan types
                        // only.
                        try {
                            JSONObject mobileEntry = new JSONObject();
                            mobileEntry.put("key", "gtt_mobile_no");
                            MaskEditText mobileInput = binding.mobileInput;
                            // Buy types send the current user id as the mobile number, and sell
                            // types send the raw text of the mobile input. Any other type leaves
                            // the entry without a value.
                            if (owner.transactionType.equalsIgnoreCase("BUY TOP-UP") || owner.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                                mobileEntry.put("value", userId);
                            } else if (owner.transactionType.equalsIgnoreCase("SELL TOP-UP") || owner.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                                mobileEntry.put("value", mobileInput.getRawText());
                            }

                            request.getJSONArray("metadata").put(mobileEntry);
                            JSONObject recipientEntry = new JSONObject();
                            recipientEntry.put("key", "recipient");
                            // Unlike the mobile entry, only "BUY TOP-UP" uses the user id as
                            // recipient. "BUY DATA PLANS" takes the recipient from the input
                            // field.
                            if (owner.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                                recipientEntry.put("value", userId);
                            } else {
                                recipientEntry.put("value", mobileInput.getRawText());
                            }

                            request.getJSONArray("metadata").put(recipientEntry);
                            if (owner.transactionType.equalsIgnoreCase("BUY DATA PLANS") || owner.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                                JSONObject offerEntry = new JSONObject();
                                offerEntry.put("key", "offer_id");
                                // Uses the selected offer's id when one is set, and otherwise the
                                // presenter's default offer id.
                                OfferInfo offerInfo = owner.offerInfo;
                                if (offerInfo != null) {
                                    offerEntry.put("value", offerInfo.getOfferID());
                                } else {
                                    offerEntry.put("value", owner.defaultOfferId);
                                }

                                JSONObject channelEntry = new JSONObject();
                                channelEntry.put("key", "source_channel");
                                // A "subscriber" category gives subscriber_self for "BUY DATA
                                // PLANS" and subscriber_other otherwise. Any other category gives
                                // agent_self or agent_other by the same rule.
                                if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
                                    if (owner.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                                        channelEntry.put("value", "subscriber_self");
                                    } else {
                                        channelEntry.put("value", "subscriber_other");
                                    }
                                } else if (owner.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                                    channelEntry.put("value", "agent_self");
                                } else {
                                    channelEntry.put("value", "agent_other");
                                }

                                request.getJSONArray("metadata").put(offerEntry);
                                request.getJSONArray("metadata").put(channelEntry);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("SendMoneyJson_Object", request.toString());
                        // The repository is created on first use and kept on the presenter, so
                        // later lookups reuse it.
                        if (owner.repository == null) {
                            fragment.getActivity();
                            owner.repository = new ApiRepository();
                        }

                        // The fragment's activity is the lifecycle owner. The label-1 observer
                        // created here handles the QuotesResponse branch below with the same
                        // presenter and still-open progress dialog.
                        owner.repository.getQuotes(request).observe(fragment.getActivity(), new TransferFlowObserver(owner, progressDialog, 1));
                    }
                } else {
                    binding.payNowText.setClickable(true);
                    progressDialog.dismiss();
                }
                return;
            }
            default: {
                // The fee selection matches the merchant-payment observer: the charge defaults to
                // "$0", and the last fee owed by the current user id or email sets the text.
                QuotesResponse response = (QuotesResponse) value;
                SendMoneyBaseBinding binding = owner.binding;
                if (response != null) {
                    if (response.getStatus() == null) {
                        List<QuotesResponse.Fee> fees = response.getFees();
                        List bonuses = response.getBonuses();
                        String serviceCharge;
                        if (fees != null && fees.size() > 0) {
                            serviceCharge = "$0";
                            for (QuotesResponse.Fee fee : fees) {
                                if (!fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId())
                                        && !fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    continue;
                                }
                                serviceCharge = CurrencyFormatter.format(fee.getAmounts().get(0).getAmount());
                                owner.serviceChargeText = ("(" + serviceCharge + " SERVICE CHARGES APPLIED)");
                            }
                        } else {
                            serviceCharge = "$0";
                        }

                        // Unlike the merchant flow, the commission row is always shown here. Its
                        // value is the first bonus's first amount, or "$0" with no bonus.
                        if (bonuses != null && bonuses.size() > 0) {
                            String bonus = CurrencyFormatter.format((((QuotesResponse.Bonus) bonuses.get(0)).getAmounts()
                                    .get(0)).getAmount());
                            owner.serviceChargeText = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + bonus + ")";
                            binding.bonusAmountText.setText(bonus);
                            binding.bonusLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.bonusAmountText.setText("$0");
                            owner.serviceChargeText = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)";
                            binding.bonusLayout.setVisibility(View.VISIBLE);
                        }

                        // The fee row is hidden but kept in the layout, though its text is still
                        // set below.
                        binding.serviceFeeLayout.setVisibility(View.INVISIBLE);
                        // If no quote or receiving amount is present, amountSentText keeps
                        // whatever it showed before.
                        if (response.getQuotes() != null && response.getQuotes().size() > 0
                                && response.getQuotes().get(0) != null
                                && response.getQuotes().get(0).getReceivingAmount() != null) {
                            String amountSent = CurrencyFormatter.format(response.getQuotes().get(0).getReceivingAmount());
                            binding.amountSentText.setText(amountSent);
                        }

                        binding.serviceFeeText.setText(serviceCharge);
                        binding.breakdownLayout.setVisibility(View.VISIBLE);
                        AppCompatTextView payNowText = binding.payNowText;
                        // The button now reads "Proceed" and is clickable again after the progress
                        // dialog closes.
                        payNowText.setText("Proceed");
                        progressDialog.dismiss();
                        payNowText.setClickable(true);
                    } else {
                        Fragment fragment = owner.fragment;
                        if (response.getStatus().equalsIgnoreCase("ERROR")) {
                            String title = response.getErrors().getTitle();
                            String message = response.getErrors().getMessage() != null
                                    ? response.getErrors().getMessage().get(0) : title;
                            progressDialog.dismiss();
                            binding.payNowText.setClickable(true);
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", message, "fail");
                        } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            progressDialog.dismiss();
                            binding.payNowText.setClickable(true);
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            progressDialog.dismiss();
                            binding.payNowText.setClickable(true);
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("servererror")) {
                            progressDialog.dismiss();
                            binding.payNowText.setClickable(true);
                            AppHelper.getInstance();
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            progressDialog.dismiss();
                            binding.payNowText.setClickable(true);
                        }
                    }
                } else {
                    // A null quote response shows nothing, but the user can press the button
                    // again.
                    progressDialog.dismiss();
                    binding.payNowText.setClickable(true);
                }
                return;
            }
        }
    }

    /**
     * Label 0 is created for the lookup, and label 1 is created by that observer for the quote
     * request.
     */
    public TransferFlowObserver(DataPlanTransactionPresenter owner, ProgressDialog dialog, int label) {
        this.label = label;
        this.owner = owner;
        this.dialog = dialog;
    }

    public final int label;
    public final DataPlanTransactionPresenter owner;
    public final ProgressDialog dialog;
}
