/*
 * One Observer class serves three TopUpPresenter requests, chosen by mode: 0 stores a Promotion, 1
 * handles the top-up account lookup, and any other value handles the quote that follows it. A
 * successful lookup builds a transfer request with the amount, the payment channel and two
 * metadata entries. It then asks the presenter's ApiRepository for quotes and observes them with a
 * new mode-2 ResponseObserver sharing the same ProgressDialog. The quote result fills the binding
 * with receiving amount, commission and service charge, then restores the proceed button. The
 * dialog is dismissed on every path except the successful lookup, which hands the dialog on to the
 * quote step.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.biller.model.Promotion;
import app.databinding.LoginFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;

import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.santalu.maskedittext.MaskEditText;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseObserver implements Observer {
    public final int mode;
    public final TopUpPresenter owner;
    public final ProgressDialog dialog;

    /**
     * Mode is the last argument. The same ProgressDialog is passed along from the lookup observer
     * to the quote observer it creates.
     */
    public ResponseObserver(TopUpPresenter topUpPresenter, ProgressDialog progressDialog, int i) {
        this.mode = i;
        this.owner = topUpPresenter;
        this.dialog = progressDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        AppHelper appHelper = AppHelper.INSTANCE;
        ProgressDialog progressDialog = this.dialog;
        TopUpPresenter topUpPresenter = this.owner;
        switch (i) {
            case 0:
                Promotion promotion = (Promotion) obj;
                // A null promotion leaves the previous presenter.promotion unchanged. Both cases
                // close the dialog.
                if (promotion != null) {
                    topUpPresenter.promotion = promotion;
                    progressDialog.dismiss();
                    return;
                } else {
                    topUpPresenter.getClass();
                    progressDialog.dismiss();
                    return;
                }
            case 1:
                GttTopupLookupResponse gttTopupLookupResponse = (GttTopupLookupResponse) obj;
                LoginFormBinding lookupBinding = topUpPresenter.binding;
                // A null lookup result closes the dialog and makes titleText clickable again, with
                // no message.
                if (gttTopupLookupResponse == null) {
                    lookupBinding.titleText.setClickable(true);
                    progressDialog.dismiss();
                    return;
                }
                // A missing status means success. Any status value, even an unrecognised one, is
                // handled as a failure below.
                boolean hasStatus = gttTopupLookupResponse.getStatus() != null;
                Fragment fragment = topUpPresenter.fragment;
                if (!hasStatus) {
                    lookupBinding.titleText.setClickable(true);
                    // Example: first name A, last name B and account id 42 give "A B (42)".
                    topUpPresenter.serviceChargeText = gttTopupLookupResponse.getServiceFname() + " " + gttTopupLookupResponse.getServiceLname() + " (" + gttTopupLookupResponse.getAccountInternalId() + ")";
                    String currentUserId = AppUtils.getCurrentUserId();
                    synchronized (AppHelper.class) {
                    }
                    // The amount gets a ".00" suffix, so "50" is sent as "50.00". If the request
                    // has no metadata array, getJSONArray throws JSONException, which is printed,
                    // and the request goes out without these entries.
                    JSONObject request = AppHelper.buildTransferRequest(DialogUtils.concat(new StringBuilder(), topUpPresenter.amount, ".00"), topUpPresenter.paymentChannel, currentUserId, "gttcompany", "", "", "");
                    try {
                        JSONObject mobileEntry = new JSONObject();
                        mobileEntry.put("key", "gtt_mobile_no");
                        // For BUY TOP-UP, both gtt_mobile_no and recipient take the signed-in
                        // user's id. Otherwise both take the unmasked digits from maskedInput.
                        boolean isBuyTopUp = topUpPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP");
                        MaskEditText maskEditText = lookupBinding.maskedInput;
                        if (isBuyTopUp) {
                            mobileEntry.put("value", currentUserId);
                        } else {
                            mobileEntry.put("value", maskEditText.getRawText());
                        }
                        request.getJSONArray("metadata").put(mobileEntry);
                        JSONObject recipientEntry = new JSONObject();
                        recipientEntry.put("key", "recipient");
                        if (topUpPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                            recipientEntry.put("value", currentUserId);
                        } else {
                            recipientEntry.put("value", maskEditText.getRawText());
                        }
                        request.getJSONArray("metadata").put(recipientEntry);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("SendMoneyJson_Object", request.toString());
                    // The repository is created on first use and kept on the presenter for later
                    // calls.
                    if (topUpPresenter.viewModel == null) {
                        fragment.getActivity();
                        topUpPresenter.viewModel = new ApiRepository();
                    }
                    // Observed with the activity as lifecycle owner. Mode 2 makes the new observer
                    // run the quote branch with the same dialog.
                    topUpPresenter.viewModel.getQuotes(request).observe(fragment.getActivity(), new ResponseObserver(topUpPresenter, progressDialog, 2));
                    return;
                }
                progressDialog.dismiss();
                String status = gttTopupLookupResponse.getStatus();
                // An unauthorised session clears state and shows the session dialog, and titleText
                // is left as it was.
                if (status.equalsIgnoreCase("UN_AUTHORIZED")) {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    return;
                }
                // Any other status shows the first error message, falling back to the errors
                // title, and then to "Please try after sometime" when errors is null.
                if (!gttTopupLookupResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    String title = gttTopupLookupResponse.getErrors() != null ? gttTopupLookupResponse.getErrors().getTitle() : "Please try after sometime";
                    String message = gttTopupLookupResponse.getErrors() != null && gttTopupLookupResponse.getErrors().getMessage() != null
                            ? gttTopupLookupResponse.getErrors().getMessage().get(0) : title;
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", message, "fail");
                    lookupBinding.titleText.setClickable(true);
                    return;
                }
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                return;
            default:
                // Quote step, reached through the mode-2 observer created after a successful
                // lookup.
                QuotesResponse quotesResponse = (QuotesResponse) obj;
                LoginFormBinding quoteBinding = topUpPresenter.binding;
                if (quotesResponse == null) {
                    progressDialog.dismiss();
                    quoteBinding.titleText.setClickable(true);
                    return;
                }
                // A null status means the quote succeeded.
                if (quotesResponse.getStatus() == null) {
                    List<QuotesResponse.Fee> fees = quotesResponse.getFees();
                    List bonuses = quotesResponse.getBonuses();
                    // Starts at "$0", so the labels show zero when no fee matches the user.
                    String serviceCharge = "$0";
                    if (fees != null && fees.size() > 0) {
                        Iterator<QuotesResponse.Fee> it = fees.iterator();
                        while (it.hasNext()) {
                            QuotesResponse.Fee next = it.next();
                            // A fee counts when its debtor equals the user id or email, ignoring
                            // case. If several fees match, the last one sets serviceCharge.
                            if (next.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || next.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                serviceCharge = CurrencyFormatter.format(next.getAmounts().get(0).getAmount());
                                topUpPresenter.serviceChargeNote = ("(" + serviceCharge + " SERVICE CHARGES APPLIED)");
                            }
                        }
                    }
                    // Both branches overwrite the note set in the loop and add a commission line.
                    // With charge S and bonus B, the note reads "(S SERVICE CHARGES APPLIED\nYOU
                    // WILL GET COMMISSION  B)".
                    if (bonuses == null || bonuses.size() <= 0) {
                        topUpPresenter.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)";
                        quoteBinding.labelText2.setText("$0");
                        quoteBinding.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Only the first bonus and its first amount are used.
                        String commission = CurrencyFormatter.format(((QuotesResponse.Bonus) bonuses.get(0)).getAmounts().get(0).getAmount());
                        topUpPresenter.serviceChargeNote = "(" + serviceCharge + " SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  " + commission + ")";
                        quoteBinding.labelText2.setText(commission);
                        quoteBinding.rootLayout.setVisibility(View.VISIBLE);
                    }
                    quoteBinding.fourthLayout.setVisibility(View.INVISIBLE);
                    // The receiving amount is shown only when the first quote and its amount
                    // exist. Otherwise labelText1 keeps its earlier text.
                    if (quotesResponse.getQuotes() != null && quotesResponse.getQuotes().size() > 0 && quotesResponse.getQuotes().get(0) != null && quotesResponse.getQuotes().get(0).getReceivingAmount() != null) {
                        String receivingAmount = CurrencyFormatter.format(quotesResponse.getQuotes().get(0).getReceivingAmount());
                        quoteBinding.labelText1.setText(receivingAmount);
                    }
                    quoteBinding.labelText4.setText(serviceCharge);
                    quoteBinding.secondLayout.setVisibility(View.VISIBLE);
                    AppCompatTextView proceedButton = quoteBinding.titleText;
                    // titleText becomes the Proceed button and is made clickable after the dialog
                    // closes.
                    proceedButton.setText("Proceed");
                    progressDialog.dismiss();
                    proceedButton.setClickable(true);
                    return;
                }
                // ERROR shows the first error message, or the errors title when there is no
                // message list.
                boolean isError = quotesResponse.getStatus().equalsIgnoreCase("ERROR");
                Fragment quoteFragment = topUpPresenter.fragment;
                if (!isError) {
                    if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        progressDialog.dismiss();
                        quoteBinding.titleText.setClickable(true);
                        AppHelper.clearState();
                        appHelper.showStatusDialog(quoteFragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        return;
                    }
                    if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        progressDialog.dismiss();
                        quoteBinding.titleText.setClickable(true);
                        AppHelper.clearState();
                        appHelper.showStatusDialog(quoteFragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        return;
                    }
                    // Other unrecognised statuses just close the dialog and make titleText
                    // clickable, with no message.
                    progressDialog.dismiss();
                    quoteBinding.titleText.setClickable(true);
                    return;
                }
                String title2 = quotesResponse.getErrors().getTitle();
                if (quotesResponse.getErrors().getMessage() != null) {
                    title2 = quotesResponse.getErrors().getMessage().get(0);
                }
                progressDialog.dismiss();
                quoteBinding.titleText.setClickable(true);
                AppHelper.clearState();
                appHelper.showStatusDialog(quoteFragment.getActivity(), "Oops…Transaction Failed!", title2, "fail");
                return;
        }
    }
}
