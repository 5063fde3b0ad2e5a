package com.quamemex.mmgplus.views.activities;

import android.location.Location;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.maps.model.LatLng;
import com.quamemex.mmgplus.R;

import java.lang.ref.WeakReference;

public final class NearByAgentsLocateListener implements View.OnClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsLocateListener(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void onClick(View view) {
        NearByAgentsActivity activity2 = this.activity;
        // Both the fine and coarse checks must return 0; otherwise the click does nothing.
        if (a0.a_2.a(activity2, "android.permission.ACCESS_FINE_LOCATION") == 0 && a0.a_2.a(activity2, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Request the last known location from the location client.
            k5.c client = activity2.locationClient;
            l5.o_2.a_2 builder = new l5.o_2.a_2<>();
            builder.a = new androidx.lifecycle.q_2(16, client);
            builder.d = 2414;
            q6.w task = client.b(0, builder.a());
            q6.f_2 listener = new q6.f_2() {
                @Override
                public final void a(Object result) {
                    Location location = (Location) result;
                    // A null location or a map not yet ready leaves the map unchanged. Each
                    // success adds another marker; earlier ones are not removed here.
                    if (location != null) {
                        h6.b_2 googleMap = NearByAgentsLocateListener.this.activity.map;
                        if (googleMap != null) {
                            j6.b_2 markerOptions = new j6.b_2();
                            markerOptions.r = new LatLng(location.getLatitude(), location.getLongitude());
                            markerOptions.u = x7.o0_2.G(R.drawable.ic_iam_here);
                            googleMap.a(markerOptions);
                        }
                    }
                }
            };
            q6.s_2 forwarder = new q6.s_2<>(q6.k_2.a, listener);
            task.b.a(forwarder);
            // Tie the success listener to the activity so it is dropped when the activity stops.
            l5.g lifecycleFragment = LifecycleCallback.b(activity2);
            q6.v_2 callback = (q6.v_2) lifecycleFragment.e(q6.v_2.class, "TaskOnStopCallback");
            // Reuse the callback registered under this tag and create one only when none exists,
            // so repeated clicks share one list.
            if (callback == null) {
                callback = new q6.v_2(lifecycleFragment);
            }
            synchronized (callback.s) {
                // Held weakly so the list does not keep the listener alive; the lock guards the
                // shared list.
                callback.s.add(new WeakReference(forwarder));
            }
            task.t();
        }
    }
}
