/*
 * Closes the dialog it was built with, then sends the host fragment's activity to the help
 * destination. The dialog is closed before navigating, so it stays closed even when navigation
 * fails.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

// dismisses the dialog and opens the help screen
public final class HelpDialogClickListener extends DebouncedClickListener {

    public final RequestMoneyController host;
    public final Dialog dialog;


    public HelpDialogClickListener(RequestMoneyController c, Dialog dialog){
        super();
        this.host = c;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v){
        this.dialog.dismiss();
        // Any exception from finding the navigation controller or from navigate is swallowed, so a
        // failed navigation leaves the user on the current screen with no message.
        try{
            Navigation.findNavController(host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);

        }catch (Exception ignored){

        }
    }


}
