package com.quamemex.mmgplus.views.activities;

import android.app.PendingIntent;
import android.content.IntentSender;

import app.billpay.ui.StringCallback;

/**
 * One object serves as the success listener, the failure listener and the string callback for
 * NearByAgentsActivity.
 */
public final class NearByAgentsCallback implements q6.f_2, q6.e_2, StringCallback {
    public final NearByAgentsActivity activity;

    public NearByAgentsCallback(final NearByAgentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Object o) {
        this.activity.requestCurrentLocation();
    }

    @Override
    public final void d(final Exception ex) {
        // Let the user resolve the failure through the system dialog
        if (ex instanceof k5.g) {
            try {
                final PendingIntent resolution = ((k5.g) ex).r.u;
                if (resolution != null) {
                    m5.o_2.h(resolution);
                    // Request code 2 identifies this result in the activity. Exceptions of other
                    // types and a failed send are ignored.
                    this.activity.startIntentSenderForResult(resolution.getIntentSender(), 2, null, 0, 0, 0);
                }
            }
            catch (IntentSender.SendIntentException ex2) {}
        }
    }

    @Override
    public final void onResult(final String s) {
        // Passes the string straight through to the activity.
        this.activity.onResult(s);
    }
}
