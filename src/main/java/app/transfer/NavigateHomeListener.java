/*
 * Debounced click handler for a CashOutController dialog that closes the dialog and sends the
 * activity's navigation host to the home destination.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class NavigateHomeListener extends DebouncedClickListener {
    private final CashOutController owner;
    private final Dialog dialog;

    public NavigateHomeListener(CashOutController owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Dismissal precedes navigation, so the dialog closes even if navigation fails.
        dialog.dismiss();
        // Errors while finding the controller or navigating are swallowed, and the user stays
        // where they are.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_home, null, null);
        } catch (Exception ignored) {
        }
    }
}
