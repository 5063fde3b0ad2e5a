/*
 * Behaves the same as AutoPaySwitchListener: a checked change on the bound entry opens the
 * AutoPayListFragment confirmation dialog with FALSE, TRUE and the new checked state.
 */
package app.billpay.ui;

import android.widget.CompoundButton;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoPayAdapter owner;
    public final AutoPayDataModel model;

    public AutoPayToggleListener(AutoPayAdapter owner, AutoPayDataModel model) {
        this.owner = owner;
        this.model = model;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((AutoPayListFragment) this.owner.fragment).showConfirmDialog(this.model, Boolean.FALSE, Boolean.TRUE, isChecked);
    }
}
