/*
 * Debounced click handler whose only effect is to dismiss the given dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissOnlyClickListener extends DebouncedClickListener {

    private final Dialog dialog;

    public DismissOnlyClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.dismiss();
    }
}
