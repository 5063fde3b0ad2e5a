package app.billpay.ui;

import android.app.Dialog;
import android.view.View;

import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

/**
 * Click listener shared by two adapters; kind selects what owner and the three values are.
 * Kind 1: primary button of MoneyRequestsAdapter's deny dialog (dialog, action, request). On the
 * prompt (action "confirm") it closes the dialog and declines the request (status "failed"); on
 * the result step it only closes the dialog.
 * Kind 2 and any other: a RecentsAdapter tile (name, recent item, number); the tap hands the
 * adapter's listener the name, the recent's whole amount (for the form's amount field) and the number.
 */
public final class DenyRequestOrPickRecentListener implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DenyRequestOrPickRecentListener(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MoneyRequestsAdapter adapter = (MoneyRequestsAdapter) owner;
                Dialog dialog = (Dialog) first;
                String action = (String) second;
                ReceivedRequestsResponse.PendingTransaction request = (ReceivedRequestsResponse.PendingTransaction) third;
                dialog.dismiss();
                if (action.equalsIgnoreCase("confirm")) {
                    adapter.updateStatus("failed", request.getServerCorrelationId(), request);
                }
                return;
            }
            default: {
                RecentsAdapter adapter = (RecentsAdapter) owner;
                String name = (String) first;
                ModuleRecentsListResponse.Recentlist item = (ModuleRecentsListResponse.Recentlist) second;
                String number = (String) third;
                adapter.listener.onItemClick(name, CurrencyFormatter.toWholeAmount(item.getAmount()), number, item);
                return;
            }
        }
    }
}
