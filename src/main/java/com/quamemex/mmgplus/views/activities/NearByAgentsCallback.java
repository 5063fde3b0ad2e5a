/*
 * Connects three asynchronous callbacks to NearByAgentsActivity, so one instance can be registered
 * for all three roles. A successful location-settings check requests the current location. A
 * failure that can be resolved launches the system resolution screen. String results are forwarded
 * to the activity's onResult.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.billpay.ui.StringCallback;

public final class NearByAgentsCallback implements OnSuccessListener<LocationSettingsResponse>, OnFailureListener, StringCallback {
    public final NearByAgentsActivity activity;

    public NearByAgentsCallback(final NearByAgentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final LocationSettingsResponse o) {
        this.activity.requestCurrentLocation();
    }

    @Override
    public final void onFailure(final Exception ex) {
        // Let the user resolve the failure through the system dialog
        if (ex instanceof ResolvableApiException) {
            try {
                final PendingIntent resolution = ((ResolvableApiException) ex).getResolution();
                if (resolution != null) {
                    // The outcome returns to the activity with request code 2. Other failures and
                    // launch errors are ignored, so no location is requested in those cases.
                    this.activity.startIntentSenderForResult(resolution.getIntentSender(), 2, null, 0, 0, 0);
                }
            }
            catch (IntentSender.SendIntentException ex2) {}
        }
    }

    @Override
    public final void onResult(final String s) {
        this.activity.onResult(s);
    }
}
