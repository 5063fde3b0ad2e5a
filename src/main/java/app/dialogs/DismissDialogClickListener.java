/*
 * A click listener that closes the dialog it was built with. The action value picks a branch, but
 * each branch, including the default, ends in the same dismissal.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Selector passed in at construction. No value changes the outcome, because every case below
     * dismisses the dialog.
     */
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        int action = this.action;
        Dialog dialog = this.dialog;
        // Cases 0 to 10 only dismiss and return. Case 11 and the default first read
        // CheckBalanceOrViewBillsGTTServiceFragment.NONE into a local, then dismiss.
        switch(action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11: {
                int state = CheckBalanceOrViewBillsGTTServiceFragment.NONE;
                dialog.dismiss();
                return;
            }
            default: {
                int state = CheckBalanceOrViewBillsGTTServiceFragment.NONE;
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The dialog argument comes first and the action second, the reverse of the field order.
     */
    public DismissDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
