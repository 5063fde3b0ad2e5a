/*
 * Shows or hides the expandable details section of the merchant refund screen. The int mode
 * decides the behavior: 0 toggles between GONE and VISIBLE, and any other value forces GONE.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.MerchantInitiateRefundFragment;

public final class RefundDetailsToggleListener implements View.OnClickListener {
    public final int mode;
    public final MerchantInitiateRefundFragment fragment;

    public RefundDetailsToggleListener(MerchantInitiateRefundFragment activity, int mode){
        this.mode = mode;
        this.fragment = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Only GONE opens the section; VISIBLE or INVISIBLE both close it.
                if (fragment.binding.expandableLayout.getVisibility()==View.GONE){
                    fragment.binding.expandableLayout.setVisibility(View.VISIBLE);
                }else {
                    fragment.binding.expandableLayout.setVisibility(View.GONE);
                }
                break;
            default:
                fragment.binding.expandableLayout.setVisibility(View.GONE);
                break;
        }
    }
}
