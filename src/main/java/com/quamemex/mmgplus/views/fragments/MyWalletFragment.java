/*
 * Fragment that builds the wallet screen: it inflates its layout, shows the stored wallet balance
 * and, when online, fills a RecyclerView from the view model's walletItems through a callback. A
 * non-empty list gets a new WalletAdapter tagged "mywallet"; a null or empty list shows the
 * empty-state views, and offline only an alert is shown.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.mmgplus.R;

import app.common.core.data.model.UserInfo;
import app.common.core.databinding.FragmentMyWalletBinding;
import app.common.core.ui.adapter.WalletAdapter;
import app.common.core.util.AlertHelper;
import app.common.core.util.AppUtils;
import app.common.core.util.NetworkUtils;
import app.common.core.viewmodel.MyWalletViewModel;

import e.k.f_2;
import e.u.c.k_2;

import f.e.b.v.h_2;

import java.util.ArrayList;

public class MyWalletFragment extends BaseFragment {

    public WalletAdapter adapter;
    public FragmentMyWalletBinding binding;
    public MyWalletViewModel viewModel;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field because the callback and showEmptyState reach its views later.
        binding = (FragmentMyWalletBinding) f_2.a(inflater,
                R.layout.fragment_my_wallet, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(h());
        binding.recyclerView.setLayoutManager(layoutManager);

        viewModel = new MyWalletViewModel(h());

        AppUtils.logScreenView(h(), "My Wallet", "WalletFragment");
        // An empty stored balance skips the update, leaving tvBalance as laid out; a non-empty one
        // is passed through h_2.c first.
        if (!AppUtils.getWalletBalance().equalsIgnoreCase("")) {
            binding.tvBalance.setText(h_2.c(AppUtils.getWalletBalance()));
        }

        if (NetworkUtils.isConnected(h())) {
            viewModel.walletItems.a(h(), listLiveData -> {
                if (listLiveData != null) {
                    // Copied into a fresh ArrayList for the adapter.
                    final ArrayList asList = new ArrayList<>(listLiveData);

                    // Example: three items build an adapter and show the list with event "1"; zero
                    // items show the empty state with no event; null shows it and logs "0".
                    if (listLiveData.size() > 0) {
                        UserInfo info =  AppUtils.getUserInfo();
                        adapter = new WalletAdapter(asList, "mywallet", info);
                        binding.recyclerView.setItemAnimator(new k_2());
                        binding.recyclerView.setAdapter(adapter);
                        binding.emptyLayout.setVisibility(View.GONE);
                        binding.emptyLabel.setVisibility(View.GONE);
                        binding.progressView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        AppUtils.logEvent(h(), "My Wallet", "",
                                "1");
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                    AppUtils.logEvent(h(), "My Wallet", "",
                            "0");
                }
            });
        }  else {
            // Offline, no callback is attached, so nothing in this fragment hides the progress
            // view.
            AlertHelper.getInstance().showAlert(h(), "No Internet Connection"
                    , "Please check your connection and try again.", "fail");
        }

        return binding.f_4;
    }

    /**
     * Hides progress and list and shows the empty layout and label; called for null and empty
     * lists.
     */
    public final void showEmptyState() {
        binding.progressView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyLabel.setVisibility(View.VISIBLE);
    }
}
