/*
 * Shows an outstanding-balance summary built from the arguments: an optional service name, the
 * balance from a serialized OutStandingBalanceModel formatted as currency, and a flag read under
 * the "fromnewfeautres" key. It then labels the date line with the outstanding-balance string and
 * today's date. Four buttons get listeners whose codes, 0 to 3, pick the action.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseServiceDetailsBinding;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.ShowBalanceActionListener;

import com.google.gson.Gson;
import com.quamemex.mmgplus.model.OutStandingBalanceModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.format.CurrencyFormatter;
import androidx.databinding.DataBindingUtil;

public class ShowBalanceGTTServiceFragment extends BaseToolbarFragment {

    public BaseServiceDetailsBinding binding;
    /**
     * Stays null unless balanceDetails was passed.
     */
    public OutStandingBalanceModel balanceModel;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Defaults to false, including when there are no arguments.
     */
    public Boolean fromNewFeatures = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BaseServiceDetailsBinding) DataBindingUtil.inflate(inflater, com.quamemex.mmgplus.R.layout.fragment_show_balance, container, false);

        if (getArguments() != null) {
            if (getArguments().getString("selectedService") != null) {
                String serviceName = getArguments().getString("selectedService");
                binding.serviceNameLayout.setVisibility(View.VISIBLE);
                binding.serviceNameText.setText(serviceName);
            }
            if (getArguments().getSerializable("balanceDetails") != null) {
                balanceModel = (OutStandingBalanceModel) getArguments().getSerializable("balanceDetails");
                // The balance is converted to a double before it is formatted.
                binding.balanceText.setText(CurrencyFormatter.format(balanceModel.getTotalBalanceDue().doubleValue()));

            }
            fromNewFeatures = getArguments().getBoolean("fromnewfeautres",false);
           }

        // Any failure while building the date label is caught and logged, which leaves the date
        // text unset.
        try {
            TextView dateText = binding.dateText;
            StringBuilder builder = new StringBuilder()
                    .append(getResources().getText(com.quamemex.mmgplus.R.string.outstanding_bal)).append(" ");
            Gson gson = AppUtils.gson;
            // Today's date, reparsed and shown as e.g. "Jan 01, 2024"
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // When parsing, a two-letter year pattern keeps a longer year as written, so the
            // four-digit year in today's string survives the round trip.
            DateFormat inputFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
            Date date;
            try {
                date = inputFormat.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
                date = null;
            }
            DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            // A failed parse leaves date null; this call then throws, and the outer catch handles
            // it.
            Objects.requireNonNull(date);
            dateText.setText(builder.append(outputFormat.format(date)).toString());
        }
        catch (Exception e) {
            Log.e("catchcalled", "catchcalled");
        }
        // Button codes 0 to 3 go to ShowBalanceActionListener together with this fragment;
        // DEFAULT_REQUEST_CODE is 0.
        binding.firstButton.setOnClickListener(new ShowBalanceActionListener(this, DEFAULT_REQUEST_CODE));
        binding.secondButton.setOnClickListener(new ShowBalanceActionListener(this, 1));
        binding.thirdButton.setOnClickListener(new ShowBalanceActionListener(this, 2));
        binding.fourthButton.setOnClickListener(new ShowBalanceActionListener(this, 3));

        return binding.getRoot();
    }
}
