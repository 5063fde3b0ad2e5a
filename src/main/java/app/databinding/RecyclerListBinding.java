package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base holding an icon, the operator name, a progress bar and the item list. Arguments
 * are stored unchanged, so subclasses must pass them in this order.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvOperatorName;
    public final ProgressBar progressBar;
    public final RecyclerView rvItems;

    public RecyclerListBinding(final View _root, final ImageView ivIcon, final TextView tvOperatorName, final ProgressBar progressBar, final RecyclerView rvItems) {
        super(1, _root, null);
        this.ivIcon = ivIcon;
        this.tvOperatorName = tvOperatorName;
        this.progressBar = progressBar;
        this.rvItems = rvItems;
    }
}
