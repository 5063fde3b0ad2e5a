/*
 * Debounced click handler that dismisses a bill-payment dialog and opens the dashboard as the root
 * of a new task. It first builds and starts the intent through the presenter's fragment. If that
 * throws, for example when the fragment is detached, it retries from the clicked view's context. A
 * second failure is swallowed, so the click then does nothing more.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.views.activities.DashboardActivity;

public final class DashboardClickListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final PayBillsPresenter host;

    public DashboardClickListener(PayBillsPresenter billInputController, Dialog dialog) {
        this.host = billInputController;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        PayBillsPresenter billInputController = this.host;
        // The dialog is dismissed before any launch attempt, so it closes even when both attempts
        // fail.
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(billInputController.fragment.getActivity(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            billInputController.fragment.startActivity(intent);
        } catch (Exception unused) {
            billInputController.getClass();
            try {
                Intent intent2 = new Intent(v.getContext(), DashboardActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(intent2);
            } catch (Exception unused2) {
            }
        }
    }
}
