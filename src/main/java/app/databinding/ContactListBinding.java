/*
 * Abstract holder for a list layout's views: one image view, one text view and one RecyclerView,
 * each published under three field names. The three names for each view all reference the same
 * object, so anything done through one alias, such as hiding the view or setting an adapter, shows
 * through the other two.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactListBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView q;
    public final AppCompatImageView hideOnScrollView;
    public final TextView titleView;
    public final TextView r;
    public final TextView emptyView;
    public final RecyclerView itemList;
    public final RecyclerView s;
    public final RecyclerView recyclerView;

    public ContactListBinding(View rootView, AppCompatImageView iconView, TextView titleView, RecyclerView itemList) {
        super(0, rootView, null);
        this.iconView = iconView;
        this.q = iconView;
        this.hideOnScrollView = iconView;
        this.titleView = titleView;
        this.r = titleView;
        this.emptyView = titleView;
        this.itemList = itemList;
        this.s = itemList;
        this.recyclerView = itemList;
    }
}
