/*
 * Exposes a list view and an image-and-text pair as final fields, each assigned once from the
 * constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CollectionHistoryBindingBase extends ViewDataBinding {

    public final ImageView noTransactionsLogo;
    public final TextView noTransactionsText;
    public final RecyclerView todaysCollectionList;

    public CollectionHistoryBindingBase(final Object _bindingComponent, final View _root, final ImageView ivNotransactionsLogo, final TextView ivNotransactionsText, final RecyclerView rvTodaysCollection) {
        // Reserves one observable local-field slot, which the subclass handles as slot 0 in
        // onFieldChange, and passes the binding component through unchanged.
        super(1, _root, _bindingComponent);
        this.noTransactionsLogo = ivNotransactionsLogo;
        this.noTransactionsText = ivNotransactionsText;
        this.todaysCollectionList = rvTodaysCollection;
    }
}
