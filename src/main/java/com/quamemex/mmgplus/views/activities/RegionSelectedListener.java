/*
 * Stores the region picked in a registration spinner through setRegion, using the region's name.
 * Position 0 is a placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class RegionSelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public RegionSelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Region> regions = activity.picklist.getRegions();
      if (n != 0) {
          // Passes the name, while RegionSpinnerListener passes the code to the same setter.
          activity.registrationModel.setRegion(regions.get(n - 1).getName());
      }
      else {
          // Choosing the placeholder replaces an earlier region with the prompt text.
          activity.registrationModel.setRegion("Select Region*");
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
