/*
 * Closes a dialog and restarts the dashboard as the root of a new task. FLAG_ACTIVITY_NEW_TASK
 * combined with FLAG_ACTIVITY_CLEAR_TASK removes the existing activities of that task, so Back
 * from the dashboard cannot return to the transaction screens.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.views.activities.DashboardActivity;

public final class OpenDashboardListener extends DebouncedClickListener {
    private final DataPlanTransactionPresenter presenter;
    private final Dialog dialog;
    
    public OpenDashboardListener(DataPlanTransactionPresenter presenter, Dialog dialog) {
        this.presenter = presenter; this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(presenter.fragment.getActivity(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        presenter.fragment.startActivity(intent);
    }
}
