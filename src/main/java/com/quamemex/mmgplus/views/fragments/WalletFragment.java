/*
 * Picks the wallet screen from the stored self data. A missing self record, a null program value,
 * or any program value other than "yes" gives the plain wallet view. "yes" gives a tabbed pager
 * whose tab text TabColorListener recolors. The plain view shows the stored wallet balance
 * formatted as currency. With network, it also observes MiniStatementViewModel.miniStatement
 * through an ErrorClickListener built from 7 and this fragment. showEmptyState reads binding,
 * which only createMyWalletView sets.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TabsBindingBase;
import app.databinding.WalletBalanceLayoutBinding;

import com.google.android.material.tabs.TabLayout;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ResultListener;

import app.transfer.MiniStatementViewModel;

import app.billpay.ui.TransactionAdapter;
import app.billpay.ui.WalletPagerAdapter;

import app.screens.ErrorClickListener;

import app.format.CurrencyFormatter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class WalletFragment extends Fragment {

    public static final int defaultIndex = 0;
    /**
     * Set only by createMyWalletView and left null on the tabbed path, so showEmptyState needs the
     * plain view.
     */
    public WalletBalanceLayoutBinding binding;
    public MiniStatementViewModel walletViewModel;
    public TransactionAdapter viewModel;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ((ResultListener) getActivity()).onComplete();

        SelfViewResponse selfViewResponse = AppUtils.getSelfData();

        // The null check on getProgram comes first, so the equalsIgnoreCase below only runs on a
        // non-null program.
        if (selfViewResponse != null && selfViewResponse.getProgram() == null) {
            return createMyWalletView(inflater, container);
        } else if (selfViewResponse != null && selfViewResponse.getProgram().equalsIgnoreCase("yes")) {
            TabsBindingBase tabsBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_wallet, container, false);

            // The pager adapter uses the activity's fragment manager, not this fragment's child
            // manager.
            tabsBinding.pager.setAdapter(
                    new WalletPagerAdapter(getContext(), getActivity().getSupportFragmentManager()));
            final TabLayout tabLayout = tabsBinding.tabs;

            // setupWithViewPager creates the tabs from the pager's pages before the color listener
            // is attached.
            tabLayout.setupWithViewPager(tabsBinding.pager);
           tabsBinding.setLifecycleOwner((getActivity()));

           tabsBinding.executePendingBindings();
           TabColorListener listener = new TabColorListener(tabsBinding);
           if (tabLayout != null) {
                tabLayout.addOnTabSelectedListener(listener);
           }
            return tabsBinding.getRoot();
        } else {
            return createMyWalletView(inflater, container);
        }
    }

    public final View createMyWalletView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_wallet, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.transactionRecycler.setLayoutManager(layoutManager);

        walletViewModel = new MiniStatementViewModel();
        // Only a non-empty stored balance string is formatted and shown; an empty one leaves the
        // label's layout text.
        if (!AppUtils.getNormalWalletBalance().equalsIgnoreCase("")) {
            binding.tvBalanceLabel.setText(CurrencyFormatter.formatAmount(
                    AppUtils.getNormalWalletBalance()));
        }
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            // Observed with the view lifecycle owner; without network a failure dialog appears
            // instead and the list stays as inflated.
            walletViewModel.miniStatement.observe(getViewLifecycleOwner(), new ErrorClickListener(7, this));
        } else {
            AppHelper.INSTANCE.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
        }

        return binding.getRoot();
    }

    public final void showEmptyState() {
        binding.progressBar.setVisibility(View.GONE);
        binding.transactionRecycler.setVisibility(View.GONE);
        binding.ivNoTransactionsLogo.setVisibility(View.VISIBLE);
        binding.tvNoTransactionsText.setVisibility(View.VISIBLE);
    }
}
