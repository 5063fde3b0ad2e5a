/*
 * A debounced click handler that only dismisses the dialog it was built with.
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
    public final void onSafeClick(View view) {
        dialog.dismiss();
    }
}
