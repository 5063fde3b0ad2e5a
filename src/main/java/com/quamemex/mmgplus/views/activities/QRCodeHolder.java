package com.quamemex.mmgplus.views.activities;

import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.zxing.Result;

/**
 * Immutable holder for one QRCodeScan reference. As the scanner's decode callback it returns the
 * decoded text to the caller (ResultReturner); as its error callback it shows the camera error
 * (CameraErrorToast). Both run on the UI thread, since the scanner calls back from its decoder.
 */
public final class QRCodeHolder implements DecodeCallback, ErrorCallback {
    public final QRCodeScan qrCodeScan;

    public QRCodeHolder(QRCodeScan qrCodeScan) {
        this.qrCodeScan = qrCodeScan;
    }

    @Override
    public final void onDecoded(Result result) {
        qrCodeScan.runOnUiThread(new ResultReturner(qrCodeScan, result));
    }

    @Override
    public final void onError(Exception error) {
        qrCodeScan.runOnUiThread(new CameraErrorToast(qrCodeScan, error));
    }
}
