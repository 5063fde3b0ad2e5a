/*
 * Click listener built with an AutoPayAdapter and an auto-pay model; it keeps only the adapter.
 */
package app.billpay.ui;

import android.view.View;

import com.quamemex.mmgplus.model.AutoPayDataModel;

public final class AutoPayInfoClickListener implements View.OnClickListener {
    public final AutoPayAdapter owner;

    public AutoPayInfoClickListener(AutoPayAdapter owner, AutoPayDataModel model) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // No action on this click
    }
}
