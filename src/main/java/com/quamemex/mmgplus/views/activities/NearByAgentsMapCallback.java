package com.quamemex.mmgplus.views.activities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Keeps the activity reference. A marker tap is left to the map's default handling (centre the
 * marker and show its info window).
 */
public final class NearByAgentsMapCallback implements GoogleMap.OnMarkerClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsMapCallback(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return false;
    }
}
