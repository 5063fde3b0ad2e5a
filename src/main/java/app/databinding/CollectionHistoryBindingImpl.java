/*
 * Maps a five-slot view array for a collection-history layout and hands the list, image and text
 * views to CollectionHistoryBindingBase. No views are bound, and the dirty bits only drive
 * hasPendingBindings(). Bit 0x2 marks the first pass from the constructor. Bit 0x1 is raised when
 * a LockSettingsStub in observable slot 0 reports a change to property id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import app.transfer.LockSettingsStub;

public final class CollectionHistoryBindingImpl extends CollectionHistoryBindingBase {

    /**
     * Slots 1 to 4 are reached by id, and slot 0 is the root, found by its binding tag. Indices
     * must match the casts in the constructor.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_collectionHistory, 1);
        viewIdMap.put(R.id.rv_todaysCollection, 2);
        viewIdMap.put(R.id.iv_notransactions_logo, 3);
        viewIdMap.put(R.id.iv_notransactions_text, 4);
    }

        public long dirtyFlags = -1L;

    public CollectionHistoryBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIdMap));
    }

    private CollectionHistoryBindingImpl(View root, Object[] bindings) {
        // No binding component is used; the base receives slot 3 as the image, slot 4 as the text
        // and slot 2 as the list.
        super(null, root, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
        final ImageView ivNotransactionsLogo = (ImageView) bindings[3];
        final TextView ivNotransactionsText = (TextView) bindings[4];
        final RecyclerView rvTodaysCollection = (RecyclerView) bindings[2];
        final TextView tvCollectionHistory = (TextView) bindings[1];
        final ConstraintLayout topupFlow = (ConstraintLayout) bindings[0];
        topupFlow.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the first-pass bit is set. Since executeBindings() binds no views, this only makes hasPendingBindings() report
            // pending work until the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from the flags. This only clears them, so hasPendingBindings() reports false until a
        // change sets a bit again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot the base reserved; any other id reports no
                // change.
                return onChangeLockSettings((LockSettingsStub) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 sets bit 0x1 and asks for a rebind by returning true; any other property
     * id returns false and leaves the flags untouched.
     */
    private boolean onChangeLockSettings(LockSettingsStub Settings, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return result;
    }
}
