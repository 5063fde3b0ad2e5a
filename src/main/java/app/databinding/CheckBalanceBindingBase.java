/*
 * Keeps a balance-check screen's progress bar, message text and transaction list as final fields
 * that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckBalanceBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final RecyclerView transactionList;


    /**
     * The arguments come list first, then message text, which is the reverse of the field order.
     */
    public CheckBalanceBindingBase(View view, ProgressBar progressBar, RecyclerView transactionList, TextView messageText) {
        super(0, view, null);
        this.progressBar = progressBar;
        this.transactionList = transactionList;
        this.messageText = messageText;
    }
}
