/*
 * Handles a tap on an agent row. It stores the row's position as the adapter's selection and
 * rebinds all rows, sets the activity's bottom sheet to one third height, and then walks the
 * activity's marker list. The marker whose position equals the agent's coordinates is given the
 * orange pin, the camera animates to it and the activity animates it. Every other non-null marker
 * gets the default pin and has its info window hidden.
 */
package app.billpay.ui;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.VendorLocationModel;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import android.os.RemoteException;

// Row click listener that selects the agent and highlights its marker on the map
public final class AgentMarkerClickListener implements View.OnClickListener {
    public final AgentLocationAdapter adapter;
    public final int position;
    public final VendorLocationModel model;

    public AgentMarkerClickListener(AgentLocationAdapter adapter, int position, VendorLocationModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        AgentLocationAdapter adapter = this.adapter;
        int position = this.position;

        adapter.selectedPosition = position;
        // A full rebind is needed because the previously highlighted row must also repaint to
        // white, not just the new one.
        adapter.notifyDataSetChanged();

        NearByAgentsActivity listener = adapter.activity;
        listener.setBottomSheetOneThirdHeight();

        VendorLocationModel model = this.model;
        // Matching later uses LatLng.equals, so the agent's coordinates must equal the marker's
        // position exactly; a marker at nearly the same point would not be highlighted.
        LatLng latLng = new LatLng(Double.valueOf(model.getLatitude()), Double.valueOf(model.getLongitute()));

        for (Marker marker : listener.markers) {
            if (marker != null) {
                boolean isSelected = latLng.equals(marker.getPosition());
                try {
                    if (isSelected) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_orange));

                        GoogleMap mMap = listener.map;
                        LatLng latLng2 = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);

                        float currentZoom = listener.map.getCameraPosition().zoom;
                        // The target zoom is the current zoom minus 5. For example, 15 becomes 10,
                        // so the camera zooms out five levels while it centres on the marker.
                        float zoomOffset = currentZoom - 5.0f;

                        CameraUpdate cameraMove = CameraUpdateFactory.newLatLngZoom(latLng2, zoomOffset);

                        mMap.animateCamera(cameraMove);

                        listener.animateMarker(marker);
                        // Skips the reset block below so the selected marker keeps its orange pin
                        // and its info window.
                        continue;
                    }
                } catch (Exception ex) {
                    // If updating the matched marker fails, the marker is skipped entirely and is
                    // not reset to the default pin.
                    continue;
                }
            }

            // Reached for non-matching markers and for null entries; the null check keeps null
            // entries from being touched.
            try {
                if (marker != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_new));
                    marker.hideInfoWindow();
                }
            } catch (Exception ex) {
                // Marker update failures are ignored
            }
        }
    }
}
