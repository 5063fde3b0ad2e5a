// Stand-in for Google Play services' fused location provider (play-services-location), a device service this
// host lacks. It reports the device's position as the platform LocationManager knows it: getLastLocation gives the
// newest last known location of the enabled providers; requestLocationUpdates hands that position to the callback
// on its looper and forwards each new platform fix until the callback is removed. Registrations are held for the
// whole process, as the device service holds them, so any client can remove a callback.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> registered = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastKnown(manager));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        registered.put(callback, listener);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper);
            }
        }
        Location last = lastKnown(manager);
        if (last != null) {
            new Handler(looper).post(() -> {
                if (registered.get(callback) == listener) listener.onLocationChanged(last);
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = registered.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The newest last known location of the enabled providers, or null when none knows one. */
    static Location lastKnown(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
        }
        return newest;
    }
}
