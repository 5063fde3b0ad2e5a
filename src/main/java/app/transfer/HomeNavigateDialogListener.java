/*
 * On click, closes the held dialog and moves the activity's navigation host to the home
 * destination, using the activity of the WithdrawalViewModel's fragment.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

public final class HomeNavigateDialogListener extends DebouncedClickListener {

    public final WithdrawalViewModel presenter;
    public final Dialog dialog;

    public HomeNavigateDialogListener(WithdrawalViewModel withdrawalViewModel, Dialog dialog) {
        this.presenter = withdrawalViewModel;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        // The dialog is dismissed first, so it closes even if the navigation below fails.
        dialog.dismiss();
        try {
            WithdrawalViewModel withdrawalViewModel = this.presenter;
            // Any exception, such as no nav controller being found for that view, is swallowed and
            // the user stays on the current screen.
            Navigation.findNavController(withdrawalViewModel.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
        } catch (Exception e) {
        }
    }
}
