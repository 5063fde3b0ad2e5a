/*
 * Handles the Confirm tap on the top-up confirmation dialog: it closes that dialog, shows a
 * progress dialog, builds a transfer request from the presenter's amount and payment channel and
 * the current user id, adds recipient metadata, and sends it through the presenter's repository.
 * The LiveData result goes to a TransactionResponseObserver, which also receives the progress
 * dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.ConfirmTransactionBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.util.DialogUtils;

public final class ConfirmTransferClickListener extends DebouncedClickListener {

    public final TopUpPresenter presenter;
    public final Dialog dialog;
    public final String subtitle, extra;
    public final ConfirmTransactionBinding confirmBinding;

    /**
     * extra is always an empty string; only the subtitle comes from the caller.
     */
    public ConfirmTransferClickListener(TopUpPresenter p, Dialog d, String s, ConfirmTransactionBinding cb) {
        this.presenter = p;
        this.dialog = d;
        this.subtitle = s;
        this.extra = "";
        this.confirmBinding = cb;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
        String subtitle = this.subtitle;
        String extra = this.extra;
        // Passed on to the observer as confirmAmount.
        String confirmAmount = this.confirmBinding.y.getText().toString();
        TopUpPresenter p = this.presenter;
        final Dialog sendDialog = ProgressDialogs.create(p.fragment.getActivity());
        sendDialog.show();
        String mobileNumber = AppUtils.getCurrentUserId();
        // Acquire and release the AppHelper class lock.
        synchronized (AppHelper.class) {
        }
        JSONObject root = AppHelper.buildTransferJson(
                DialogUtils.appendTo(new StringBuilder(), p.amount, ".00"),
                "transfer",
                p.paymentChannel,
                mobileNumber,
                "acmecompany",
                "", "", "", ""
        );
        JSONArray metadata = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", "gtt_mobile_no");
            // Both metadata entries carry the same number: the current user id for BUY TOP-UP,
            // otherwise the raw text of the presenter's A field.
            if (p.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                jsonObject.put("value", mobileNumber);
            } else {
                jsonObject.put("value", p.binding.A.getRawText());
            }
            metadata.put(jsonObject);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("key", "recipient");
            if (p.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                jsonObject2.put("value", mobileNumber);
            } else {
                jsonObject2.put("value", p.binding.A.getRawText());
            }
            metadata.put(jsonObject2);
            root.put("metadata", metadata);
        } catch (JSONException err) {
            err.printStackTrace();
        }
        p.viewModel.sendMoney(root).observe(p.fragment, new TransactionResponseObserver(p, subtitle, extra, confirmAmount, sendDialog, 1));
    }

}
