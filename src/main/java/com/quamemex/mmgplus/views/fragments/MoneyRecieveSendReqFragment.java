package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.e_2;
import androidx.navigation.p_2;

import app.databinding.DepositFormBinding;
import app.dialogs.AppUtils;
import app.screens.MoneyRequestToggleListener;
import app.transfer.ServiceFeeBinder;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import d.h_2;

/**
 * Pays a received money request. Fields are prefilled from the PendingTransaction passed in w_2,
 * and the payee number is locked.
 */
public class MoneyRecieveSendReqFragment extends e_2 {

    public DepositFormBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (DepositFormBinding) androidx.databinding.e_2.b(inflater,
                R.layout.recieve_req_send_money_fragment, container);

        // The parcelable is looked up under this exact spelling of the key.
        ReceivedRequestsResponse.PendingTransaction recievedRequstModel =
                (ReceivedRequestsResponse.PendingTransaction) w_2.getParcelable("recievedRequstModel");
        androidx.fragment.app.h_2 activity = m();

        ServiceFeeBinder serviceFeeBinder = new ServiceFeeBinder(activity,recievedRequstModel,binding);
        binding.n(this);
        binding.setViewModel(serviceFeeBinder);

        AppUtils.setScreenName(m(), "Send Money", "EditSendMoneyFragment");
        Toolbar toolbar = m().findViewById(R.id.toolbar);
        h_2 activitys = (h_2) m();

        activitys.M(toolbar);
        activitys.K().n();

        // The toolbar back action goes to the received-requests destination. Any exception from
        // navigation is swallowed, so a failed tap does nothing.
        toolbar.setNavigationOnClickListener(v -> {
            try {
                p_2.b(V).g(R.id.nav_money_recieve_req,null,null);
            } catch (Exception e) {
            }
        });


        binding.contactIcon.setOnClickListener(new MoneyRequestToggleListener(this, 0));
        binding.breakdownLabel.setOnClickListener(new MoneyRequestToggleListener(this, 1));

        // The creditor reference fills the mobile field, which is then disabled so the payee
        // cannot change. The amount field is not disabled here.
        binding.mobileInput.setText(recievedRequstModel.getCreditorReference());
        binding.amountInput.setText(recievedRequstModel.getAmount());
        binding.submitLabel.setText(recievedRequstModel.getCreditorName());
        binding.mobileInput.setEnabled(false);

        return binding.e;
    }


}
