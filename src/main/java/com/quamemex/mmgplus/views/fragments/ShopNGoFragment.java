package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;

import app.databinding.ProfileFormBindingBase;
import app.dialogs.AppUtils;
import app.screens.BaseToolbarFragment;
import app.screens.ShopNGoToggleListener;
import app.transfer.ShopNGoPaymentPresenter;

/**
 * Payment screen whose first state depends on whether w_2 holds QRCODE, Amount, both or neither.
 */
public class ShopNGoFragment extends BaseToolbarFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;

    public ShopNGoPaymentPresenter shopNGoViewModel;

    /**
     * Only results with this request code are handled below. Any other code is ignored.
     */
    public final int scanRequestCode = 1;

    public ShopNGoFragment() {
        // Required empty public constructor
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ProfileFormBindingBase base=(ProfileFormBindingBase) e_2.b(
                inflater, com.quamemex.mmgplus.R.layout.fragment_shopngo, container);
        ShopNGoPaymentPresenter shopNGoViewModel
            = new ShopNGoPaymentPresenter(this, base.e, base);
        base.setViewModel(shopNGoViewModel);
        base.g();
        this.shopNGoViewModel = shopNGoViewModel;

        if (w_2 != null) {
            String qrCodeText = w_2.getString("QRCODE");
            androidx.fragment.app.e_2 fragment = shopNGoViewModel.fragment;
            // QRCODE and Amount are checked independently, so both blocks can run, and the Amount
            // title then replaces SCAN TO PAY.
            if (qrCodeText != null) {
                Toolbar toolbar =fragment.m().findViewById(com.quamemex.mmgplus.R.id.toolbar);
                TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
                title.setText("SCAN TO PAY");
                title.setTextSize(14);
                AppUtils.setScreenName(fragment.m(), "Scan to Pay","ScanToPayFragment");
                shopNGoViewModel.handleQrCode(qrCodeText);
            }
            if (w_2.getString("Amount") != null) {
                shopNGoViewModel.paymentType = w_2.getString("TRANSACTIONTYPE");
                Toolbar toolbar =fragment.m().findViewById(com.quamemex.mmgplus.R.id.toolbar);
                TextView title = toolbar.findViewById(com.quamemex.mmgplus.R.id.tv_toolbarTitle);
                // With Amount set, TOOLBARNAME must also be present, because toUpperCase throws on
                // a missing value.
                title.setText(w_2.getString("TOOLBARNAME").toUpperCase());
                AppUtils.setScreenName(fragment.m(), "Shop N Go", "ShopNGoFragment");
                shopNGoViewModel.loadMerchants(w_2.getString("CreditParty"), w_2.getString("Amount"));
            }
            else {
                AppUtils.setScreenName(fragment.m(), "Shop N Go","ShopNGoFragment");
                // Empty strings rather than null are passed when there is nothing to prefill.
                shopNGoViewModel.loadMerchants("", "");
            }
        }
        ShopNGoToggleListener shopNGoToggleListener = new ShopNGoToggleListener(base, 0);
        base.scanButton.setOnClickListener(shopNGoToggleListener);
        ShopNGoToggleListener payNGoToggleListener = new ShopNGoToggleListener(base, 1);
        base.payButton.setOnClickListener(payNGoToggleListener);
        return base.e;
    }

    @Override
    public final void B(int requestCode, int resultCode, Intent data) {
        if (requestCode == scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A scan result without a "result" extra is ignored. data must be non-null
                // whenever RESULT_OK is returned.
                if (data.getStringExtra("result") != null) {
                    String value = data.getStringExtra("result");
                    shopNGoViewModel.handleQrCode(value);
                }
            }
        }
    }
}
