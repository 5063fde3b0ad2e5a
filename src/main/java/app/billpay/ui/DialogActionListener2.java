package app.billpay.ui;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

/**
 * Primary button of the deny dialog of MoneyRequestsAdapter. On the prompt (action "confirm") it
 * closes the dialog and declines the request (status "failed"); on the result step it only closes
 * the dialog.
 */
public final class DialogActionListener2 implements View.OnClickListener {
    public final MoneyRequestsAdapter owner;
    public final Dialog dialog;
    public final String action;
    public final ReceivedRequestsResponse.PendingTransaction request;
    public final int mode;

    public DialogActionListener2(MoneyRequestsAdapter owner, Dialog dialog, String action,
                                 ReceivedRequestsResponse.PendingTransaction request, int mode) {
        this.owner = owner;
        this.dialog = dialog;
        this.action = action;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (action.equalsIgnoreCase("confirm")) {
            owner.updateStatus("failed", request.getServerCorrelationId(), request);
        }
    }
}
