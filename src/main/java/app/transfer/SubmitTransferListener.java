/*
 * On confirm of the withdrawal dialog, builds and sends a cash-out request from
 * WithdrawalPresenter's state. It closes the dialog and shows a progress dialog. The transfer JSON
 * takes the amount with ".00", transactionTypeName, the raw ID-number text and the current user
 * id, and a metadata list then adds the chosen ID type and the idNumber field. The result goes to
 * a ResponseCallback in mode 8 together with the from-name, from-number and progress dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.views.fragments.SubscriberServicesWithdrawalFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import transaction.callbacks.ResponseCallback;
import app.util.DialogUtils;

public final class SubmitTransferListener extends DebouncedClickListener {

    public final WithdrawalPresenter presenter;
    public final Dialog dialog;
    public final String fromName;
    public final String fromNumber;

    public SubmitTransferListener(WithdrawalPresenter withdrawalPresenter, Dialog dialog, String str, String str2) {
        this.presenter = withdrawalPresenter;
        this.dialog = dialog;
        this.fromName = str;
        this.fromNumber = str2;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        String str = this.fromName;
        String str2 = this.fromNumber;
        WithdrawalPresenter withdrawalPresenter = this.presenter;
        SubscriberServicesWithdrawalFragment fragment = withdrawalPresenter.fragment;
        Dialog dialog = ProgressDialogs.create(fragment.getActivity());
        dialog.show();
        synchronized (AppHelper.class) {
        }
        // Nothing here checks the form, so selectedIdType may still hold the placeholder text when
        // no ID type was picked.
        JSONObject jsonObjectBuildTransferJson = AppHelper.buildTransferJson(DialogUtils.append(new StringBuilder(), withdrawalPresenter.amount, ".00"), "transfer", withdrawalPresenter.transactionTypeName,
                withdrawalPresenter.binding.idNumberEditText.getRawText(),
                AppUtils.getCurrentUserId(), "", "", "", "");

        // Add metadata array with idtype and idnumber fields
        JSONArray metadataList = new JSONArray();
        // Each metadata entry is a key/value object, e.g. {"key":"idtype","value":...}. A
        // JSONException is only printed, and the request is still sent, without metadata if the
        // failure came before it was attached.
        try {
            JSONObject idTypeItem = new JSONObject();
            idTypeItem.put("key", "idtype");
            idTypeItem.put("value", withdrawalPresenter.selectedIdType);
            metadataList.put(idTypeItem);

            JSONObject idNumberItem = new JSONObject();
            idNumberItem.put("key", "idnumber");
            idNumberItem.put("value", withdrawalPresenter.idNumber);
            metadataList.put(idNumberItem);

            jsonObjectBuildTransferJson.put("metadata", metadataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Observed on the fragment's lifecycle, so the callback stops once the fragment is
        // destroyed.
        withdrawalPresenter.viewModel.requestCashout(jsonObjectBuildTransferJson)
                .observe(fragment, new ResponseCallback(withdrawalPresenter, str, str2, dialog, 8));
    }
}
