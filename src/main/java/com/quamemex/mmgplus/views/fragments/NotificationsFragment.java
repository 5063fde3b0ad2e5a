/*
 * Shows notifications in a sectioned list. onCreateView builds a list of DateHeader sections
 * locally, with no network call, and hands it to a NotificationSectionAdapter.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.NotificationSectionAdapter;
import app.databinding.RecyclerViewBinding;
import app.screens.BaseToolbarFragment;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.DateHeader;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

public class NotificationsFragment extends BaseToolbarFragment {

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RecyclerViewBinding binding = (RecyclerViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);

        recyclerView = binding.notificationsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fixed size tells RecyclerView that adapter content changes do not alter the list's own
        // size, so it can skip that relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        ArrayList<DateHeader> dateList = new ArrayList<>();

        // Both loops run from 1 to 5 inclusive, giving five DateHeader sections of five plain
        // Object entries each, 25 entries in all.
        for (int j = 1; j <=5; j++) {
            ArrayList<Object> userList = new ArrayList<>();

            for (int i = 1; i <=5 ; i++) {
                userList.add(new Object());
            }
            dateList.add(new DateHeader(userList));
        }

        FragmentActivity activity = getActivity();
        // The adapter receives the activity as its context and the whole section list at once.
        NotificationSectionAdapter sectionAdapter = new NotificationSectionAdapter(activity,dateList);
        recyclerView.setAdapter(sectionAdapter);

        return binding.getRoot();
    }


}
