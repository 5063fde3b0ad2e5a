/*
 * Prepares a top-up transaction form bound to a TopUpPresenter. It picks one of four transaction
 * types from the OfferData singleton's name and pre-fills the presenter's amount, recipient number
 * and payment fields. The toolbar title is the transaction type, and navigation goes to a
 * PayloadClickHandler in mode 1 that holds the presenter and the shared data. The host activity
 * must be an AppCompatActivity and a ResultListener, because it is cast to both. A contact picked
 * under request code 1 fills the masked number input.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.LoginFormBinding;
import app.dialogs.AppUtils;
import app.dialogs.OfferData;
import app.dialogs.PrefsManager;
import app.dialogs.ResultListener;
import app.screens.BaseToolbarFragment;
import app.screens.BuyTopUpToggleListener;
import app.transfer.PayloadClickHandler;
import app.transfer.TopUpPresenter;

import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class BuyTopUpServiceFragment extends BaseToolbarFragment {

    public LoginFormBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = (LoginFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_buytopup, container, false);

        // Created afresh for each view, so only the matching branch below sets its fields.
        TopUpPresenter presenter = new TopUpPresenter(this, binding);
        binding.setLifecycleOwner(this);
        binding.setViewModel(presenter);
        binding.buyTopUpLayout.setBackgroundColor(Color.WHITE);

        OfferData sharedData = OfferData.instance;
        if (sharedData.name != null) {
            presenter.transactionType = sharedData.name.toUpperCase();
            // For buying top-up, the channel is fixed and the recipient is the stored "msisdn"
            // preference. The number input and the first icon are disabled.
            if (presenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                binding.frameLayout.setVisibility(View.VISIBLE);
                presenter.paymentChannel = "gttself_pre_pay";
                presenter.recipientNumber = PrefsManager.getInstance().getString("msisdn");

                // Signals property id 120 to data binding after the recipient number has been set.
                presenter.notifyPropertyChanged(120);
                binding.maskedInput.setEnabled(false);
                binding.firstIcon.setEnabled(false);
                // The amount is preset only when the offer has a code.
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                }


                AppUtils.setScreenName(getActivity(), "Top Up - Buy","BuyTopUpFragment");
            } else if (presenter.transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                    presenter.recipientNumber = sharedData.imageUrl;
                }
                AppUtils.setScreenName(getActivity(), "Top Up - Sell", "SellTopUpFragment");
            } else if (presenter.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                Log.e("buyadataplaninbuytopup","buytopup");
                // The amount is the text form of the offer price, the offer's status becomes the
                // commission override, and the number is locked to the stored msisdn.
                if (sharedData.offerInfo != null) {
                    presenter.amount = String.valueOf(sharedData.offerInfo.getPrice());
                    binding.amountInput.setEnabled(false);
                    presenter.commissionOverride = sharedData.status;
                    presenter.recipientNumber = PrefsManager.getInstance().getString("msisdn");
                    presenter.notifyPropertyChanged(120);
                    binding.maskedInput.setEnabled(false);

                }
            } else if (presenter.transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                Log.e("selldataplaninbuytopup","buytopup");
                // For selling data plans, only code and imageUrl are used, and offerInfo is
                // ignored.
                if (sharedData.code != null) {
                    presenter.amount = sharedData.code;
                    presenter.recipientNumber = sharedData.imageUrl;
                }
            }

            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Every type, including a name that matches no branch, ends up as the toolbar title.
            TextView textView = toolbar.findViewById(R.id.tv_toolbarTitle);
            textView.setText(presenter.transactionType);
            textView.setTextSize(14);
            // Navigation mode 1 tells PayloadClickHandler this is the top-up screen.
            toolbar.setNavigationOnClickListener(new PayloadClickHandler(1, presenter, sharedData));
        }

        ((ResultListener) getActivity()).onError();
        binding.secondIcon.setOnClickListener(new BuyTopUpToggleListener(this,0));
        binding.labelText3.setOnClickListener(new BuyTopUpToggleListener(this,1));
        return binding.getRoot();
    }


    /**
     * Reads the picked contact from the result URI and writes its phone number into the masked
     * input.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == 1) {
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null,
                        null, null, null);
                // A null or empty cursor skips the loop, and the null check below means close is
                // called only on a real cursor.
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {

                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // Rows whose HAS_PHONE_NUMBER parses to 0 are skipped, and later matching
                        // rows overwrite earlier ones.
                        if (Integer.parseInt(hasPhone) > 0) {
                            String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // A number such as "+5921234567" loses its four-character prefix and
                            // becomes "1234567".
                            if (phoneNo.startsWith("+592")) {
                                binding.maskedInput.setText(phoneNo.substring(4));
                            } else {
                                binding.maskedInput.setText(phoneNo);
                            }
                        }
                    }
                }
                if (c != null) {
                    c.close();
                }
            }
        }

    }


}
