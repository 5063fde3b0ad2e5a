/*
 * Debounced click handler for a dialog raised by the data-plan transaction presenter. It dismisses
 * the dialog, then asks the activity's nav_host_fragment to navigate to the help destination. Any
 * exception from finding the controller or navigating, such as one caused by a detached fragment,
 * is swallowed, so only the dismissal is certain.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.R;

public final class HelpDialogClickListenerAlt extends DebouncedClickListener {
    public final Dialog dialog;
    public final DataPlanTransactionPresenter host;

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        try {
            Navigation.findNavController(this.host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception unused) {
        }
    }

    public HelpDialogClickListenerAlt(DataPlanTransactionPresenter buyTopUpHandler, Dialog dialog) {
        this.host = buyTopUpHandler;
        this.dialog = dialog;
    }
}
