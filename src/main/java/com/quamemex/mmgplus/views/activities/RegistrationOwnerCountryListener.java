/*
 * Writes the owner's country chosen in the registration spinner into the registration model and
 * calls notifyPropertyChanged. Like the nationality listener, it reads the picklist's country
 * list, with spinner row 0 as a placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class RegistrationOwnerCountryListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationOwnerCountryListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        // Owner country shares the country list, so row i gives the name of country i - 1.
        List<FetchConfigResponse.Country> list = registrationActivity.picklist.getCountries();
        if (i != 0) {
            DobForm dobForm = registrationActivity.registrationModel;
            dobForm.ownerCountry = list.get(i - 1).getName();
            // Notifies with its own fixed id so only observers of this field need to refresh.
            dobForm.notifyPropertyChanged(81);
            return;
        }
        DobForm dobForm2 = registrationActivity.registrationModel;
        // The placeholder row stores the owner-country prompt text and still notifies observers.
        dobForm2.ownerCountry = "Select Owner Country*";
        dobForm2.notifyPropertyChanged(81);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
