package app.screens;

import android.view.View;

import com.quamemex.mmgplus.views.fragments.SendMoneyFragment;

/**
 * mode 0 toggles collapsibleView between shown and hidden. Any other mode only hides it.
 */
public final class SendMoneyToggleListener implements View.OnClickListener {
    public final SendMoneyFragment fragment;
    public final int mode;

    public SendMoneyToggleListener(SendMoneyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SendMoneyFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Only GONE counts as hidden, so an INVISIBLE view becomes GONE on this click.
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
