/*
 * Copies the owner ID proof chosen in a registration spinner into the activity's form. It then
 * notifies the form of the change, so anything observing that property can update.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.List;

public final class IdProofSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;

    public IdProofSelectionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<FetchConfigResponse.IdProof> idProofs = activity.configResponse.getIdProofs();
        // position 0 is the hint entry
        if (position != 0) {
            DobForm form = activity.dobForm;
            form.ownerIdProof = idProofs.get(position - 1).getName();
            form.notifyPropertyChanged(85);
        } else {
            DobForm form = activity.dobForm;
            // Choosing the hint puts the placeholder text back rather than leaving the earlier
            // choice.
            form.ownerIdProof = "Select Owner ID proof*";
            form.notifyPropertyChanged(85);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
