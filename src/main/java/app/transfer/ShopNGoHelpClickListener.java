/*
 * Debounced click handler for a dialog raised by the ShopNGo payment presenter. It dismisses the
 * dialog, then asks the activity's nav_host_fragment to navigate to the help destination.
 * Exceptions from finding the controller or navigating, for example with a detached fragment, are
 * caught and ignored, so only the dismissal is certain.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public final class ShopNGoHelpClickListener extends DebouncedClickListener {
    public final Dialog dialog;
    public final ShopNGoPaymentPresenter host;

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        try {
            Navigation.findNavController(this.host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception unused) {
        }
    }

    public ShopNGoHelpClickListener(ShopNGoPaymentPresenter paymentFragment, Dialog dialog) {
        this.host = paymentFragment;
        this.dialog = dialog;
    }
}
