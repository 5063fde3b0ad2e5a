/*
 * Handles a region spinner like RegionSelectedListener but passes the region's code, not its name,
 * to setRegion. Position 0 is the placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public RegionSpinnerListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Region> regions = activity.picklist.getRegions();
      if (n != 0) {
          // Position n maps to region n - 1; for example, position 2 stores the second region's
          // code.
          activity.registrationModel.setRegion(regions.get(n - 1).getCode());
      }
      else {
          // The prompt goes through the same setter, so region holds either a code or this text.
          activity.registrationModel.setRegion("Select Region*");
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
