/*
 * Builds the request money screen, whose form is driven by a RequestMoneyController. With
 * arguments present, onCreateView sets the toolbar title and then branches on the controller's
 * user category. Agents get an agent picker whose list comes from the server or from
 * NetworkState.completedTransactions; subscribers get a transaction fee request; other categories
 * get neither. onActivityResult copies the phone number from a picked contact into the mobile
 * field, using the binding saved by onCreateView.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.TransferFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.screens.BaseToolbarFragment;
import app.screens.MoneySendReqClickListener;
import app.transfer.BillerFeeLabelWatcher;
import app.transfer.FeeTextWatcher;
import app.transfer.RequestMoneyController;
import app.transfer.RequestMoneyObserver;
import app.transfer.ResetFlagTextWatcher;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

public class MoneySendReqFragment extends BaseToolbarFragment {

    /**
     * Set in onCreateView and used by onActivityResult, so a contact result needs the view to
     * exist.
     */
    public TransferFormBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) { // A contact was picked.  Here we will just display it
            // to the user.
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        c.getString(c.getColumnIndex("_id"));
                        String hasPhone = c.getString(c.getColumnIndex("has_phone_number"));
                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex("data1"));
                            // As on the money order screen, a leading "+592" is cut off by
                            // substring(4), and the last row with a phone number sets the field.
                            if (phoneNo.startsWith("+592")) {
                                phoneNo = phoneNo.substring(4);
                                binding.mobileInput.setText(phoneNo);
                            } else{
                                binding.mobileInput.setText(phoneNo);
                            }
                        }

                    }

                }
                c.close();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TransferFormBinding requestBinding = (TransferFormBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_money_send_req, container, false);
        binding = requestBinding;
        RequestMoneyController rmc = new RequestMoneyController(this, requestBinding);
        binding.setLifecycleOwner(this);
        binding.setViewModel(rmc);
        AppUtils.setScreenName(getActivity(), "Request Money", "RequestMoneyFragment");

        // Without getArguments(), no setup, fetch or text watchers happen. Only the two click listeners are
        // attached.
        if (getArguments() != null) {
            String currentCategory = getArguments().getString("TOOLBARNAME");
            // Stored before the subscriber branch, whose fee request passes rmc.transactionType.
            rmc.transactionType = getArguments().getString("TRANSACTIONTYPE");
            rmc.categoryLabel = currentCategory.toUpperCase();
            TextView tvTitle = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.tv_toolbarTitle);
            tvTitle.setText(rmc.categoryLabel);
            tvTitle.setTextSize(14);
            // Must be non-null, because equalsIgnoreCase is called on it.
            String category = rmc.userCategory;
            boolean isAgent = category.equalsIgnoreCase("agent");
            AppHelper appHelper = AppHelper.INSTANCE;
            if (isAgent) {
                // agents withdraw through another agent picked from a list
                rmc.setupForm();
                requestBinding.mobileLayout.setVisibility(View.GONE);
                requestBinding.contactIcon.setVisibility(View.GONE);
                AppCompatAutoCompleteTextView agentInput = requestBinding.agentInput;
                agentInput.setVisibility(View.VISIBLE);
                requestBinding.amountInput.setHint(R.string.enter_amount_to_withdraw);
                // The offline, cached and failure paths dismiss this dialog here; on the server
                // path it is handed to RequestMoneyObserver with code 1.
                ProgressDialog dialog = ProgressDialogs.create(getActivity());
                dialog.show();
                if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    // The server is asked only when isOtpVerified is false; otherwise the cached
                    // completedTransactions list is used, and a null cache is treated as a
                    // failure.
                    if (!NetworkState.isOtpVerified) {
                        SelfViewResponse response = AppUtils.getSelfView();
                        // An agent with a non-null agent_usertype gets that value, and a
                        // distributor with a non-null usertype gets usertype. Anything else, such
                        // as an agent whose agent_usertype is null, gets an empty string.
                        String userType = response.getCategory().equalsIgnoreCase("agent")
                                && response.getAgent_usertype() != null ? response.getAgent_usertype()
                                : response.getCategory().equalsIgnoreCase("distributor")
                                && response.getUsertype() != null ? response.getUsertype() : "";
                        if (rmc.withdrawalService == null) {
                            getActivity();
                            // Created only when the controller has no service yet.
                            rmc.withdrawalService = new ApiRepository();
                        }
                        rmc.withdrawalService.getAgentList(userType, "agentlist/withdrawal").observe(getViewLifecycleOwner(), new RequestMoneyObserver(rmc, dialog, 1));
                    } else if (NetworkState.completedTransactions != null) {
                        ArrayList agents = NetworkState.completedTransactions;
                        // A new ArrayList is passed, so the controller's list and the shared cache
                        // are separate lists holding the same elements.
                        rmc.setAgents(new ArrayList<>(agents));
                        dialog.dismiss();
                        // The last argument "1" marks success; the failure path below logs "0".
                        AppUtils.logEvent(getActivity(), "Request Money", "Request Money_agentslist", "1");
                    } else {
                        dialog.dismiss();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(getActivity(), "SOMETHING WENT WRONG",
                                "Unable to fetch agents list, Please try again", "fail");
                        AppUtils.logEvent(getActivity(), "Request Money", "Request Money_agentslist", "0");
                    }
                } else {
                    synchronized (AppHelper.class) {
                        // waits for AppHelper's lock
                    }
                    appHelper.showStatusDialog(getActivity(), "No Internet Connection",
                            "Please check your connection and try again.", "fail");
                    dialog.dismiss();
                }
                // Attached in the agent branch whether or not the list request ran.
                agentInput.addTextChangedListener(new ResetFlagTextWatcher(rmc));
            } else if (category.equalsIgnoreCase("subscriber")) {
                requestBinding.progressBar.setVisibility(View.VISIBLE);
                if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    if (rmc.withdrawalService == null) {
                        getActivity();
                        rmc.withdrawalService = new ApiRepository();
                    }
                    // While the view lifecycle is active, the fee result goes to a
                    // CallbackDispatcher built with code 17 and the controller.
                    rmc.withdrawalService.getTransactionFees(rmc.transactionType, "requestmoney").observe(getViewLifecycleOwner(), new CallbackDispatcher(17, rmc));
                } else {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(getActivity(), "No Internet Connection",
                            "Please check your connection and try again.", "fail");
                    // Offline, the subscriber form is set up without fees.
                    rmc.setupForm();
                }
            }
            // The amount and mobile watchers are attached for every category whenever getArguments() is
            // present.
            requestBinding.amountInput.addTextChangedListener(new FeeTextWatcher(rmc));
            BillerFeeLabelWatcher mobileWatcher = new BillerFeeLabelWatcher(rmc);
            requestBinding.mobileInput.addTextChangedListener(mobileWatcher);
        }

        // Attached even without arguments; the index, 0 or 1, tells the two clicks apart.
        binding.showIcon.setOnClickListener(new MoneySendReqClickListener(this, 0));
        binding.labelFee.setOnClickListener(new MoneySendReqClickListener(this, 1));

        return binding.getRoot();
    }





}
