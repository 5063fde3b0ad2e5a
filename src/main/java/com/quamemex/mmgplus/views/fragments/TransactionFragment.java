/*
 * Shows the recent transactions list in a vertical RecyclerView and reports onComplete to the host
 * activity. When the network is available, it observes
 * RecentTransactionsViewModel.recentTransactions with an ErrorClickListener built from 6 and this
 * fragment. Without network, it shows a failure dialog and observes nothing. showEmptyState swaps
 * the list and loading bar for an icon and a message; it reads binding, so it may run only after
 * onCreateView.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBinding;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ResultListener;

import app.transfer.RecentTransactionsViewModel;

import app.billpay.ui.TransactionAdapter;

import app.screens.BaseToolbarFragment;
import app.screens.ErrorClickListener;
import androidx.databinding.DataBindingUtil;

public class TransactionFragment extends BaseToolbarFragment {

    public static final int defaultIndex = 0;
    /**
     * Set in onCreateView and read by showEmptyState.
     */
    public RecyclerListBinding binding;
    public TransactionAdapter viewModel;
    public RecentTransactionsViewModel transactionsViewModel;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction,
                container, false);
        ((ResultListener) getActivity()).onComplete();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);

        transactionsViewModel = new RecentTransactionsViewModel();

        AppUtils.setScreenName(getActivity(), "My Transactions", "TransactionsFragment");
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            // Observation is tied to the view lifecycle, so updates stop once this fragment's view
            // is destroyed; 6 is handed to ErrorClickListener unchanged.
            transactionsViewModel.recentTransactions.observe(getViewLifecycleOwner(), new ErrorClickListener(6, this));
        } else {
            AppHelper.INSTANCE.showStatusDialog(getActivity(), "No Internet Connection",
                    "Please check your connection and try again.", "fail");
        }

        return binding.getRoot();
    }

    public final void showEmptyState() {
        binding.loadingBar.setVisibility(View.GONE);
        binding.itemList.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
    }
}
