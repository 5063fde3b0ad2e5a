/*
 * Sets up the own withdrawal form. The binding gets a WithdrawalViewModel, the toolbar title comes
 * from the arguments, and two tab views toggle parts of the form through ToggleVisibilityListener.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.EditFormBindingBase;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.ToggleVisibilityListener;
import app.transfer.WithdrawalViewModel;

import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class OwnWithdrawalFragment extends BaseToolbarFragment {
    public static final int DEFAULT_TAB = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EditFormBindingBase binding = (EditFormBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_ownwithdrawal, container, false);
        WithdrawalViewModel viewModel = new WithdrawalViewModel(this, binding);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        AppUtils.setScreenName(getActivity(), "Own Withdrawal", "OwnWithdrawalFragment");

        if (getArguments() != null) {
            String currentCategory = getArguments().getString("TOOLBARNAME");
            String transactionType = getArguments().getString("TRANSACTIONTYPE");
            // The view model gets the transaction type only when arguments exist; otherwise it
            // keeps whatever WithdrawalViewModel sets.
            viewModel.transactionType = transactionType;
            // The check ignores case, so "AGENT_ENCASH" also relabels the button; other types keep
            // the layout's text.
            if (transactionType.equalsIgnoreCase("agent_encash")) {
                binding.actionButton.setText("Proceed");
            }

            TextView tvTitle = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.tv_toolbarTitle);
            // TOOLBARNAME must be present whenever arguments exist, because toUpperCase is called
            // on it.
            tvTitle.setText(currentCategory.toUpperCase());
            tvTitle.setTextSize(14);
        }

        // Each listener gets the binding and an index: 0 for the first tab and 1 for the second.
        binding.firstTab.setOnClickListener(new ToggleVisibilityListener(binding, 0));
        binding.secondTab.setOnClickListener(new ToggleVisibilityListener(binding, 1));

        return binding.getRoot();
    }

}
