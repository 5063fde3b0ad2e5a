/*
 * Click handler for the cash-out service screen's collapsible section: mode 0 flips it between
 * shown and hidden, and any other mode hides it.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.CashOutServiceFragment;

public final class CashOutToggleListener implements View.OnClickListener {
    public final CashOutServiceFragment fragment;
    public final int mode;

    public CashOutToggleListener(CashOutServiceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CashOutServiceFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // INVISIBLE is not GONE, so a section in that state is set to GONE rather than
                // shown.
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
