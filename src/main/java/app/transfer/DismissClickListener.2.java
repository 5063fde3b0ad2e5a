/*
 * Closes the dialog given to the constructor when the DebouncedClickListener base forwards a click
 * to onSafeClick.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
    }
}
