package app.billpay.ui;

import android.content.Context;

import com.quamemex.mmgplus.R;
import androidx.fragment.app.FragmentManager;

public final class WalletPagerAdapter extends androidx.fragment.app.a0_2 {

    /**
     * Titles are looked up by position in this array, so the count of 2 below must match its
     * length.
     */
    public static final int[] TITLE_IDS = new int[]{R.string.my_wallet, R.string.bonus_wallet};
    public final Context context;

    public WalletPagerAdapter(final Context context, final FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public final int c() {
        return 2;
    }

    @Override
    public final CharSequence d(final int position) {
        return context.getResources().getString(TITLE_IDS[position]);
    }
}
