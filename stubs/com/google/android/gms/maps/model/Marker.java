// Stand-in for Google Play services' map marker (play-services-maps): a position and icon kept on its map until
// removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;

    /** A marker made from the options, on the map whose markers are held in map. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        if (options.position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        map.remove(this);
    }

    /** The plain map view shows no info windows, so there is none to hide. */
    public void hideInfoWindow() {
    }
}
