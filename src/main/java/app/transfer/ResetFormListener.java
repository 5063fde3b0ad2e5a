/*
 * Clears the owner's transactionRef, otpRef, btid and remarks to empty strings, then closes the
 * dialog. A later request therefore starts without values left over from the previous attempt.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class ResetFormListener extends DebouncedClickListener {
    private final HomeServicesHelper owner;
    private final Dialog dialog;

    public ResetFormListener(HomeServicesHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        owner.transactionRef = "";
        owner.otpRef = "";
        owner.btid = "";
        owner.remarks = "";
        dialog.dismiss();
    }
}
