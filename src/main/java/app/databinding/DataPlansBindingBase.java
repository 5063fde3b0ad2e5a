/*
 * Abstract binding that keeps the data plans list and its empty-state text as fixed fields for
 * subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataPlansBindingBase extends ViewDataBinding {
    public final RecyclerView dataPlansList;
    public final TextView noDataPlansText;

    public DataPlansBindingBase(View base, final RecyclerView dataPlansList, final TextView noDataPlansText) {
        // Only the root view is forwarded to ViewDataBinding.
        super(0, base, null);
        this.dataPlansList = dataPlansList;
        this.noDataPlansText = noDataPlansText;
    }
}
