/*
 * Handles a tap on a dialog button opened from a MoneyRequestsAdapter. The dialog is always
 * dismissed first. Mode 0 then restarts DashboardActivity as a fresh task, and any other mode
 * sends the host activity's nav graph to the help destination. The mode, adapter and dialog are
 * fixed at construction, and every failure after dismissal is swallowed, so a tap at worst only
 * closes the dialog.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import androidx.navigation.Navigation;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final MoneyRequestsAdapter owner;
    public final Dialog dialog;

    public void onClick(View it) {
        // Mode 1 and the default branch run the same steps; only mode 0 differs.
        switch(mode){
            case 0:
                Fragment currentFragment = owner.fragment;
                dialog.dismiss();
                try {
                    Intent intent = new Intent(currentFragment.getActivity(), DashboardActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the existing task before DashboardActivity
                    // starts, so it becomes the root and Back does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    currentFragment.startActivity(intent);

                } catch (Exception e) {
                    // If starting from the fragment throws, the tapped view's context is tried
                    // with the same flags; a second failure is ignored.
                    try {
                        Intent intent = new Intent(it.getContext(), DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        it.getContext().startActivity(intent);

                    } catch ( Exception ignored) {
                    }
                }
                break;
            case 1:
                dialog.dismiss();
                try {
                    Navigation.findNavController(owner.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                } catch (Exception ignored) {
                }
                break;
            default:
                dialog.dismiss();
                try {
                    Navigation.findNavController(owner.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                } catch (Exception ignored) {
                }
                break;
        }


    }

    public DialogActionListener(MoneyRequestsAdapter owner, Dialog dialog, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }
}
