/*
 * Sets up the subscriber withdrawal form. A WithdrawalPresenter is bound to the inflated layout,
 * the toolbar title and transaction type name come from the arguments, and two
 * SubscriberWithdrawalToggleListener instances handle the info icon and the cancel button. Results
 * for request code 1 arrive in onActivityResult, which copies a picked contact's phone number into
 * the mobile number input.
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

import app.databinding.SubscriberWithdrawalBinding;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.SubscriberWithdrawalToggleListener;
import app.transfer.WithdrawalPresenter;
import androidx.databinding.DataBindingUtil;

public class SubscriberServicesWithdrawalFragment extends BaseToolbarFragment {

    /**
     * Held in a field so onActivityResult can reach the number input.
     */
    public SubscriberWithdrawalBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SubscriberWithdrawalBinding) DataBindingUtil.inflate(inflater, com.quamemex.mmgplus.R.layout.fragment_subscriber_services_withdrawal, container, false);
        WithdrawalPresenter withdrawlViewModel = new WithdrawalPresenter(this, binding);
        // The fragment itself is the lifecycle owner for bound LiveData.
        binding.setLifecycleOwner(this);
        binding.setViewModel(withdrawlViewModel);
        AppUtils.setScreenName(getActivity(), "Subscriber Withdrawal","SubscriberWithdrawFragment");

        if (getArguments() != null) {
            // TOOLBARNAME must be present whenever getArguments() is non-null, because toUpperCase throws on
            // a missing value.
            String toolbarName = getArguments().getString("TOOLBARNAME");
            // Null when TRANSACTIONTYPE is absent.
            withdrawlViewModel.transactionTypeName = getArguments().getString("TRANSACTIONTYPE");

            Toolbar toolbar = getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
            TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
            title.setText(toolbarName.toUpperCase());
            // This title uses size 12, where the deposit and send-money screens use 14.
            title.setTextSize(12);
        }

        // The codes 0 and 1 choose the action; both listeners are set even without arguments.
        binding.infoIcon.setOnClickListener(new SubscriberWithdrawalToggleListener(this, 0));
        binding.cancelButton.setOnClickListener(new SubscriberWithdrawalToggleListener(this, 1));

        return binding.getRoot();
    }


    @Override
    public final void onActivityResult(int reqestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored.
        if (reqestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor =  getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (cursor.getCount() > 0) {
                    // Rows are read in order, so the last row with a phone number wins.
                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER arrives as text; a zero skips the row.
                        int contactNumber = Integer.parseInt(hasNumber);
                        if (contactNumber > 0) {
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // For example, "+5926001234" becomes "6001234"; numbers without "+592"
                            // are copied unchanged.
                            if (phoneNumber.startsWith("+592")) {
                                binding.mobileNumberInput.setText(phoneNumber.substring(4));
                            }
                            else {
                                binding.mobileNumberInput.setText(phoneNumber);
                            }
                        }
                    }
                }
                // Reached after all rows have been read.
                cursor.close();
            }
        }
    }
}
