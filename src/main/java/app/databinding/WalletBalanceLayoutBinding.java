/*
 * Base binding that holds five views of a wallet-balance layout as final public fields for
 * subclasses and callers. WalletBalanceBindingAltImpl fills these fields from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WalletBalanceLayoutBinding extends ViewDataBinding {

    public final ImageView ivNoTransactionsLogo;
    public final TextView tvNoTransactionsText;
    public final ProgressBar progressBar;
    public final TextView tvBalanceLabel;
    public final RecyclerView transactionRecycler;

    /**
     * Same shape as BonusWalletBinding. Arguments are positional, so passing the two TextViews
     * in each other's place compiles but fills the wrong fields.
     */
    public WalletBalanceLayoutBinding(View view,
                                      ImageView ivNoTransactions, TextView tvNoTransactions,
                                      ProgressBar progress, TextView tvBalanceLabel,
                                      RecyclerView transactionList) {
        // Views are stored exactly as given, with no checks. The fields are final, so they cannot
        // be replaced after construction.
        super(1, view, null);
        this.ivNoTransactionsLogo = ivNoTransactions;
        this.tvNoTransactionsText = tvNoTransactions;
        this.progressBar = progress;
        this.tvBalanceLabel = tvBalanceLabel;
        this.transactionRecycler = transactionList;
    }
}
