/*
 * Sets up the cash-out form from the fragment arguments. It binds a CashOutController and, when
 * arguments exist, takes from them the transaction type, the toolbar title and an optional preset
 * amount with a credit party. It then loads agents and, if the network is reachable, starts an MMO
 * payment request whose LiveData result is observed for the view's lifetime. A contact picked
 * under request code 1 fills the auto-complete number field.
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

import app.databinding.AddBillerBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.screens.BaseToolbarFragment;
import app.screens.CashOutToggleListener;
import app.transfer.CashOutController;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class CashOutServiceFragment extends BaseToolbarFragment {

    public AddBillerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (AddBillerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cashout, container, false);

        CashOutController presenter = new CashOutController(this, getContext(), binding);
        // The binding follows the activity's lifecycle, while the payment observer below follows
        // the view's.
        binding.setLifecycleOwner(getActivity());
        binding.setModel(presenter);
        // Forces the model's values into the views now, before the argument handling below changes
        // them.
        binding.executePendingBindings();
        AppUtils.setScreenName(getActivity(), "Cash Out", "CashoutFragment");

        Bundle bundle = getArguments();
        // Without arguments, no title is set, no agents are loaded and no request is made.
        if (bundle != null) {
            presenter.transactionType = bundle.getString("TRANSACTIONTYPE");

            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            final TextView textView = toolbar.findViewById(R.id.tv_toolbarTitle);
            // TOOLBARNAME must be present, because it is upper-cased directly.
            textView.setText(bundle.getString("TOOLBARNAME").toUpperCase());


            // When an amount is passed, it is shown and the agents are loaded for the passed
            // credit party; otherwise they are loaded with an empty string.
            if (bundle.getString("Amount") != null) {
                binding.editText.setText(bundle.getString("Amount"));
                presenter.loadAgents(bundle.getString("CreditParty"));
            } else {
                presenter.loadAgents("");
            }
            // The progress bar is shown before the network check, and the offline branch calls
            // hideViews.
            binding.progressBar.setVisibility(View.VISIBLE);
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
               // The repository is created only once per presenter and reused on later calls.
               if (presenter.request ==null){
                   getActivity();
                   presenter.request =new ApiRepository();
               }

                // The result is routed back to this presenter through CallbackDispatcher, tied to
                // this fragment's view.
                presenter.request.initiateMmoPayment(presenter.transactionType, "cashout").observe(getViewLifecycleOwner(), new CallbackDispatcher(15, presenter));
            } else {
                synchronized (AppHelper.class) {
                }
                // When offline, only this dialog is shown and no payment request is made.
                AppHelper.instance.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                presenter.hideViews();
            }

        }

        // Both views share one listener class, told apart by index 0 and 1.
        binding.imageView.setOnClickListener(new CashOutToggleListener(this,0));
        binding.noteText.setOnClickListener(new CashOutToggleListener(this,1));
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
                // Each row with a phone number overwrites the field, so the last one wins. A
                // "+592" prefix is cut off by substring(4).
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {

                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (phoneNo.startsWith("+592")) {
                                binding.autoCompleteText.setText(phoneNo.substring(4));
                            } else {
                                binding.autoCompleteText.setText(phoneNo);
                            }
                        }
                    }
                }
                // The cursor is closed once every row has been read.
                c.close();
            }
        }

    }


}
