/*
 * Records the source chosen in a registration spinner and toggles a free-text field for an "other"
 * source. Position 0 is a placeholder, and position n maps to picklist source n - 1. The
 * other-source layout and field become visible only when the chosen name equals "other" ignoring
 * case. They are hidden for every other choice, including the placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class SourceSelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public SourceSelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Source> sources = activity.picklist.getSources();
      if (n != 0) {
          activity.registrationModel.source = sources.get(n - 1).getName();
          activity.registrationModel.notifyPropertyChanged(46);
          // The comparison ignores case, so "Other" or "OTHER" also reveals the field.
          if (sources.get(n - 1).getName().equalsIgnoreCase("other")) {
              activity.binding.otherSourceLayout.setVisibility(View.VISIBLE);
              activity.binding.otherSourceField.setVisibility(View.VISIBLE);
          }
          else {
              // GONE removes both views from layout, so the form leaves no gap where they were.
              activity.binding.otherSourceLayout.setVisibility(View.GONE);
              activity.binding.otherSourceField.setVisibility(View.GONE);
          }
      }
      else {
          activity.registrationModel.source = "Select From Sources*";
          activity.registrationModel.notifyPropertyChanged(46);
          // The fields are hidden here too, so returning to the placeholder after choosing "other"
          // hides them again.
          activity.binding.otherSourceLayout.setVisibility(View.GONE);
          activity.binding.otherSourceField.setVisibility(View.GONE);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
