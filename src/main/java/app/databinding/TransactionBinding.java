/*
 * Wraps an inflated transaction list layout. The static table maps six view ids to slots 1 to 6 of
 * the array built by mapBindings, and the constructor hands four of those views to the
 * RecyclerListBinding constructor. Construction marks the binding dirty and requests a rebind, and
 * the later executeBindings pass only resets the flags. onFieldChange can set bit 0x1 again, and
 * hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import app.transfer.RecentTransactionsViewModel;

/**
 * Binding for the transaction history list. It binds no expressions, so an update only clears the
 * dirty flags.
 */
public final class TransactionBinding extends RecyclerListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor replaces this with 0x2 before requesting the
     * first rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_notransactions_logo, 1);
        sViewsWithIds.put(R.id.iv_notransactions_text, 2);
        sViewsWithIds.put(R.id.transtextone, 3);
        sViewsWithIds.put(R.id.transactionRecyclerview, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.guideline_inner, 6);
    }
    public TransactionBinding(View view) {
        // Seven slots, because index 0 holds the root view and indices 1 to 6 come from
        // sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }
    private TransactionBinding(View view, Object[] bindings) {
        // Slots are passed in the order 1, 2, 5, 4, so the super constructor gets logo, text,
        // progress bar and list, not index order.
        super(view,(ImageView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[5], (RecyclerView) bindings[4]);
        Guideline guideline = (Guideline) bindings[6];
        TextView textView = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag( null );
        // Storing this binding under R.id.dataBinding lets the root view be traced back to it.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 marks the initial pass, and executeBindings() simply clears it.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears every bit, including 0x1 from onFieldChange, without touching any view.
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    /**
     * Only a whole-object change (field 0) of the view model under local id 0 sets bit 0x1. Every
     * other change is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onFieldChange = false;
        if (localFieldId != 0) {
            return false;
        }
        RecentTransactionsViewModel recentTransactionsViewModel = (RecentTransactionsViewModel) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            onFieldChange = true;
        }
        return onFieldChange;
    }

}
