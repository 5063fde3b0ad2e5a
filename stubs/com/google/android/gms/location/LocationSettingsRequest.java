// Stand-in for Google Play services' location settings request (play-services-location): the settings check
// (SettingsClient) asks only whether a platform provider is enabled, so the requests' details are not kept.
package com.google.android.gms.location;

import java.util.Collection;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
