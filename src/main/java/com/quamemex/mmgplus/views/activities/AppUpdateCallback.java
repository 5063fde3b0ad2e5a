package com.quamemex.mmgplus.views.activities;

import android.content.IntentSender;
import android.util.Log;

/**
 * Handles update-info results for DashboardActivity. The type is fixed at construction and picks
 * which check this callback performs.
 */
public final class AppUpdateCallback implements f8.b_2 {
    public final int type;
    public final DashboardActivity activity;

    public AppUpdateCallback(final DashboardActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(final Object o) {
        // Type 0 only resumes a flow that is already running. Any other type handles a fresh
        // availability check.
        switch (this.type) {
            case 0: {
                final w7.a_2 appUpdateInfo = (w7.a_2) o;
                // An update flow is already in progress: resume it
                if (appUpdateInfo.a == 3) {
                    try {
                        this.activity.appUpdateManager.e(appUpdateInfo, this.activity);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        // A failed launch is only logged and not retried.
                        ex.printStackTrace();
                    }
                }
                return;
            }
            default: {
                final w7.a_2 appUpdateInfo = (w7.a_2) o;
                // Start the update flow when an update is available, or offer to install a downloaded one
                if (appUpdateInfo.a == 2 && appUpdateInfo.a(w7.c.c()) != null) {
                    try {
                        this.activity.appUpdateManager.e(appUpdateInfo, this.activity);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                } else if (appUpdateInfo.b == 11) {
                    this.activity.showInstallSnackbar();
                } else {
                    // Any other state is only logged.
                    Log.e("DashboardActivity", "checkForAppUpdateAvailability: something else");
                }
                return;
            }
        }
    }
}
