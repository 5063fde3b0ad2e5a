/*
 * Builds the top-up options screen and sets which option rows are visible from two inputs: the
 * TOOLBARNAME argument and the "pref_category" string stored in PrefsManager. A given toolbar name
 * becomes the activity toolbar title in upper case, and "dataplan" switches to the data-plan
 * arrangement. Without a name, every row keeps the visibility set in the layout. The employee
 * categories agent_emp and distributor_emp lose rows one and two in either arrangement.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;

import app.databinding.PaymentOptionsBinding;

import app.dialogs.PrefsManager;

import app.transfer.ViewBoundViewModel;

import app.screens.BaseToolbarFragment;
import androidx.databinding.DataBindingUtil;

public class TopUpServiceFragment extends BaseToolbarFragment {

    /**
     * Empty means no title change and no row changes; it is filled only from the fragment
     * arguments.
     */
    public String toolbarName = "";

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        PaymentOptionsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout
                        .fragment_top_up_services, container, false);

        ViewBoundViewModel viewModel = new ViewBoundViewModel(binding
                .getRoot());
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // Must be non-null whenever a toolbar name is given, since equalsIgnoreCase is called on
        // it in both branches.
        String category = PrefsManager.getInstance().getString("pref_category");
        if (getArguments() != null) {
            toolbarName = getArguments().getString("TOOLBARNAME", "");
        }
        if (!toolbarName.isEmpty()) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView titleTV = toolbar.findViewById(R.id.tv_toolbarTitle);
            titleTV.setText(toolbarName.toUpperCase());
            titleTV.setTextSize((float) 14);
            if (titleTV.getText().equals("DATAPLAN")) {
                titleTV.setText("DATA PLAN");
            }
            // Case-insensitive, so "DataPlan" and "dataplan" both lead here; row three is visible
            // only in this arrangement.
            if (toolbarName.equalsIgnoreCase("dataplan")) {
                binding.rowThree.setVisibility(View.VISIBLE);
                // Employees see rows three and five only; other users also see row two.
                if (category.equalsIgnoreCase("agent_emp") || category.equalsIgnoreCase("distributor_emp")) {
                    binding.rowOne.setVisibility(View.GONE);
                    binding.rowTwo.setVisibility(View.GONE);
                    binding.rowFour.setVisibility(View.GONE);
                    binding.rowFive.setVisibility(View.VISIBLE);
                } else {
                    binding.rowOne.setVisibility(View.GONE);
                    binding.rowTwo.setVisibility(View.VISIBLE);
                    binding.rowFour.setVisibility(View.GONE);
                    binding.rowFive.setVisibility(View.VISIBLE);
                }
                binding.labelTitle.setText("Currently only supporting data plans for");
            } else {
                binding.rowThree.setVisibility(View.GONE);
                // Employees see rows four and five; other users see rows one, two, four and five.
                if (category.equalsIgnoreCase("agent_emp") || category.equalsIgnoreCase("distributor_emp")) {
                    binding.rowOne.setVisibility(View.GONE);
                    binding.rowTwo.setVisibility(View.GONE);
                    binding.rowFour.setVisibility(View.VISIBLE);
                    binding.rowFive.setVisibility(View.VISIBLE);
                } else {
                    binding.rowOne.setVisibility(View.VISIBLE);
                    binding.rowTwo.setVisibility(View.VISIBLE);
                    binding.rowFour.setVisibility(View.VISIBLE);
                    binding.rowFive.setVisibility(View.VISIBLE);
                }
            }

        }

        return binding.getRoot();
    }
}
