// Stand-in for Google Play services' location request (play-services-location): the fused client
// (FusedLocationProviderClient) asks the enabled platform providers for fixes at the request's interval.
package com.google.android.gms.location;

public final class LocationRequest {
    final long intervalMillis;

    LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;

        /** Any priority is served by every enabled platform provider. */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        /** The platform providers pace their own fixes; a faster rate has nothing to change here. */
        public Builder setMinUpdateIntervalMillis(long millis) {
            return this;
        }

        /** Platform fixes come as the providers have them; there is no accuracy wait to set. */
        public Builder setWaitForAccurateLocation(boolean wait) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
