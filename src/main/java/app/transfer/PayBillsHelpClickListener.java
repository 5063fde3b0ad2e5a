/*
 * Click handler for a pay-bills help action: it closes the given dialog, then navigates the host
 * activity's navigation graph to the help destination.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public final class PayBillsHelpClickListener extends DebouncedClickListener {
    public final PayBillsPresenter host;
    public final Dialog dialog;

    public PayBillsHelpClickListener(PayBillsPresenter host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();

        // Dismissing first means the dialog closes even when navigation throws, for example with
        // no activity attached. Such exceptions are ignored.
        try {
            Navigation.findNavController(this.host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception e) {
        }

    }
}
