/*
 * Serves several dashboard click actions through one class, chosen by the type passed at
 * construction. Type 0 opens ProfileActivity with profileType SAVE. Type 1 closes the navigation
 * drawer when its lock mode allows and opens ProfileActivity with profileType EDIT. Any other type
 * asks the in-app update manager to complete the update.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final DashboardActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final Intent intent = new Intent(this.activity, ProfileActivity.class);
                intent.putExtra("profileType", "SAVE");
                this.activity.startActivity(intent);
                return;
            }
            case 1: {
                final DrawerLayout drawerLayout = this.activity.drawerLayout;
                // The drawer is closed only when its lock mode for that edge is not 2. The profile
                // screen starts either way.
                if (drawerLayout.getDrawerLockMode(8388611) != 2) {
                    drawerLayout.close();
                }
                final Intent intent2 = new Intent(this.activity, ProfileActivity.class);
                intent2.putExtra("profileType", "EDIT");
                this.activity.startActivity(intent2);
                return;
            }
            default: {
                final AppUpdateManager appUpdateManager = this.activity.appUpdateManager;
                // When appUpdateManager is null, the click does nothing.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                return;
            }
        }
    }

    public DashboardClickListener(final DashboardActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }
}
