/*
 * Records the service type chosen in a registration spinner. Spinner position n maps to picklist
 * service type n - 1, and position 0 resets the value to prompt text.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class ServiceTypeSelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public ServiceTypeSelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.ServiceType> serviceTypes = activity.picklist.getServiceTypes();
      if (n != 0) {
          // Stores the type's name, then reports the property change on the model.
          activity.registrationModel.serviceType = serviceTypes.get(n - 1).getName();
          activity.registrationModel.notifyPropertyChanged(118);
      }
      else {
          // Re-selecting the placeholder overwrites an earlier choice with the prompt text.
          activity.registrationModel.serviceType = "Select the mmg+ service type*";
          activity.registrationModel.notifyPropertyChanged(118);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
