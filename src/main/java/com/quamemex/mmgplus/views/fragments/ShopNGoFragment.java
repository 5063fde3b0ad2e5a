/*
 * Sets up the shop-and-go payment screen around a ShopNGoPaymentPresenter that is bound to the
 * layout and kept in a field. A QRCODE argument switches the toolbar to scan mode and hands the
 * code to handleQrCode. An Amount argument sets the payment type and the title and loads merchants
 * for the given CreditParty and amount; without Amount, merchants load with empty strings. A QR
 * result returned later with request code 1 goes through the same handleQrCode call.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileFormBindingBase;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.ShopNGoToggleListener;
import app.transfer.ShopNGoPaymentPresenter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

/**
 * Payment screen whose first state depends on whether getArguments() holds QRCODE, Amount, both or neither.
 */
public class ShopNGoFragment extends BaseToolbarFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;
    public static final int NO_REQUEST_CODE = 0;

    /**
     * Kept in a field so onActivityResult can pass scan results to the presenter built in
     * onCreateView.
     */
    public ShopNGoPaymentPresenter shopNGoViewModel;

    /**
     * The request code that onActivityResult matches for scan results.
     */
    public final int scanRequestCode = 1;

    public ShopNGoFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ProfileFormBindingBase base=(ProfileFormBindingBase) DataBindingUtil.inflate(
                inflater, com.quamemex.mmgplus.R.layout.fragment_shopngo, container, false);
        ShopNGoPaymentPresenter shopNGoViewModel
            = new ShopNGoPaymentPresenter(this, base.getRoot(), base);
        base.setViewModel(shopNGoViewModel);
        base.executePendingBindings();
        this.shopNGoViewModel = shopNGoViewModel;

        if (getArguments() != null) {
            String qrCodeText = getArguments().getString("QRCODE");
            // The toolbar is looked up through the presenter's fragment reference.
            Fragment fragment = shopNGoViewModel.fragment;
            if (qrCodeText != null) {
                Toolbar toolbar =fragment.getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
                TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
                title.setText("SCAN TO PAY");
                title.setTextSize(14);
                AppUtils.setScreenName(fragment.getActivity(), "Scan to Pay","ScanToPayFragment");
                shopNGoViewModel.handleQrCode(qrCodeText);
            }
            // This check is independent of QRCODE. With both present, handleQrCode runs first and
            // the TOOLBARNAME title then replaces "SCAN TO PAY", so TOOLBARNAME must be present
            // whenever Amount is.
            if (getArguments().getString("Amount") != null) {
                shopNGoViewModel.paymentType = getArguments().getString("TRANSACTIONTYPE");
                Toolbar toolbar =fragment.getActivity().findViewById(com.quamemex.mmgplus.R.id.toolbar);
                TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
                title.setText(getArguments().getString("TOOLBARNAME").toUpperCase());
                AppUtils.setScreenName(fragment.getActivity(), "Shop N Go", "ShopNGoFragment");
                shopNGoViewModel.loadMerchants(getArguments().getString("CreditParty"), getArguments().getString("Amount"));
            }
            else {
                AppUtils.setScreenName(fragment.getActivity(), "Shop N Go","ShopNGoFragment");
                // Without Amount, merchants load with empty strings, even after a QR code has been
                // handled above.
                shopNGoViewModel.loadMerchants("", "");
            }
        }
        // Set on every path. The codes 0 and 1 select the listener's action, and the listener
        // receives the binding rather than the fragment.
        ShopNGoToggleListener shopNGoToggleListener = new ShopNGoToggleListener(base, 0);
        base.scanButton.setOnClickListener(shopNGoToggleListener);
        ShopNGoToggleListener payNGoToggleListener = new ShopNGoToggleListener(base, 1);
        base.payButton.setOnClickListener(payNGoToggleListener);
        return base.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a non-null "result" extra reaches handleQrCode.
                if (data.getStringExtra("result") != null) {
                    String value = data.getStringExtra("result");
                    shopNGoViewModel.handleQrCode(value);
                }
            }
        }
    }
}
