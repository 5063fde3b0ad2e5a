/*
 * Click handler for the Shop N Go form's collapsible section. The field named fragment holds the
 * form binding, not a fragment. Mode 0 toggles the section between GONE and VISIBLE; any other
 * mode always hides it.
 */
package app.screens;

import android.view.View;

import app.databinding.ProfileFormBindingBase;

import com.quamemex.mmgplus.views.fragments.ShopNGoFragment;

public final class ShopNGoToggleListener implements View.OnClickListener {
    public final ProfileFormBindingBase fragment;
    public final int mode;

    public ShopNGoToggleListener(ProfileFormBindingBase fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfileFormBindingBase fragment = this.fragment;
        switch (mode) {
            case 0: {
                int i = ShopNGoFragment.NO_REQUEST_CODE;
                // Any state other than GONE, including INVISIBLE, counts as open and is hidden.
                if (fragment.collapsibleView.getVisibility() == View.GONE)
                    fragment.collapsibleView.setVisibility(View.VISIBLE);
                else
                    fragment.collapsibleView.setVisibility(View.GONE);
                break;
            }
            default: {
                int i = ShopNGoFragment.NO_REQUEST_CODE;
                fragment.collapsibleView.setVisibility(View.GONE);
            }
        }
    }
}
