/*
 * Dialog button handler whose click does nothing.
 */
package app.screens;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // no op
    }
}
