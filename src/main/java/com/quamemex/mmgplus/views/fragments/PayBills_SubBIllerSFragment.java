/*
 * Shows the sub-billers of one biller. onCreateView sets up the shared fragment_pay_bills layout
 * and the toolbar, whose back image is wired to ClickHandler code 14. It then parses the cached
 * biller JSON and passes the "billerPostion" index to showSubBillers. That method switches the
 * layout to sub-biller mode and hands the whole BillerResponse, the index and the autopay flag to
 * SubBillerListAdapter.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.HomeBinding;
import app.screens.BaseToolbarFragment;
import app.dialogs.PrefsManager;
import app.dialogs.ResultListener;
import app.transfer.ClickHandler;
import app.billpay.ui.SubBillerListAdapter;
import app.biller.model.BillerResponse;

import com.google.gson.Gson;
import com.quamemex.mmgplus.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

public class PayBills_SubBIllerSFragment extends BaseToolbarFragment {

    public HomeBinding binding;
    public TextView toolbarTitle;
    public ImageView backImage;
    /**
     * Boxed flag read from FROM_AUTOPAY; it picks the cached data set and is passed on to the
     * adapter.
     */
    public Boolean fromAutoPay = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the service list screen and prepares its lists; showSubBillers
        // later decides which ones are visible.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bills, container, false);
        binding.setLifecycleOwner(this);
        binding.progressBar.setVisibility(View.GONE);
        binding.firstList.setHasFixedSize(true);

        GridLayoutManager categoryItemLayoutManager = new GridLayoutManager(getActivity(), 4);
        binding.firstList.setLayoutManager(categoryItemLayoutManager);

        // Hides the soft keyboard only when a view in the activity currently has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        LinearLayoutManager quickPaylayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.fourthList.setLayoutManager(quickPaylayoutManager);

        LinearLayoutManager subBillerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.thirdList.setLayoutManager(subBillerLayoutManager);

        // The toolbar setup is wrapped so that any exception inside skips the remaining steps,
        // such as the title text or back-button listener, while the lists below are still built.
        try {
            ((ResultListener) getActivity()).onError();
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            toolbarTitle = getActivity().findViewById(R.id.tv_toolbarTitle);
            backImage = getActivity().findViewById(R.id.backImg);
            AppCompatActivity appCompatBaseActivity = (AppCompatActivity) getActivity();
            appCompatBaseActivity.setSupportActionBar(toolbar);
            appCompatBaseActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            String title = "Pay Bills".toUpperCase();
            ((ResultListener) getActivity()).onError();
            if (toolbarTitle != null) toolbarTitle.setText(title);
            backImage.setOnClickListener(new ClickHandler(14, PayBills_SubBIllerSFragment.this));
        } catch (Exception e) {
        }

        // Without getArguments() nothing is listed. FROM_AUTOPAY selects "billersDataAutoPay" instead of
        // "billersData"; a missing key reads as false, and a missing position reads as 0.
        if (getArguments() != null) {
            fromAutoPay = getArguments().getBoolean("FROM_AUTOPAY");

            if (!fromAutoPay) {
                String billerstring = PrefsManager.getInstance().getString("billersData");
                Gson gson = new Gson();
                // Gson returns null for a missing cached string, so no sub-billers are listed and
                // the layout stays as set above.
                BillerResponse billerData = gson.fromJson(billerstring, BillerResponse.class);
                if (billerData != null) {
                    showSubBillers(getArguments().getInt("billerPostion"), billerData, fromAutoPay);
                }
            } else {
                String billerstring = PrefsManager.getInstance().getString("billersDataAutoPay");
                Gson gson = new Gson();
                BillerResponse billerData = gson.fromJson(billerstring, BillerResponse.class);
                if (billerData != null) {
                    showSubBillers(getArguments().getInt("billerPostion"), billerData, fromAutoPay);
                }
            }
        }
        return binding.getRoot();
    }

    public static final int DEFAULT_POSITION = 0;

    /**
     * Switches the layout to sub-biller mode: only fourthList, the description in labelText9 and
     * the upper-cased short name in labelText11 are shown.
     */
    public final void showSubBillers(int billerPosition, BillerResponse billerData, Boolean fromAutoPay) {
        binding.firstList.setVisibility(View.GONE);
        binding.fourthList.setVisibility(View.VISIBLE);
        binding.thirdList.setVisibility(View.GONE);
        binding.labelText10.setVisibility(View.GONE);
        binding.labelText9.setVisibility(View.VISIBLE);
        binding.labelText11.setVisibility(View.VISIBLE);
        binding.thirdIcon.setVisibility(View.GONE);
        binding.billerNameText.setVisibility(View.GONE);

        // When the response has no biller list, the labels keep their layout text and no adapter
        // is attached.
        if (billerData.getBillers() != null) {
            binding.labelText11.setText(billerData.getBillers().get(billerPosition).getBillerShortName().toUpperCase());
            binding.labelText9.setText(billerData.getBillers().get(billerPosition).getBillerDescription());
            binding.fourthList.setItemAnimator(new DefaultItemAnimator());
            SubBillerListAdapter subBillerAdapter = new SubBillerListAdapter(PayBills_SubBIllerSFragment.this, billerData, billerPosition, fromAutoPay);
            binding.fourthList.setAdapter(subBillerAdapter);
        }
    }
}
