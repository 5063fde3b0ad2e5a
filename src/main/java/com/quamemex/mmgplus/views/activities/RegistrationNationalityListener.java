/*
 * Writes the nationality chosen in the registration spinner into the registration model and calls
 * notifyPropertyChanged. The choices come from the picklist's country list, the same list the
 * country spinner uses, and row 0 is a placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class RegistrationNationalityListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationNationalityListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        // Nationalities are read from getCountries, so row i gives the name of country i - 1.
        List<FetchConfigResponse.Country> list = registrationActivity.picklist.getCountries();
        if (i != 0) {
            DobForm dobForm = registrationActivity.registrationModel;
            dobForm.nationality = list.get(i - 1).getName();
            // Notifies with a fixed id that differs from the one the country listener uses.
            dobForm.notifyPropertyChanged(69);
            return;
        }
        DobForm dobForm2 = registrationActivity.registrationModel;
        // The placeholder row stores the prompt text and still notifies observers.
        dobForm2.nationality = "Select Nationality*";
        dobForm2.notifyPropertyChanged(69);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
