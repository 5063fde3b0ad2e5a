package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list screen with an icon, title and RecyclerView; it holds no view model.
 */
public abstract class ContactListBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final RecyclerView itemList;

    /**
     * The views are stored as passed, in this order.
     */
    public ContactListBinding(View rootView, AppCompatImageView iconView, TextView titleView, RecyclerView itemList) {
        super(0, rootView, null);
        this.iconView = iconView;
        this.titleView = titleView;
        this.itemList = itemList;
    }
}
