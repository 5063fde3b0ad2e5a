/*
 * Handles a choice in a list dialog by comparing the chosen option's text with three fixed labels.
 * The two pick options ask the KYC controller for permissions tagged "Image" or "PDF": its
 * media-permission request on TIRAMISU and later, its storage-permission request on older
 * versions. Cancel dismisses the dialog, and any other label is ignored.
 */
package app.transfer;

import android.content.DialogInterface;
import android.os.Build;

public
final class ImagePickerListener implements DialogInterface.OnClickListener {
    public final KycDocumentsController host;
    public final CharSequence[] options;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        KycDocumentsController host = this.host;
        host.getClass();
        CharSequence[] options = this.options;
        // Matching is by exact text, so the options given to the constructor must equal these
        // strings. The index i must also be within the bounds of options.
        if (options[i].equals("Pick Image from Gallery")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                host.requestMediaPermissions("Image", false);
                return;
            } else {
                host.requestStoragePermissions("Image", false);
                return;
            }
        }
        if (options[i].equals("Pick PDF file")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                host.requestMediaPermissions("PDF", false);
                return;
            } else {
                host.requestStoragePermissions("PDF", false);
                return;
            }
        }
        if (options[i].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }

    public ImagePickerListener(KycDocumentsController kycDocumentsController, CharSequence[] options) {
        this.host = kycDocumentsController;
        this.options = options;
    }
}
