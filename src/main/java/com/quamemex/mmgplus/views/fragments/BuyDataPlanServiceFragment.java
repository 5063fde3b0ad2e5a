/*
 * Prepares a shared transaction form for buying or selling top-up and data plans. It binds a
 * DataPlanTransactionPresenter to the layout, then matches the OfferData singleton's name against
 * four transaction types, and each branch pre-fills presenter fields and locks inputs. The toolbar
 * shows the transaction type, and its navigation click goes to a PayloadClickHandler in mode 0
 * that holds the presenter and the shared data. The host activity must be an AppCompatActivity
 * that also implements ResultListener, because it is cast to both. onActivityResult handles
 * request code 1 by writing a picked contact's number into the mobile field.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.SendMoneyBaseBinding;
import app.dialogs.AppUtils;
import app.dialogs.OfferData;
import app.dialogs.PrefsManager;
import app.dialogs.ResultListener;
import app.screens.BaseToolbarFragment;
import app.screens.BuyDataPlanToggleListener;
import app.transfer.PayloadClickHandler;
import app.transfer.DataPlanTransactionPresenter;

import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class BuyDataPlanServiceFragment extends BaseToolbarFragment {

    public SendMoneyBaseBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (SendMoneyBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_buydataplan, container, false);

        // A new presenter is made for each view, so its fields start empty and are filled only by
        // the branches below.
        DataPlanTransactionPresenter presenter = new DataPlanTransactionPresenter(this, binding);
        // Setting the lifecycle owner lets LiveData-backed binding expressions update the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(presenter);
        binding.buyTopUpLayout.setBackgroundColor(Color.WHITE);

        OfferData sharedData = OfferData.instance;
        if (sharedData.name != null) {
            // Upper-cased once, so the value shown in the toolbar title is the same string the
            // branches test.
            presenter.transactionType = sharedData.name.toUpperCase();
            // For buying top-up, the number comes from the stored "msisdn" preference and the
            // payment method is fixed. The mobile field and the send button are both disabled.
            if (presenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                binding.frameLayout.setVisibility(View.VISIBLE);
                presenter.paymentMethod = "gttself_pre_pay";
                presenter.dataPlanMsisdn = PrefsManager.getInstance().getString("msisdn");

                // Tells data binding that property id 120 changed, so views bound to it re-read
                // the presenter after the number has been set.
                presenter.notifyPropertyChanged(120);

                binding.mobileInput.setEnabled(false);
                binding.sendButton.setEnabled(false);

                // The amount is pre-filled only when the offer carries a code; otherwise it is
                // left to the user.
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                }


                AppUtils.setScreenName(getActivity(), "Top Up - Buy","BuyTopUpFragment");
            } else if (presenter.transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                    presenter.dataPlanMsisdn = sharedData.imageUrl;
                }
                AppUtils.setScreenName(getActivity(), "Top Up - Sell", "SellTopUpFragment");
            } else if (presenter.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {

                // With an offer attached, the amount is the text form of its price and the number
                // is the stored msisdn, and both inputs are locked.
                if (sharedData.offerInfo != null) {
                    presenter.offerInfo = sharedData.offerInfo;
                    presenter.amount = String.valueOf(sharedData.offerInfo.getPrice());
                    binding.amountInput.setEnabled(false);

                    presenter.dataPlanMsisdn = PrefsManager.getInstance().getString("msisdn");

                    presenter.notifyPropertyChanged(120);
                    binding.mobileInput.setEnabled(false);

                }

                // This runs after the offerInfo block, so when both are present, code and imageUrl
                // overwrite the price-based amount and the stored number. The offer id is taken
                // from expiry.
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                    presenter.dataPlanMsisdn = sharedData.imageUrl;
                    presenter.defaultOfferId = sharedData.expiry;
                    binding.mobileInput.setEnabled(false);
                    binding.amountInput.setEnabled(false);
                }

                AppUtils.setScreenName(getActivity(), "BUY DATA PLANS","BUYDATA_PLAN_FRAGMENT");

            } else if (presenter.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                // Here the order is reversed from the buy branch: the offerInfo block below runs
                // last, so its price replaces code as the amount, while the number taken from
                // imageUrl stays.
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                    presenter.dataPlanMsisdn = sharedData.imageUrl;
                    presenter.defaultOfferId = sharedData.expiry;
                    // Only this branch writes the number straight into the mobile input as well as
                    // into the presenter.
                    binding.mobileInput.setText(presenter.dataPlanMsisdn);
                    binding.mobileInput.setEnabled(false);
                    binding.amountInput.setEnabled(false);
                }

                if (sharedData.offerInfo != null) {
                    presenter.offerInfo = sharedData.offerInfo;
                    presenter.amount = String.valueOf(sharedData.offerInfo.getPrice());
                    binding.amountInput.setEnabled(false);
                }
                AppUtils.setScreenName(getActivity(), "SELL DATA PLANS", "SELLDATA_PLAN_FRAGMENT");
            }

            // The toolbar is configured only when a name exists, and a name that matches none of
            // the four types is still shown as the title.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView textView = toolbar.findViewById(R.id.tv_toolbarTitle);
            textView.setText(presenter.transactionType);
            textView.setTextSize(14);
            // Mode 0 selects this form's navigation behaviour in the shared PayloadClickHandler.
            toolbar.setNavigationOnClickListener(new PayloadClickHandler(0, presenter, sharedData));
        }

        ((ResultListener) getActivity()).onError();
        // One listener class serves both views, and the second argument (0 or 1) tells them apart.
        binding.iconView.setOnClickListener(new BuyDataPlanToggleListener(this,0));
        binding.chargesText.setOnClickListener(new BuyDataPlanToggleListener(this,1));
        return binding.getRoot();
    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only request code 1 is handled: the returned Intent's data URI is queried through the
        // content resolver.
        if (requestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null,
                        null, null, null);
                // The finally block closes the cursor even when parsing a row throws.
                try {
                if (c.getCount() > 0) {
                    // Every row with a phone number writes to the field, so the last such row is
                    // the one that stays.
                    while (c.moveToNext()) {

                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // HAS_PHONE_NUMBER is read as a string and parsed, so "0" skips the row
                        // and "1" reads its number.
                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // A number with this prefix loses its first four characters:
                            // "+5921234567" becomes "1234567". Other numbers are used unchanged.
                            if (phoneNo.startsWith("+592")) {
                                binding.mobileInput.setText(phoneNo.substring(4));
                            } else {
                                binding.mobileInput.setText(phoneNo);
                            }
                        }
                    }
                }
                } finally {
                    c.close();
                }
            }
        }

    }


}
