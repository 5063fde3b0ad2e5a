/*
 * Writes the owner nationality picked in a registration spinner into the activity's form. It then
 * raises the form's property-change notice so observers of that field refresh.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class NationalitySelectionListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public NationalitySelectionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<FetchConfigResponse.Nationality> nationalities = activity.configResponse.getNationalities();
        // position 0 is the hint entry
        if (position != 0) {
            DobForm form = activity.dobForm;
            form.ownerNationality = nationalities.get(position - 1).getName();
            form.notifyPropertyChanged(88);
        } else {
            DobForm form = activity.dobForm;
            // Reselecting the hint restores the placeholder text in the form.
            form.ownerNationality = "Select Owner Nationality*";
            form.notifyPropertyChanged(88);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
