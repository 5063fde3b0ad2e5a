/*
 * Closes the given dialog, then moves the main navigation host of the refund initiator's fragment
 * activity to the help destination.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

import app.dialogs.DebouncedClickListener;

public final class HelpNavListener extends DebouncedClickListener {
    public final RefundInitiator navigator;
    public final Dialog dialog;

    public HelpNavListener(RefundInitiator refundInitiator, Dialog dialog) {
        this.navigator = refundInitiator;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.dismiss();
        // Any exception from finding the nav controller or navigating is caught and dropped, so
        // the tap then only closes the dialog.
        try {
            Navigation.findNavController(navigator.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception unused) {
        }
    }
}
