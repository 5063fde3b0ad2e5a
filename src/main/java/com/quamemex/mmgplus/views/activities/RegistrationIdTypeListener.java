/*
 * Writes the ID type chosen in the registration spinner into the registration model and calls
 * notifyPropertyChanged so observers can refresh. Spinner row 0 is a placeholder, so row i reads
 * picklist ID type i - 1.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class RegistrationIdTypeListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public RegistrationIdTypeListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistrationActivity registrationActivity = this.activity;
        List<FetchConfigResponse.IdTypeItem> list = registrationActivity.picklist.getIdTypes();
        if (i != 0) {
            DobForm dobForm = registrationActivity.registrationModel;
            // For example, row 1 stores the first ID type's name from the picklist.
            dobForm.idType = list.get(i - 1).getName();
            // Notifies with a fixed id right after the write so observers read the new value.
            dobForm.notifyPropertyChanged(44);
            return;
        }
        DobForm dobForm2 = registrationActivity.registrationModel;
        // Choosing the placeholder again resets the field to the prompt text and still notifies
        // observers.
        dobForm2.idType = "Select ID Type*";
        dobForm2.notifyPropertyChanged(44);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
