/*
 * Receives the outcome of a Dexter multi-permission request for a KYC document and routes it to
 * KycDocumentsController. When every permission is granted it starts the camera, the image picker
 * or the PDF picker, depending on the two flags given at construction. When a permission is
 * permanently denied it shows the permission dialog.
 */
package app.transfer;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class FilePermissionListener implements MultiplePermissionsListener {
    public final KycDocumentsController actions;
    public final boolean isCameraRequest;
    public final String mediaType;

    public FilePermissionListener(KycDocumentsController actions, boolean isCameraRequest, String mediaType) {
        this.actions = actions;
        this.isCameraRequest = isCameraRequest;
        this.mediaType = mediaType;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // mediaType must be non-null whenever isCameraRequest is false. Any value other than
        // "Image", ignoring case, opens the PDF picker.
        if (report.areAllPermissionsGranted()) {
            if (this.isCameraRequest) {
                KycDocumentsController.capturePhoto(this.actions);
            } else if (this.mediaType.equalsIgnoreCase("Image")) {
                KycDocumentsController.pickImage(this.actions);
            } else {
                KycDocumentsController.openPdfPicker(this.actions);
            }
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            KycDocumentsController.showPermissionDialog(this.actions);
        }

    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Resumes the request at once without showing any rationale of its own.
        token.continuePermissionRequest();
    }
}
