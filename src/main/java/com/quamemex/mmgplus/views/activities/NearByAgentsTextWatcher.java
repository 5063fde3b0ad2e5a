/*
 * Keeps the activity's cityFilter in step with the search field and resets the map when the field
 * is emptied. onTextChanged copies each new text into cityFilter. afterTextChanged collapses the
 * bottom sheet; on empty text it unfocuses the field, disables the clear button, hides the
 * keyboard, restarts at page 1, removes all agent markers, redraws the user's marker and refetches
 * agents. Non-empty text only enables the clear button.
 */
package com.quamemex.mmgplus.views.activities;

import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quamemex.mmgplus.R;

import java.util.ArrayList;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class NearByAgentsTextWatcher implements TextWatcher {
    public final NearByAgentsActivity activity;

    public NearByAgentsTextWatcher(NearByAgentsActivity nearByAgentsActivity) {
        this.activity = nearByAgentsActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
        ArrayList<Marker> markers = activity.markers;
        if (bottomSheetBehavior != null) {
            // State 4 is BottomSheetBehavior.STATE_COLLAPSED; this runs on every edit, not just
            // when the field is cleared.
            bottomSheetBehavior.setState(4);
        }
        if (editable.toString().isEmpty()) {
            activity.searchEditText.setFocusable(false);
            activity.clearButton.setEnabled(false);
            activity.hideKeyboard();
            // cityFilter becomes the empty text, so the refetch below passes an empty city filter.
            activity.cityFilter = editable.toString();
            activity.pageNumber = 1;
            if (activity.map != null) {
                try {
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                } catch (Exception e) {
                }
                // Runs only when the map exists; because the exception is swallowed, a failed
                // remove does not skip this clear.
                markers.clear();
                // Put the "I am here" marker back on the user's position.
                if (activity.currentLocation != null) {
                    GoogleMap googleMap = activity.map;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude()));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                    activity.showOwnLocation(googleMap, markerOptions);
                }
            }
            Location location = activity.currentLocation;
            // The refetch needs a non-null location with both coordinates non-zero, and it runs
            // even when the map is null.
            if (location != null && location.getLongitude() != 0.0d && activity.currentLocation.getLatitude() != 0.0d) {
                activity.fetchAgents(activity.currentLocation, activity.pageNumber, activity.pageSize, activity.cityFilter, true);
                return;
            }
            return;
        }
        activity.clearButton.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // For the same edit this runs before afterTextChanged, so cityFilter already holds the new
        // text there.
        activity.cityFilter = charSequence.toString();
    }
}
