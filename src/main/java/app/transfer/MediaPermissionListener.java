/*
 * Handles a Dexter multi-permission result for picking or capturing media through
 * KycDocumentsController. With all permissions granted it picks the camera, the image picker or
 * the PDF picker from isCameraRequest and mediaType. With any permission permanently denied it
 * shows the permission dialog.
 */
package app.transfer;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class MediaPermissionListener implements MultiplePermissionsListener {
    public final KycDocumentsController actions;
    public final boolean isCameraRequest;
    public final String mediaType;

    public MediaPermissionListener(KycDocumentsController actions, boolean isCameraRequest, String mediaType) {
        this.actions = actions;
        this.isCameraRequest = isCameraRequest;
        this.mediaType = mediaType;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // mediaType is only read when isCameraRequest is false, and must then be non-null.
        // "Image", in any case, picks an image, and every other value opens the PDF picker.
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
        // Continues the request straight away, so no rationale step is shown.
        token.continuePermissionRequest();
    }
}
