/*
 * Binds the same collection-history views as the other implementation. The constructor fills five
 * slots through mapBindings, passes three of them to CollectionHistoryBindingBase with null as the
 * first argument, tags the root and requests a first rebind. dirtyFlags is the only state and is
 * touched only inside synchronized blocks. The constructor sets bit 2, onFieldChange adds bit 1
 * for field id 0 on local field 0, and executeBindings clears every bit without applying anything
 * to a view.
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

public final class CollectionHistoryBindingSw330dpImpl extends CollectionHistoryBindingBase {

    public static final SparseIntArray sViewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indices
    static {
        sViewIdsByIndex.put(R.id.tv_collectionHistory, 1);
        sViewIdsByIndex.put(R.id.rv_todaysCollection, 2);
        sViewIdsByIndex.put(R.id.iv_notransactions_logo, 3);
        sViewIdsByIndex.put(R.id.iv_notransactions_text, 4);
    }

    public CollectionHistoryBindingSw330dpImpl(View view) {
        // mapBindings fills an array of five: slot 0 is the root ConstraintLayout, and slots 1 to
        // 4 follow the table above.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewIdsByIndex));
    }

    private CollectionHistoryBindingSw330dpImpl(View view, Object[] bindings) {
        // The base receives the image in slot 3, the text in slot 4 and the list in slot 2. The
        // view in slot 1 is found but dropped.
        super(null, view, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The -1 initializer is overwritten before requestRebind() runs. executeBindings() clears the flags without
            // updating any view.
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
                // Local field 0 must hold a LockSettingsStub, or this cast throws.
                return onChangeSettings((LockSettingsStub) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettings(LockSettingsStub settings, int fieldId) {
        // Changes with a field id other than 0 return false and leave dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
