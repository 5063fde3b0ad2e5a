/*
 * Debounced click handler for a WithdrawalPresenter dialog that dismisses the dialog and then
 * navigates the activity's nav host to the home destination.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class NavigateHomeWithDialogListener extends DebouncedClickListener {
    private final WithdrawalPresenter owner;
    private final Dialog dialog;

    public NavigateHomeWithDialogListener(WithdrawalPresenter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Dismissed first, so the dialog closes even when the navigation below throws.
        dialog.dismiss();
        // Exceptions from the navigation lookup or the navigate call are ignored, so the click
        // then just closes the dialog.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_home, null, null);
        } catch (Exception ignored) {
        }
    }
}
