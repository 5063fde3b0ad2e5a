/*
 * Debounced click handler that dismisses the given dialog, then sends the activity's nav host to
 * the home destination. Any exception from finding the NavController or navigating is swallowed,
 * so the dialog still closes.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.R;

import app.dialogs.DebouncedClickListener;

public final class HomeClickListener extends DebouncedClickListener {
    public final CommissionFormController host;
    public final Dialog dialog;

    public HomeClickListener(CommissionFormController presenter, Dialog dialog) {
        this.host = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        try {
            Navigation.findNavController(host.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
        } catch (Exception ignored) {
        }
    }
}
