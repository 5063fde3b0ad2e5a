/*
 * Shows the dashboard and auto-scrolls its carousel. A Handler posts a CarouselAutoScroller 7
 * seconds after the view is created and again after each resume. The task is removed on pause, so
 * it is not pending while the screen is paused.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.billpay.ui.HomeItemAdapter;
import app.databinding.DashboardBinding;
import app.dialogs.ResultListener;
import app.screens.BaseToolbarFragment;
import app.screens.CarouselAutoScroller;
import app.transfer.HomeServicesHelper;

import com.quamemex.mmgplus.R;

public class HomeFragment extends BaseToolbarFragment implements HomeItemAdapter.HomeItemCallback {

    public HomeServicesHelper viewModel;
    public CarouselAutoScroller refreshTask = null;
    public Handler handler = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DashboardBinding dashboardBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        dashboardBinding.setLifecycleOwner(getActivity());
        viewModel = new HomeServicesHelper(getActivity(), dashboardBinding, this);
        dashboardBinding.setViewModel(viewModel);
        ((ResultListener) getActivity()).onComplete();
        // A Handler built with no arguments uses the looper of the thread that creates it, which
        // is the main thread in onCreateView.
        handler = new Handler();
        refreshTask = new CarouselAutoScroller(this, dashboardBinding.carousel);
        handler.postDelayed(refreshTask, 7000);
        return dashboardBinding.getRoot();
    }

    @Override
    public void onPause() {
        // The pending scroll is removed on pause. It is scheduled again in onResume.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, which has already posted the task. Removing it first
        // keeps a single pending run; without this step the first resume would queue the task
        // twice.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 7000);
    }

}
