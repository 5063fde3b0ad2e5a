/*
 * Debounced click that dismisses a TopUpPresenter's dialog and starts DashboardActivity in a new
 * task that clears the old one. The presenter's fragment supplies the context and starts the
 * activity first. If that throws, for example because the fragment is no longer attached to an
 * activity, the clicked view's context is used instead.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.views.activities.DashboardActivity;

public final class DashboardRedirectClick extends DebouncedClickListener {
    public final Dialog dialog;
    public final TopUpPresenter owner;

    public DashboardRedirectClick(TopUpPresenter topUpPresenter, Dialog dialog) {
        this.owner = topUpPresenter;
        this.dialog = dialog;
    }

    @Override // app.dialogs.DebouncedClickListener
    public final void onSafeClick(View view) {
        TopUpPresenter topUpPresenter = this.owner;
        // The dialog is dismissed before navigating, so it closes even when both start attempts
        // fail.
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(topUpPresenter.fragment.getActivity(), DashboardActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            topUpPresenter.fragment.startActivity(intent);
        } catch (Exception e) {
            topUpPresenter.getClass();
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
