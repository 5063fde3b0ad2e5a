/*
 * Sends a switch change on an auto-pay entry to the list fragment's confirmation dialog, with the
 * flags FALSE and TRUE (the reverse of a row tap) and the new checked state. owner.fragment must
 * be an AutoPayListFragment.
 */
package app.billpay.ui;

import android.widget.CompoundButton;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoPayAdapter owner;
    public final AutoPayDataModel model;

    public AutoPaySwitchListener(AutoPayAdapter owner, AutoPayDataModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((AutoPayListFragment) this.owner.fragment).showConfirmDialog(this.model, Boolean.FALSE,
        Boolean.TRUE, isChecked);
    }
}
