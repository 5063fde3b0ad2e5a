/*
 * Binding for a collection-history layout that has no binding expressions. The constructor looks
 * up five views and hands the logo, the empty-state text and the list to the base class.
 * executeBindings only clears the dirty flags.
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

public final class CollectionHistoryBindingSw450dpImpl extends CollectionHistoryBindingBase {
    /**
     * Maps view ids to slots 1 to 4; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_collectionHistory, 1);
        sparseIntArray.put(R.id.rv_todaysCollection, 2);
        sparseIntArray.put(R.id.iv_notransactions_logo, 3);
        sparseIntArray.put(R.id.iv_notransactions_text, 4);
    }

    public CollectionHistoryBindingSw450dpImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
    }

    private CollectionHistoryBindingSw450dpImpl(View view, Object[] bindings) {
        // Slots 3, 4 and 2 become the base class's image, text and list, in that argument order.
        super(null, view, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
        TextView collectionHistoryText = (TextView) bindings[1];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial bind as pending, and requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all this binding does, after which hasPendingBindings returns
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        LockSettingsStub collectionItemViewModel = (LockSettingsStub) object;
        // Only field 0, meaning all properties changed, marks bit 1 and returns true.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
