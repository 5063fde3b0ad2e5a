package com.quamemex.mmgplus.views.activities;

import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.maps.model.LatLng;
import com.quamemex.mmgplus.R;

import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import java.lang.ref.WeakReference;

public final class NearByAgentsLocateListener implements View.OnClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsLocateListener(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void onClick(View view) {
        NearByAgentsActivity activity2 = this.activity;
        // Both permissions must already be granted; if either is missing, the click ends here with
        // no prompt.
        if (ContextCompat.checkSelfPermission(activity2, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity2, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Request the last known location from the location client.
            FusedLocationProviderClient client = activity2.locationClient;
            // getLastLocation returns a cached fix and may complete with a null result, for
            // example when the device has no recent location.
            Task<Location> task = client.getLastLocation();
            OnSuccessListener<Location> listener = new OnSuccessListener<Location>() {
                @Override
                public final void onSuccess(Location result) {
                    Location location = result;
                    // A null location or a map not yet ready leaves the map unchanged. Each
                    // success moves the user's own marker to the new position.
                    if (location != null) {
                        GoogleMap googleMap = NearByAgentsLocateListener.this.activity.map;
                        if (googleMap != null) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            // The marker uses the freshly returned location, not
                            // activity.currentLocation, which this listener never updates.
                            markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                            // activity here is the listener's own field, the same activity as
                            // activity2 whose map was read above.
                            activity.showOwnLocation(googleMap, markerOptions);
                        }
                    }
                }
            };
            // Tie the success listener to the activity so it is dropped when the activity stops.
            task.addOnSuccessListener(activity2, listener);
        }
    }
}
