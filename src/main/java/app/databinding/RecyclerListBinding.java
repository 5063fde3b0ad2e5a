/*
 * Keeps an icon, a message text, a progress bar and a list as final view references, assigned once
 * in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView messageText;
    public final ProgressBar loadingBar;
    public final RecyclerView itemList;

    public RecyclerListBinding(final View _root, final ImageView ivIcon, final TextView tvOperatorName, final ProgressBar progressBar, final RecyclerView rvItems) {
        // Reserves one observable local-field slot and uses no binding component.
        super(1, _root, null);
        this.iconImage = ivIcon;
        // The tvOperatorName argument is stored as messageText.
        this.messageText = tvOperatorName;
        this.loadingBar = progressBar;
        this.itemList = rvItems;
    }
}
