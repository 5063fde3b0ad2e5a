/*
 * Failure listener for starting SMS retrieval; it ignores the exception entirely.
 */
package com.quamemex.mmgplus.views.activities;

import com.google.android.gms.tasks.OnFailureListener;

public final class OtpStartFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
    }
}
