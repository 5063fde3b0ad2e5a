/*
 * Dexter single-permission listener used by the ShopNGo payment presenter to start QR scanning.
 * When the permission is granted, it opens the QR scan screen for a result. When a rationale would
 * be shown, it simply continues the request without explaining anything. A denial does nothing.
 */
package app.transfer;

import android.content.Intent;

import com.quamemex.mmgplus.views.activities.QRCodeScan;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class QRCodePermissionListener implements PermissionListener {
    public final ShopNGoPaymentPresenter host;

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    public QRCodePermissionListener(ShopNGoPaymentPresenter paymentFragment) {
        this.host = paymentFragment;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ShopNGoPaymentPresenter paymentFragment = this.host;
        Intent intent = new Intent(paymentFragment.fragment.getContext(), QRCodeScan.class);
        // Starting the scan from the fragment with request code 1 means the result comes back to
        // that fragment's onActivityResult with code 1.
        paymentFragment.fragment.startActivityForResult(intent, 1);
    }
}
