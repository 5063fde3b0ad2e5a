/*
 * Closes the given dialog on a debounced click. The confirm dialog's cancel button uses it to back
 * out without sending anything.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissDialogListener extends DebouncedClickListener {
    private final Dialog dialog;
    
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override

    public final void onSafeClick(View view) {
        dialog.dismiss();
    }
}
