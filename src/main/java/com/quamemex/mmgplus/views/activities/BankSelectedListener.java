/*
 * Reacts to a choice in the registration bank spinner. Position 0 is a placeholder, and each later
 * position maps to the picklist bank one index lower. A real choice stores the bank name and index
 * on RegistrationActivity. It then rebuilds the branch spinner from that bank's branches, with
 * "Select Bank branch" at position 0. BranchSelectedListener relies on the same offset.
 */
package com.quamemex.mmgplus.views.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.quamemex.mmgplus.R;

import app.biller.model.FetchConfigResponse;
import app.transfer.DobForm;

import java.util.ArrayList;
import java.util.List;

public final class BankSelectedListener implements AdapterView.OnItemSelectedListener {
  public final RegistrationActivity activity;

  public BankSelectedListener(final RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long n) {
      final RegistrationActivity activity = this.activity;
      final List<FetchConfigResponse.Bank> banks = activity.picklist.getBanks();
      // Position i maps to banks index i - 1; for example, position 3 selects the third bank, at
      // index 2.
      if (i != 0) {
          activity.registrationModel.bankName = banks.get(i - 1).getName();
          activity.registrationModel.notifyPropertyChanged(13);
          // BranchSelectedListener reads branches from this index, so it must be set before a
          // branch is picked.
          activity.selectedBankIndex = i - 1;
          final DobForm registrationModel = activity.registrationModel;
          final FetchConfigResponse picklist = activity.picklist;
          // Fill the branch spinner with the branches of the selected bank
          final List<FetchConfigResponse.Branch> branches = picklist.getBanks().get(i - 1).getBranches();
          final ArrayList<String> list = new ArrayList<>();
          for (int j = 0; j < branches.size(); ++j) {
              list.add(branches.get(j).getName());
          }
          // Inserted after the loop at index 0, so the placeholder comes before the branch names.
          list.add(0, "Select Bank branch");
          final ArrayAdapter<String> adapter = new ArrayAdapter<>(registrationModel.context, R.layout.spinner, list);
          registrationModel.layoutBinding.branchSpinner.setAdapter(adapter);
      }
      else {
          // Choosing the placeholder resets the name only. selectedBankIndex and the branch
          // spinner keep their previous contents.
          activity.registrationModel.bankName = "Select bank";
          activity.registrationModel.notifyPropertyChanged(13);
      }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }
}
