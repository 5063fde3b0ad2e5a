/*
 * Sets up the screen for paying one received request. The request is read from the arguments and
 * bound through a ServiceFeeBinder. Its payee number, amount and creditor name are copied into the
 * form, and then the number field is disabled. The host's toolbar becomes the support action bar,
 * and its navigation button returns to the received requests destination.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import app.databinding.DepositFormBinding;
import app.dialogs.AppUtils;
import app.screens.MoneyRequestToggleListener;
import app.transfer.ServiceFeeBinder;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

/**
 * Pays a received money request. Fields are prefilled from the PendingTransaction passed in getArguments(),
 * and the payee number is locked.
 */
public class MoneyRecieveSendReqFragment extends Fragment {

    public DepositFormBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (DepositFormBinding) DataBindingUtil.inflate(inflater,
                R.layout.recieve_req_send_money_fragment, container, false);

        // Arguments must be present and hold this key; a missing bundle or value ends in a
        // NullPointerException here or where the fields are filled below.
        ReceivedRequestsResponse.PendingTransaction recievedRequstModel =
                (ReceivedRequestsResponse.PendingTransaction) getArguments().getParcelable("recievedRequstModel");
        FragmentActivity activity = getActivity();

        ServiceFeeBinder serviceFeeBinder = new ServiceFeeBinder(activity,recievedRequstModel,binding);
        binding.setLifecycleOwner(this);
        binding.setViewModel(serviceFeeBinder);

        AppUtils.setScreenName(getActivity(), "Send Money", "EditSendMoneyFragment");
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity for this cast to succeed.
        AppCompatActivity activitys = (AppCompatActivity) getActivity();

        activitys.setSupportActionBar(toolbar);
        activitys.getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(v -> {
            try {
                // Any exception from navigation, such as one raised when getView() returns null,
                // is caught, and the click then does nothing.
                Navigation.findNavController(getView()).navigate(R.id.nav_money_recieve_req,null,null);
            } catch (Exception e) {
            }
        });


        binding.contactIcon.setOnClickListener(new MoneyRequestToggleListener(this, 0));
        binding.breakdownLabel.setOnClickListener(new MoneyRequestToggleListener(this, 1));

        binding.mobileInput.setText(recievedRequstModel.getCreditorReference());
        binding.amountInput.setText(recievedRequstModel.getAmount());
        binding.submitLabel.setText(recievedRequstModel.getCreditorName());
        // Disabled after the text is set, so the payee number stays as passed in.
        binding.mobileInput.setEnabled(false);

        return binding.getRoot();
    }


}
