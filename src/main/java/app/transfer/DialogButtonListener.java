/*
 * Click handler for a dialog button that may save an OTP-related payload through the holder, then
 * leaves the screen if the holder reports a submission and always closes the dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

public class DialogButtonListener implements View.OnClickListener {
    // 0: save before closing; any other value only closes
    private final int action;
    private final OtpDialogHolder holder;
    private final Dialog dialog;

    public DialogButtonListener(OtpDialogHolder holder, Dialog dialog, int action) {
        this.action = action;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Submits only once: when the holder is already submitted, the save step is
                // skipped.
                if (!holder.isSubmitted) {
                    holder.pendingAction = "SAVE";
                    holder.submit(holder.payload);
                }

                // The flag is read again after submit, so if submit has set it by the time it
                // returns, the activity is also backed out of.
                if (holder.isSubmitted) {
                    holder.activity.onBackPressed();
                }
                dialog.dismiss();
                return;
            // Every action other than 0 only closes the dialog, and backs out only when a
            // submission has already happened.
            default:
                if (holder.isSubmitted) {
                    holder.activity.onBackPressed();
                }
                dialog.dismiss();
        }
    }
}
