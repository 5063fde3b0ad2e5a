/*
 * Debounced click handler tied to a WithdrawalViewModel; it dismisses the dialog and navigates the
 * fragment's activity to the help destination.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class NavigateHelpListener extends DebouncedClickListener {
    private final WithdrawalViewModel owner;
    private final Dialog dialog;

    public NavigateHelpListener(WithdrawalViewModel owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Closing happens before navigation so it does not depend on navigation succeeding.
        dialog.dismiss();
        // Any exception during navigation is caught and dropped, leaving the current screen shown.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
