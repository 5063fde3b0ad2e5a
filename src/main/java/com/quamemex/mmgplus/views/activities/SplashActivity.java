/*
 * Shows the splash screen, checks the app version and then continues after a fixed delay. onCreate
 * marks a launch whose title extra is Confirmation. With a network connection it requests the app
 * version, observed through CallbackDispatcher, and flags the loader when a data extra is present.
 * It then schedules AppLockRunnable for two seconds later and shows the version name.
 * onActivityResult passes either a successful result for request 241 or any other result back to
 * the same SelfViewLoader, with different arguments.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;

import app.databinding.ProgressSplashBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.network.callback.AppUpdateCallback;
import app.transfer.AppLockRunnable;
import app.transfer.SelfViewLoader;
import app.format.CurrencyFormatter;

/**
 * Splash Screen
 */

public class SplashActivity extends SessionActivity {

    public SelfViewLoader presenter;
    /**
     * Set together with requestType only when the title extra equals Confirmation; both go to
     * AppLockRunnable, and requestType also goes to fetchSelfView.
     */
    public Boolean isConfirmation = false;
    public String requestType = "";

    public static final int DEFAULT_FLAG = 0;
    /**
     * Triggered when the local Activity is initialized.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which happens below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.setScreenName(SplashActivity.this,"Splash",null);
        ProgressSplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        presenter = new SelfViewLoader(SplashActivity.this,binding.progressBar);
        binding.bindData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("title") != null) {
                // The comparison ignores case, so "confirmation" also matches; any other title
                // leaves the defaults false and empty.
                if (extras.getString("title").equalsIgnoreCase("Confirmation")) {
                    requestType = "recievedRequest";
                    isConfirmation = true;
                }
            }
        }

        // Without a connection only a status dialog appears, and no version check or delayed
        // continuation is scheduled.
        if (NetworkState.isNetworkAvailable(SplashActivity.this)) {
            showProgressDialog();
            ApiRepository appRepository = ApiRepository.getInstance();
            MutableLiveData checkApiVersionObserver = new MutableLiveData<>();
            JsonObject result = new JsonObject();
            result.addProperty("API-Key", "YOUR_API_KEY");
            result.addProperty("Secret-Key", "YOUR_SECRET_KEY");
            // The version request sends the country and currency codes in these two slots, along
            // with the JSON key pair.
            String user_id = CurrencyFormatter.getCountryCode();
            String user_pwd = CurrencyFormatter.getCurrencyCode();
            appRepository.apiClient.getAppVersion(user_id, user_pwd,result).enqueue(new AppUpdateCallback(checkApiVersionObserver,SplashActivity.this));
            checkApiVersionObserver.observe(SplashActivity.this, new CallbackDispatcher(25,this));

            // mark launches that carry a data payload, then continue after the splash delay
            SelfViewLoader loader = presenter;
            // Values are captured now, so the runnable gets them as they are at posting time.
            Boolean confirmation = isConfirmation;
            String type = requestType;
            Bundle loaderExtras = loader.activity.getIntent().getExtras();
            // A data extra on the launching intent sets isLoading before the runnable runs.
            if (loaderExtras != null && loaderExtras.getString("data") != null) {
                loader.isLoading = Boolean.TRUE;
            }
            // new Handler() binds to this thread's looper, so the runnable runs on the main thread
            // about 2000 ms later, independent of when the version response arrives.
            new Handler().postDelayed(new AppLockRunnable(loader, confirmation, type), 2000L);
            binding.executePendingBindings();
            TextView tvVersion = binding.textView;
            try {
                // A missing package only logs the stack trace, and the version label keeps its
                // layout text.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                if (tvVersion != null)
                    tvVersion.setText("Ver " + version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            AppHelper.INSTANCE.showStatusDialog(SplashActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 241 continues with requestType; every other result shows a
        // failure toast and calls fetchSelfView with a different flag set and empty strings.
        if (resultCode == RESULT_OK && requestCode == 241) {
            presenter.fetchSelfView(false,false,false,null,false,true,"",requestType);
        } else {
            Toast.makeText(this, "Failure: Unable to verify user\'s identity", Toast.LENGTH_SHORT).show();
            presenter.fetchSelfView(false,false,true,null,false,false,"","");
        }
    }

}
