/*
 * Exposes a customer care dialog's icon, empty-state text and two lists, recent and Shop N Go, as
 * final view fields. The subclass supplies the view model setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.CustomerCareViewModel;

/**
 * Binding for the customer care dialog layout. The CustomerCareViewModel is supplied only through
 * setViewModel.
 */
public abstract class CustomerCareDialogBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView emptyText;
    public final RecyclerView shopNGoList;
    public final RecyclerView recentList;

    /**
     * The argument order is recentList then shopNGoList, the reverse of the field declarations, so
     * callers must keep this order.
     */
    public CustomerCareDialogBindingBase(View view, ImageView icon, RecyclerView recentList, RecyclerView shopNGoList, TextView emptyText) {
        super(0, view, null);
        this.icon = icon;
        this.recentList = recentList;
        this.shopNGoList = shopNGoList;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(CustomerCareViewModel vm);

}
