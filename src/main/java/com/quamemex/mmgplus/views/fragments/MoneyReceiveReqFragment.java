/*
 * Shows the money requests the user has received. onCreateView prepares the RecyclerView and an
 * ActivityDataBinder. loadReceivedRequests then requests the list when online and routes the
 * result to an ErrorClickListener tied to this fragment; offline, it only shows a status dialog.
 * refreshRequests reloads through the same path, and showEmptyState swaps the list for an empty
 * message.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecentsListBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.screens.BaseToolbarFragment;
import app.screens.ErrorClickListener;
import app.transfer.ActivityDataBinder;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

public class MoneyReceiveReqFragment extends BaseToolbarFragment {

    /**
     * A single comparator instance, shared by all instances of this fragment, for ordering pending
     * requests newest first.
     */
    public static final DateDescendingComparator DATE_DESCENDING_COMPARATOR = new DateDescendingComparator();

    public RecyclerView recyclerView;
    public ActivityDataBinder viewModel;
    public RecentsListBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (RecentsListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_money_receive_req, container, false);
        AppUtils.setScreenName(getActivity(), "Received Requests", "ReceivedRequestsFragment");
        recyclerView = binding.requestsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        FragmentActivity activity = getActivity();
        // Created before loadReceivedRequests, which reads its emitter.
        viewModel = new ActivityDataBinder(activity);

        loadReceivedRequests();

        return binding.getRoot();
    }

    public void loadReceivedRequests() {

        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {

            // Each call registers another observer with the view lifecycle owner, so this must run
            // after the view exists.
            viewModel.emitter.getReceivedRequests().observe(getViewLifecycleOwner(), new ErrorClickListener(3, this));

        }else{
            synchronized (AppHelper.class) {
                // waits for AppHelper's lock
            }
            AppHelper appHelper = AppHelper.INSTANCE;
            appHelper.showStatusDialog(getActivity(), "No Internet Connection","Please check your connection and try again.", "fail");
        }

    }

    /**
     * Reloads the list after a request was paid or declined.
     */
    public void refreshRequests() {
        loadReceivedRequests();
    }

    public void showEmptyState(){
        binding.listHeader.setVisibility(View.GONE);
        // Hides both the header and the list and shows the icon and message; this method never
        // restores them.
        binding.requestsList.setVisibility(View.GONE);
        binding.emptyIcon.setVisibility(View.VISIBLE);
        binding.emptyMessage.setVisibility(View.VISIBLE);
    }


}
