/*
 * Concrete EmptyStateListBinding that finds its four views by id in an inflated layout and tracks
 * pending rebinds in a bit mask. The public constructor maps the view tree into an array, and the
 * private one casts the entries into the superclass fields, tags the root and schedules the first
 * bind. onFieldChange marks bit 0x1 when the observed KycViewModel reports field 0, and
 * executeBindings clears the mask without touching any view.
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

import app.transfer.KycViewModel;

public final class EmptyTransactionsBinding extends EmptyStateListBinding {

    /**
     * Maps each view id to an array slot, with slot 0 left for the layout root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_jointviewholders, 1);
        sViewsWithIds.put(R.id.iv_notransactions_logo, 2);
        sViewsWithIds.put(R.id.iv_notransactions_text, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public long mDirtyFlags = -1L;

    public EmptyTransactionsBinding(View view) {
        // Size 5 covers the root in slot 0 and slots 1 to 4 from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private EmptyTransactionsBinding(View view, Object[] bindings) {
        super(view, (ImageView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[1]);

        ConstraintLayout root = (ConstraintLayout) bindings[0];

        root.setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only bit 0x2, so hasPendingBindings reports true until requestRebind leads to
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebind = false;
        switch (localFieldId) {
            case 0: {
                KycViewModel viewModel = (KycViewModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    rebind = true;
                }
                break;
            }
        }
        // Any localFieldId other than 0, or a fieldId other than 0, returns false and leaves the
        // mask unchanged.
        return rebind;
    }

}
