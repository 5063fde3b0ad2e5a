/*
 * Click handler for the data plan service screen's collapsible section: mode 0 toggles it, and any
 * other mode always collapses it.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.BuyDataPlanServiceFragment;

public final class BuyDataPlanToggleListener implements View.OnClickListener {
    public final BuyDataPlanServiceFragment fragment;
    public final int mode;

    public BuyDataPlanToggleListener(BuyDataPlanServiceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyDataPlanServiceFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Only GONE counts as collapsed, so an INVISIBLE view becomes GONE on the first
                // tap and VISIBLE on the next.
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
