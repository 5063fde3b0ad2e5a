package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

// dialog button listener: either dismisses and reloads, or opens the help screen

public final class DialogActionListener implements View.OnClickListener {

    public final HomeServicesHelper owner;
    public final Dialog dialog;

    public final int kind;

    public DialogActionListener(HomeServicesHelper owner, Dialog dialog,
                         int kind){
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    // called when the button is clicked
    @Override
    public final void onClick(View v){
        Dialog toExecute = this.dialog;
        HomeServicesHelper owner = this.owner;

        switch (this.kind){
            case 0: // dismiss and reload
                // Kind 0 closes the dialog first and then reloads the agent wallet.
                toExecute.dismiss();
                owner.loadAgentWallet();
                break;

            default: // open the help screen
                // Any kind other than 0 takes this path. Navigation errors are ignored, so the
                // dialog still closes afterwards.
                try{
                    Navigation.findNavController(owner.activity, R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                }catch (Exception ignored){

                }
                toExecute.dismiss();
        }
    }
}
