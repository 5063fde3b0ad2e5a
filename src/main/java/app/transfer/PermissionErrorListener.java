package app.transfer;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Dexter error listener of the camera permission request behind the QR scan buttons
 * (ShopNGoPaymentBindingImpl, MmoCashOutBinding). The screen's own handler reports the error: a
 * short "Error occurred!" toast (RecentsObserver for Shop N Go, TransactionResponseHandler for the
 * MMO cash-out).
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
    private final PermissionRequestErrorListener handler;

    public PermissionErrorListener(ShopNGoPaymentPresenter presenter) {
        this.handler = new RecentsObserver(presenter);
    }

    public PermissionErrorListener(CashoutMmoController controller) {
        this.handler = new TransactionResponseHandler(controller);
    }

    @Override
    public final void onError(DexterError error) {
        handler.onError(error);
    }
}
