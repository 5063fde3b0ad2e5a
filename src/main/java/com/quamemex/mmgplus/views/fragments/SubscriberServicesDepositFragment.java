/*
 * Sets up the subscriber deposit form. A CommissionFormController is bound to the inflated layout,
 * the toolbar title and transaction type come from the arguments, and two DepositToggleListener
 * instances handle the logo and cancel views. A contact picked with request code 1 comes back to
 * onActivityResult, which copies the contact's phone number into the mobile number input.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.MobileNumberBinding;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.DepositToggleListener;
import app.transfer.CommissionFormController;
import androidx.databinding.DataBindingUtil;

public class SubscriberServicesDepositFragment extends BaseToolbarFragment {

    /**
     * Held in a field so onActivityResult can fill the number input.
     */
    public MobileNumberBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (MobileNumberBinding) DataBindingUtil.inflate(inflater, com.quamemex.mmgplus.R.layout.fragment_subscriber_services_deposit, container, false);
        CommissionFormController depositViewModel = new CommissionFormController(
                this, binding);
        // The fragment itself, not its view lifecycle, is the owner for bound LiveData.
        binding.setLifecycleOwner(this);
        binding.setViewModel(depositViewModel);
        AppUtils.setScreenName(getActivity(), "Subscriber Deposit","SubscriberDepositFragment");

        if (getArguments() != null) {
            // TOOLBARNAME must be present whenever getArguments() is non-null, because toUpperCase throws on
            // a missing value.
            String toolbarName = getArguments().getString("TOOLBARNAME");
            // Null when TRANSACTIONTYPE is absent.
            depositViewModel.transactionType = getArguments().getString("TRANSACTIONTYPE");

            Toolbar toolbar = getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
            TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
            title.setText(toolbarName.toUpperCase());
            title.setTextSize(14);
        }

        // The codes 0 and 1 select the action; both listeners are set even without arguments.
        DepositToggleListener depositToggleListener = new DepositToggleListener(this, 0);
        binding.logoImage.setOnClickListener(depositToggleListener);
        DepositToggleListener closeDepositToggleListener = new DepositToggleListener(this, 1);
        binding.cancelText.setOnClickListener(closeDepositToggleListener);
        return binding.getRoot();
    }


    @Override
    public final void onActivityResult(int reqestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; everything else is ignored.
        if (reqestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor =  getActivity().getContentResolver().query(contactData, null, null, null, null);
                // Each row is read in turn, so the last row with a phone number decides the
                // field's text.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // A zero count skips the row.
                        int contactNumber = Integer.parseInt(hasNumber);
                        if (contactNumber > 0) {
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // The "+592" prefix is cut off, so "+5926001234" becomes "6001234";
                            // other numbers are copied as they are.
                            if (phoneNumber.startsWith("+592")) {
                                binding.mobileNumberInput.setText(phoneNumber.substring(4));
                            }
                            else {
                                binding.mobileNumberInput.setText(phoneNumber);
                            }
                        }
                    }
                }
                // Closed once the loop has finished reading the rows.
                cursor.close();
            }
        }
    }
}
