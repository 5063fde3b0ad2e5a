/*
 * Handles an error from a Dexter permission request by showing a short "Error occurred!" toast in
 * the KYC documents controller's context. The type chosen at construction selects a branch, but
 * both branches show the same toast, so every type behaves the same way.
 */
package app.transfer;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class ErrorToastListener implements PermissionRequestErrorListener {
    public final int type;
    public final KycDocumentsController owner;

    @Override
    public final void onError(DexterError dexterError) {
        switch (this.type) {
            case 0:
                Toast.makeText(this.owner.context, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.owner.context, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public ErrorToastListener(KycDocumentsController kycDocumentsController, int i) {
        this.type = i;
        this.owner = kycDocumentsController;
    }
}
