/*
 * Click handler that closes up to three dialogs, resets the PayBillsPresenter's state and then
 * restarts the app at DashboardActivity. The first dialog is required; the other two are optional
 * and may be null. The launch clears the existing task, so the user lands on the dashboard with no
 * screens behind it.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.views.activities.DashboardActivity;

public class DashboardRedirectListener implements View.OnClickListener {
    private final PayBillsPresenter presenter;
    private final Dialog dialog;
    private final Dialog optionalDialog;
    private final Dialog otherDialog;
    private final FragmentActivity fragment;

    public DashboardRedirectListener(PayBillsPresenter presenter, Dialog dialog, Dialog optionalDialog, Dialog otherDialog, FragmentActivity fragment) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.optionalDialog = optionalDialog;
        this.otherDialog = otherDialog;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The primary dialog is dismissed without a null check, so it must be supplied; the other
        // two are skipped when null.
        dialog.dismiss();
        if (optionalDialog != null) {
            optionalDialog.dismiss();
        }
        if (otherDialog != null) {
            otherDialog.dismiss();
        }
        // State is reset before the launch, so it is cleared even if starting the activity fails.
        presenter.resetState();
        try {
            Intent intent = new Intent(fragment, DashboardActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
            // back does not return to this flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
