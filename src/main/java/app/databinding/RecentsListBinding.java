/*
 * Holds the views of a recents list screen: an empty-state image and message, a loading indicator
 * and a RecyclerView, several of them under more than one field name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentsListBinding extends ViewDataBinding
{
    public final ImageView emptyImage;
    public final ImageView emptyIcon;

    public final RecyclerView recyclerView;
    public final RecyclerView requestsList;
    public final RecyclerView listHeader;

    public final TextView emptyText;
    public final TextView emptyView;
    public final TextView emptyMessage;

    public final ProgressBar loadingView;

    /**
     * Each extra name holds the same object: emptyIcon is emptyImage, emptyView and emptyMessage
     * are emptyText, and requestsList and listHeader are recyclerView.
     */
    public RecentsListBinding(final View view, final ImageView emptyImage, final TextView emptyText, final ProgressBar progressBar, final RecyclerView recentsList) {
        super(1, view, null);
        this.emptyImage = emptyImage;
        this.emptyIcon = emptyImage;
        this.emptyText = emptyText;
        this.emptyView = emptyText;
        this.emptyMessage = emptyText;
        this.loadingView = progressBar;
        this.recyclerView = recentsList;
        this.requestsList = recentsList;
        this.listHeader = recentsList;
    }
}
