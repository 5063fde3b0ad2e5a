/*
 * Runs when the user confirms a data-plan or top-up transaction. It closes the confirm dialog,
 * shows a progress dialog, builds the transfer JSON from the presenter's amount, payment method
 * and current user id, and sends it. The metadata carries the target number twice, under
 * gtt_mobile_no and recipient. For the two data-plan types it also carries an offer id and a
 * source channel. The LiveData result goes to TransactionResponseObserver with the info text, an
 * empty referral code, the displayed recipient and the progress dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.databinding.ConfirmTransactionBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;

import com.quamemex.mmgplus.views.fragments.BuyDataPlanServiceFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmTransactionListener extends DebouncedClickListener {

    private final DataPlanTransactionPresenter presenter;
    private final Dialog dialog;
    private final String infoText;
    /**
     * Set to the empty string by the only constructor, then passed on as the referral code.
     */
    private final String extra;
    private final ConfirmTransactionBinding binding;



    public ConfirmTransactionListener(DataPlanTransactionPresenter presenter, Dialog dialog, String infoText, ConfirmTransactionBinding binding) {
        this.presenter = presenter; this.dialog = dialog; this.infoText = infoText; this.extra = "";
        this.binding = binding;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
        String infoText = this.infoText;
        String referralCode = this.extra;
        // The recipient is read back from the confirm dialog's text, which showConfirmDialog
        // filled with the formatted phone number.
        String toAccount = binding.recipientText.getText().toString();

        BuyDataPlanServiceFragment fragment = presenter.fragment;
        Dialog progressDialog = ProgressDialogs.create(fragment.getActivity());
        progressDialog.show();
        String userId = AppUtils.getCurrentUserId();
        // ".00" is appended to the amount, so a validated amount of "25" is sent as "25.00".
        JSONObject transferJson = AppHelper.buildTransferJson(presenter.amount + ".00", "transfer", presenter.paymentMethod, userId, "merchantwallet", "", "", "", "");
        JSONArray metadata = new JSONArray();
        try {
            JSONObject keyOfferId = new JSONObject();
            keyOfferId.put("key", "gtt_mobile_no");
            // For BUY TOP-UP the target is the user's own id. Every other type uses the raw number
            // typed in the mobile field. The same choice is repeated for the recipient entry.
            if (presenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                keyOfferId.put("value", userId);
            } else {
                keyOfferId.put("value", presenter.binding.mobileInput.getRawText());
            }
            metadata.put(keyOfferId);

            JSONObject keyRecipient = new JSONObject();
            keyRecipient.put("key", "recipient");
            if (presenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                keyRecipient.put("value", userId);
            } else {
                keyRecipient.put("value", presenter.binding.mobileInput.getRawText());
            }
            metadata.put(keyRecipient);
            transferJson.put("metadata", metadata);


            // Only the two data-plan types add the offer id and source channel entries, giving
            // four metadata entries instead of two.
            if (presenter.transactionType.equalsIgnoreCase("BUY DATA PLANS") || presenter.transactionType.equalsIgnoreCase("SELL DATA PLANS") ) {
                JSONObject keyOfferIde = new JSONObject();
                keyOfferIde.put("key", "offer_id");

                // The chosen offer's id is used when one exists. Otherwise the presenter's
                // defaultOfferId is sent, which starts as an empty string.
                if (presenter.offerInfo != null) {
                    keyOfferIde.put("value", String.valueOf(presenter.offerInfo.getOfferID()));
                } else {
                    keyOfferIde.put("value", presenter.defaultOfferId);
                }

                JSONObject keySourceChannel = new JSONObject();
                keySourceChannel.put("key", "source_channel");
                // The source channel combines category and direction: subscriber or agent, with
                // "self" for BUY DATA PLANS and "other" for SELL DATA PLANS. Any category other
                // than subscriber counts as agent.
                if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
                    if (presenter.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                        keySourceChannel.put("value", "subscriber_self");
                    } else {
                        keySourceChannel.put("value", "subscriber_other");
                    }
                } else {
                    if (presenter.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                        keySourceChannel.put("value", "agent_self");
                    } else {
                        keySourceChannel.put("value", "agent_other");
                    }
                }
                transferJson.getJSONArray("metadata").put(keyOfferIde);
                transferJson.getJSONArray("metadata").put(keySourceChannel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fragment is the lifecycle owner, so the observer receives results only while the
        // fragment's lifecycle is active.
        presenter.repository.sendMoney(transferJson).observe(fragment, new TransactionResponseObserver(presenter,infoText, referralCode,toAccount,progressDialog, 0));
    }
}
