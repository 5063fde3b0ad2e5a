/*
 * Binds the 300dp-wide collection history layout. It looks up the views by id, hands three of them
 * to the base class, tags the root with itself and schedules one bind pass that updates no views
 * and only clears the dirty flags.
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

/**
 * Binding for the collection history list. It binds no expressions, so executeBindings() only resets the dirty
 * flags.
 */
public final class CollectionHistoryBindingSw300dpImpl extends CollectionHistoryBindingBase {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root ConstraintLayout,
     * which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_collectionHistory, 1);
        sViewsWithIds.put(R.id.rv_todaysCollection, 2);
        sViewsWithIds.put(R.id.iv_notransactions_logo, 3);
        sViewsWithIds.put(R.id.iv_notransactions_text, 4);
    }
    public CollectionHistoryBindingSw300dpImpl(View view) {
        // The slot count 5 is one more than the largest index in sViewsWithIds; a smaller count
        // would leave slot 4 out of range.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }
    private CollectionHistoryBindingSw300dpImpl(View view, Object[] bindings)  {
        super(null, view, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
        TextView textView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag( null );
        // Storing the binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(root) find this instance.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 marks the initial pass, which executeBindings() clears.
            this.mDirtyFlags = 0x2L;
        }
        // The scheduled pass runs executeBindings(), which drops the 0x2 flag; until then
        // hasPendingBindings() reports true.
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
     * Local id 0 with field 0 sets bit 0x1 and reports a change. Any other local or field id
     * returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onFieldChange = false;
        if (localFieldId != 0) {
            return false;
        }
        LockSettingsStub lockSettingsStub = (LockSettingsStub) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            onFieldChange = true;
        }
        return onFieldChange;
    }
}
