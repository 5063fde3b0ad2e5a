/*
 * Receives Dexter's result for the camera permission asked by the first recent-statement row. A
 * grant starts QRCodeScan from the owner's fragment with request code 1. A denial does nothing,
 * and a rationale request goes straight on to the system prompt.
 */
package app.billpay.ui;

import android.content.Intent;

import com.quamemex.mmgplus.views.activities.QRCodeScan;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class QrPermissionListener implements PermissionListener {

    public final RecentStatementAdapter owner;

    public QrPermissionListener(RecentStatementAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(owner.fragment, QRCodeScan.class);
        owner.fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // no-op
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
