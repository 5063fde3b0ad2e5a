/*
 * Stores the owner region chosen in a registration spinner in the activity's form. It notifies the
 * form so bound views pick up the new value.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class RegionSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegionSelectionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<FetchConfigResponse.Region> regions = activity.configResponse.getRegions();
        // position 0 is the hint entry
        if (position != 0) {
            DobForm form = activity.dobForm;
            form.ownerRegion = regions.get(position - 1).getName();
            form.notifyPropertyChanged(89);
        } else {
            DobForm form = activity.dobForm;
            // Picking the hint again resets the field to its placeholder text.
            form.ownerRegion = "Select Owner Region*";
            form.notifyPropertyChanged(89);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
