/*
 * On click, closes the held dialog and sends the navigation host to the home destination, using
 * the activity of the MoneyOrderCreatePresenter's fragment.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

public final class MoneyOrderHomeNavigateListener extends DebouncedClickListener {

    public final MoneyOrderCreatePresenter presenter;
    public final Dialog dialog;

    public MoneyOrderHomeNavigateListener(MoneyOrderCreatePresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        // The dialog is dismissed before navigating, so it closes even when navigation fails.
        dialog.dismiss();
        try {
            MoneyOrderCreatePresenter moneyOrderCreatePresenter = this.presenter;
            // Any exception here, for example when no nav controller is found, is swallowed and
            // the current screen stays.
            Navigation.findNavController(moneyOrderCreatePresenter.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
        } catch (Exception e) {
        }
    }
}
