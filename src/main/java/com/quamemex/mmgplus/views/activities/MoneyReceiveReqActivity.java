/*
 * Shows money requests received by the user in a vertical RecyclerView that has loading, empty and
 * list states. onCreate sets up the toolbar, list and ActivityDataBinder, then starts a fetch
 * through the binder's emitter, whose LiveData result goes to a CallbackDispatcher with id 23.
 * showRequests and showEmptyState switch the visible state, and back always opens
 * DashboardActivity as a fresh task.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import app.databinding.RecentsListBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dispatch.CallbackDispatcher;
import app.transfer.ActivityDataBinder;
import app.transfer.ClickHandler;
import app.billpay.ui.MoneyRequestsAdapter;

import java.util.List;

public class MoneyReceiveReqActivity extends SessionActivity {
    public final static int UNUSED_ZERO = 0;
    public RecyclerView requestList;
    public ActivityDataBinder dataBinder;
    public RecentsListBinding binding;



    public final void fetchReceivedRequests() {
        if (NetworkState.isNetworkAvailable(this)) {
            // Observed with this activity as lifecycle owner, so results are delivered only while
            // it is started.
            dataBinder.emitter.getReceivedRequests().observe(this, new CallbackDispatcher(23,this));
        } else {
            synchronized (AppHelper.class) {}
            AppHelper.INSTANCE.showStatusDialog(this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * Hides the loading view and the list and shows the empty image and text.
     */
    public final void showEmptyState() {
        binding.loadingView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyImage.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty list gets a new adapter and logs "1"; an empty list shows the empty state
     * without logging, while null shows it and logs "0".
     */
    public final void showRequests(List<ReceivedRequestsResponse.PendingTransaction> requestList) {
        if (requestList != null) {
            if (requestList.size() > 0) {
                final MoneyRequestsAdapter adapter = new MoneyRequestsAdapter(this, requestList,
                        dataBinder);
                // The parameter shadows the field, so this.requestList is the RecyclerView.
                this.requestList.setAdapter(adapter);

                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

                binding.emptyImage.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);

                AppUtils.logEvent(this, "Received Requests", "", "1");
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
            AppUtils.logEvent(this, "Received Requests", "", "0");
        }
    }


    @Override
    public final void onBackPressed() {
        Intent intent=new Intent(this, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole current task, so back from this screen cannot
        // return to the activities before it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_money_receive_req);

        Toolbar toolbar=findViewById(R.id.toolbar);
        ImageView backImg=findViewById(R.id.backImg);

        toolbar.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new ClickHandler(3, this));

        AppUtils.setScreenName(this, "Received Requests", "ReceivedRequestsFragment");
        requestList = binding.recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        requestList.setLayoutManager(layoutManager);

        dataBinder = new ActivityDataBinder(this);

        if (getIntent() != null) {
            String toolbarName = getIntent().getStringExtra("TOOLBARNAME");
            // The optional TOOLBARNAME extra replaces the toolbar title in upper case; for
            // example, "Requests" shows as "REQUESTS".
            if (toolbarName != null) {
                ((TextView) ((Toolbar) dataBinder.activity.findViewById(R.id.toolbar))
                        .findViewById(R.id.tv_toolbarTitle)).setText(toolbarName.toUpperCase());
            }

            ReceivedRequestsTypeToken typeToken = new ReceivedRequestsTypeToken();

            // The fetch result arrives later through the dispatcher; the lines below only set the
            // initial state.
            fetchReceivedRequests();
            List<ReceivedRequestsResponse.PendingTransaction> test=null;

            // Gson writes null as "null", and reading "null" back yields null, so ReqList is null
            // here and the empty state shows until results arrive.
            String json = AppUtils.getGson().toJson(test);

            List<ReceivedRequestsResponse.PendingTransaction> ReqList =
                    (List<ReceivedRequestsResponse.PendingTransaction>) AppUtils.getGson().fromJson(json, typeToken.getType());

            if(ReqList != null)
                showRequests(ReqList);
            else
                showEmptyState();
        }
    }




}
