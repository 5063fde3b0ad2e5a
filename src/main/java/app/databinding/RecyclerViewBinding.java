/*
 * Abstract binding base that exposes a single RecyclerView, stored as notificationsList, to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final RecyclerView notificationsList;
    public RecyclerViewBinding(View view, RecyclerView recyclerView) {
        super(0, view, null);
        this.notificationsList = recyclerView;
    }
}
