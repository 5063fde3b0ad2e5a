package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.MoneySendReqFragment;

/**
 * Request-money screen: mode 0 (the info icon) toggles the charges breakdown between shown and
 * hidden; any other mode (the service-fee label) only hides it.
 */
public final class MoneySendReqClickListener implements View.OnClickListener {
    public final MoneySendReqFragment fragment;
    public final int mode;

    public MoneySendReqClickListener(MoneySendReqFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        MoneySendReqFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Only GONE counts as hidden, so an INVISIBLE view becomes GONE on this click.
                if (fragment.binding.layoutCharges.getVisibility() == View.GONE)
                    fragment.binding.layoutCharges.setVisibility(View.VISIBLE);
                else
                    fragment.binding.layoutCharges.setVisibility(View.GONE);
                break;
            default:
                fragment.binding.layoutCharges.setVisibility(View.GONE);
        }
    }
}
