/*
 * Binds a layout with the same view ids and the same base class as CollectionHistoryBinding. The
 * constructor maps five slots and passes the logo, text and list to CollectionHistoryBindingBase.
 * It then sets the flags to 0x2 and requests a pass. A change to field 0 of the LockSettingsStub
 * in local slot 0 sets bit 0x1; executeBindings clears all flags without touching any view.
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

public final class NoTransactionsBinding extends CollectionHistoryBindingBase  {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_collectionHistory, 1);
        viewIds.put(R.id.rv_todaysCollection, 2);
        viewIds.put(R.id.iv_notransactions_logo, 3);
        viewIds.put(R.id.iv_notransactions_text, 4);
    }

    /**
     * Starts at -1, so every bit reads dirty before the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public NoTransactionsBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 5, null, viewIds));
    }

    private NoTransactionsBinding(View base, Object[] bindings) {
        super(null, base, (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2]);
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
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LockSettingsStub) object, fieldId);
        }
        return false;
    }

    /**
     * Example: with flags at 0, a change to field 0 leaves them at 0x1 and returns true; field 1
     * leaves them at 0 and returns false.
     */
    private boolean onChangeItem(LockSettingsStub Item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
