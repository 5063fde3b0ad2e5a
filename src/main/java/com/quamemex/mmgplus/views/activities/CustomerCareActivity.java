/*
 * Hosts the customer care screen and also listens for events from the in-app chat window. onCreate
 * binds the layout to a CustomerCareViewModel and wires the click listeners. When the network is
 * up, it shows a progress dialog and starts a care-info fetch, whose result goes to a
 * ResponseHandler that receives the same dialog. Chat-window file-picker requests and one specific
 * load error are handled; the other chat events are accepted without action.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;
import com.livechatinc.inappchat.ChatWindowView;

import app.databinding.StatusBinding;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;

import app.handlers.ResponseHandler;

import app.transfer.CustomerCareViewModel;

import com.livechatinc.inappchat.ChatWindowErrorType;

public class CustomerCareActivity extends BaseActivity implements ChatWindowView.ChatWindowEventsListener {
    /**
     * Request code handed to the click listener on the amount text.
     */
    public static final int DEFAULT_CODE = 0;

    public StatusBinding binding;
    public CustomerCareViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_care);
        AppUtils.setScreenName(this, "Customer Care", null);
        binding.imageView.setOnClickListener(view -> finish());
        viewModel = new CustomerCareViewModel(this);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // This click listener is given the activity and a code, so whatever it starts can report
        // back here.
        binding.amountText.setOnClickListener(new CustomerCareClickListener(this,DEFAULT_CODE));


        binding.executePendingBindings();
        // A view keeps only one click listener, so this one handles taps on the image from here
        // on.
        binding.imageView.setOnClickListener(new CustomerCareClickListener(this,1));

        if (NetworkState.isNetworkAvailable(this)) {
            Dialog progressDialog = ProgressDialogs.createProgressDialog(this);
            progressDialog.show();
            // Shared static flag, reset before the care-info request is sent.
            NetworkState.isSecurityQuestionSet = false;
            // The progress dialog is shown here and passed to the handler along with the response,
            // so closing it belongs to that handler.
            viewModel.fetchCareInfo().observe(this, new ResponseHandler(18, this, progressDialog));

        } else AppHelper.getInstance().showStatusDialog(this, "No Internet Connection",
                "Please check your connection and try again.", "fail");

    }


    @Override
    public void onStartFilePickerActivity(Intent intent) {
        // Starts the file picker the chat window asks for; the result comes back through
        // onActivityResult, which only passes it on to the superclass.
        startActivityForResult(intent, 21354);
    }

    @Override
    public void onError(ChatWindowErrorType errorType, int errorCode) {
        // Only this exact error type and code pair leads to the no-connection dialog; every other
        // chat-window error is ignored.
        if(errorType == ChatWindowErrorType.WebViewClient && errorCode == -2){

            AppHelper.getInstance().showStatusDialog(this, "No Internet Connection",
                    "Please check your connection and try again.", "fail");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onWindowInitialized() {

    }

    @Override
    public void onNewMessage() {


    }

    @Override
    public void onChatWindowVisibilityChanged(boolean b) {

    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, with no extra navigation.
        finish();
    }
}
