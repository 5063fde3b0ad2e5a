/*
 * Builds the send-money form. It inflates the layout, binds a SendMoneyPresenter built from the
 * same binding and arguments, and sets the toolbar title, the input length limit and any prefilled
 * amount and number from the arguments. The presenter's userCategory then picks the setup: agents
 * get a recipient list, either from the cached NetworkState list or from a validateUser request,
 * while subscribers start an initiateMmoPayment request. Request results reach the presenter
 * through observers tied to the view lifecycle. Contact picks come back through onActivityResult,
 * which writes the chosen number into the masked number field.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.BillerDetailsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.screens.BaseToolbarFragment;
import app.screens.SendMoneyToggleListener;
import app.transfer.FeeLabelWatcher;
import app.transfer.SendMoneyFeeResetWatcher;
import app.transfer.ResetFlagsWatcher;
import app.transfer.SendMoneyPresenter;
import app.transfer.TransferResponseHandler;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

/**
 * Everything that depends on getArguments() is skipped when it is null, and then only the two click listeners
 * below are set.
 */
public class SendMoneyFragment extends BaseToolbarFragment {

    /**
     * Held in a field so onActivityResult can write the picked contact's number into the view
     * created here.
     */
    public BillerDetailsBinding binding;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BillerDetailsBinding) DataBindingUtil.inflate(inflater, com.quamemex.mmgplus.R.layout.fragment_sendmoney, container, false);
        // The presenter gets the root view, the binding and the raw arguments, and some of its
        // fields are set again below, after the binding has the model.
        SendMoneyPresenter model = new SendMoneyPresenter(this, binding.getRoot(), binding, getArguments());
        binding.setModel(model);
        // Applies the model binding now instead of at the next frame.
        binding.executePendingBindings();
        AppUtils.setScreenName(getActivity(), "Send Money", "SendMoneyFragment");

        if (getArguments() != null) {
            model.subType = getArguments().getString("TRANSACTIONTYPE");
            // TOOLBARNAME must be present whenever getArguments() is non-null, because toUpperCase throws on
            // a missing value.
            model.title = getArguments().getString("TOOLBARNAME").toUpperCase();
            Toolbar toolbar = getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
            TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
            title.setText(model.title);
            title.setTextSize(14);
            // The title is already upper-cased, so a TOOLBARNAME of "Send money" becomes "SEND
            // MONEY" and gets the 30-character limit, while any other title allows 100 characters.
            if(!model.title.equalsIgnoreCase("SEND MONEY")){
                binding.editOne.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
            }
            else {
                binding.editOne.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            }
            // An Amount argument marks a prefilled transfer whose recipient comes from
            // CreditParty; without Amount, both fields stay empty.
            if (getArguments().getString("Amount") != null) {
                binding.amountInput.setText(getArguments().getString("Amount"));
                String number =  getArguments().getString("CreditParty");
                binding.maskedNumberField.setText(number);
            }
            // userCategory comes from the presenter, not from getArguments(), and must be non-null here.
            // Categories other than agent and subscriber only get the text watchers below.
            String transactionType = model.userCategory;
            AppHelper appHelper = AppHelper.instance;

            if (transactionType.equalsIgnoreCase("agent")) {
                model.hideExtraFields();
                binding.textOne.setText("TRANSFER DETAILS");
                binding.frameLayout.setVisibility(View.GONE);
                binding.billerSpinner.setVisibility(View.VISIBLE);
                binding.maskedNumberField.setHint("Agent Mobile Number");
                binding.nameField.setHint("Enter amount to transfer");

                // Shown before the network checks. Each branch below dismisses it, except the
                // validateUser path, which hands it to the response handler.
                ProgressDialog progressDialog = ProgressDialogs.create(getActivity());
                progressDialog.show();

                if(NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    // When the profile flag is set, the cached list is used and no request is
                    // made; a null cache shows an error dialog and logs a failure event instead.
                    if(NetworkState.isProfileComplete) {
                        if(NetworkState.pendingTransactions != null) {
                            ArrayList agentList = NetworkState.pendingTransactions;
                            // The cached list is copied, so the presenter holds a separate
                            // ArrayList from the static NetworkState one.
                            model.setRecentRecipients(new ArrayList<>(agentList));
                            progressDialog.dismiss();
                            AppUtils.logEvent(getActivity(), "Send Money","Send Money_agentslist","1");
                        }
                        else {
                            progressDialog.dismiss();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(getActivity(),
                                    "SOMETHING WENT WRONG", "Unable to fetch agents list, Please try again", "fail");
                            AppUtils.logEvent(getActivity(), "Send Money","Send Money_agentslist","0");
                        }
                    }
                    else {
                        SelfViewResponse selfViewResponse = AppUtils.getSelfData();
                        // Agents and their employees use the agent user type, distributors and theirs the user type
                        String category = selfViewResponse.getCategory().equalsIgnoreCase("agent")
                                && selfViewResponse.getAgent_usertype() != null ? selfViewResponse.getAgent_usertype()
                                : selfViewResponse.getCategory().equalsIgnoreCase("distributor")
                                && selfViewResponse.getUsertype() != null ? selfViewResponse.getUsertype()
                                : selfViewResponse.getCategory().equalsIgnoreCase("agent_emp")
                                && selfViewResponse.getAgent_usertype() != null ? selfViewResponse.getAgent_usertype()
                                : selfViewResponse.getCategory().equalsIgnoreCase("distributor_emp")
                                && selfViewResponse.getUsertype() != null ? selfViewResponse.getUsertype() : "";
                        // The repository is created once per presenter and reused by later
                        // requests.
                        if (model.transactionModel == null) {
                            getActivity();
                            model.transactionModel =  new ApiRepository();
                        }
                        // The observer is bound to the view lifecycle, so it stops receiving
                        // results once the view is destroyed. The handler receives the presenter,
                        // the progress dialog and the code 1.
                        model.transactionModel.validateUser(category, "agentshierarchy").observe(getViewLifecycleOwner(), new TransferResponseHandler(model, progressDialog, 1));
                    }
                }
                else {
                    synchronized (AppHelper.class) {}
                    appHelper.showStatusDialog(getActivity(),
                            "No Internet Connection", "Please check your connection and try again.", "fail");
                    progressDialog.dismiss();
                }
                // This watcher is added only for agents, after the request has been started.
                binding.billerSpinner.addTextChangedListener(new ResetFlagsWatcher(model));
            }
            else if (transactionType.equalsIgnoreCase("subscriber")) {
                // Subscribers see the inline progress bar instead of a dialog.
                binding.progressBar.setVisibility(View.VISIBLE);
                if(NetworkState.isNetworkAvailable( DarkLightInitApplication.getInstance())) {
                    if (model.transactionModel == null) {
                        getActivity();
                        model.transactionModel =  new ApiRepository();
                    }
                    // Results go to a CallbackDispatcher created with code 20 and the presenter.
                    model.transactionModel.initiateMmoPayment(model.subType, "sendmoney").observe(getViewLifecycleOwner(), new CallbackDispatcher(20, model));
                }
                else {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(getActivity(),
                            "No Internet Connection", "Please check your connection and try again.", "fail");
                    // Without a network connection, the extra fields are hidden after the dialog
                    // is shown.
                    model.hideExtraFields();
                }
            }

            // These watchers are added on every path where getArguments() is non-null, including categories
            // that match neither branch.
            binding.nameField.addTextChangedListener( new FeeLabelWatcher(model));
            SendMoneyFeeResetWatcher feeResetWatcher = new SendMoneyFeeResetWatcher(model);
            binding.maskedNumberField.addTextChangedListener(feeResetWatcher);
        }
        // Both listeners are set even without arguments; the indices 0 and 1 select the action in
        // SendMoneyToggleListener.
        binding.imageOne.setOnClickListener(new SendMoneyToggleListener(this,0));
        binding.labelThree.setOnClickListener(new SendMoneyToggleListener(this,1));

        return binding.getRoot();
    }

    @Override
    public final void onActivityResult(int reqestCode, int resultCode, Intent data) {
        // Request code 1 is the contact pick; other codes and cancelled results are ignored.
        if (reqestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // A null projection returns every column for the picked URI.
                Cursor cursor =  getActivity().getContentResolver().query(contactData, null, null, null, null);
                try {
                if (cursor.getCount() > 0) {
                    // Every row is visited, so if several rows carry numbers, the last one ends up
                    // in the field.
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is a count stored as text; a zero skips the row.
                        int contactNumber = Integer.parseInt(hasNumber);
                        if (contactNumber > 0) {
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // The four-character "+592" prefix is removed, so "+5926001234"
                            // becomes "6001234"; numbers in any other form are shown unchanged.
                            if (phoneNumber.startsWith("+592")) {
                                binding.maskedNumberField.setText(phoneNumber.substring(4));
                            }
                            else {
                                binding.maskedNumberField.setText(phoneNumber);
                            }
                        }
                    }
                }
                } finally {
                    // Runs even if reading a row throws, so the cursor is closed on both paths.
                    cursor.close();
                }
            }
        }
    }
}
