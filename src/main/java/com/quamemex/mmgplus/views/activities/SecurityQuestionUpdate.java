/*
 * Shows a secret question and sends the user's answer to reset a password. onCreate reads the
 * question id and mobile number from the launching intent. With a network connection it then
 * requests the security questions for the current country code. A debounced tap on the reset
 * layout validates the answer and sends it with those two values. Both requests share one lazily
 * created ApiRepository, and each gets its own LiveData observed for this activity's lifecycle,
 * with a different mode constant passed to the shared observer type.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.network.callback.JsonObjectCallback;
import app.network.callback.SimpleRegisterCallback;
import app.format.CurrencyFormatter;

/**
 * Secret Question Activity
 */
public class SecurityQuestionUpdate extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public EditText etAnswer;
    public TextView tvQuestion;
    /**
     * Stays empty when the intent lacks the secretquestionID extra, and is then sent as an empty
     * questionId.
     */
    public String questionId = "";
    /**
     * Stays empty when the intent lacks the msisdn extra; it is passed unchanged to the reset
     * request.
     */
    public String mobileNo = "";
    public ApiRepository appRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        /*ANIMATION*/
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question_update);
        tvQuestion = findViewById(R.id.tv_question);
        etAnswer = findViewById(R.id.et_security_answer);
        ConstraintLayout clResetPassword = findViewById(R.id.cl_reset_password);
        // Extras are copied only when present, so each field keeps its empty default otherwise and
        // is never null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("secretquestionID") != null)
                questionId = getIntent().getStringExtra("secretquestionID");
            if (getIntent().getStringExtra("msisdn") != null)
                mobileNo = getIntent().getStringExtra("msisdn");
        }
        // Without a connection no question is requested and only a status dialog appears, though
        // the reset tap handler below is still attached.
        if (NetworkState.isNetworkAvailable(this)) {
            final ProgressDialog dialog = ProgressDialogs.create(this);
            dialog.show();
            // The repository is created on first use and reused by the reset request, so both
            // calls go through the same instance.
            if (appRepository == null) {
                appRepository = new ApiRepository();
            }
            ApiRepository apiRepository = appRepository;
            // Each request gets a fresh LiveData that is handed to its callback and watched by an
            // observer bound to this activity's lifecycle.
            MutableLiveData liveData = new MutableLiveData<>();
            apiRepository.apiClient.getSecurityQuestions(CurrencyFormatter.getCountryCode()).enqueue(new JsonObjectCallback(liveData));
            // DEFAULT marks this as the question-fetch response for the shared observer class; the
            // reset request passes FALLBACK instead.
            liveData.observe(this, new SecurityQuestionResponseObserver(this, dialog, DEFAULT));
        } else {
            AppHelper.INSTANCE.showStatusDialog(SecurityQuestionUpdate.this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }

        clResetPassword.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                String answer = etAnswer.getText().toString();
                // Empty answers are rejected first, then anything under four characters, so "abc"
                // fails and "abcd" passes; each failure marks and focuses the field and stops
                // before any request.
                if (TextUtils.isEmpty(answer)) {
                    etAnswer.setError("Enter answer for your secret question");
                    etAnswer.requestFocus();
                    return;
                }
                if (answer.length() < 4) {
                    etAnswer.setError("Enter minimum 4 characters");
                    etAnswer.requestFocus();
                    return;
                }
                // Request body: pinType fixed at "1", the question id from the intent and the
                // typed answer as the secret; the mobile number goes as a separate argument.
                JsonObject msgParams = new JsonObject();
                msgParams.addProperty("pinType", "1");
                msgParams.addProperty("questionId", questionId);
                msgParams.addProperty("secret", answer);
                if (NetworkState.isNetworkAvailable(SecurityQuestionUpdate.this)) {
                    final ProgressDialog dialog = ProgressDialogs.create(SecurityQuestionUpdate.this);
                    dialog.show();
                    if (appRepository == null) {
                        appRepository = new ApiRepository();
                    }
                    ApiRepository apiRepository = appRepository;
                    String msisdn = mobileNo;
                    MutableLiveData liveData = new MutableLiveData<>();
                    // Sends the repository's bearer token together with the mobile number and the
                    // current country and currency codes.
                    apiRepository.apiClient.resetPassword(apiRepository.bearerToken, msgParams, msisdn, CurrencyFormatter.getCountryCode(), CurrencyFormatter.getCurrencyCode()).enqueue(new SimpleRegisterCallback(liveData));
                    liveData.observe(SecurityQuestionUpdate.this, new SecurityQuestionResponseObserver(SecurityQuestionUpdate.this, dialog, FALLBACK));

                } else {
                    AppHelper.INSTANCE.showStatusDialog(SecurityQuestionUpdate.this, "No Internet Connection", "Please check your connection and try again.", "fail");
                }
            }
        });
    }

    /**
     * Mode values passed to SecurityQuestionResponseObserver so the question fetch and the reset
     * request can be told apart.
     */
    private static final int DEFAULT = 0;
    private static final int FALLBACK = 1;
}
