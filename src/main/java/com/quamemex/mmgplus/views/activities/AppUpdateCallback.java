/*
 * Receives the AppUpdateInfo from an in-app update check and decides for DashboardActivity whether
 * to start a flexible update flow. The type given at construction picks the behaviour. Type 0 only
 * resumes a flow that is already under way. Any other value starts a new flow, or offers
 * installation through showInstallSnackbar. Both paths call the activity's appUpdateManager with
 * the activity as the result target and request code 11, so the outcome comes back to that
 * activity.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

public final class AppUpdateCallback implements OnSuccessListener<AppUpdateInfo> {
    /**
     * 0 selects the resume check; any other value selects the availability check.
     */
    public final int type;
    public final DashboardActivity activity;

    public AppUpdateCallback(final DashboardActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final AppUpdateInfo o) {
        switch (this.type) {
            case 0: {
                final AppUpdateInfo appUpdateInfo = o;
                // An update flow is already in progress: resume it
                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        this.activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this.activity, 11);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            default: {
                final AppUpdateInfo appUpdateInfo = o;
                // Start the update flow when an update is available, or offer to install a downloaded one
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    try {
                        this.activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this.activity, 11);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == 11) {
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
