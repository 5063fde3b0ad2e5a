/*
 * Debounced click handler for a dialog opened from the WithdrawalPresenter. It closes the dialog,
 * then moves the activity's navigation host to the help destination.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public class HelpNavigationFromSettingsListener extends DebouncedClickListener {
    private final WithdrawalPresenter owner;
    private final Dialog dialog;

    public HelpNavigationFromSettingsListener(WithdrawalPresenter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // Dismissal comes first, so the dialog closes even when navigation fails.
        dialog.dismiss();
        // Any exception, such as no nav controller being found for the activity, is swallowed, and
        // only the dismissal takes effect.
        try {
            Navigation.findNavController(
                            owner.fragment
                                    .getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
