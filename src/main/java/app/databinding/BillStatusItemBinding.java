/*
 * Binds the bill status row layout. The constructor maps the row's view slots through VIEW_IDS,
 * clears the root's tag, stores this binding on the view under R.id.dataBinding and schedules one
 * rebind. No view takes data from a model, so executeBindings() only resets the dirty flags, and
 * hasPendingBindings() reports whether that first pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class BillStatusItemBinding extends ConstraintBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings() fills. Slot 0 is the root
     * ConstraintLayout, so the six ids plus the root make the seven slots requested.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.cl_bill_status, 1);
        VIEW_IDS.put(R.id.iv_bill_status, 2);
        VIEW_IDS.put(R.id.tv_bill_month, 3);
        VIEW_IDS.put(R.id.tv_date_time, 4);
        VIEW_IDS.put(R.id.tv_balance, 5);
        VIEW_IDS.put(R.id.divider, 6);
    }
    /**
     * Any nonzero value counts as pending. The constructor replaces this starting value before
     * requesting the rebind.
     */
    public long mDirtyFlags = -1L;

    public BillStatusItemBinding(View view) {
        super(view, (ConstraintLayout) ViewDataBinding.mapBindings(null, view, 7, null, VIEW_IDS)[0], 0);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first pass; executeBindings() only clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int type, Object observable, int index) {
        return false;
    }
}
