/*
 * Click handler for the deposit screen's collapsible section: mode 0 toggles it between GONE and
 * VISIBLE, and any other mode forces it to GONE.
 */
package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.SubscriberServicesDepositFragment;

public final class DepositToggleListener implements View.OnClickListener {
    public final SubscriberServicesDepositFragment fragment;
    public final int mode;

    public DepositToggleListener(SubscriberServicesDepositFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SubscriberServicesDepositFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Only GONE counts as closed, so an INVISIBLE section is set to GONE by the first
                // tap and shown by the second.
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
