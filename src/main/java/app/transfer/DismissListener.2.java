/*
 * Closes the dialog it was built with when its view is clicked, going through the debounced click
 * handling of its base class.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissListener extends DebouncedClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.dismiss();
    }
}
