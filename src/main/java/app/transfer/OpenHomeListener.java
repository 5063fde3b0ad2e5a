/*
 * Closes a dialog, then finds the nav host's controller in the owner fragment's activity and
 * navigates to the home destination. Any exception thrown during that lookup or navigation is
 * ignored, leaving only the dialog closed.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;

public final class OpenHomeListener extends DebouncedClickListener {
    private final ShopNGoPaymentPresenter owner;

    private final Dialog dialog;
    
    public OpenHomeListener(ShopNGoPaymentPresenter f, Dialog dialog) {
        owner = f;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
        try {
            Navigation.findNavController(owner.fragment.getActivity(), R.id.nav_host_fragment).navigate(
                    R.id.nav_home, null, null);
        } catch (Exception ignored) { }
    }
}
