/*
 * Click handler for the cash-out screen's collapsible section: mode 0 toggles its visibility, and
 * other modes always set it to GONE.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.CashoutMMOFragment;

public final class CashoutMMOToggleListener implements View.OnClickListener {

    public final CashoutMMOFragment fragment;
    public final int mode;

    public CashoutMMOToggleListener(CashoutMMOFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CashoutMMOFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // The check is against GONE only, so VISIBLE and INVISIBLE both lead to GONE.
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
