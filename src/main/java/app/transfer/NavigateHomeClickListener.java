/*
 * Closes the dialog and then navigates the nav_host_fragment controller of the parent's activity
 * to the nav_home destination when the debounced base forwards a click.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

import app.dialogs.DebouncedClickListener;

public final class NavigateHomeClickListener extends DebouncedClickListener {
    public final RequestMoneyController parent;
    public final Dialog dialog;

    public NavigateHomeClickListener(RequestMoneyController parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        // Any exception while finding the controller or navigating is swallowed, leaving the
        // dialog closed and the screen unchanged.
        try {
            Navigation.findNavController(parent.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
        } catch (Exception exception) {
        }
    }
}
