/*
 * Click handler that deletes a quick pay favourite. It passes the favourite, together with the
 * dialog and progress bar it was built with, to the fragment's deleteQuickPayFavourite, which
 * decides how those two views are used during the delete.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

public final class PayServiceClickListener implements View.OnClickListener {
    public final PayBills_ServiceListFramnet fragment;
    public final QuickPayFavList favourite;
    public final Dialog dialog;
    public final ProgressBar progressBar;

    public PayServiceClickListener(PayBills_ServiceListFramnet fragment, QuickPayFavList favourite,
                                   Dialog dialog, ProgressBar progressBar) {
        this.fragment = fragment;
        this.favourite = favourite;
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        int i = PayBills_ServiceListFramnet.DEFAULT_INDEX;
        fragment.deleteQuickPayFavourite(favourite, dialog, progressBar);
    }
}
