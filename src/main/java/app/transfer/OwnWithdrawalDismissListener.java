/*
 * Dismisses the dialog passed in, through DebouncedClickListener's onSafeClick callback, and does
 * nothing else.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class OwnWithdrawalDismissListener extends DebouncedClickListener {
    public final Dialog dialog;
        public OwnWithdrawalDismissListener(Dialog dialog) {
            this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
