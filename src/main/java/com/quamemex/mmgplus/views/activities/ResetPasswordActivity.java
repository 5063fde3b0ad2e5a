/*
 * Reset-password screen. After a fade transition and a full-screen, title-less window setup, it
 * inflates the retrieve-password layout through data binding. It then hands the email view and the
 * binding to a ResetPasswordController, which becomes the binding's view model. The activity
 * itself keeps no state.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.databinding.PaymentFormBaseBinding;
import app.dialogs.AppUtils;
import app.transfer.ResetPasswordController;

import com.quamemex.mmgplus.R;
import androidx.databinding.DataBindingUtil;

public class ResetPasswordActivity extends SessionActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        /**
         * Activity window animation fade in, fade out
         */
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // Must come before DataBindingUtil.setContentView, since Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PaymentFormBaseBinding binding = (PaymentFormBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);
        AppUtils.setScreenName(this, "Reset Password", null );

        ResetPasswordController controller = new ResetPasswordController(
                this,
                binding.emailView,
                binding
        );

        // The controller becomes the binding's view model before executePendingBindings() is called.
        binding.setViewModel(controller);
        binding.executePendingBindings();

    }

}
