package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

/**
 * Debounced click that dismisses a TopUpPresenter's dialog, then navigates the activity's
 * nav_host_fragment controller to nav_help. Navigation exceptions, such as a missing controller,
 * are ignored.
 */
public final class HelpNavClick extends DebouncedClickListener {
    public final Dialog dialog;
    public final TopUpPresenter owner;

    public HelpNavClick(TopUpPresenter topUpPresenter, Dialog dialog) {
        this.owner = topUpPresenter;
        this.dialog = dialog;
    }

    @Override // app.dialogs.DebouncedClickListener
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        try {
            Navigation.findNavController(this.owner.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
        } catch (Exception ignored) {
        }
    }
}
