package app.transfer;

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
        // The dialog closes before navigating, so it is gone even when opening the home screen
        // throws and the error is ignored.
        this.dialog.dismiss();

        try{
            androidx.navigation.p_2.a(host.fragment).g(R.id.nav_home, null, null);

        }catch (Exception ignored){

        }

    }


}
