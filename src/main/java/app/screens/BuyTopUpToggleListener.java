/*
 * Click handler for the top-up service screen's collapsible section: mode 0 opens or closes it,
 * and every other mode only closes it.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.BuyTopUpServiceFragment;

public final class BuyTopUpToggleListener implements View.OnClickListener {
    public final BuyTopUpServiceFragment fragment;
    public final int mode;

    public BuyTopUpToggleListener(BuyTopUpServiceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyTopUpServiceFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Any state but GONE, INVISIBLE included, is treated as open and gets hidden; a
                // GONE section is shown.
                if (fragment.binding.collapsibleView.getVisibility() == View.GONE)
                    fragment.binding.collapsibleView.setVisibility(View.VISIBLE);
                else
                    fragment.binding.collapsibleView.setVisibility(View.GONE);
                break;
            default:
                fragment.binding.collapsibleView.setVisibility(View.GONE);
        }
    }
}
