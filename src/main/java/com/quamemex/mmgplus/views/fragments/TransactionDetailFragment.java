/*
 * Shows one transaction's details. With arguments, it loads the details for the "transID" argument
 * through TransactionStatementBinder, makes the activity toolbar the action bar with an optional
 * upper-cased title, and reports onError to the host. Without arguments, it reports onComplete.
 * The host activity is cast to both ResultListener and AppCompatActivity, so it must be both.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;

import app.databinding.TransactionDetailBinding;

import app.transfer.TransactionStatementBinder;

import app.dialogs.ResultListener;

import java.util.Objects;

import app.screens.BaseToolbarFragment;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;

public class TransactionDetailFragment extends BaseToolbarFragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        TransactionDetailBinding binding =
                DataBindingUtil.inflate(inflater, R.layout
                        .fragment_transaction_detail, container, false);

        // The binder receives both the activity and the binding, so loadDetails can fill the bound
        // views itself.
        TransactionStatementBinder statementBinder = new TransactionStatementBinder(getActivity(), binding);

        binding.setViewModel(statementBinder);

        if (getArguments() != null) {
            String voucherCode = getArguments().getString("transID");
            // A null or empty ID skips loading and leaves the transaction ID row visible; a given
            // ID is written to the text view while its row is hidden.
            if (voucherCode != null && !voucherCode.isEmpty()) {
                statementBinder.loadDetails(voucherCode);
                binding.transactionIdText.setText(voucherCode);
                binding.transactionIdRow.setVisibility(View.GONE);
            }
            ((ResultListener) Objects.requireNonNull(getActivity())).onError();

            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView titleTV = toolbar.findViewById(R.id.tv_toolbarTitle);

            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);

            // A title in the arguments is shown upper-cased at size 13; otherwise the toolbar
            // keeps its current title text.
            if (getArguments().getString("title") != null) {
                titleTV.setTextSize(13);
                titleTV.setText(getArguments().getString("title").toUpperCase());
            }
            // Turns off the action bar's own title so only the custom tv_toolbarTitle text shows.
            Objects.requireNonNull(activity.getSupportActionBar()).setDisplayShowTitleEnabled(false);
            // Clearing getArguments() here means a later onCreateView on this instance takes the else branch
            // and calls onComplete.
            if (getArguments() != null) {
                getArguments().clear();
            }
        } else {
            ((ResultListener) Objects.requireNonNull(getActivity())).onComplete();
        }


        return binding.getRoot();
    }
}
