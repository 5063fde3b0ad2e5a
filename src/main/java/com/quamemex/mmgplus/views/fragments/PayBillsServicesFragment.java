/*
 * Shows the pay bills screen with biller categories, or the autopay biller list when the
 * FROM_AUTOPAY argument is true. onCreateView sets up the lists, hides the keyboard and adjusts
 * the host toolbar, then runs one of two loads. One fetches biller categories through the view
 * model. The other sends an autopay biller request whose reply reaches a MutableLiveData through
 * AutoPayBillerListCallback. Both results go to a BillersObserver, with code 1 for categories and
 * code 0 for autopay. Offline, either path only shows a status dialog.
 */
package com.quamemex.mmgplus.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.HomeBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ResultListener;
import app.util.DialogUtils;
import app.network.callback.ApiRepository;
import app.network.callback.AutoPayBillerListCallback;
import app.screens.BaseToolbarFragment;
import app.screens.BillersObserver;
import app.transfer.ClickHandler;
import app.transfer.PayBillsServicesModel;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

/**
 * Lists biller categories. When FROM_AUTOPAY is true in getArguments(), it lists autopay billers instead.
 */
public class PayBillsServicesFragment extends BaseToolbarFragment {

    public HomeBinding binding;
    public PayBillsServicesModel viewModel;

    public static final int DEFAULT_TAB = 0;
    /**
     * The toolbar title and back image from the host activity; both stay null if the toolbar
     * lookup fails.
     */
    public TextView titulo;
    public ImageView imgBack;
    /**
     * Stays false when getArguments() is null or the toolbar block below throws before reading it.
     */
    public Boolean fromAutopay = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (HomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bills, container, false);
        View view = binding.getRoot();

        viewModel = new PayBillsServicesModel(this);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        binding.firstList.setHasFixedSize(true);
        // The first list is a grid of four columns; the third and fourth lists scroll vertically.
        binding.firstList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.fourthList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.thirdList.setLayoutManager(new LinearLayoutManager(getActivity()));

        View v = getActivity().getCurrentFocus();
        // The keyboard is hidden only when some view in the activity has focus, since that view
        // supplies the window token.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        AppUtils.setScreenName(getActivity(), "Pay Bills", "PayBillsFragment");

        // Any exception here is caught, so a missing toolbar or TOOLBARNAME string does not stop
        // the screen from loading.
        try {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            titulo = toolbar.findViewById(R.id.tv_toolbarTitle);
            imgBack = toolbar.findViewById(R.id.backImg);
            if (getArguments() != null) {
                // getBoolean returns false when the key is absent.
                fromAutopay =  getArguments().getBoolean("FROM_AUTOPAY");
                titulo.setText(getArguments().getString("TOOLBARNAME").toUpperCase());
                titulo.setTextSize(14);
            }

        } catch (Exception e) {
        }

        // The host must implement ResultListener; if the cast throws, onError, the title change
        // and the back handler are all skipped.
        try{
            ((ResultListener)getActivity()).onError();
            if (titulo != null && imgBack != null) {
                // Replaces the TOOLBARNAME title set above whenever both toolbar views were found.
                titulo.setText("SERVICES");
            }
            // The back image gets a ClickHandler with code 12; a null imgBack throws here, and the
            // catch swallows it.
            imgBack.setOnClickListener(new ClickHandler(12, this));
        } catch (Exception e) {
        }

        binding.labelText10.setVisibility(View.VISIBLE);
        binding.labelText10.setText("Biller Categories");
        binding.labelText11.setVisibility(View.GONE);
        binding.thirdIcon.setVisibility(View.GONE);
        // Only the first section's label is shown, titled "Biller Categories"; the second list,
        // its label and the third icon are hidden.
        binding.secondList.setVisibility(View.GONE);


        if (!fromAutopay){
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                binding.progressBar.setVisibility(View.VISIBLE);
                PayBillsServicesModel model = viewModel;
                FragmentActivity activity = model.fragment.getActivity();
                // Categories are fetched through the view model's model, using the activity of the
                // fragment the view model holds, and the result goes to the observer with code 1.
                model.model.getBillerCategories(activity).observe(getViewLifecycleOwner(), new BillersObserver(this, 1));
            }else{
                AppHelper.clearState();
                AppHelper appHelper = AppHelper.INSTANCE;
                appHelper.showStatusDialog(getActivity(), "No Internet Connection",
                        "Please check your connection and try again.", "fail");
            }
        }else {
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {

                binding.progressBar.setVisibility(View.VISIBLE);
                PayBillsServicesModel model = viewModel;
                FragmentActivity activity = model.fragment.getActivity();
                ApiRepository repository = model.repository;
                // The response reaches liveData through AutoPayBillerListCallback, and the
                // observer below reads it from there.
                MutableLiveData liveData = DialogUtils.newLiveData(repository);
                // The credentials are sent as a JSON object built from two name and value pairs.
                JsonObject credentials = DialogUtils.buildCredentials("API-Key", "YOUR_API_KEY", "Secret-Key",
                        "YOUR_SECRET_KEY");
                // enqueue runs the request asynchronously with the base URL and the getMsisdn()
                // and getAuthToken() values, and AutoPayBillerListCallback receives the reply.
                repository.apiService.getAutoPayBillerList(repository.baseUrl, CurrencyFormatter.getMsisdn(),
                        CurrencyFormatter.getAuthToken(), credentials)
                        .enqueue(new AutoPayBillerListCallback(liveData, activity));
                // LiveData hands its current value to an observer added later, so a reply that
                // arrived before this line still reaches the BillersObserver with code 0.
                liveData.observe(getViewLifecycleOwner(), new BillersObserver(this, 0));
            } else {
                synchronized (AppHelper.class) {
                    // waits for AppHelper's lock
                }
                AppHelper appHelper = AppHelper.INSTANCE;
                appHelper.showStatusDialog(getActivity(), "No Internet Connection",
                        "Please check your connection and try again.", "fail");
            }
        }

        return view;
    }


}
