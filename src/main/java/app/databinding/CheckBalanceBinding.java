/*
 * Concrete binding for a layout whose kept views are a progress bar, a text view and a
 * RecyclerView. The public constructor collects the view tree into a slot array with mapBindings
 * and viewIds. The private constructor then passes three slots to the base class, registers the
 * binding on the root and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

/**
 * Binds no variables. The only state is the dirtyFlags bitmask, which executeBindings() clears and hasPendingBindings() tests for
 * nonzero.
 */
public final class CheckBalanceBinding extends CheckBalanceBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 1);
        sparseIntArray.put(R.id.tv_no_newfeatures, 2);
        sparseIntArray.put(R.id.rv_newfeatures, 3);
        sparseIntArray.put(R.id.ll_checkbalance, 4);
        sparseIntArray.put(R.id.cl_main, 5);
        sparseIntArray.put(R.id.iv_itemImage, 6);
        sparseIntArray.put(R.id.tv_ck_subBillerTitle, 7);
        sparseIntArray.put(R.id.tv_ck_proceed, 8);
        sparseIntArray.put(R.id.tv_ck_balance, 9);
        sparseIntArray.put(R.id.ll_view_bills, 10);
        sparseIntArray.put(R.id.cl_view_main, 11);
        sparseIntArray.put(R.id.iv_view_bills, 12);
        sparseIntArray.put(R.id.tv_view_subBillerTitle, 13);
        sparseIntArray.put(R.id.tv_view_proceed, 14);
        sparseIntArray.put(R.id.tv_description, 15);
    }

    public CheckBalanceBinding(View root) {
        // 16 is the slot count: the highest index in viewIds is 15, plus slot 0, so every mapped
        // id has a place.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, viewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        // No observable is registered, so every change notice is refused.
        return false;
    }

    private CheckBalanceBinding(View root, Object[] bindings) {
        // Slots 1, 3 and 2 are passed in the base constructor's order (progress bar, list, text);
        // slots 4 to 15 are mapped but not kept.
        super(root, (ProgressBar) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be fetched later from the root view.
        root.setTag(R.id.dataBinding, this);
        // Leaves only bit 2 set, so hasPendingBindings() reports pending work until the first executeBindings().
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
