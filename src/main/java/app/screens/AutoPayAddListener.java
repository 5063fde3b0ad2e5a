/*
 * Click handler that lets a user add a new autopay only while the fragment's saved autopay list is
 * below a cap. Otherwise it shows a failure dialog. The flag chosen at construction picks the cap:
 * firstIndex when true, secondIndex when false.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

import app.dialogs.AppHelper;

public final class AutoPayAddListener implements View.OnClickListener {
    public final AutoPayListFragment fragment;
    public final boolean usesFirstLimit;

    public AutoPayAddListener(AutoPayListFragment fragment, boolean usesFirstLimit) {
        this.fragment = fragment;
        this.usesFirstLimit = usesFirstLimit;
    }

    @Override
    public void onClick(View v) {
        boolean b = usesFirstLimit;
        AppHelper appHelper = AppHelper.INSTANCE;
        AutoPayListFragment fragment = this.fragment;
        // With firstIndex 5 and five saved autopays, 5 < 5 is false, so the dialog appears instead
        // of navigation.
        if (b) {
            if (fragment.autoPayModels.size() < fragment.firstIndex) {
                AutoPayListFragment.navigateToPayBills(fragment);
            } else {
                // Only the firstIndex path clears AppHelper state before showing the dialog.
                AppHelper.clearState();
                appHelper.showStatusDialog(fragment.getActivity(), "", "Maximum Autopay Slots Exceeded.Please review your saved AutoPays.", "fail");
            }
        } else if (fragment.autoPayModels.size() < fragment.secondIndex) {
            AutoPayListFragment.navigateToPayBills(fragment);
        } else {
            synchronized (AppHelper.class) {
            }
            appHelper.showStatusDialog(fragment.getActivity(), "", "Maximum Autopay Slots Exceeded.Please review your saved AutoPays.", "fail");
        }
    }
}
