/*
 * LiveData observer for an ApiResult that dismisses a progress dialog and sets the
 * AppLockController's notification state. A non-null result turns notifications on and a null
 * result turns them off; the dialog is dismissed in both cases.
 */
package app.transfer;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import app.biller.model.ApiResult;

public class ProgressDialogObserver implements Observer<ApiResult> {
    private final AppLockController holder;
    private final ProgressDialog dialog;

    // Every source is handled the same way.
    public ProgressDialogObserver(AppLockController holder, ProgressDialog dialog, int source) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(ApiResult regd) {
        // A null result is treated as failure, and any non-null result as success, whatever it
        // contains.
        if (regd != null) {
            dialog.dismiss();
            holder.setNotificationsEnabled(true);
        } else {
            holder.setNotificationsEnabled(false);
            dialog.dismiss();
        }
    }
}
