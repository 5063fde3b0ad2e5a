/*
 * Confirm-button handler for a withdrawal dialog. It closes the dialog, shows a progress dialog,
 * builds a transfer request from WithdrawalViewModel fields and sends it through requestCashout.
 * The resulting LiveData goes to ResponseHandler kind 11 along with the progress dialog.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;

public final class OwnWithdrawalConfirmListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final WithdrawalViewModel viewModel;
    public OwnWithdrawalConfirmListener(WithdrawalViewModel viewModel, Dialog dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        WithdrawalViewModel vm = this.viewModel;
        Fragment frag = vm.fragment;
        Dialog progressDialog = ProgressDialogs.create(frag.getActivity());
        progressDialog.show();

        // synchronizes on AppHelper before building the request
        synchronized (AppHelper.class) {}
        // The first argument is vm.mobileNumber with ".00" appended; for example, "500" becomes
        // "500.00".
        JSONObject reqobj = AppHelper.buildTransferRequest(vm.mobileNumber + ".00", "transfer", vm.transactionType,
                vm.loginKey, "predefined", "", "", "", "");

        // Only a non-empty accountName adds metadata. Because put replaces an existing key, any
        // "metadata" that buildTransferRequest set is overwritten by a one-element array holding
        // the description entry.
        if (!TextUtils.isEmpty(vm.accountName)) {
            JSONArray marray = new JSONArray();
            JSONObject msobj;
            try {
                msobj = new JSONObject();
                msobj.put("key", "description");
                msobj.put("value", vm.accountName);
                marray.put(msobj);
                reqobj.put("metadata", marray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The repository is created on the first confirm and kept on the view model for later
        // calls.
        if (vm.actionEmitter == null) {
            frag.getActivity();
            vm.actionEmitter = new ApiRepository();
        }

        vm.actionEmitter.requestCashout(reqobj).observe(frag, new ResponseHandler(11, vm, progressDialog));
    }
}
