/*
 * Runnable that shows a long toast over the scan activity, with the camera error's message
 * appended to a fixed prefix. It does nothing when the error or its message is null, and ignores
 * any exception raised while showing the toast.
 */
package com.quamemex.mmgplus.views.activities;

import android.widget.Toast;

public final class CameraErrorToast implements Runnable {
    public final QRCodeScan scan;
    public final Exception error;

    public CameraErrorToast(QRCodeScan scan, Exception error) {
        this.scan = scan;
        this.error = error;
    }

    @Override
    public final void run() {
        if (error != null) {
            try {
                if (error.getMessage() != null) {
                    Toast.makeText(
                            scan,
                            "Camera initialization error" + error.getMessage(),
                            Toast.LENGTH_LONG
                    ).show();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
