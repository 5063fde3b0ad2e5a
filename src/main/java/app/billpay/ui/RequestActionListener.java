/*
 * Forwards a click on a money request row's button to the owning adapter, opening the confirm
 * dialog or the deny dialog for the request captured at construction.
 */
package app.billpay.ui;

import android.view.View;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

/**
 * Accept (mode 0) and deny (any other mode) buttons of a MoneyRequestsAdapter row.
 */
public final class RequestActionListener implements View.OnClickListener {
    public final MoneyRequestsAdapter owner;
    public final ReceivedRequestsResponse.PendingTransaction request;
    public final int mode;

    public RequestActionListener(MoneyRequestsAdapter owner, ReceivedRequestsResponse.PendingTransaction request, int mode) {
        this.owner = owner;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.showConfirmDialog(request);
                break;
            default:
                // Every non-zero mode ends here and passes the fixed tag "confirm" along with the
                // request.
                owner.showDenyDialog(request, "confirm");
                break;
        }
    }
}
