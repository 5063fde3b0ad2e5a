/*
 * Click handler that forwards a confirmed autopay action to
 * AutoPayListFragment.deleteOrToggleAutoPay. It passes the model, dialog, progress bar and the
 * delete and enable flags captured at construction, and keeps no state of its own.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

public final class AutoPayConfirmListener implements View.OnClickListener {
    public final AutoPayListFragment fragment;
    public final AutoPayDataModel model;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    /**
     * Both flags are passed through unchanged; this class does not interpret them.
     */
    public final Boolean delete;
    public final boolean enable;

    public AutoPayConfirmListener(AutoPayListFragment fragment, AutoPayDataModel model, Dialog dialog, ProgressBar progressBar, Boolean delete, Boolean extraFlag, boolean enable) {
        this.fragment = fragment;
        this.model = model;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.delete = delete;
        this.enable = enable;
    }

    @Override
    public final void onClick(View view) {
        AutoPayListFragment fragment = this.fragment;
        AutoPayDataModel autoPayDataModel = this.model;
        Dialog dialog = this.dialog;
        ProgressBar progressBar = this.progressBar;
        Boolean delete = this.delete;
        boolean enable = this.enable;
        int defaultPosition = AutoPayListFragment.DEFAULT_POSITION;
        // Each click issues a new call; repeated taps are not guarded here.
        fragment.deleteOrToggleAutoPay(autoPayDataModel, dialog, progressBar, delete, enable);
    }
}
