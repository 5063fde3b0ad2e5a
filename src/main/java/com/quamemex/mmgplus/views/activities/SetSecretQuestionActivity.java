/*
 * Hosts the secret-question setup screen. onCreate binds the layout to a SecretQuestionHelper
 * built with the activity, its binding and the type and kycStatus extras. Back handling depends on
 * whether the caller passed backArrowhandle.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;

import app.databinding.SecretQuestionBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.transfer.ClickHandler;
import app.transfer.SecretQuestionHelper;

/**
 * Secret Question Activity
 */
public class SetSecretQuestionActivity extends SessionActivity {

    public SecretQuestionHelper viewModel;
    public SecretQuestionBinding binding;
    /**
     * Only its null state matters: null when no backArrowhandle extra was given, and an empty
     * string otherwise.
     */
    public String mGivenForJump = null;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onBackPressed() {
        // Without backArrowhandle, back shows a logout confirmation instead of leaving the screen.
        if (mGivenForJump == null){
            AppHelper.INSTANCE.showStatusDialog(SetSecretQuestionActivity.this, "LOGOUT !", "Are you sure you want to logout from the app?", "success");
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        binding = DataBindingUtil.setContentView(SetSecretQuestionActivity.this, R.layout.activity_security_question);
        AppUtils.setScreenName(SetSecretQuestionActivity.this,"Set Secret Question",null);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewModel = new SecretQuestionHelper(SetSecretQuestionActivity.this
                , binding, getIntent().getStringExtra("type"), getIntent().getStringExtra("kycStatus"));
        // A lifecycle owner lets the binding follow LiveData in the helper, and
        // executePendingBindings applies the values now rather than at the next frame.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        binding.backImage.setOnClickListener(new ClickHandler(7, this));

        if (getIntent().getStringExtra("backArrowhandle") == null) {
            mGivenForJump = null;
        }else {
            mGivenForJump = "";
        }

    }
}
