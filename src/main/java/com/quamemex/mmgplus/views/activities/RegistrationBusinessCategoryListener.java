/*
 * Copies the business category chosen in the registration spinner into the registration model.
 * Spinner row 0 is a placeholder, so row i reads picklist entry i - 1, and choosing the
 * placeholder stores the prompt text instead.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class RegistrationBusinessCategoryListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationBusinessCategoryListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.BusinessCategory> list = registrationActivity.picklist.getBusinessCategories();
        if (i != 0) {
            // For example, row 3 stores the name of business category entry 2 from the picklist.
            registrationActivity.registrationModel.businessCategory = list.get(i - 1).getName();
        } else {
            // Storing the prompt text instead of null means the field holds a string after any
            // selection.
            registrationActivity.registrationModel.businessCategory = "Select Business Category*";
        }
    }

    /**
     * Leaves the model unchanged when the selection disappears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
