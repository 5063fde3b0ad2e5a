// Stand-in for Google Play services' location settings response (play-services-location): the answer of a
// successful settings check (see SettingsClient).
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
