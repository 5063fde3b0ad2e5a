/*
 * Concrete StoreBaseBinding for a layout of six mapped ids. It passes slots 4, 3 and 2 to the base
 * as the QR image, address and name views. It also observes one object in local field 0, which
 * must be an EmptyBindingBase. A whole-object change sets bit 1, but executeBindings only clears
 * the flags, so no view changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.EmptyBindingBase;

public final class StoreQrBinding extends StoreBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_stores, 1);
        sparseIntArray.put(R.id.tv_storeName, 2);
        sparseIntArray.put(R.id.tv_storeAddress, 3);
        sparseIntArray.put(R.id.iv_scanQRCode, 4);
        sparseIntArray.put(R.id.iv_qrbackground, 5);
        sparseIntArray.put(R.id.tv_payment, 6);
    }

    public StoreQrBinding(View root) {
        // 7 slots: indices 1 to 6 plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        if (localFieldId != 0) {
            return false;
        }
        // An observed object that is not an EmptyBindingBase throws ClassCastException here.
        return onChangeViewModel((EmptyBindingBase) obj, index);
    }

    private boolean onChangeViewModel(EmptyBindingBase viewModel, int mask) {
        // Only index 0 counts; returning true lets ViewDataBinding schedule a rebind.
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void bindVariables() {
    }

    private StoreQrBinding(View root, Object[] bindings) {
        // Slots 1, 5 and 6 are mapped but not kept.
        super(root, (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root under R.id.dataBinding so it can be fetched from that
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves bit 2 set, so hasPendingBindings() is true until the first executeBindings().
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
