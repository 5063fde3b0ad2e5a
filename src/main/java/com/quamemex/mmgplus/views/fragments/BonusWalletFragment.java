/*
 * Fragment that builds the bonus wallet screen: it inflates its layout through a binding, shows
 * the stored bonus balance and, when the network is connected, fills a RecyclerView from the view
 * model's walletItems through a callback. A non-empty list gets a new WalletAdapter and the list
 * is made visible; a null or empty list switches to the empty-state views, and without a
 * connection only an alert is shown.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.mmgplus.R;

import app.common.core.data.model.UserInfo;
import app.common.core.databinding.FragmentBonusWalletBinding;
import app.common.core.ui.adapter.WalletAdapter;
import app.common.core.util.AlertHelper;
import app.common.core.util.AppUtils;
import app.common.core.util.NetworkUtils;
import app.common.core.viewmodel.BonusWalletViewModel;

import e.k.f_2;
import e.u.c.k_2;

import f.e.b.v.h_2;

import java.util.ArrayList;

public class BonusWalletFragment extends BaseFragment {

    public WalletAdapter adapter;
    public FragmentBonusWalletBinding binding;
    public BonusWalletViewModel viewModel;

    public BonusWalletFragment() {}

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the callback and showEmptyState change its views
        // later.
        binding = (FragmentBonusWalletBinding) f_2.a(inflater,
                R.layout.fragment_bonus_wallet, container, false);
        AppUtils.logScreenView(h(), "Bonus Wallet", "BonusWalletFragment");
        LinearLayoutManager layoutManager = new LinearLayoutManager(h());
        binding.recyclerView.setLayoutManager(layoutManager);
        viewModel = new BonusWalletViewModel(h());

        // The balance is only written when the stored string is not empty, so an empty value
        // leaves the text from the layout.
        if (!AppUtils.getBonusWalletBalance().equalsIgnoreCase("")) {
            binding.tvBalance.setText(h_2.c(AppUtils.getBonusWalletBalance()));
        }

        if (NetworkUtils.isConnected(h())) {
            viewModel.walletItems.a(h(), listLiveData -> {
                if (listLiveData != null) {
                    // The list is copied into a new ArrayList before being handed to the adapter.
                    final ArrayList asList = new ArrayList<>(listLiveData);
                    if (listLiveData.size() > 0) {
                        UserInfo info =  AppUtils.getUserInfo();
                        // A new adapter replaces any earlier one each time the callback gets a
                        // non-empty list.
                        adapter = new WalletAdapter(asList, "bonuswallet", info);
                        binding.recyclerView.setItemAnimator(new k_2());
                        binding.recyclerView.setAdapter(adapter);
                        binding.emptyLayout.setVisibility(View.GONE);
                        binding.emptyLabel.setVisibility(View.GONE);
                        binding.progressView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // The event value is "1" here and "0" for a null list; an empty but
                        // non-null list logs no event.
                        AppUtils.logEvent(h(), "Bonus Wallet", "",
                                "1");
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                    AppUtils.logEvent(h(), "Bonus Wallet", "",
                            "0");
                }
            });
        } else {
            // Without a connection no callback is set on walletItems, so the list and empty views
            // keep their layout state.
            AlertHelper.getInstance().showAlert(h(), "No Internet Connection"
                    , "Please check your connection and try again.", "fail");
        }

        return binding.f_4;
    }

    /**
     * Used for both the null and the empty list: hides the progress view and list, shows the empty
     * layout and its label.
     */
    public final void showEmptyState() {
        binding.progressView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyLabel.setVisibility(View.VISIBLE);
    }
}
