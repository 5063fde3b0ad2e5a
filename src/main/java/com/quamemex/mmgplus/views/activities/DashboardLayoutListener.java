/*
 * Runs on each layout pass of the dashboard and decides whether the bottom navigation bar and the
 * bottom action button are shown. Both are hidden while the window is much taller than the
 * activity's root view, or while the autopay destination is current. Otherwise both are shown.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quamemex.mmgplus.R;

public final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DashboardActivity activity;

    public DashboardLayoutListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        View rootView = activity.rootView;
        // Nothing happens until the activity has set its root view.
        if (rootView != null) {
            // a large height difference means the soft keyboard is open
            if (rootView.getRootView().getHeight() - activity.rootView.getHeight() > 400) {
                activity.bottomNavigation.setVisibility(View.GONE);
                activity.bottomActionButton.setVisibility(View.GONE);
            } else if (activity.navHostFragment.getNavController().getCurrentDestination().getId() == R.id.nav_autopay) {
                activity.bottomNavigation.setVisibility(View.GONE);
                activity.bottomActionButton.setVisibility(View.GONE);
            } else {
                activity.bottomNavigation.setVisibility(View.VISIBLE);
                activity.bottomActionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
