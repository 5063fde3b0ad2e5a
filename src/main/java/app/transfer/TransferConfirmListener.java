/*
 * Confirms a transfer from the commission form. A tap closes the confirmation dialog, shows a
 * progress dialog, builds the transfer request from the controller's fields and sends it through
 * the controller's view model. The response is observed on the fragment by a ResponseCallback of
 * kind 7, which gets the controller, the request id, the phone number and the progress dialog.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.util.DialogUtils;
import transaction.callbacks.ResponseCallback;

public final class TransferConfirmListener extends DebouncedClickListener {
    public final CommissionFormController owner;
    public final Dialog dialog;
    public final String requestId;
    public final String phoneNumber;

    public TransferConfirmListener(CommissionFormController owner, Dialog dialog, String requestId, String phoneNumber) {
        this.owner = owner;
        this.dialog = dialog;
        this.requestId = requestId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.dismiss();
        String request = requestId;
        String phone = phoneNumber;
        CommissionFormController controller = owner;
        Fragment fragment = controller.fragment;
        Dialog createProgressDialog = ProgressDialogs.createProgressDialog(fragment.getActivity());
        createProgressDialog.show();
        synchronized (AppHelper.class) {
        }
        // The amount is accountRef with ".00" appended through DialogUtils.appendAll, the type is
        // "transfer", the recipient is the raw text of recipientField, and the last four fields
        // are empty strings.
        JSONObject buildTransferJson = AppHelper.buildTransferJson(DialogUtils.appendAll(new StringBuilder(), controller.accountRef, ".00"), "transfer", controller.transactionType, AppUtils.getCurrentUserId(), controller.binding.recipientField.getRawText(), "", "", "", "");
        controller.viewModel.sendMoney(buildTransferJson).observe(fragment, new ResponseCallback(controller, request, phone, createProgressDialog, 7));
    }
}
