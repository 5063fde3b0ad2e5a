/*
 * Binds a layout holding a single notifications list. The constructor maps two slots, root and
 * list, and passes the list to RecyclerViewBinding. It then tags the root with this binding and
 * requests a pass that just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

public final class NotificationsBinding extends RecyclerViewBinding  {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_notifications, 1);
    }

    /**
     * Nonzero while a binding pass is owed; it is read and written only under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public NotificationsBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 2, null, viewIds));
    }

    private NotificationsBinding(View base, Object[] bindings) {
        super(base, (RecyclerView) bindings[1]);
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
