/*
 * On click, pops the top destination off the back stack of the activity's nav host fragment.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;

public final class DashboardInfoClickListener implements View.OnClickListener {
  public final DashboardActivity activity;

  public DashboardInfoClickListener(final DashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.navHostFragment.getNavController().popBackStack();
  }
}
