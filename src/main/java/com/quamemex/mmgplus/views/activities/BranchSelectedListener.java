/*
 * Stores the chosen branch on the registration model. The branches come from the bank at
 * selectedBankIndex, which BankSelectedListener sets, and position 0 is the placeholder.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;

public final class BranchSelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public BranchSelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
      final RegistrationActivity activity = this.activity;
      if (n != 0) {
          // branchName receives the branch's code, not its name. Position n maps to branch n - 1
          // of the last chosen bank.
          activity.registrationModel.branchName = activity.picklist.getBanks().get(activity.selectedBankIndex).getBranches().get(n - 1).getCode();
          activity.registrationModel.notifyPropertyChanged(14);
      }
      else {
          // The placeholder text is stored as the value.
          activity.registrationModel.branchName = "Select Bank branch";
          activity.registrationModel.notifyPropertyChanged(14);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
