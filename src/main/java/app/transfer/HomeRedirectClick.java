/*
 * Debounced click that dismisses a PayBillsPresenter's dialog and starts DashboardActivity in a
 * new task that clears the old one. The presenter's fragment supplies the context first. If that
 * throws, for example because the fragment is detached, the clicked view's context is used.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.views.activities.DashboardActivity;

public final class HomeRedirectClick extends DebouncedClickListener {
    public final Dialog dialog;
    public final PayBillsPresenter owner;

    public HomeRedirectClick(PayBillsPresenter billInputController, Dialog dialog) {
        this.owner = billInputController;
        this.dialog = dialog;
    }

    @Override // app.dialogs.DebouncedClickListener
    public final void onSafeClick(View view) {
        PayBillsPresenter billInputController = this.owner;
        // The dialog is dismissed before navigating, so it closes even when both start attempts
        // fail.
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(billInputController.fragment.getActivity(), DashboardActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            billInputController.fragment.startActivity(intent);
        } catch (Exception e) {
            billInputController.getClass();
            try {
                Intent fallbackIntent = new Intent(view.getContext(), DashboardActivity.class);
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The view's context may not be an activity. NEW_TASK lets startActivity work from
                // a non-activity context.
                view.getContext().startActivity(fallbackIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
