/*
 * Debounced click handler whose only action is dismissing the dialog it was given; TopUpPresenter
 * wires it to the confirmation dialog's w view.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
    }

}
