/*
 * Closes the given dialog, then moves the main navigation host of the cash-out controller's
 * fragment activity to the home destination.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

import app.dialogs.DebouncedClickListener;

public final class HomeNavListener extends DebouncedClickListener {
    public final CashoutMmoController navigator;
    public final Dialog dialog;

    public HomeNavListener(CashoutMmoController controller, Dialog dialog) {
        this.navigator = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.dismiss();
        // Any exception from finding the nav controller or navigating is caught and dropped, so
        // the tap then only closes the dialog.
        try {
            Navigation.findNavController(navigator.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
        } catch (Exception unused) {
        }
    }
}
