/*
 * Copies the gender chosen in the registration spinner into the registration model. Row 0 is a
 * placeholder that stores the prompt text, and row i reads picklist gender i - 1.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class RegistrationGenderListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationGenderListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.Gender> list = registrationActivity.picklist.getGenders();
        if (i != 0) {
            // For example, row 2 stores the second gender's name; no change notification is sent.
            registrationActivity.registrationModel.gender = list.get(i - 1).getName();
        } else {
            // The placeholder row overwrites any earlier choice with the prompt text.
            registrationActivity.registrationModel.gender = "Select Gender*";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
