/*
 * Shows a transaction receipt. onCreate sends the user's name, contact and address with transId to
 * sendReceiptSuccess, and a CallbackDispatcher observes the reply. Meanwhile a WebView and
 * progress bar are set up for display. When storage permission is granted under request code 123,
 * pdfLink goes to saveInBackground, which runs a ReceiptPdfPrintTask on a new thread. renderPdf
 * turns a PDF file into one bitmap per page. ReceiptMessageHandler turns printer status codes into
 * toasts, a sound, or a return to the dashboard.
 */
package com.quamemex.mmgplus.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.io.File;
import java.util.ArrayList;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.headers.RequestHeaders;
import app.network.callback.ApiRepository;
import app.network.callback.PrintReceiptCallback;
import app.dispatch.CallbackDispatcher;

public class PrintTransactionRecipt extends SessionActivity {
    public static final int defaultCode = 0;
    public ProgressBar progressBar;
    public WebView webView;
    public String transId, from;
    public ConstraintLayout printLayout, printByPocLayout;
    public ApiRepository transactionApi;
    /**
     * Chooses the boolean passed to saveInBackground once storage permission is granted.
     */
    public Boolean storagePermissionGranted = false;
    /** The receipt's PDF link, once the receipt answer has come. */
    public String pdfLink;

    /**
     * Renders each page of a PDF file, in page order, into a full-size ARGB_8888 bitmap. A null or
     * missing file throws IllegalStateException. Any later error is printed and the pages rendered
     * so far are returned, so the list may be short or empty.
     */
    public static ArrayList<Bitmap> renderPdf(final File file) {
        if (((file == null) || !file.exists())) throw new IllegalStateException("");
        final ArrayList<Bitmap> images = new ArrayList();
        // The descriptor and renderer are closed by try-with-resources, also when a page fails.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, 268435456);
             PdfRenderer pdfRenderer = new PdfRenderer(descriptor)) {
            final int pageCount = pdfRenderer.getPageCount();
            for (int i = 0; i < pageCount; ++i) {
                // Each page is closed before the next is opened, as PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = pdfRenderer.openPage(i)) {
                // Page size is in points (1/72 inch), so multiplying by densityDpi and dividing by
                // 72 gives pixels: a 612-point page on a 420 dpi screen becomes 612 * 420 / 72 =
                // 3570 pixels wide.
                final Bitmap createBitmap = Bitmap.createBitmap(
                        page.getWidth() * DarkLightInitApplication.getInstance().getResources().getDisplayMetrics().densityDpi / 72,
                        page.getHeight() * DarkLightInitApplication.getInstance().getResources().getDisplayMetrics().densityDpi / 72,
                        Bitmap.Config.ARGB_8888);
                page.render(createBitmap, null, null, 1);
                images.add(createBitmap);
                }
            }
            return images;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    public static ArrayList<Bitmap> renderPdfPages(final File file) {
        return renderPdf(file);
    }

    /**
     * Starts a new thread on every call and keeps no handle to it. The task receives this
     * activity, the link, the given activity and the flag.
     */
    public void saveInBackground(String charSequence, final Activity activity, final boolean z) {
        new Thread(new ReceiptPdfPrintTask(this, charSequence, activity, z)).start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_print_receipt);
        // from and transId are set only when both extras are present; otherwise both stay null,
        // and so does refId below.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("from") != null && getIntent().getExtras().get("transId") != null) {
            from = String.valueOf(getIntent().getExtras().get("from"));
            transId = String.valueOf(getIntent().getExtras().get("transId"));
        }
        webView = findViewById(R.id.webview);
        printLayout = findViewById(R.id.cl_print);
        printByPocLayout = findViewById(R.id.cl_printbypoc);
        progressBar=findViewById(R.id.progressBar);

        ImageView back = findViewById(R.id.backImg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image does nothing while the progress bar is visible. The system back
                // key still finishes at once.
                if(progressBar.getVisibility() ==View.GONE)
                    finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cache and history are cleared so each receipt page loads fresh.
        webView.clearCache(true);
        webView.clearHistory();

        // Stays visible until the page reports 100 percent progress, or until hideProgress runs
        // when no request is made.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PrintTransactionRecipt.this, "Error:" + description, Toast.LENGTH_SHORT).show();


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

            // A per-client flag, so a blank page is reloaded at most once.
            private boolean reloaded;

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page with content height 0 counts as blank. The first one triggers a
                // single reload; a second blank result is accepted.
                if (view.getContentHeight() == 0 && !reloaded) {
                    reloaded = true;
                    view.reload();
                }
                else super.onPageFinished(view, url);
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar only at full progress; lower values leave it showing.
                if (newProgress == 100 ) {
                    if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);

                }
            }
        });
        String refId = transId;
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            // Without cached self data no request is sent and the spinner is simply hidden.
            if (AppUtils.getSelfData() != null) {
                if (transactionApi == null) {
                    transactionApi = new ApiRepository();
                }
                ApiRepository repository = transactionApi;
                MutableLiveData result = new MutableLiveData<>();
                // The access token is used twice: as a Bearer value on the repository and again as
                // a separate argument in the call below.
                repository.authorization = "Bearer " + PrefsManager.getInstance().getString("accessToken");
                SelfViewResponse response = AppUtils.getSelfData();
                JsonObject body = new JsonObject();
                body.addProperty("API-Key", "YOUR_API_KEY");
                body.addProperty("Secret-Key", "YOUR_SECRET_KEY");
                // The name is name plus family name when a family name exists, else the name
                // alone.
                if (response != null && response.getFamilyName() != null) {
                    body.addProperty("Name", response.getName() + " " + response.getFamilyName());
                } else if (response != null) {
                    body.addProperty("Name", response.getName());
                }
                body.addProperty("Contact", response.getContactNo());
                // address_2 is inserted only when it is non-null. Address "Lot 5", city "Town" and
                // region "North" give "Lot 5, Town,North". Adding address_2 "Unit 2" gives "Lot 5,
                // Unit 2, Town,North".
                if (response.getAddress_2() == null) {
                    body.addProperty("Address", response.getAddress() + ", " + response.getCity() + "," + response.getRegion());
                } else {
                    body.addProperty("Address", response.getAddress() + ", " + response.getAddress_2() + ", " + response.getCity() + "," + response.getRegion());
                }
                AppUtils.getSelfData().getReference();
                // The reply goes through PrintReceiptCallback into result, whose observer is a
                // CallbackDispatcher built with 24 and this activity.
                repository.apiService.sendReceiptSuccess(body, repository.authorization, refId, PrefsManager.getInstance().getString("accessToken"), RequestHeaders.getDeviceHeader(), RequestHeaders.getVersionHeader()).enqueue(new PrintReceiptCallback(result, this));
                result.observe(this, new CallbackDispatcher(24, this));
            } else {
                hideProgress();
            }
        } else {
            // With no network, the spinner is hidden, the fail dialog is shown, and nothing is
            // requested.
            hideProgress();
            AppHelper.INSTANCE.showStatusDialog(this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }


    }

    /**
     * Handles status messages from the printer.
     **/
    public final class ReceiptMessageHandler extends Handler {
        /**
         * Toasts and activity starts in handleMessage run on whichever looper is passed in here.
         */
        public ReceiptMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            // Code 0 ends printing: it shows a toast, finishes this screen and opens the
            // dashboard. Codes 1 and 2 play the notification sound and warn of no paper or
            // overheating. Other codes are ignored.
            switch (msg.what) {
                case 0: {
                    Toast.makeText(PrintTransactionRecipt.this, "Finish!", Toast.LENGTH_SHORT).show();
                    finish();
                    try {
                        Intent intent = new Intent(PrintTransactionRecipt.this, DashboardActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the task's existing activities before
                        // the dashboard starts, so back does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } catch (Exception w) {
                    }
                    return;
                }
                case 1: {
                    try {
                        // A failure to play the sound is printed, and the toast still shows.
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        RingtoneManager.getRingtone(PrintTransactionRecipt.this, notification).play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(PrintTransactionRecipt.this, "No paper!", Toast.LENGTH_SHORT).show();
                    return;
                }
                case 2: {
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        RingtoneManager.getRingtone(PrintTransactionRecipt.this, notification).play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(PrintTransactionRecipt.this, "Too hot!", Toast.LENGTH_SHORT).show();
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Only request code 123 is handled here; other codes go to the superclass.
            if (requestCode == 123) {
                // An empty grantResults throws here, the outer catch swallows it, and nothing
                // happens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (storagePermissionGranted)
                        saveInBackground(pdfLink, this, true);
                    else
                        saveInBackground(pdfLink, this, false);
                } else {
                    // On denial only a long toast pointing to the app settings appears; the
                    // request is not made again.
                    Toast.makeText(this, "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device.",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Also called from onCreate when no request is sent, which lets the back image work again.
     */
    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Finishes at once, without the progress check the back image uses.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
