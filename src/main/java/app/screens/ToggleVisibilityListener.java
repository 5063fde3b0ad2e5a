/*
 * Click listener for an EditFormBindingBase that flips titleText between GONE and VISIBLE in mode
 * 0, and hides it in every other mode.
 */
package app.screens;

import android.view.View;

import app.databinding.EditFormBindingBase;

import com.quamemex.mmgplus.views.fragments.OwnWithdrawalFragment;

public final class ToggleVisibilityListener implements View.OnClickListener {
    public final EditFormBindingBase binding;
    /**
     * 0 toggles; any other value only hides.
     */
    public final int layoutId;

    public ToggleVisibilityListener(EditFormBindingBase binding, int layoutId) {
        this.layoutId = layoutId;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.layoutId) {
            case 0: {
                int defaultTab = OwnWithdrawalFragment.DEFAULT_TAB;
                int visibility = binding.titleText.getVisibility();
                View viewById = binding.titleText;
                // An INVISIBLE title is treated as shown and goes to GONE, so two taps are needed
                // to make it visible.
                if (visibility == View.GONE) {
                    viewById.setVisibility(View.VISIBLE);
                    return;
                } else {
                    viewById.setVisibility(View.GONE);
                    return;
                }
            }
            default: {
                int defaultTab = OwnWithdrawalFragment.DEFAULT_TAB;
                binding.titleText.setVisibility(View.GONE);
                return;
            }
        }
    }
}
