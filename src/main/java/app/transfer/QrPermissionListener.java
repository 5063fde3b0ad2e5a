/*
 * Reacts to a single Dexter permission request made for the cash-out controller: a grant opens the
 * QR scanner and a denial does nothing.
 */
package app.transfer;

import android.content.Intent;

import com.quamemex.mmgplus.views.activities.QRCodeScan;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class QrPermissionListener implements PermissionListener {
    public final CashoutMmoController navigator;

    public QrPermissionListener(CashoutMmoController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        CashoutMmoController controller = this.navigator;
        // Started from the fragment with request code 2, so the scan result comes back to that
        // fragment's onActivityResult under code 2.
        controller.fragment.startActivityForResult(new Intent(controller.fragment.getContext(), QRCodeScan.class), 2);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continues the request without showing any rationale, so the system prompt appears at
        // once.
        permissionToken.continuePermissionRequest();
    }
}
