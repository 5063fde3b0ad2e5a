/*
 * Runs a city search on the nearby-agents map when the search button is tapped. It locks the
 * search field's focus, parses the cached configuration picklist from preferences, and accepts
 * cityFilter only if it matches one of the picklist's city names exactly. On a match it resets to
 * page 1, removes every agent marker, redraws the user's own marker and fetches agents for that
 * city. Otherwise it re-enables the clear button and the field's focus and shows an error dialog
 * asking for a city from the dropdown.
 */
package com.quamemex.mmgplus.views.activities;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.quamemex.mmgplus.R;

import java.util.ArrayList;

import app.biller.model.FetchConfigResponse;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class NearByAgentsSearchListener implements View.OnClickListener {
    public final NearByAgentsActivity activity;

    public NearByAgentsSearchListener(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void onClick(View view) {
        NearByAgentsActivity nearByAgentsActivity = this.activity;
        ArrayList<Marker> markers = nearByAgentsActivity.markers;
        boolean cityMatched = false;
        // Focus stays off for the whole search; only the failure path at the end turns it back on.
        nearByAgentsActivity.searchEditText.setFocusable(false);
        nearByAgentsActivity.searchEditText.setFocusableInTouchMode(false);
        Boolean matched = Boolean.FALSE;
        nearByAgentsActivity.isPaging = matched;
        // The picklist is read from the picklistData preference as JSON and parsed again on every
        // tap.
        FetchConfigResponse fetchConfigResponse = AppUtils.getGson().fromJson(PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);
        // Only accept a city that exists in the cached picklist.
        if (!nearByAgentsActivity.cityFilter.equalsIgnoreCase("")) {
            int i = 0;
            while (true) {
                // Linear scan over the cities that stops at the first matching name.
                if (i >= fetchConfigResponse.getCities().size()) {
                    break;
                }
                // contentEquals is case-sensitive, unlike the emptiness test above, so a typed
                // "abc" does not match a city named "Abc".
                if (fetchConfigResponse.getCities().get(i).getName().contentEquals(nearByAgentsActivity.cityFilter)) {
                    matched = Boolean.TRUE;
                    break;
                }
                i++;
            }
            if (matched) {
                cityMatched = true;
            }
        }
        // An empty filter never sets cityMatched, so it also ends at the error dialog.
        if (cityMatched) {
            nearByAgentsActivity.pageNumber = 1;
            if (!nearByAgentsActivity.cityFilter.isEmpty()) {
                if (nearByAgentsActivity.map != null) {
                    try {
                        // An exception while removing markers is swallowed, so the list is still
                        // cleared below.
                        for (Marker marker : markers) {
                            marker.remove();
                        }
                    } catch (Exception e) {
                    }
                }
                markers.clear();
                Location location = nearByAgentsActivity.currentLocation;
                // Without a non-zero fix nothing is fetched: the agent markers are gone, but no
                // new agents are requested.
                if (location != null && location.getLongitude() != 0.0d && nearByAgentsActivity.currentLocation.getLatitude() != 0.0d) {
                    GoogleMap googleMap = nearByAgentsActivity.map;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(nearByAgentsActivity.currentLocation.getLatitude(), nearByAgentsActivity.currentLocation.getLongitude()));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                    if (googleMap != null) {
                        nearByAgentsActivity.showOwnLocation(googleMap, markerOptions);
                    }
                    NearByAgentsActivity nearByAgentsActivity2 = this.activity;
                    // Fetches page 1 of agents for the matched city around the current location.
                    nearByAgentsActivity2.fetchAgents(nearByAgentsActivity2.currentLocation, nearByAgentsActivity2.pageNumber, nearByAgentsActivity2.pageSize, nearByAgentsActivity2.cityFilter, true);
                    return;
                }
                return;
            }
            return;
        }
        // Failure path: the markers stay on the map and isPaging stays false from above.
        nearByAgentsActivity.clearButton.setEnabled(true);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(nearByAgentsActivity, "ERROR", "Please select city from dropdown", "fail");
        // Restores the focusability switched off at the start so the user can edit the city again.
        nearByAgentsActivity.searchEditText.setFocusable(true);
        nearByAgentsActivity.searchEditText.setFocusableInTouchMode(true);
    }
}
