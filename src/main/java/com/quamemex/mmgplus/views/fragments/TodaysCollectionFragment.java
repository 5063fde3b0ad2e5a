package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import app.biller.model.TransactionHistory;
import app.billpay.ui.CollectionAdapter;
import app.databinding.CollectionHistoryBinding3;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;

import java.util.List;

public class TodaysCollectionFragment extends BaseToolbarFragment {

    public CollectionHistoryBinding3 binding;

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CollectionHistoryBinding3) e_2.b(inflater, com.quamemex.mmgplus.R.layout.todays_collection, container);

        if (w_2 != null) {
            Toolbar toolbar = m().findViewById(com.quamemex.mmgplus.R.id.toolbar);
            TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
            // TOOLBARNAME must be present whenever w_2 is non-null, because toUpperCase throws on
            // a missing value.
            title.setText(w_2.getString("TOOLBARNAME").toUpperCase());

            // TodayCollectionList is decoded using the element type carried by
            // CollectionListTypeToken.
            final String todayCollectionString = w_2.getString("TodayCollectionList");
            v9.a_2<List<TransactionHistory.TransactionEntry>> typeToken =
                    new CollectionListTypeToken();
            List<TransactionHistory.TransactionEntry> collectionList =
                    (List<TransactionHistory.TransactionEntry>) AppUtils.getGson().c(
                    todayCollectionString, typeToken.b
            );

            // A null result and an empty list both show the no-transactions views. Only a
            // non-empty list gets the adapter and logs the event.
            if (collectionList != null) {
                if (collectionList.size() > 0) {
                    CollectionAdapter collectionAdapter =
                            new CollectionAdapter(this,collectionList);
                    binding.todaysCollectionList.setItemAnimator(new k_2());
                    binding.todaysCollectionList.setAdapter(collectionAdapter);
                    binding.noTransactionsLogo.setVisibility(View.GONE);
                    binding.noTransactionsText.setVisibility(View.GONE);
                    binding.todaysCollectionList.setVisibility(View.VISIBLE);
                    AppUtils.logEvent(m(), "Today's Collection", "", "1");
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
        AppUtils.setScreenName(m(), "Today's Collection","TodayCollectionFragment");

        // These settings apply on every path, including when w_2 is null and no adapter has been
        // set.
        binding.todaysCollectionList.setHasFixedSize(true);
        RecyclerView recyclerView = binding.todaysCollectionList;
        o();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        return binding.e;
    }
}
