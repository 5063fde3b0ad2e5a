// Stand-in for Google Play services' location callback (play-services-location): receives the fixes the fused
// client (FusedLocationProviderClient) forwards.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
