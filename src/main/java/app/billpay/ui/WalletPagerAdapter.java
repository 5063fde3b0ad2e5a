/*
 * Feeds a two-page fragment pager with the wallet and bonus wallet screens, taking page titles
 * from string resources.
 */
package app.billpay.ui;

import android.content.Context;

import com.quamemex.mmgplus.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.screens.BonusWalletFragment;
import app.screens.WalletFragment;

public final class WalletPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index order must match getItem: index 0 titles WalletFragment and index 1 titles
     * BonusWalletFragment.
     */
    public static final int[] TITLE_IDS = new int[]{R.string.my_wallet, R.string.bonus_wallet};
    public final Context context;

    public WalletPagerAdapter(final Context context, final FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Fixed at the length of TITLE_IDS. Raising it without adding a title makes getPageTitle
        // throw ArrayIndexOutOfBoundsException.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return context.getResources().getString(TITLE_IDS[position]);
    }

    /**
     * Page 0 is the my-wallet statement, page 1 the bonus wallet statement, in the order of
     * TITLE_IDS.
     */
    @Override
    public final Fragment getItem(final int position) {
        // Any position other than 0 yields a new BonusWalletFragment.
        if (position == 0) {
            return new WalletFragment();
        }
        return new BonusWalletFragment();
    }
}
