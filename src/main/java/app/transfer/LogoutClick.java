/*
 * Debounced click that asks for logout confirmation through AppHelper.showStatusDialog in the
 * success style. It acts only when the KycDocumentsController's progress bar is GONE, so clicks
 * are ignored while it is visible or invisible.
 */
package app.transfer;

import android.view.View;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;

public final class LogoutClick extends DebouncedClickListener {
    public final KycDocumentsController owner;

    public LogoutClick(KycDocumentsController kycDocumentsController) {
        this.owner = kycDocumentsController;
    }

    @Override // app.dialogs.DebouncedClickListener
    public final void onSafeClick(View view) {
        KycDocumentsController kycDocumentsController = this.owner;
        if (kycDocumentsController.progressBar.getVisibility() == View.GONE) {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(kycDocumentsController.activity, "LOGOUT !", "Are you sure you want to logout from the app?", "success");
        }
    }
}
