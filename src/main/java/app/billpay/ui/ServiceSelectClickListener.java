/*
 * On a debounced tap of a quick-pay favourite row, looks up the favourite at the stored position
 * in the adapter's list and passes it to the fragment's applyQuickPayFavourite. The adapter's
 * callback must be a PayBills_ServiceListFramnet, or the cast throws.
 */
package app.billpay.ui;

import android.view.View;

import app.dialogs.DebouncedClickListener;
import app.dialogs.FavouriteActionListener;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

public final class ServiceSelectClickListener extends DebouncedClickListener {
    public final QuickPayAdapter adapter;
    public final int position;

    public ServiceSelectClickListener(QuickPayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // app.dialogs.DebouncedClickListener
    public final void onSafeClick(View v) {
        QuickPayAdapter adapter = this.adapter;
        FavouriteActionListener callback = adapter.callback;
        // The position is fixed when the listener is built, so the list must not shift between
        // binding and the tap.
        QuickPayFavList favourite = adapter.favourites.get(this.position);
        
        PayBills_ServiceListFramnet fragment = (PayBills_ServiceListFramnet) callback;
        fragment.applyQuickPayFavourite(favourite);
    }
}
