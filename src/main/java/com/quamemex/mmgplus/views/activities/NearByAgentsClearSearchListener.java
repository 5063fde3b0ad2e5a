/*
 * Handles the clear-search button on the nearby-agents map. It always collapses the bottom sheet,
 * but does the rest only when the search box holds text: it resets paging, empties and unfocuses
 * the box, hides the keyboard, removes every agent marker, redraws the user's own marker and
 * requests page 1 of agents again. All the state it reads and changes lives on the activity it
 * holds.
 */
package com.quamemex.mmgplus.views.activities;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quamemex.mmgplus.R;

import java.util.ArrayList;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class NearByAgentsClearSearchListener implements View.OnClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsClearSearchListener(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void onClick(View view) {
        NearByAgentsActivity nearByAgentsActivity = this.activity;
        BottomSheetBehavior bottomSheetBehavior = nearByAgentsActivity.bottomSheetBehavior;
        ArrayList<Marker> markers = nearByAgentsActivity.markers;
        if (bottomSheetBehavior != null) {
            // State 4 is BottomSheetBehavior.STATE_COLLAPSED; the sheet collapses even when the
            // box is already empty.
            bottomSheetBehavior.setState(4);
        }
        // An empty box means there is nothing to clear, so no marker is removed and no reload is
        // requested.
        if (nearByAgentsActivity.searchEditText.getText().length() > 0) {
            nearByAgentsActivity.isPaging = Boolean.FALSE;
            nearByAgentsActivity.searchEditText.clearFocus();
            nearByAgentsActivity.searchEditText.setText("");
            nearByAgentsActivity.hideKeyboard();
            // Paging restarts at 1 so the reload below asks for the first page.
            nearByAgentsActivity.pageNumber = 1;
            if (nearByAgentsActivity.map != null) {
                for (Marker marker : markers) {
                    marker.remove();
                }
                // The loop takes the markers off the map; clearing the list afterwards keeps it in
                // step with the map.
                markers.clear();
                Location location = nearByAgentsActivity.currentLocation;
                // A coordinate of exactly 0.0 on either axis counts as no fix, e.g. latitude 12.5
                // with longitude 0.0 skips the own-location marker.
                if (location != null && location.getLongitude() != 0.0d && nearByAgentsActivity.currentLocation.getLatitude() != 0.0d) {
                    GoogleMap googleMap = nearByAgentsActivity.map;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(nearByAgentsActivity.currentLocation.getLatitude(), nearByAgentsActivity.currentLocation.getLongitude()));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                    nearByAgentsActivity.showOwnLocation(googleMap, markerOptions);
                }
            }
            Location location2 = nearByAgentsActivity.currentLocation;
            if (location2 != null && location2.getLongitude() != 0.0d && nearByAgentsActivity.currentLocation.getLatitude() != 0.0d) {
                // The reload uses the same non-zero-fix test but runs even when the map is null,
                // passing the activity's current cityFilter, pageSize and page 1.
                nearByAgentsActivity.fetchAgents(nearByAgentsActivity.currentLocation, nearByAgentsActivity.pageNumber, nearByAgentsActivity.pageSize, nearByAgentsActivity.cityFilter, true);
            }
        }
    }
}
