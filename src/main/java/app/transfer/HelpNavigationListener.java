/*
 * Debounced click handler for a CashOutController dialog that closes the dialog and then navigates
 * the activity's nav host to the help screen.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class HelpNavigationListener extends DebouncedClickListener {
    private final CashOutController owner;
    private final Dialog dialog;

    public HelpNavigationListener(CashOutController owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Runs before navigation, so the dialog is gone whatever happens next.
        dialog.dismiss();
        // Failures in finding the controller or navigating are caught and ignored, so the click
        // then only closes the dialog.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
