/*
 * Builds the mobile money order form: onCreateView inflates the layout and hands the binding to a
 * MoneyOrderCreatePresenter. When arguments are present, it also sets the toolbar title and either
 * requests transaction fees or sets up the form directly. onActivityResult copies the phone number
 * from a picked contact into the masked phone field, using the binding stored by onCreateView, so
 * the view must exist before a pick returns. Users whose stored category is agent, distributor or
 * an employee variant of either skip the fee request.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.RegistrationFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.screens.BaseToolbarFragment;
import app.screens.MoneyOrderDetailsToggleListener;
import app.transfer.MoneyOrderCreatePresenter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class MoneyOrdersCreateFragment extends BaseToolbarFragment {

    /**
     * Assigned in onCreateView and read by onActivityResult, so it is null until the view has been
     * created.
     */
    public RegistrationFormBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) { // A contact was picked.  Here we will just display it
            // to the user.
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // A null projection returns every column, and the loop reads the columns it needs
                // by name.
                Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (c.getCount() > 0) {
                    // Every row with a phone number overwrites the field, so the last such row
                    // wins.
                    while (c.moveToNext()) {
                        c.getString(c.getColumnIndex("_id"));
                        String hasPhone = c.getString(c.getColumnIndex("has_phone_number"));
                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex("data1"));
                            // A number that starts with "+592" loses those four characters through
                            // substring(4); any other number is shown unchanged.
                            if (phoneNo.startsWith("+592")) {
                                phoneNo = phoneNo.substring(4);
                                binding.maskedPhoneInput.setText(phoneNo);
                            } else{
                                binding.maskedPhoneInput.setText(phoneNo);
                            }
                        }

                    }

                }
                // The cursor is closed only on the RESULT_OK path, where it was opened.
                c.close();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RegistrationFormBinding formBinding = (RegistrationFormBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_moneyorder_create, container, false);
        binding = formBinding;
        MoneyOrderCreatePresenter moneyOrderCreateViewModel = new MoneyOrderCreatePresenter(this, formBinding);
        binding.setLifecycleOwner(this);
        binding.setViewModel(moneyOrderCreateViewModel);

        AppUtils.setScreenName(getActivity(), "Mobile Money Order", "CreateMMOFragment");

        // Without getArguments(), no title, transaction type or category is set, and neither the fee fetch
        // nor setupForm runs. Only the two click listeners below are attached.
        if (getArguments() != null) {
            String currentCategory = getArguments().getString("TOOLBARNAME");
            String transactionType = getArguments().getString("TRANSACTIONTYPE");
            // Set before the fee request below, which passes mmoType.
            moneyOrderCreateViewModel.mmoType = transactionType;
            TextView textView = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.tv_toolbarTitle);
            textView.setText(currentCategory.toUpperCase());
            String category = PrefsManager.getInstance().getString("pref_category");
            // Holds the raw stored category here; the agent branch below replaces it with "agent".
            moneyOrderCreateViewModel.recipientType = category;
            // The comparisons ignore case, so "Agent" or "AGENT_EMP" also takes the direct-send
            // branch.
            if (!category.equalsIgnoreCase("agent") && !category.equalsIgnoreCase("agent_emp")
                    && !category.equalsIgnoreCase("distributor") && !category.equalsIgnoreCase("distributor_emp")) {
                if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    formBinding.progressBar.setVisibility(View.VISIBLE);
                    if (moneyOrderCreateViewModel.sendMoneyApi == null) {
                        getActivity();
                        moneyOrderCreateViewModel.sendMoneyApi = new ApiRepository();
                    }
                    // Observed with the view lifecycle, so the fee result goes to a
                    // CallbackDispatcher built with code 16 and the presenter only while the view
                    // exists.
                    moneyOrderCreateViewModel.sendMoneyApi.getTransactionFees(moneyOrderCreateViewModel.mmoType, "mmo").observe(getViewLifecycleOwner(), new CallbackDispatcher(16, moneyOrderCreateViewModel));
                } else {
                    synchronized (AppHelper.class) {
                        // waits for AppHelper's lock
                    }
                    AppHelper.INSTANCE.showStatusDialog(getActivity(), "No Internet Connection",
                            "Please check your connection and try again.", "fail");
                    // Offline, the form is still set up, only without fees.
                    moneyOrderCreateViewModel.setupForm();
                }
            } else {
                // agents and distributors send money directly
                moneyOrderCreateViewModel.recipientType = "agent";
                moneyOrderCreateViewModel.setupForm();
                binding.sendButton.setText("SEND MONEY");
            }
        }
        // Both views use the same listener type and are told apart by the index, 0 or 1.
        binding.avatarImage.setOnClickListener(new MoneyOrderDetailsToggleListener(this, 0));
        binding.hintText.setOnClickListener(new MoneyOrderDetailsToggleListener(this, 1));

        return binding.getRoot();
    }

}
