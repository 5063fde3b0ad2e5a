/*
 * Binds the data plans layout. The constructor maps five view slots and passes the list and the
 * no-plans text to DataPlansBindingBase. It then tags the root with this binding and requests a
 * pass that only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

public final class DataPlansBinding extends DataPlansBindingBase  {
    public static final SparseIntArray viewIds;
    static {
        // Slot 0 is the root; progressBar and tv_services get slots 1 and 3 but are not handed to
        // the base class.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.progressBar, 1);
        viewIds.put(R.id.tv_no_dataplans, 2);
        viewIds.put(R.id.tv_services, 3);
        viewIds.put(R.id.rv_dataplans, 4);
    }

    public long mDirtyFlags = -1L;

    public DataPlansBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 5, null, viewIds));
    }

    private DataPlansBinding(View base, Object[] bindings) {
        super(base, (RecyclerView) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        base.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // From here until the requested pass runs, hasPendingBindings returns true.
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
