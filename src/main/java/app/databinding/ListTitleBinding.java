/*
 * Abstract binding base that holds a list screen's title, RecyclerView and empty-state text for
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListTitleBinding extends ViewDataBinding {
    public final AppCompatTextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The arguments arrive as list, title and empty text, which is not the field order.
     */
    public ListTitleBinding(View view, RecyclerView recyclerView, TextView textView, AppCompatTextView emptyText) {
        super(0, view, null);
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.emptyText = emptyText;
    }
}
