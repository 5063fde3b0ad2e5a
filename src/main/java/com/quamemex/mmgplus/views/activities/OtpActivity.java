/*
 * A full-screen OTP entry screen backed by an OtpVerificationController bound to the layout. The
 * "ComeFrom" extra sets the flow type and analytics screen name; for agent registration or
 * password reset it also sets the controller's flags, phone number and labels. Other extras supply
 * the request JSON and document type. Typing the sixth character submits the code, the resend
 * label sends a resend and clears the entry, and the controller's static resend timer is cancelled
 * when the screen is destroyed.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;

import app.databinding.AmountEntryBinding;
import app.dialogs.AppUtils;
import app.transfer.OtpVerificationController;

public class OtpActivity extends SessionActivity {

    public OtpVerificationController viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // The no-title feature has to be requested before setContentView, which the binding call
        // below performs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AmountEntryBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_otp);

        viewModel = new OtpVerificationController(this, binding);
        binding.setModel(viewModel);
        // Applies the model to the views immediately instead of on the next frame.
        binding.executePendingBindings();

        if(getIntent().getStringExtra("ComeFrom") !=null)
         {

            // Any non-null value is stored, and the comparisons below ignore case.
            viewModel.flowType = getIntent().getStringExtra("ComeFrom");

            if (viewModel.flowType.equalsIgnoreCase("registerbyAgent") )
            {
                AppUtils.setScreenName(this,"OTP Registration",null);
                // Each property change is followed by a notification with its binding id
                viewModel.isNew = Boolean.TRUE;
                viewModel.notifyPropertyChanged(117);
                viewModel.resetPassword = Boolean.FALSE;
                viewModel.notifyPropertyChanged(119);
            }
            else if (viewModel.flowType.equalsIgnoreCase("resetPassword"))
            {
                AppUtils.setScreenName(this,"OTP Reset Password",null);
                viewModel.resetPassword = Boolean.TRUE;
                viewModel.notifyPropertyChanged(119);
                viewModel.isNew = Boolean.FALSE;
                viewModel.notifyPropertyChanged(117);
                viewModel.msisdn = getIntent().getStringExtra("MSISDN");
                viewModel.notifyPropertyChanged(67);
                // Password reset hides labelFive and replaces the heading texts with verification
                // wording.
                binding.labelFive.setVisibility(View.GONE);
                binding.labelOne.setText("We sent you an OTP. Please enter OTP to confirm your identity.");
                binding.labelThree.setText("VERIFY YOURSELF");
            }
            else if (viewModel.flowType.equalsIgnoreCase("resetPassword"))
            {
                AppUtils.setScreenName(this,"OTP Reset Password",null);
            }
            else if (viewModel.flowType.equalsIgnoreCase("login"))
            {
                AppUtils.setScreenName(this,"OTP Login",null);
            }
             else
            {
                AppUtils.setScreenName(this,"OTP Registration",null);
            }



            }

        // The resend label starts disabled and dimmed.
        binding.labelTwo.setEnabled(false);
        binding.labelTwo.setTextColor(getResources().getColor(R.color.blue_light2_opacity));
        binding.labelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend goes out first, then the entered OTP is cleared and the change is
                // notified under id 76 so the field empties.
                viewModel.submitVerification("resend");
                viewModel.otp = "";
                viewModel.notifyPropertyChanged(76);
            }
        });

        if (getIntent().getStringExtra("JSONOBJECT") != null) {
            viewModel.requestJson = getIntent().getStringExtra("JSONOBJECT");
            viewModel.notifyPropertyChanged(45);
        }
        if (getIntent().getStringExtra("registerArray") != null) {
            // When both extras are present, registerArray wins because it is applied second.
            viewModel.requestJson = getIntent().getStringExtra("registerArray");
            viewModel.notifyPropertyChanged(45);
        }
        if (getIntent().getStringExtra("DocType") != null) {
            viewModel.docsMode = getIntent().getStringExtra("DocType");
        }

        TextWatcher otpTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires each time the text length becomes exactly 6, for example on typing the
                // sixth digit or on deleting one and retyping it; a seventh character does not
                // fire it.
                if (s.length() == 6) { // Trigger after 6 characters
                    binding.progressBar.setVisibility(View.VISIBLE);
                    viewModel.submitVerification("otp");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Falls back to a new unattached View when nothing has focus, so
                    // getWindowToken is never called on null.
                    imm.hideSoftInputFromWindow((getCurrentFocus() == null? new View(OtpActivity.this):getCurrentFocus()).getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };

        binding.amountField.addTextChangedListener(otpTextWatcher);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // resendTimer is static on the controller, so it is cancelled here to keep it from
        // outliving this screen.
        OtpVerificationController.resendTimer.cancel();
    }
}
