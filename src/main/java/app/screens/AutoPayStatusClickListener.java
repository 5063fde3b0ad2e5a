/*
 * Confirm-button handler for an autopay status dialog. It closes the dialog, then either removes
 * the model from the fragment's list or sets its status to "1" (activate) or "2" (deactivate),
 * refreshing the adapter each time. model.getPosition() must be a valid index into autoPayModels.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPayStatusClickListener implements View.OnClickListener {
    public final AutoPayListFragment fragment;
    public final Dialog dialog;
    public final Boolean isRemove;
    public final AutoPayDataModel model;
    public final boolean activate;

    public AutoPayStatusClickListener(AutoPayListFragment fragment, Dialog dialog, Boolean isRemove,
                                      AutoPayDataModel model, boolean activate) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.isRemove = isRemove;
        this.model = model;
        this.activate = activate;
    }

    @Override
    public void onClick(View v) {
        AutoPayListFragment f = fragment;
        f.getClass();
        dialog.dismiss();
        // isRemove is unboxed here, so it must not be null.
        if (isRemove) {
            // Removal happens only when an adapter exists; once the last item goes, the empty view
            // replaces the list.
            if (f.adapter != null) {
                f.autoPayModels.remove(model.getPosition());
                f.adapter.notifyDataSetChanged();
                if (f.autoPayModels.size() == 0) {
                    f.showEmptyView();
                }
            }
        } else if (activate) {
            f.autoPayModels.get(model.getPosition()).setAutopayStatus("1");
            f.adapter.notifyDataSetChanged();
        } else {
            f.autoPayModels.get(model.getPosition()).setAutopayStatus("2");
            f.adapter.notifyDataSetChanged();
        }
    }
}
