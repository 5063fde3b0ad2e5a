/*
 * Closes the given dialog, then sends the refund fragment's activity to the nav_home destination
 * of nav_host_fragment.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public final class HomeNavigateListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final RefundInitiator refundController;

    public HomeNavigateListener(RefundInitiator refundController, Dialog dialog) {
        this.refundController = refundController;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        // If the nav controller can't be found or navigation throws, the exception is dropped, and
        // the click only closes the dialog.
        try {

            Navigation.findNavController(refundController.fragment.getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.nav_home, null, null);
        } catch (Exception ignored) {
        }
    }
}
