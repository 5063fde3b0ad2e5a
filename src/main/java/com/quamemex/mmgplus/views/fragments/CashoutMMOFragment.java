/*
 * Sets up the cash-out MMO form: a CashoutMmoController is bound to the layout and kept in a
 * field. The arguments' TRANSACTIONTYPE becomes the presenter's sub-type, and TOOLBARNAME becomes
 * the upper-cased title. onActivityResult handles two results: request code 1 fills the phone
 * field from a picked contact, and request code 2 reads scanned text, parsing it as JSON into a
 * QrCodeResponse whose amount fills the amount field. Text that does not qualify produces an error
 * dialog.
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

import com.google.gson.JsonSyntaxException;

import app.biller.model.QrCodeResponse;
import app.databinding.SendMoneyFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.CashoutMMOToggleListener;
import app.transfer.CashoutMmoController;

import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class CashoutMMOFragment extends BaseToolbarFragment {

    public SendMoneyFormBinding binding;

    /**
     * Kept as a field so that onActivityResult can reach the presenter's binding.
     */
    public CashoutMmoController presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (SendMoneyFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cashout_mmo, container, false);

        AppUtils.setScreenName(getActivity(), "Cash Out MMO","CashoutMMOFragment");

        presenter = new CashoutMmoController(this, binding.getRoot(), binding);
        binding.setViewModel(presenter);
        binding.executePendingBindings();

        // INVISIBLE hides the charges section but keeps its space in the layout.
        binding.chargesLayout.setVisibility(View.INVISIBLE);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // TOOLBARNAME must be present when arguments exist, because it is upper-cased without
            // a check.
            String s = bundle.getString("TOOLBARNAME");
            presenter.subType = bundle.getString("TRANSACTIONTYPE");
            // The toolbar is looked up through the activity of the presenter's fragment.
            Toolbar toolbar = presenter.fragment.getActivity().findViewById(R.id.toolbar);
            final TextView textView = toolbar.findViewById(R.id.tv_toolbarTitle);
            textView.setText(s.toUpperCase());
            textView.setTextSize(14.0f);

        }
        // One listener class serves both views, with index 0 or 1 selecting the action.
        binding.contactIcon.setOnClickListener(new CashoutMMOToggleListener(this,0));
        binding.tvServiceFee1.setOnClickListener(new CashoutMMOToggleListener(this,1));
        return binding.getRoot();
    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null,
                        null, null, null);
                // Rows with a phone number overwrite the field in turn, and a "+592" prefix is
                // removed by substring(4).
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {

                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneNo.startsWith("+592")) {
                                binding.phoneInput.setText(phoneNo.substring(4));
                            } else {
                                binding.phoneInput.setText(phoneNo);
                            }
                        }
                    }
                }
                c.close();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("result") != null) {
                String s = data.getStringExtra("result");
                // Text must contain both "mmoid" and "amount" before any parse is tried, so plain
                // text such as "hello" goes straight to the error dialog.
                if (s.contains("mmoid") && s.contains("amount")) {
                    QrCodeResponse qrCodeResponse;
                    try {
                        // Malformed JSON shows the same error dialog and returns before any field
                        // is touched.
                        qrCodeResponse = AppUtils.getGson().fromJson(s, QrCodeResponse.class);
                    } catch (JsonSyntaxException e) {
                        AppHelper.instance.showStatusDialog(getActivity(), "ERROR", "Not a valid QR Code", "fail");
                        return;
                    }
                    presenter.binding.amountInput.setText(qrCodeResponse.getAmount());
                    // Clearing the error removes any earlier validation message now that an amount
                    // has been filled in.
                    presenter.binding.amountInput.setError(null);
                } else {
                    synchronized (AppHelper.class) {
                    }
                    AppHelper.instance.showStatusDialog(getActivity(), "ERROR", "Not a valid QR Code", "fail");
                }
            }
        }
    }


}
