/*
 * Click listener on a HomeBinding whose mode picks the action on labelText4: mode 0 toggles it
 * between GONE and VISIBLE, and any other mode hides it.
 */
package app.screens;

import android.view.View;

import app.databinding.HomeBinding;

import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

public final class PanelVisibilityListener implements View.OnClickListener {
    public final HomeBinding binding;
    /**
     * Selects the click behaviour; only 0 toggles.
     */
    public final int layout_id;

    public PanelVisibilityListener(HomeBinding binding, int layoutId) {
        this.layout_id = layoutId;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.layout_id) {
            case 0: {
                int defaultPosition = PayBills_InputsFragment.DEFAULT_POSITION;
                int visibility = binding.labelText4.getVisibility();
                View viewById = binding.labelText4;
                // Only GONE counts as hidden, so a view in INVISIBLE is set to GONE on the first
                // tap rather than shown.
                if (visibility == View.GONE) {
                    viewById.setVisibility(View.VISIBLE);
                    return;
                } else {
                    viewById.setVisibility(View.GONE);
                    return;
                }
            }
            default: {
                int defaultPosition = PayBills_InputsFragment.DEFAULT_POSITION;
                binding.labelText4.setVisibility(View.GONE);
                return;
            }
        }
    }
}
