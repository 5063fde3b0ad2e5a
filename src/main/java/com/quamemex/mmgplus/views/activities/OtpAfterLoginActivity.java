/*
 * Runs the one-time-code step after login. It reads a reference (msisdn) and a token from the
 * intent, listens for the code SMS, runs a countdown and sends the typed code to the server. SMS
 * retrieval starts in onCreate and again on each resend; the receiver is swapped each time and
 * unregistered in onDestroy. Resend and confirm both post to apiService.requestOtp with the token
 * and the device and version headers. Each feeds its reply through a fresh MutableLiveData into an
 * OtpResponseObserver. The static otpTimer is shared state that cancel, back and destroy each stop
 * and set to null.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;

import app.databinding.ActionButtonsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.headers.RequestHeaders;
import app.network.callback.ApiRepository;
import app.network.callback.SignInResponseCallback;
import app.network.callback.SignInStatusCallback;
import app.sms.SmsBroadcastReceiver;
import app.transfer.PaymentViewModel;
import app.transfer.TransferPresenter;

public class OtpAfterLoginActivity extends SessionActivity implements View.OnClickListener, SmsBroadcastReceiver.SmsListener {

    public ActionButtonsBinding binding;
    /**
     * Sent as the reference in every OTP request. It stays empty when the intent has no extras,
     * and token then stays null.
     */
    public String msisdn = "";

    public TransferPresenter presenter;
    public PaymentViewModel resendViewModel;
    public SmsBroadcastReceiver smsReceiver;
    public String token;
    /**
     * Static, so it is not tied to one instance. Every exit path cancels it and then sets it to
     * null, and the null checks before cancel rely on that.
     */
    public static CountDownTimer otpTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the SMS receiver and starts retrieval before any view exists; the listener
        // callbacks arrive on this activity.
        startSmsRetrieval();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_new);
        presenter = new TransferPresenter(this);
        resendViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        binding.setViewModel(presenter);
        if (getIntent().getExtras() != null) {
            msisdn = getIntent().getStringExtra("msisdn");
            token = getIntent().getStringExtra("token");
            getIntent().getExtras().clear();
        }

        binding.cancelButton.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.inputField.addTextChangedListener(new OtpTextWatcher(this));

        AppUtils.setScreenName(OtpAfterLoginActivity.this, "OTP", null);
        // Starts the countdown with 120000 and keeps the handle in the static field so the exit
        // paths can cancel it.
        otpTimer = new OtpCountDownTimer(this, 120000).start();

    }

    /**
     * Branches on the clicked view's id: proceed submits the code, cancel stops the timer and
     * closes the screen, and resend asks for a new code.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_proceed) {
            submitOtp();
        } else if (view.getId() == R.id.btn_cancel) {
            Log.e("clicked", "cliked cancel");
            if (otpTimer != null) otpTimer.cancel();
            otpTimer = null;
            finish();
        } else if (view.getId() == R.id.tv_resend) {
            // Resend only works while titleText is GONE; otherwise the tap is ignored.
            if (binding.titleText.getVisibility() == View.GONE) {
                binding.inputField.setText("");
                // Clears the old input and restarts SMS retrieval, which swaps in a fresh
                // receiver, before the new code is requested.
                startSmsRetrieval();
                if (NetworkState.isNetworkAvailable(this)) {
                    showLoading();
                    // request a new OTP for the current reference
                    DarkLightInitApplication.getInstance();
                    ApiRepository repository = ApiRepository.getInstance();
                    DarkLightInitApplication.getInstance();
                    MutableLiveData result = new MutableLiveData<>();
                    JsonObject body = new JsonObject();
                    // The resend body carries only the reference and no code; submitOtp adds
                    // oneTimeCode.
                    body.addProperty("reference", msisdn);
                    repository.apiService.requestOtp(token, body, RequestHeaders.getDeviceHeader(), RequestHeaders.getVersionHeader()).enqueue(new SignInStatusCallback(result));
                    // The observer is built with 0 here, while submitOtp passes 1.
                    result.observe(this, new OtpResponseObserver(this, 0));
                } else {
                    AppHelper.INSTANCE.showStatusDialog(OtpAfterLoginActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the timer is cancelled and cleared the same way as
        // on cancel.
        super.onBackPressed();
        {
            if (otpTimer != null) otpTimer.cancel();
            otpTimer = null;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the last receiver registered by startSmsRetrieval and stops the shared
        // timer, so neither outlives this activity.
        if (smsReceiver != null) this.unregisterReceiver(smsReceiver);
        if (otpTimer != null) otpTimer.cancel();
        otpTimer = null;
    }

    /**
     * Replaces any earlier SMS receiver with a new one whose listener is this activity, registers
     * it for SMS_RETRIEVED_ACTION, then starts the Play services SMS retriever. The start
     * listeners do nothing, and any exception is only printed, so a failure shows nothing to the
     * user.
     */
    public void startSmsRetrieval() {

        try {
            // Unregistering first keeps a single receiver registered when this runs again on
            // resend.
            if (smsReceiver != null) unregisterReceiver(smsReceiver);
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.listener = this;

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);
            SmsRetrieverClient client = SmsRetriever.getClient(this);
            Task<Void> mTask = client.startSmsRetriever();
            mTask.addOnSuccessListener(new OtpStartSuccessListener());
            mTask.addOnFailureListener(new OtpStartFailureListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the typed code, then posts the reference and code to the server. The checks run in
     * order: network, empty, then length. For example, an empty field shows "OTP cannot be empty",
     * "12345" shows "Enter valid otp", and "123456" is sent.
     */
    public void submitOtp() {
        if (NetworkState.isNetworkAvailable(OtpAfterLoginActivity.this)) {
            if (!binding.inputField.getText().toString().isEmpty()) {
                // Only a code of exactly 6 characters is sent.
                if (binding.inputField.getText().toString().length() > 0 && binding.inputField.getText().toString().length() == 6) {
                    // hit api for OTP verification
                    if (!this.isFinishing()) {
                        showLoading();
                    }
                    String otp = binding.inputField.getText().toString();
                    DarkLightInitApplication.getInstance();
                    ApiRepository repository = ApiRepository.getInstance();
                    DarkLightInitApplication.getInstance();
                    MutableLiveData result = new MutableLiveData<>();
                    JsonObject body = new JsonObject();
                    body.addProperty("reference", msisdn);
                    body.addProperty("oneTimeCode", otp);
                    // The reply goes through SignInResponseCallback, unlike the resend path's
                    // SignInStatusCallback, into the LiveData observed below.
                    repository.apiService.requestOtp(token, body, RequestHeaders.getDeviceHeader(), RequestHeaders.getVersionHeader()).enqueue(new SignInResponseCallback(result));
                    result.observe(this, new OtpResponseObserver(this, 1));
                } else {
                    // show error message
                    binding.hintText.setVisibility(View.VISIBLE);
                    binding.hintText.setText("Enter valid otp");
                }
            } else {
                binding.hintText.setVisibility(View.VISIBLE);
                binding.hintText.setText("OTP cannot be empty");
            }
        } else {
            AppHelper.INSTANCE.showStatusDialog(OtpAfterLoginActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }
}
