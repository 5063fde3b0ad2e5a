/*
 * Confirms a payment prepared by ShopNGoPaymentPresenter. On a debounced click it closes the
 * confirmation dialog, shows a progress dialog and builds a transfer request from the presenter's
 * amount, payment type, current user and recipient. It then attaches description and agent
 * recipient metadata and sends the request through the presenter's repository, with
 * PaymentResultObserver handling the result.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.util.DialogUtils;

public final class TransferConfirmClickListener extends DebouncedClickListener {
    public final ShopNGoPaymentPresenter presenter;
    public final Dialog dialog;

    public TransferConfirmClickListener(ShopNGoPaymentPresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        // The confirmation dialog closes before the request is built, so it is gone whatever the
        // send returns.
        dialog.dismiss();

        ShopNGoPaymentPresenter tp = presenter;
        Fragment fragment = tp.fragment;

        final ProgressDialog loading = ProgressDialogs.create(fragment.getActivity());
        loading.show();

        synchronized (AppHelper.class) {
        }
        // The amount gets ".00" appended, so "40" becomes "40.00"; the action is "transfer" and
        // the remaining fields are empty.
        JSONObject transferJson = AppHelper.buildTransferJson(DialogUtils.concat(new StringBuilder(), tp.amount, ".00"), "transfer",
                tp.paymentType, AppUtils.getCurrentUserId(), tp.recipientId, "", "", "", "");

        try {
            JSONArray metadataArray = new JSONArray();
            String desc = tp.description;
            // An empty or null description adds no entry; agents also get a recipient entry, and
            // the resulting array replaces any metadata the builder set.
            if (!TextUtils.isEmpty(desc)) {
                JSONObject descEntry = new JSONObject();
                descEntry.put("key", "description");
                descEntry.put("value", desc);
                metadataArray.put(descEntry);
            }
            String category = tp.category;
            if (category.equalsIgnoreCase("agent")) {
                JSONObject recipientEntry = new JSONObject();
                recipientEntry.put("key", "recipient");
                recipientEntry.put("value", tp.binding.recipientMaskedField.getRawText());
                metadataArray.put(recipientEntry);
            }
            transferJson.put("metadata", metadataArray);
        } catch (JSONException jsonError) {
            jsonError.printStackTrace();
        }

        Log.v("JSON", transferJson.toString());

        app.network.callback.ApiRepository repo = tp.paymentViewModel;
        // Observed with the fragment as lifecycle owner, unlike the quote, which is observed with
        // the activity, so the result is no longer delivered once the fragment is destroyed.
        repo.sendMoney(transferJson).observe(fragment, new PaymentResultObserver(tp, loading, 1));
    }
}
