/*
 * Debounced click handler that strips the "Select Service" placeholder entries from the fragment's
 * service list and then closes the dialog.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import app.biller.model.BillerResponse;
import app.dialogs.DebouncedClickListener;

import java.util.Iterator;

public final class ClearSelectionListener extends DebouncedClickListener {
    public final PayBills_ServiceListFramnet fragment;
    public final Dialog dialog;

    public ClearSelectionListener(PayBills_ServiceListFramnet fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View view) {
        // Removing through the iterator avoids a ConcurrentModificationException. Every match is
        // removed, case ignored, and each item's code must be non-null.
        Iterator<BillerResponse.BillerService> itr = fragment.serviceItems.iterator();
        while (itr.hasNext()) {
            BillerResponse.BillerService item = itr.next();
            if (item.getCode().equalsIgnoreCase("Select Service")) {
                itr.remove();
            }
        }
        dialog.dismiss();
    }
}
