/*
 * Runs an OAuth authorization-code login with PKCE, or a change-password page, inside a WebView
 * and turns its redirects into app navigation. onCreate wipes the WebView cache, history and
 * cookies, picks the start URL from the "From" extra, and loads it. The WebViewClient inspects
 * each URL offered to it. A login redirect carrying a code and this instance's state is exchanged
 * for a token through the presenter's repository, and a CallbackDispatcher observes the result;
 * other known URLs open app screens. The codeHandled flag is shared with the WebChromeClient, so
 * the progress dialog stays up after a code exchange starts until the next page begins loading.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;


import app.network.callback.ActivityResponseCallback;
import app.network.callback.ApiRepository;

import com.quamemex.mmgplus.R;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.dispatch.CallbackDispatcher;
import app.transfer.ApiPresenter;
import app.transfer.ClickHandler;
import app.util.DialogUtils;
import androidx.lifecycle.MutableLiveData;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class LoginOauthActivity extends SessionActivity {
    public static final int INDEX_ZERO = 0;
    public ProgressDialog progressDialog2;
    public ApiPresenter apiPresenter;
    /**
     * Both branches of onCreate overwrite this before anything is loaded, so the query written
     * here is not the one requested; the login branch puts in this instance's own state and
     * challenge.
     */
    public String authUrl = "https://oauth.example/oauth2-endpoint/oauth/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://app.example/splashscreen/&state=1234&code_challenge=iNQmb9TmM40TuEX88olXnSCciXgjuSF9o-Fhk28DFYk&code_challenge_method=S256";
    /**
     * Set once an authorization code has been sent for exchange and cleared on every page start;
     * while set, reaching 100% progress leaves the progress dialog showing.
     */
    public boolean codeHandled=false;
    public boolean isChangePasswordFlow = false;  // Track if this is change password flow
    /**
     * Both values are made once per activity instance, so a recreated activity sends a new state
     * and challenge when onCreate reloads the authorize URL; the verifier must stay the same
     * between building the challenge and posting the token request.
     */
    private final String codeVerifier = randomToken();
    private final String oauthState = randomToken();

    /**
     * URL-safe Base64 with no padding or line breaks, so the result can go straight into a query
     * string; 32 input bytes give 43 characters.
     */
    private static String base64Url(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * 32 bytes from SecureRandom, encoded to a 43-character URL-safe string; used for both the
     * PKCE verifier and the state value.
     */
    private static String randomToken() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return base64Url(bytes);
    }

    /**
     * The S256 challenge is SHA-256 over the verifier's ASCII bytes, base64url-encoded into 43
     * characters from the 32-byte digest; the token request later sends the verifier itself so the
     * server can repeat this hash. A missing SHA-256 provider becomes an unchecked
     * IllegalStateException.
     */
    private String codeChallenge() {
        try {
            return base64Url(MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(Charset.forName("US-ASCII"))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hides the spinner unless the activity is finishing or the dialog was never made; any
     * exception from dismissing, such as a window that is already gone, is swallowed.
     */
    public final void dismissProgressDialog2() {
        try {
            if (!isFinishing() && progressDialog2 != null) progressDialog2.dismiss();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_oauth);

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // Non-cancelable, so a back press cannot close the spinner while a page or token request
        // is in progress.
        progressDialog2 = ProgressDialogs.create(this);
        progressDialog2.setCancelable(false);

        AppUtils.setScreenName(this,"Login",null);
        WebView webView=findViewById(R.id.webview);
        Toolbar toolbar=findViewById(R.id.toolbar);
        ImageView backImg=findViewById(R.id.backImg);
        apiPresenter=new ApiPresenter(this);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDomStorageEnabled(true);

            // With no cache, cleared cache and history, and the cookie wipe below, each visit
            // starts the web login without a saved session.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            webView.clearHistory();
        }
        // API 22 and up clear cookies through CookieManager directly; older versions wrap the
        // removal in a CookieSyncManager start, stop and sync so the removal is persisted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("C.TAG", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("C.TAG", "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }


        // Check if this is change password flow
        if(getIntent().getStringExtra("From")!=null)
        {
            // Any non-null "From" extra selects the change-password page, with the current user id
            // as login hint; that URL carries no state or PKCE values.
            toolbar.setVisibility(View.VISIBLE);
            String userId = AppUtils.getCurrentUserId();
            authUrl = "https://oauth.example/oauth2-endpoint/web/change-password?client_id=YOUR_CLIENT_ID&login_hint=" + userId;
            isChangePasswordFlow = true;  // Set flag for change password flow
        }
        else
        {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }

            // A fresh state and the challenge derived from codeVerifier go into the authorize
            // request; the redirect handler later drops codes whose URL lacks this same state.
            authUrl="https://oauth.example/oauth2-endpoint/oauth/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://app.example/splashscreen/&state=" + oauthState + "&code_challenge=" + codeChallenge() + "&code_challenge_method=S256";
            isChangePasswordFlow = false;  // This is regular login flow
        }

        backImg.setOnClickListener(new ClickHandler(2, this));

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each new page load clears the flag, so the chrome client may hide the
                    // spinner again once that page finishes.
                    codeHandled=false;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A splashscreen or forgotpin URL carrying result=0 or result=1 is caught here
                    // before the code and forgotpin branches below; for example, a forgotpin URL
                    // with result=1 reloads authUrl instead of opening ResetPasswordActivity.
                    if((url.contains("https://app.example/splashscreen/")||url.contains("https://app.example/forgotpin"))&&(url.contains("result=0")||url.contains("result=1")))
                    {
                        // For change password flow, handle success/failure directly
                        if(isChangePasswordFlow && url.contains("result=0"))
                        {
                            // Success - show success message
                            synchronized (AppHelper.class) {}
                            AppHelper.INSTANCE.showStatusDialog(LoginOauthActivity.this, "UPDATE SUCCESSFUL", "Your password has been updated successfully", "success");
                        }
                        else
                        {
                            // For other cases (login, failure), reload auth URL
                            view.loadUrl(authUrl);
                        }
                    }
                    else if(url.contains("https://app.example/splashscreen/")&&url.contains("code="))
                    {
                        // For change password flow, the code is not processed
                        if (isChangePasswordFlow) {
                            // Codes are ignored in the change-password flow; returning true also
                            // keeps the WebView from loading the redirect.
                            return true;
                        }
                        // A code whose URL lacks "state=" plus this instance's state is dropped
                        // without a token request.
                        if (!url.contains("state=" + oauthState)) {
                            return true;
                        }

                        // For login flow, process the authorization code
                        String[] extractedCode = url.split("code=");
                        // Takes everything after the first "code=", up to any second one,
                        // including later query parameters; for
                        // ".../splashscreen/?code=abc&state=xyz" this gives "abc&state=xyz", which
                        // becomes the end of the form body.
                        String code=extractedCode[1];

                        if (NetworkState.isNetworkAvailable(LoginOauthActivity.this)) {
                            try {
                                // The spinner is shown before the request; codeHandled, set below,
                                // keeps the chrome client from hiding it when the current page
                                // reaches 100%.
                                if (!isFinishing() && progressDialog2 != null) progressDialog2.show();
                            } catch (Exception ignored) {}

                            // Exchange the code for a token and observe the result
                            ApiRepository repository = apiPresenter.service;
                            MutableLiveData authData = DialogUtils.newLiveData(repository);
                            // The form-style body carries the PKCE verifier, and
                            // DialogUtils.concat appends the code last.
                            String body = DialogUtils.concat("grant_type=authorization_code&client_id=YOUR_CLIENT_ID&redirect_uri=https://app.example/splashscreen/&code_verifier=" + codeVerifier + "&code=", code);
                            MediaType mediaType = null;
                            try {
                                // MediaType.get throws IllegalArgumentException on a malformed
                                // type; if that happens, the body is created with a null media
                                // type.
                                mediaType = MediaType.get("text/plain");
                            } catch (IllegalArgumentException ignored) {}
                            RequestBody requestBody = RequestBody.create(body, mediaType);
                            // The request runs asynchronously and its callback feeds authData;
                            // observing with this activity as lifecycle owner hands the result to
                            // the dispatcher with id 22 while the activity is started.
                            repository.apiService.requestOAuthToken(requestBody).enqueue(new ActivityResponseCallback(authData, apiPresenter.activity));
                            authData.observe(LoginOauthActivity.this, new CallbackDispatcher(22, LoginOauthActivity.this));
                        } else {
                            // Offline, no request is sent and the spinner is hidden before the
                            // error dialog appears.
                            dismissProgressDialog2();
                            AppHelper.getInstance();
                            AppHelper.INSTANCE.showStatusDialog(LoginOauthActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
                        }

                        // Set even when offline. Until the next page starts loading, progress
                        // reaching 100 no longer hides the spinner.
                        codeHandled=true;
                    }
                    else if(url.contains("https://www.portal.example/registration/")||url.contains("https://qa.app.example/register"))
                    {
                        // Check if this is not change password flow - redirect to registration
                        if(!isChangePasswordFlow)
                        {
                            // Only the login flow opens registration; in the change-password flow
                            // the URL is simply dropped, because the method still returns true.
                            dismissProgressDialog2();
                            Intent intent = new Intent(LoginOauthActivity.this, RegistrationActivity.class);
                            startActivity(intent);
                        }
                    }
                    else if(url.contains("https://app.example/forgotpin"))
                    {
                        // For change password flow, don't navigate to reset password
                        if (!isChangePasswordFlow) {
                            Intent resetPass = new Intent(LoginOauthActivity.this, ResetPasswordActivity.class);
                            startActivity(resetPass);
                        }
                    }
                    else if(url.contains("https://app.example/app/dashboard")){
                        // The dashboard URL acts only in the change-password flow; CLEAR_TOP with
                        // SINGLE_TOP reuses an existing DashboardActivity in the task and closes
                        // the activities above it.
                        if(isChangePasswordFlow)
                        {
                            Intent dashboard = new Intent(LoginOauthActivity.this, DashboardActivity.class);
                            dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(dashboard);
                        }
                    }
                    else if(url.contains("https://app.example/agentlocations"))
                    {
                        // For change password flow, don't navigate to agent locations
                        if (!isChangePasswordFlow) {
                            Intent nearbyAgents = new Intent(LoginOauthActivity.this, NearByAgentsActivity.class);
                            nearbyAgents.putExtra("USR_CHK_LOGIN", "No");
                            startActivity(nearbyAgents);
                        }
                    }
                    else {
                        // Any other URL is loaded explicitly in the same WebView, so each URL
                        // offered here is either loaded, routed to an activity or dropped.
                        view.loadUrl(url);
                    }

                    // Every path returns true, so the WebView itself never follows a URL given to
                    // this method.
                    return true;
                }
            });
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the spinner is hidden unless a code exchange is pending; any lower value
                // shows it again, so it appears during every page load.
                if(newProgress==100){
                    if(!codeHandled)
                    dismissProgressDialog2();
                } else {
                    showPrepareDialog();
                }
            }
        });
        webView.loadUrl(authUrl);




    }

    @Override
    public final void onResume() {
        // Hides a spinner left open from before the activity was paused, such as after returning
        // from an activity started here.
        dismissProgressDialog2();
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissProgressDialog2();

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Uses the same guard as dismissProgressDialog2: it does nothing when the activity is
     * finishing or there is no dialog, and exceptions from show are swallowed.
     */
    private void showPrepareDialog() {
        try {
            if (!isFinishing() && progressDialog2 != null) {
                progressDialog2.show();
            }
        } catch (Exception ignored) {}
    }
}
