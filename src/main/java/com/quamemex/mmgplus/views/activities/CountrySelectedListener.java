/*
 * Copies the country picked in a registration spinner into the model's country field. Position 0
 * is a placeholder, so spinner position n maps to picklist country n - 1.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public CountrySelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Country> countries = activity.picklist.getCountries();
      if (n != 0) {
          // For example, position 1 stores the first country's name; the model is then told the
          // property changed.
          activity.registrationModel.country = countries.get(n - 1).getName();
          activity.registrationModel.notifyPropertyChanged(30);
      }
      else {
          // Choosing the placeholder overwrites an earlier country with this prompt text, not with
          // null.
          activity.registrationModel.country = "Select Country*";
          activity.registrationModel.notifyPropertyChanged(30);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
