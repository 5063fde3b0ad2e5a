/*
 * Copies the owner city picked in the registration spinner into the activity's registrationModel,
 * mapping spinner positions to names from picklist.getCities(), and notifies data binding so bound
 * views refresh.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class OwnerCitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public OwnerCitySpinnerListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.CityItem> list = registrationActivity.picklist.getCities();
        // For example, spinner position 2 reads list index 1.
        if (position != 0) {
            // The first spinner entry is the placeholder, so the list is offset by one
            registrationActivity.registrationModel.ownerCity = list.get(position - 1).getName();
            registrationActivity.registrationModel.notifyPropertyChanged(79);
            return;
        }
        // Choosing the placeholder stores its text in ownerCity instead of a city name, and the
        // same property id is notified as in the branch above.
        registrationActivity.registrationModel.ownerCity = "Select Owner City*";
        registrationActivity.registrationModel.notifyPropertyChanged(79);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
