/*
 * Closes a dialog, then navigates to the help destination through the navigation controller found
 * from the owner's fragment. Any navigation exception is swallowed, so the dialog still ends up
 * closed.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

public final class OpenHelpListener extends DebouncedClickListener {
    private final ServiceFeeBinder owner;
    private final Dialog dialog;
    
    public OpenHelpListener(ServiceFeeBinder sff, Dialog dialog) {
        owner = sff;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
        try {
            Navigation.findNavController(owner.fragment, R.id.nav_host_fragment).navigate(
                    R.id.nav_help, null, null);
        } catch (Exception ex) { }
    }
}
