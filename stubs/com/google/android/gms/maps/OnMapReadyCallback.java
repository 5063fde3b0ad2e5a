// Stand-in for Google Play services' map-ready callback (play-services-maps), see SupportMapFragment.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
