/*
 * Closes the nearby-agents screen by finishing its activity when the bound view is clicked.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;

public final class NearByAgentsCloseListener implements View.OnClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsCloseListener(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
