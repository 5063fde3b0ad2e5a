/*
 * Concrete binding for a service-selection layout. It looks up nine views by id, hands six of them
 * to BaseServiceSelectBinding, and keeps one dirty bit for its first pass. It observes no fields,
 * so only the constructor sets the mask and only executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class ServiceSelectBindingImpl extends BaseServiceSelectBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.tv_select_service_type, 2);
        sViewsWithIds.put(R.id.cl_spinner_service_type, 3);
        sViewsWithIds.put(R.id.spinner_service_types, 4);
        sViewsWithIds.put(R.id.ll_insertView, 5);
        sViewsWithIds.put(R.id.cl_check_balance, 6);
        sViewsWithIds.put(R.id.tv_check_balance, 7);
        sViewsWithIds.put(R.id.iv_check_balance, 8);
        sViewsWithIds.put(R.id.txt_register, 9);
    }

    public ServiceSelectBindingImpl(View root) {
        // The array of 10 covers slots 0 to 9; slot 0 is read below as the ConstraintLayout whose
        // tag is cleared.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private ServiceSelectBindingImpl(View root, Object[] bindings) {
        // Casts throw ClassCastException if a layout change alters the view type at slots 8, 5, 1,
        // 4, 7 or 9.
        super(root,
            (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Only bit 0x1 is used. With no observed fields, this first-pass bit is the only
                // way hasPendingBindings can return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notification reports nothing to rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but the constructor body resets it to 0x1 before requestRebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
