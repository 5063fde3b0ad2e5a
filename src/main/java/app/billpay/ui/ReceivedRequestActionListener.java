/*
 * Tap handler for a received money request: mode 0 asks the owning MoneyRequestsAdapter to show
 * its confirm dialog for the request, and any other mode shows its deny dialog with the extra
 * argument "confirm".
 */
package app.billpay.ui;

import android.view.View;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

public final class ReceivedRequestActionListener implements View.OnClickListener {
    public final int mode;
    public final MoneyRequestsAdapter owner;
    public final ReceivedRequestsResponse.PendingTransaction request;

    public void onClick(View it) {
        switch (mode){
            case 0:
                owner.showConfirmDialog(request);
                break;
            default:
                owner.showDenyDialog(request,"confirm");
                break;
        }

    }

    public ReceivedRequestActionListener(MoneyRequestsAdapter owner, ReceivedRequestsResponse.PendingTransaction request, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.request = request;
    }
}
