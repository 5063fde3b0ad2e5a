/*
 * On a debounced click, closes the dialog and marks the ServiceFeeBinder's pending request as
 * failed. It builds a one-element, JSON Patch–style array that replaces /status with "failed". It
 * then shows a progress dialog and sends the array with the request's correlation id through
 * viewModel.uploadPhoto. ResponseHandler index 14 receives the binder and the request.
 */
package app.transfer;

import androidx.fragment.app.FragmentActivity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.handlers.ResponseHandler;
import app.util.DialogUtils;

public final class FailTransactionListener extends DebouncedClickListener {

    public final ServiceFeeBinder owner;
    public final Dialog dialog;

    public FailTransactionListener(ServiceFeeBinder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();

        ServiceFeeBinder binder = owner;
        String correlationId = binder.response.getServerCorrelationId();
        ReceivedRequestsResponse.PendingTransaction data = binder.response;

        JsonArray updateDesc = new JsonArray();

        JsonObject updateOp = DialogUtils.jsonObjectOf(
                "op", "replace",
                "path", "/status"
        );
        updateOp.addProperty("value", "failed");

        updateDesc.add(updateOp);

        FragmentActivity activity = binder.fragment;
        // The progress dialog is stored on the binder, and the handler receives that binder, so it
        // can reach the dialog.
        binder.progressDialog = ProgressDialogs.create(activity);
        binder.progressDialog.show();

        // Observed with the binder's activity as lifecycle owner.
        binder.viewModel.uploadPhoto(updateDesc, correlationId)
                .observe(activity, new ResponseHandler(14, binder, data));
    }
}
