/*
 * Closes the dialog it holds, then navigates through the host's fragment to the home destination.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

// dismisses the dialog and opens the home screen

public final class HomeDialogClickListener extends DebouncedClickListener {

    public final ServiceFeeBinder host;
    public final Dialog dialog;


    public HomeDialogClickListener(ServiceFeeBinder c, Dialog dialog){
        super();
        this.host = c;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v){
        // Dismissal comes first, so the dialog is gone whatever happens to the navigation call
        // below.
        this.dialog.dismiss();

        // Any exception from the navigation lookup or the navigate call is ignored, with no
        // logging.
        try{
            Navigation.findNavController(host.fragment, R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);

        }catch (Exception ignored){

        }

    }


}
