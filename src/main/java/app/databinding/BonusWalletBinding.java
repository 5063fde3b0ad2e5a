/*
 * Holds the bonus-wallet views: the no-transactions image and text, a progress bar, a balance
 * label and the transaction list. BonusWalletBindingImpl maps a 10-slot array and passes slots 6,
 * 7, 9, 3 and 8, in that order, to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BonusWalletBinding extends ViewDataBinding {

    public final ImageView ivNoTransactionsLogo;
    public final ImageView noDataImage;
    public final TextView tvNoTransactionsText;
    public final TextView noDataText;
    public final ProgressBar progressBar;
    public final ProgressBar loadingView;
    /**
     * tvBalanceLabel is the only view kept under a single name. BonusWalletBindingImpl fills it
     * from slot 3, textView6.
     */
    public final TextView tvBalanceLabel;
    public final RecyclerView transactionRecycler;
    public final RecyclerView transactionList;

    /**
     * The parameter names differ from the fields they fill. Order matters: the no-transactions
     * text comes second and the balance label fourth, and swapping these two TextViews still
     * compiles.
     */
    public BonusWalletBinding(View view,
                                 ImageView ivNoTransactions, TextView tvNoTransactions,
                                 ProgressBar progress, TextView tvBalanceLabel,
                                 RecyclerView transactionList) {
        // BonusWalletBindingImpl.onFieldChange handles only local field 0, one id, matching the 1
        // passed here.
        super(1, view, null);
        this.ivNoTransactionsLogo = ivNoTransactions;
        this.noDataImage = ivNoTransactions;
        this.tvNoTransactionsText = tvNoTransactions;
        this.noDataText = tvNoTransactions;
        this.progressBar = progress;
        this.loadingView = progress;
        this.tvBalanceLabel = tvBalanceLabel;
        this.transactionRecycler = transactionList;
        // transactionRecycler and transactionList are both set from the same argument, so they
        // always refer to one RecyclerView.
        this.transactionList = transactionList;
    }
}
