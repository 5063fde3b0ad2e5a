package com.quamemex.mmgplus.views.activities;

/**
 * Keeps the activity reference; this class declares no methods of its own.
 */
public final class NearByAgentsMapCallback implements h6.b_2.a_2 {
    public final NearByAgentsActivity activity;

    public NearByAgentsMapCallback(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }
}
