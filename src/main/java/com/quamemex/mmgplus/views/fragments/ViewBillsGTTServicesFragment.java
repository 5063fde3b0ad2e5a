/*
 * Lists the invoices of a BillModel passed in the arguments, under the selected service's title,
 * and opens the bill details screen when a bill row is tapped. The fragment itself is the click
 * listener handed to BillsAdapter. onClick takes the tapped BillStatement from the view's tag and
 * copies the positions, service name, tag and input value from this fragment's arguments into a
 * new bundle for navigation.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import app.databinding.ListTitleBinding;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.BillModel;
import com.quamemex.mmgplus.model.BillStatement;

import app.billpay.ui.BillsAdapter;

import app.screens.BaseToolbarFragment;
import androidx.databinding.DataBindingUtil;

public class ViewBillsGTTServicesFragment extends BaseToolbarFragment implements View.OnClickListener {

    public ListTitleBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout
                        .fragment_view_bills, container, false);
        // Without arguments, nothing is set and the views keep their layout visibility.
        if (getArguments() != null) {
            String selectedService = getArguments().getString("selectedService");
            binding.titleText.setText(selectedService);
            // Whenever getArguments() is present, a "bills" entry with a non-null invoices list is required.
            BillModel bills = (BillModel) getArguments().getSerializable("bills");

            // Zero invoices hide the list and show emptyText; any positive count makes the list
            // visible with an adapter over the invoices.
            if (bills.invoices.size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                BillsAdapter adapter =
                        new BillsAdapter(this,
                                bills.invoices);
                binding.recyclerView.setAdapter(adapter);
            } else {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }

        return binding.getRoot();
    }

    @Override
    public final void onClick(View v) {
        // Reacts only to bill rows, whose tag must hold their BillStatement; clicks from any other
        // view id are ignored.
        if (v.getId() == R.id.cl_bill_item) {
            BillStatement bill = (BillStatement) v.getTag();
            Log.d("bill item", bill.billRefNo + "");
            Bundle bundle = new Bundle();
            // Each key is read and written under the same name; a missing int key reads as 0.
            bundle.putInt("billerPostion", getArguments().getInt("billerPostion"));
            bundle.putInt("subBillerPostion", getArguments().getInt("subBillerPostion"));
            bundle.putInt("servicePosition", getArguments().getInt("servicePosition"));
            bundle.putString("selectedService", getArguments().getString("selectedService"));
            // The flag is copied only when present, so its absence stays distinct from an explicit
            // false.
            if(getArguments().containsKey("fromnewfeautres")){
                bundle.putBoolean("fromnewfeautres",getArguments().getBoolean("fromnewfeautres",false));

            }
            bundle.putSerializable("selectedbill", bill);
            bundle.putString("tag", getArguments().getString("tag"));
            bundle.putString("INPUT_VALUE", getArguments().getString("INPUT_VALUE"));

            try {
                // Navigates through the clicked view's controller to the details destination with
                // the built bundle and no NavOptions.
                Navigation.findNavController(v).navigate(R.id.nav_BillDetails_GTTServicesFragment, bundle, null);
            }catch (Exception exception){
                // Navigation failures are ignored
            }
        }
    }
}
