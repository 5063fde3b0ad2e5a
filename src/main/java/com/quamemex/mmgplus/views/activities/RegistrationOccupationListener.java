/*
 * Copies the occupation chosen in the registration spinner into the registration model. Row 0 is a
 * placeholder that stores the prompt text, and row i reads picklist occupation i - 1.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class RegistrationOccupationListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationOccupationListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.Occupation> list = registrationActivity.picklist.getOccupations();
        if (i != 0) {
            // For example, row 4 stores the name of occupation entry 3; no change notification is
            // sent.
            registrationActivity.registrationModel.occupation = list.get(i - 1).getName();
        } else {
            // Reselecting the placeholder replaces an earlier occupation with the prompt text.
            registrationActivity.registrationModel.occupation = "Select Occupation*";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
