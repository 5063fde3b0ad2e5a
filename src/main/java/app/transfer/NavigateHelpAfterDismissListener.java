/*
 * Debounced click handler used by the MoneyOrderCreatePresenter: it dismisses the dialog and then
 * navigates the host activity's nav graph to the help destination.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class NavigateHelpAfterDismissListener extends DebouncedClickListener {
    private final MoneyOrderCreatePresenter owner;
    private final Dialog dialog;

    public NavigateHelpAfterDismissListener(MoneyOrderCreatePresenter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Dismissed first, so the dialog closes even if the navigation below throws.
        dialog.dismiss();
        // Exceptions from locating the nav controller or navigating are swallowed, which leaves
        // the user on the current screen.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
