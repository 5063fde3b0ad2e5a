/*
 * Shows today's collection entries in a RecyclerView. The entries arrive as a JSON string under
 * "TodayCollectionList" and are parsed with Gson into TransactionEntry objects through
 * CollectionListTypeToken. A non-empty list gets a CollectionAdapter and is made visible, while a
 * null or empty result shows the no-transactions logo and text instead.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.TransactionHistory;
import app.billpay.ui.CollectionAdapter;
import app.databinding.CollectionHistoryBindingBase;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;

import java.util.List;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.reflect.TypeToken;
import androidx.databinding.DataBindingUtil;

public class TodaysCollectionFragment extends BaseToolbarFragment {

    public CollectionHistoryBindingBase binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CollectionHistoryBindingBase) DataBindingUtil.inflate(inflater, com.quamemex.mmgplus.R.layout.todays_collection, container, false);

        if (getArguments() != null) {
            Toolbar toolbar = getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
            TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
            // TOOLBARNAME must be present whenever getArguments() is non-null, because toUpperCase throws on
            // a missing value.
            title.setText(getArguments().getString("TOOLBARNAME").toUpperCase());

            // A missing key gives null, which Gson turns into a null list, leading to the empty
            // state below.
            final String todayCollectionString = getArguments().getString("TodayCollectionList");
            // A subclass instance keeps the generic list type at runtime, which a plain List class
            // token would lose.
            TypeToken<List<TransactionHistory.TransactionEntry>> typeToken =
                    new CollectionListTypeToken();
            List<TransactionHistory.TransactionEntry> collectionList =
                    (List<TransactionHistory.TransactionEntry>) AppUtils.getGson().fromJson(
                    todayCollectionString, typeToken.getType()
            );

            // Null and empty lists end in the same empty state; only a filled list gets an
            // adapter.
            if (collectionList != null) {
                if (collectionList.size() > 0) {
                    // The adapter receives this fragment and the parsed list.
                    CollectionAdapter collectionAdapter =
                            new CollectionAdapter(this,collectionList);
                    binding.todaysCollectionList.setItemAnimator(new DefaultItemAnimator());
                    binding.todaysCollectionList.setAdapter(collectionAdapter);
                    binding.noTransactionsLogo.setVisibility(View.GONE);
                    binding.noTransactionsText.setVisibility(View.GONE);
                    binding.todaysCollectionList.setVisibility(View.VISIBLE);
                    // The success event is logged only when entries are shown.
                    AppUtils.logEvent(getActivity(), "Today's Collection", "", "1");
                }
                else {
                    binding.todaysCollectionList.setVisibility(View.GONE);
                    binding.noTransactionsLogo.setVisibility(View.VISIBLE);
                    binding.noTransactionsText.setVisibility(View.VISIBLE);
                }
            }
            else {
                binding.todaysCollectionList.setVisibility(View.GONE);
                binding.noTransactionsLogo.setVisibility(View.VISIBLE);
                binding.noTransactionsText.setVisibility(View.VISIBLE);
            }
        }
        // Called on every path, after the list handling.
        AppUtils.setScreenName(getActivity(), "Today's Collection","TodayCollectionFragment");

        // These settings apply on every path, including when getArguments() is null and no adapter has been
        // set.
        binding.todaysCollectionList.setHasFixedSize(true);
        RecyclerView recyclerView = binding.todaysCollectionList;
        getContext();
        // LinearLayoutManager(context) lays items out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }
}
