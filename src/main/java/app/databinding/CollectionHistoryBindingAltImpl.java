/*
 * Binds a collection-history layout. The constructor maps child views to slots, forwards three of
 * them to the base class with null as the first argument, tags the root with this binding and
 * schedules a rebind. The dirtyFlags bitmask is guarded by synchronizing on this and is the only
 * state: onFieldChange raises bit 1 for field id 0 of the object in local field 0, and
 * executeBindings sets it back to zero.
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

public final class CollectionHistoryBindingAltImpl extends CollectionHistoryBindingBase {

    public static final SparseIntArray sViewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indices
    static {
        sViewIdsByIndex.put(R.id.tv_collectionHistory, 1);
        sViewIdsByIndex.put(R.id.rv_todaysCollection, 2);
        sViewIdsByIndex.put(R.id.iv_notransactions_logo, 3);
        sViewIdsByIndex.put(R.id.iv_notransactions_text, 4);
    }

    public CollectionHistoryBindingAltImpl(View view) {
        // Five slots: the root at slot 0 plus the four ids mapped to slots 1 to 4.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewIdsByIndex));
    }

    private CollectionHistoryBindingAltImpl(View view, Object[] bindings) {
        // Slot 1 (tv_collectionHistory) is mapped but not passed on. The base class receives slots
        // 3, 4 and 2 in that order.
        super(null, view, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The -1 initializer is replaced before requestRebind() runs. executeBindings() clears the flags and updates no
            // view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast assumes local field 0 only ever holds a LockSettingsStub. Another type
                // here would throw ClassCastException.
                return onChangeSettings((LockSettingsStub) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettings(LockSettingsStub settings, int fieldId) {
        // Any field id other than 0 returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
