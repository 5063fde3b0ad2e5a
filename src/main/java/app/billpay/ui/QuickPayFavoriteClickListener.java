/*
 * Hands the QuickPay favourite at the bound position to the fragment's applyQuickPayFavourite when
 * its logo is clicked. The favourite is read from the adapter at click time, and the adapter's
 * callback must be a PayBills_ServiceListFramnet.
 */
package app.billpay.ui;

import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

public final class QuickPayFavoriteClickListener extends DebouncedClickListener {

    public final QuickPayAdapter adapter;
    public final int position;

    public QuickPayFavoriteClickListener(QuickPayAdapter adapter, int position) {
        this.adapter   = adapter;
        this.position  = position;
    }

    @Override
    public void onSafeClick(View v) {
        QuickPayFavList fav = adapter.favourites.get(position);
        ((PayBills_ServiceListFramnet) adapter.callback).applyQuickPayFavourite(fav);
    }
}
