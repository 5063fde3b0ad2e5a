/*
 * Handles the okay button of the deny dialog in MoneyRequestsAdapter: it closes the dialog and
 * opens the help destination in the activity's navigation graph.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;
import androidx.navigation.Navigation;

public final class HelpDialogClickListener implements View.OnClickListener {
    public final MoneyRequestsAdapter owner;
    public final Dialog dialog;
    public final int caseId;

    public HelpDialogClickListener(MoneyRequestsAdapter owner, Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both branches run the same handler, so any caseId behaves like 0.
        switch (caseId) {
            case 0:
                helpDialogClickListener();
                break;
            default:
                helpDialogClickListener();
                break;
        }
    }

    private void helpDialogClickListener(){
        dialog.dismiss();
        try{
            // Any exception from navigation, such as no NavController for nav_host_fragment, is
            // swallowed. The dialog is already dismissed by then.
            Navigation.findNavController(owner.activity, R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch(Exception ignored){}
    }
}
