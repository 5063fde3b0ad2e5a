/*
 * Referral screen that builds a referral link from the signed-in user's reference code and name,
 * shows it under an invitation message, and lets the user share it. When the network is up, the
 * link is either shortened through a URL-shortening web service, with the result arriving through
 * LiveData, or replaced by a string stored in preferences; a progress dialog covers the wait.
 * Without a network, a status dialog is shown instead. The share, back, copy, terms and FAQ views
 * get their click handlers whether or not a link was built.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiClient;
import api.MmgApiService;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.network.callback.StringCallback;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.concurrent.TimeUnit;
import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the views used after onCreate, and referrerName, which starts empty so the name joining
 * below can test its length.
 */
public class ReferFriend extends AppCompatActivity {
    public static final int NONE = 0;
    public TextView referLinkText;
    public ImageView copyImage;
    public ImageView backImage;
    public String referrerName="";
    public TextView toolbarTitle;
    public TextView termsText;
    public TextView faqsText;
    public ConstraintLayout shareLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refer_friend);
        backImage = findViewById(R.id.backImg);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbarTitle);
        referLinkText = findViewById(R.id.tv_refer_link);
        termsText = (TextView)findViewById(R.id.tv_terms_conditions);
        faqsText = (TextView)findViewById(R.id.tv_faqs);
        copyImage = findViewById(R.id.iv_copy);
        shareLayout = (ConstraintLayout) findViewById(R.id.cl_share);
        // The toolbar title comes from the caller's "TOOLBARNAME" extra.
        if(getIntent()!=null){
            toolbarTitle.setText(getIntent().getStringExtra("TOOLBARNAME"));
        }

        SelfViewResponse response = AppUtils.getSelfData();
        // Nothing is built or fetched without self data carrying a reference; in that case the
        // link text keeps its layout value.
        if (response!= null && response.getReference()!=null){

            if (response.getName()!=null) {
                referrerName = response.getName();
            }
            // Joins the given and family names with one space when both exist: "Ana" and "Lee"
            // give "Ana Lee", and a family name alone gives "Lee".
            if (response.getFamilyName()!=null){
                referrerName = referrerName.length() == 0 ?
                        response.getFamilyName() : referrerName + " " + response.getFamilyName();
            }
            // Uri.encode makes the name usable as a query value, so "Ana Lee" becomes "Ana%20Lee".
            String referralLink = "https://wallet.example/refer-a-friend/?" +
                    "ref_code=" + response.getReference() +
                    "&referredby=" + Uri.encode(referrerName);

            if(NetworkState.isNetworkAvailable(ReferFriend.this)){
                String message = "Congratulations! You were referred by "+ referrerName +" for WalletGo! Click on the link to register for WalletGo today and be rewarded $500.";
                Dialog dialog = ProgressDialogs.create(this);
                dialog.show();
                // When NetworkState.retainedFlag is false a new short link is requested; otherwise
                // the string stored under "rafData" is shown.
                if (!NetworkState.retainedFlag){

                    // Shorten the referral link through the URL shortener
                    new ApiRepository();
                    // Copies the shared OkHttp client and gives the copy 60-second connect, read
                    // and write timeouts; newBuilder leaves the shared client unchanged.
                    OkHttpClient.Builder clientBuilder = ApiClient.getOkHttpClient().newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(60, unit);
                    clientBuilder.readTimeout(60, unit);
                    clientBuilder.writeTimeout(60, unit);
                    Retrofit.Builder restBuilder = new Retrofit.Builder();
                    restBuilder.client(clientBuilder.build());
                    // Replies on the main thread, as the shared client delivers them.
                    restBuilder.callbackExecutor(ApiClient.getClient().callbackExecutor());
                    // The scalars converter returns the shortener's plain-text body as a String,
                    // and Retrofit requires the base URL to end with a slash.
                    restBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    restBuilder.baseUrl("https://tinyurl.com/api-create.php/");
                    Retrofit restClient = restBuilder.build();

                    // StringCallback is handed this LiveData. The observer below is bound to the
                    // activity's lifecycle, so it only receives values while the activity is
                    // active.
                    MutableLiveData<String> resp = new MutableLiveData<>();
                    restClient.create(MmgApiService.class).shortenUrl(referralLink).enqueue(new StringCallback(resp));

                    resp.observe(this, url ->{

                        // The progress dialog on this path is dismissed only when a value reaches
                        // the observer.
                        referLinkText.setText( message + "\n\n" +  url);
                        dialog.dismiss();
                    });
                }else {
                    // If no value is stored, the dialog just closes and the link text stays as
                    // laid out.
                    String referralLinkSaved = PrefsManager.getInstance().getString("rafData");
                    if (referralLinkSaved!=null){
                        referLinkText.setText(message + "\n\n" + referralLinkSaved);
                        dialog.dismiss();
                    }else {
                        dialog.dismiss();
                    }
                }
            }else {
                // Synchronizes with the shared dialog helper's initialization
                synchronized (AppHelper.class) { }
                // Without a network only a status dialog is shown; the listeners below are still
                // set.
                AppHelper.instance.showStatusDialog(ReferFriend.this,"No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }
        shareLayout.setOnClickListener(new DebouncedClickListener(){
            @Override
            public final void onSafeClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares whatever referLinkText shows at tap time, message and link included.
                sendIntent.putExtra(Intent.EXTRA_TEXT, referLinkText.getText());
                startActivity(Intent.createChooser(sendIntent, "Refer a friend"));
            }
        });
        // Each view gets its own ReferFriendClickListener, and the integers 0 to 3 tell them
        // apart.
        backImage.setOnClickListener(new ReferFriendClickListener(this,0));
        copyImage.setOnClickListener(new ReferFriendClickListener(this,1));
        termsText.setOnClickListener(new ReferFriendClickListener(this, 2));
        faqsText.setOnClickListener(new ReferFriendClickListener(this, 3));
    }
}
