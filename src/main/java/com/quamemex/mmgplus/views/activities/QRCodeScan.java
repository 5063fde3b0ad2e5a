package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.quamemex.mmgplus.R;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen scanner screen. Both back controls close it without setting a result.
 */
public class QRCodeScan extends AppCompatActivity implements View.OnClickListener {

    public static final int NONE = 0;
    public CodeScanner codeScanner;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_q_r_code_scan);
        backImage = findViewById(R.id.imageView);
        backText = findViewById(R.id.tv_back);
        backImage.setOnClickListener(this);
        backText.setOnClickListener(this);

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        codeScanner = new CodeScanner(this, scannerView);
        scannerView.setFlashButtonVisible(false);
        scannerView.setAutoFocusButtonVisible(false);
        // Store the decode callback and hand it to the running decoder once the scanner is initialized
        CodeScanner scanner = codeScanner;
        QRCodeHolder decodeCallback = new QRCodeHolder(this);
        // The scanner keeps the callback and hands it to the running decoder once it is started.
        scanner.setDecodeCallback(decodeCallback);
        codeScanner.setErrorCallback(new QRCodeHolder(this));
        // Tapping the preview makes the same startPreview() call that onResume makes.
        scannerView.setOnClickListener(view -> codeScanner.startPreview());
    }

    @Override
    public final void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    public final void onPause() {
        // Stop a running preview and release the camera
        CodeScanner scanner = codeScanner;
        scanner.releaseResources();
        super.onPause();
    }

    public ImageView backImage;
    public TextView backText;

    @Override
    public void onClick(View v) {
        // Both back controls take the same exit, finishing the activity.
        if (v == backImage) {
            QRCodeScan.this.finish();
        } else if (v == backText) {
            QRCodeScan.this.finish();
        }
    }
}
