/*
 * Sets up the merchant refund screen and fills the payer number from a picked contact.
 * RefundInitiator is given the fragment, the root view and the binding, and it becomes the
 * binding's view model. The icon and the or label share RefundDetailsToggleListener, with modes 0
 * and 1. onActivityResult handles request code 1 by reading the chosen contact and putting its
 * number in the payer field.
 */
package com.quamemex.mmgplus.views.fragments;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.ShopNGoPaymentBinding;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.RefundDetailsToggleListener;
import app.transfer.RefundInitiator;

import com.quamemex.mmgplus.R;

public class MerchantInitiateRefundFragment extends BaseToolbarFragment {

    public ShopNGoPaymentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.merchant_initiate_refund, container, false);
        AppUtils.setScreenName(getActivity(), "Initiate Refund", "MerchantInitiateRefundFragment");

        RefundInitiator refundInitiator = new RefundInitiator(this, binding.getRoot(), binding);
        binding.setViewModel(refundInitiator);
        // executePendingBindings applies the new view model at once rather than on the next frame.
        binding.executePendingBindings();

        if (getArguments() != null) {
            String toolbarName = getArguments().getString("TOOLBARNAME");
            String transactionType = getArguments().getString("TRANSACTIONTYPE");
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView tv_toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
            tv_toolbarTitle.setText(toolbarName.toUpperCase());
        }

        binding.iconImage.setOnClickListener(new RefundDetailsToggleListener(this, 0));
        binding.orLabel.setOnClickListener(new RefundDetailsToggleListener(this, 1));

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (reqCode != 1) return;
        if (resultCode == getActivity().RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor.getCount() > 0) {
                // Every row that has a phone number writes the field, so the last such row decides
                // what is shown.
                while (cursor.moveToNext()) {
                    String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    int hasPhnNum = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    if (hasPhnNum > 0) {
                        String phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // A number starting with +592 loses those four characters, so +5926001234
                        // becomes 6001234. Other numbers are set as they are.
                        if (phoneNum.startsWith("+592")) {
                            phoneNum = phoneNum.substring(4);
                            binding.payerNumberInput.setText(phoneNum);
                        } else {
                            binding.payerNumberInput.setText(phoneNum);
                        }
                    }
                }
            }
            // The cursor is closed whether or not it had rows.
            cursor.close();
        }
    }
}
