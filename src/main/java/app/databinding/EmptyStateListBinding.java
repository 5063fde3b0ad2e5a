/*
 * Abstract data-binding holder for a logo image, a text view, a progress bar and a list, which its
 * constructor stores one-to-one with no aliases. EmptyTransactionsBinding supplies the concrete
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateListBinding extends ViewDataBinding {

    public final ImageView logoImage;

    public final TextView emptyText;

    public final ProgressBar progressBar;

    public final RecyclerView jointViewHolders;

    /**
     * Arguments are kept exactly as given, so a null view passed here stays null in its field.
     */
    public EmptyStateListBinding(View _root, ImageView logoImage, TextView emptyText, ProgressBar progressBar, RecyclerView jointViewHolders) {
        super(1, _root, null);

        this.logoImage = logoImage;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.jointViewHolders = jointViewHolders;
    }

}
