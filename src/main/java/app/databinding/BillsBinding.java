/*
 * Binds the bills screen layout. The constructor maps the layout's views by id and hands three of
 * them to ListTitleBinding. It then tags the root view with itself and requests a first binding
 * pass. That pass only clears the dirty flags, because no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

public final class BillsBinding extends ListTitleBinding  {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * six slots are requested.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txtNoBills, 1);
        viewIds.put(R.id.txt_SelectedService, 2);
        viewIds.put(R.id.tv_bills, 3);
        viewIds.put(R.id.tv_select_service_to_pay_bills, 4);
        viewIds.put(R.id.rv_bills, 5);
    }

    /**
     * Nonzero means a binding pass is pending; executeBindings resets it to zero, and
     * hasPendingBindings reports it.
     */
    public long mDirtyFlags = -1L;

    public BillsBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 6, null, viewIds));
    }

    private BillsBinding(View base, Object[] bindings) {
        super(base, (RecyclerView) bindings[5], (TextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        base.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
