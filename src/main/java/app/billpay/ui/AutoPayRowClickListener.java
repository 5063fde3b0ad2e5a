/*
 * When an auto-pay row is tapped, opens the list fragment's confirmation dialog for that entry
 * with the flags TRUE and FALSE and a checked value of false. owner.fragment must be an
 * AutoPayListFragment, or the cast throws ClassCastException.
 */
package app.billpay.ui;

import android.view.View;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPayRowClickListener implements View.OnClickListener
{
    public final AutoPayAdapter owner;
    public final AutoPayDataModel model;

    public AutoPayRowClickListener(AutoPayAdapter owner, AutoPayDataModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        ((AutoPayListFragment) this.owner.fragment).showConfirmDialog(this.model, Boolean.TRUE, Boolean.FALSE, false);
    }
}
