/*
 * Success listener for starting SMS retrieval; its callback does nothing.
 */
package com.quamemex.mmgplus.views.activities;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpStartSuccessListener implements OnSuccessListener<Void> {
    @Override
    public final void onSuccess(Void result) {

    }
}
