/*
 * Click handler, run through DebouncedClickListener's onSafeClick, that just dismisses the dialog
 * it was given.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View view) {
        dialog.dismiss();
    }
}
