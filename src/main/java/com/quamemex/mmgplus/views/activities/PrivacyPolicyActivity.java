/*
 * Shows one web page picked by the activityType extra: privacy policy, terms, help, offers or
 * referral pages. It sets the matching toolbar title and records a screen name.
 * PolicyWebViewClient hides the progress bar when a page finishes. Through the loadInWebView flag,
 * the first link navigation stays inside the WebView and later ones go to other apps through
 * ACTION_VIEW. The back key walks the WebView history before closing the screen.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamemex.mmgplus.R;

import app.dialogs.AppUtils;
import app.transfer.ClickHandler;

public class PrivacyPolicyActivity extends SessionActivity {


    public WebView webView;
    public ProgressBar progressBar;
    /**
     * True until the first link navigation; after that every link leaves the app.
     */
    public boolean loadInWebView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

// All setup, super.onCreate included, is wrapped so any exception only records a fallback screen
// name.
try {

    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    setContentView(R.layout.activity_privacy_policy);

    webView = (WebView) findViewById(R.id.webview_privacyPolicy);

    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    TextView tv_title = findViewById(R.id.tv_toolbarTitle);
    final ImageView back = (ImageView) findViewById(R.id.backImg);
    back.setOnClickListener(new ClickHandler(4, this));
    // Set before the client is attached so the first link opens in the WebView.
    loadInWebView = true;
    webView.getSettings().setJavaScriptEnabled(true);
    try {
        // If attaching the client fails, a marker screen name is recorded and pages load without
        // it, so onPageFinished never hides the progress bar.
        webView.setWebViewClient(new PolicyWebViewClient());
    } catch (Exception w) {
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "Privacy PolicyWEBVIEWSETFAIL", null);
    }
    // Without an activityType extra, or with a null value, nothing is loaded.
    if(getIntent()==null || !getIntent().hasExtra("activityType"))
        return;

    String activityType= getIntent().getStringExtra("activityType");
    if(activityType==null)
        return;
    // Matching ignores case; a type that fits no branch loads nothing and leaves the title
    // unchanged.
    if(activityType.equalsIgnoreCase("privacyPolicy")){
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "Privacy Policy", null);
        webView.loadUrl("https://www.mobilewallet.example/privacy-policy/");
        tv_title.setText("PRIVACY POLICY");
    }else if(activityType.equalsIgnoreCase("termsConditions")){
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "TERMS & CONDITIONS", "Terms&ConditionsActivity");
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=https://www.mobilewallet.example/wp-content/uploads/Customer-Terms_and_Conditions.pdf");
        tv_title.setText("TERMS & CONDITIONS");
    }else if(activityType.equalsIgnoreCase("terms&Conditions")){
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "TERMS & CONDITIONS", "Terms&ConditionsActivity");
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=https://www.mobilewallet.example/wp-content/uploads/Customer-Terms_and_Conditions.pdf");
        tv_title.setText("TERMS & CONDITIONS");
    }else if(activityType.equalsIgnoreCase("help")){
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "HELP", "Terms&ConditionsActivity");
        webView.loadUrl("https://www.mobilewallet.example/works/");
        tv_title.setText("HELP");
    }
    else if(activityType.equalsIgnoreCase("offers")){
        // For offers the page comes from the URL extra, and the screen name includes it; any
        // exception in this block is swallowed.
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "MORE FOR YOU", "OffersActivity");
        try {
            AppUtils.setScreenName(PrivacyPolicyActivity.this, "MORE FOR YOU"+ getIntent().getStringExtra("URL"), "OffersActivity");
            webView.loadUrl(getIntent().getStringExtra("URL"));
            tv_title.setText("MORE FOR YOU");
        }catch (Exception e){

        }

    }else if(activityType.equalsIgnoreCase("https://mobilewallet.example/refer-a-friend-tc/")){
        // Here the activityType is itself a full URL, compared as text, and that same URL is
        // loaded.
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "TERMS & CONDITIONS", "Terms&ConditionsActivity");
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://mobilewallet.example/refer-a-friend-tc/");
        tv_title.setText("TERMS & CONDITIONS");
    }else if(activityType.equalsIgnoreCase("https://mobilewallet.example/refer-a-friend-faqs/")){
        AppUtils.setScreenName(PrivacyPolicyActivity.this, "HELP", "FAQ's");
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://mobilewallet.example/refer-a-friend-faqs/");
        tv_title.setText("FAQ's");
    }




}catch (Exception e){
    // Any exception during setup ends here and only records a screen name.
    AppUtils.setScreenName(PrivacyPolicyActivity.this, "TERMS & CONDITIONS", "Terms&ConditionsActivity");
}

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled. Back is consumed: it goes one step back in the WebView
        // history or, with none left, finishes.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;

            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Hides the progress bar on each finished page and decides where tapped links open.
     */
    public final class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.v("URL", url);

            // On the first link the flag is cleared and the URL loads in this WebView. Later URLs
            // go to any app that handles ACTION_VIEW, such as a browser; with none, the exception
            // is printed and nothing opens.
            if (loadInWebView) {

                loadInWebView = false;
                view.loadUrl(url);
            } else {
                try {
                    Intent mInIntent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(mInIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
            // Returning true always stops the WebView from loading the URL itself; only the
            // explicit loadUrl above loads anything.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }
    }

}
