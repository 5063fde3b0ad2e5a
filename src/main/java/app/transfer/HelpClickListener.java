/*
 * Debounced click handler for a dialog's help button. It dismisses the dialog first, then
 * navigates the activity's nav host to the help destination. Any exception thrown by navigation is
 * swallowed, so the tap then only closes the dialog.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

import app.dialogs.DebouncedClickListener;

public final class HelpClickListener extends DebouncedClickListener {
    public final CashoutMmoController host;
    public final Dialog dialog;

    public HelpClickListener(CashoutMmoController presenter, Dialog dialog) {
        this.host = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        try {
            Navigation.findNavController(host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
