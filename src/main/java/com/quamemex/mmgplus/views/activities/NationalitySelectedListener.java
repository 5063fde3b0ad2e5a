/*
 * Copies the nationality chosen in a registration spinner into the model. Names come from the
 * picklist's country list, with position 0 as a placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class NationalitySelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public NationalitySelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Country> countries = activity.picklist.getCountries();
      if (n != 0) {
          // Position n maps to country n - 1 of the same list CountrySelectedListener reads, so
          // both spinners use one offset scheme.
          activity.registrationModel.nationality = countries.get(n - 1).getName();
          activity.registrationModel.notifyPropertyChanged(69);
      }
      else {
          // The placeholder resets nationality to prompt text, not to null.
          activity.registrationModel.nationality = "Select Nationality*";
          activity.registrationModel.notifyPropertyChanged(69);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
