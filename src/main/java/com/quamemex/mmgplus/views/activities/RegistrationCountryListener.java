/*
 * Writes the country chosen in the registration spinner into the registration model, then calls
 * notifyPropertyChanged so observers of the model can refresh. Spinner row 0 is a placeholder, so
 * row i maps to picklist country i - 1.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class RegistrationCountryListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationCountryListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.Country> list = registrationActivity.picklist.getCountries();
        if (i != 0) {
            DobForm dobForm = registrationActivity.registrationModel;
            // For example, row 1 stores the name of the first country in the picklist.
            dobForm.country = list.get(i - 1).getName();
            // Unlike gender or occupation, a country change is followed by notifyPropertyChanged
            // with a fixed id.
            dobForm.notifyPropertyChanged(30);
            return;
        }
        DobForm dobForm2 = registrationActivity.registrationModel;
        // The placeholder row also notifies observers, so views bound to the field see the prompt
        // text.
        dobForm2.country = "Select Country*";
        dobForm2.notifyPropertyChanged(30);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
