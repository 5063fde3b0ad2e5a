/*
 * Handles the result of a Dexter camera-permission request. When permission is granted, it opens
 * the QRCodeScan activity for a result with request code 1, started from the host adapter's
 * fragment activity. A denial does nothing. When a rationale is due, the request simply continues.
 */
package app.billpay.ui;

import android.content.Intent;

import com.quamemex.mmgplus.views.activities.QRCodeScan;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class HomeQrPermissionListener implements PermissionListener {
    public final HomeItemAdapter host;

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        HomeItemAdapter homeItemAdapter = host;
        Intent intent = new Intent(homeItemAdapter.homeFragment.getActivity(), QRCodeScan.class);
        // Because the scan is started on the activity rather than the fragment, the result comes
        // back to the activity's onActivityResult under request code 1, so the code must be
        // matched there.
        homeItemAdapter.homeFragment.getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // No rationale UI is shown here; the token just lets Dexter carry on with the request.
        permissionToken.continuePermissionRequest();
    }

    public HomeQrPermissionListener(HomeItemAdapter host) {
        this.host = host;
    }
}
