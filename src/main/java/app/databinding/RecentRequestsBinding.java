/*
 * Binds the recent-requests list screen, passing the no-requests logo and text, the progress bar
 * and the RecyclerView to RecentsListBinding. No view depends on a variable, so executeBindings
 * only clears dirtyFlags. An ActivityDataBinder observed in slot 0 can still set bit 1, which only
 * makes the next pass clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import app.transfer.ActivityDataBinder;

public final class RecentRequestsBinding extends RecentsListBinding {

    /**
     * Slot 0, the ConstraintLayout root, is not listed because it comes from the layout's binding
     * tag. Every index here must stay below the 10 slots passed to mapBindings.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 1);
        VIEW_ID_INDEX.put(R.id.backImg, 2);
        VIEW_ID_INDEX.put(R.id.tv_toolbarTitle, 3);
        VIEW_ID_INDEX.put(R.id.tv_recentRequests, 4);
        VIEW_ID_INDEX.put(R.id.csSecond, 5);
        VIEW_ID_INDEX.put(R.id.progressBar, 6);
        VIEW_ID_INDEX.put(R.id.iv_norequests_logo, 7);
        VIEW_ID_INDEX.put(R.id.iv_norequests_text, 8);
        VIEW_ID_INDEX.put(R.id.recyclerview_RecieveRequest, 9);
    }

    public RecentRequestsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_ID_INDEX));
    }

    private RecentRequestsBinding(View view, Object[] bindings) {
        super(view,
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 marks the initial full pass, and requestRebind then schedules executeBindings to
            // clear it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears every flag, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch(localFieldId) {
            case 0:
                return this.onFieldChange((ActivityDataBinder) object, i);
            default:
                return false;
        }
    }

    private boolean onFieldChange(ActivityDataBinder viewModel, int fieldId) {
        switch(fieldId) {
            // Field id 0 means the whole ActivityDataBinder changed; returning true asks the
            // library for a rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
}
