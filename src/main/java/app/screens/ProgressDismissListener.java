/*
 * Click handler that closes a dialog only when the progress bar it was built with is GONE.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressDismissListener implements View.OnClickListener {
    public final ProgressBar progressBar;
    public final Dialog dialog;

    public ProgressDismissListener(ProgressBar progressBar, Dialog dialog) {
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // While the bar is VISIBLE or INVISIBLE, taps are ignored and the dialog stays open.
        if (progressBar.getVisibility() == View.GONE) {
            dialog.dismiss();
        }
    }
}
