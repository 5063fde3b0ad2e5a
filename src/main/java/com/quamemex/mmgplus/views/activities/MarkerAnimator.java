/*
 * Animates a map marker with a self-rescheduling Runnable on a Handler. Each frame maps elapsed
 * wall time through an interpolator and sets the blended position. After the last frame the marker
 * is pinned to a separate final position. All state is fixed in the constructor.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.quamemex.mmgplus.R;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import android.os.RemoteException;

// Moves a marker from a raised point down onto its position with a bounce, then swaps its icon
public final class MarkerAnimator implements Runnable
{
    public final LatLng endPosition;

    /**
     * The first LatLng is where the motion ends and the second is where it starts; animateMarker
     * passes the marker's own position and then the raised point.
     */
    public MarkerAnimator(long start, BounceInterpolator interpolator, LatLng endLatLng, LatLng startLatLng, Marker marker, Handler handler, LatLng finalPosition) {
        this.startTime = start;
        this.interpolator = interpolator;
        this.endPosition = endLatLng;
        this.startPosition = startLatLng;
        this.marker = marker;
        this.handler = handler;
        this.finalPosition = finalPosition;

    }
    public final long startTime;

    public final Interpolator interpolator;

    public final LatLng startPosition;

    public final Marker marker;

    public final Handler handler;

    public final LatLng finalPosition;

    @Override
    public final void run() {
        // Elapsed time is in seconds, so the interpolator input is 0 at start and 1 after 1000 ms;
        // for example, 250 ms gives 0.25.
        final float elapsed = (float)(SystemClock.uptimeMillis() - this.startTime) / (float)1000;
        final float t = this.interpolator.getInterpolation(elapsed);
        // Linear blend of each coordinate: t = 0 gives startPosition, t = 1 gives endPosition, and
        // t = 0.5 gives the midpoint.
        double lng = t * this.endPosition.longitude + (1.0F - t) * this.startPosition.longitude;
        double lat = t * this.endPosition.latitude + (1.0F - t) * this.startPosition.latitude;
        final LatLng newPosition = new LatLng(lat, lng);
        final  Marker marker = this.marker;
            marker.setPosition(newPosition);
        // While the fraction is below 1 the same Runnable reposts itself every 10 ms. The first
        // frame at or past 1 snaps the marker to finalPosition instead.
        if (t < (float)1) {
            this.handler.postDelayed(this, 10L);
        } else {
            LatLng position = this.finalPosition;
            if (position == null) {
                // This throws on the handler's thread, after the last frame has already moved the
                // marker.
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
            marker.setPosition(position);
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_orange));
        }
    }
}
