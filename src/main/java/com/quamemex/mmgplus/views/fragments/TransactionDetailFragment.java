package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;

import com.quamemex.mmgplus.R;

import app.databinding.TransactionDetailBinding;

import app.transfer.TransactionStatementBinder;

import app.dialogs.ResultListener;

import java.util.Objects;

import app.screens.BaseToolbarFragment;

/**
 * Shows the details of one transaction, loaded by its "transID" entry.
 */
public class TransactionDetailFragment extends BaseToolbarFragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        TransactionDetailBinding binding =
                e_2.b(inflater, R.layout
                        .fragment_transaction_detail, container);

        TransactionStatementBinder statementBinder = new TransactionStatementBinder(m(), binding);

        binding.setViewModel(statementBinder);

        if (w_2 != null) {
            String voucherCode = w_2.getString("transID");
            // Details load only for a non-empty id. The id row is then hidden even though its text
            // is set.
            if (voucherCode != null && !voucherCode.isEmpty()) {
                statementBinder.loadDetails(voucherCode);
                binding.transactionIdText.setText(voucherCode);
                binding.transactionIdRow.setVisibility(View.GONE);
            }
            ((ResultListener) Objects.requireNonNull(m())).onError();

            Toolbar toolbar = m().findViewById(R.id.toolbar);
            TextView titleTV = toolbar.findViewById(R.id.tv_toolbarTitle);

            d.h_2 activity = (d.h_2) m();
            activity.M(toolbar);

            // The title is upper-cased and drawn smaller only when a "title" entry exists.
            if (w_2.getString("title") != null) {
                titleTV.setTextSize(13);
                titleTV.setText(w_2.getString("title").toUpperCase());
            }
            Objects.requireNonNull(activity.K()).n();
            // Clearing w_2 here means a later onCreateView on this instance takes the else branch
            // and calls onComplete.
            if (w_2 != null) {
                w_2.clear();
            }
        } else {
            ((ResultListener) Objects.requireNonNull(m())).onComplete();
        }


        return binding.e;
    }
}
