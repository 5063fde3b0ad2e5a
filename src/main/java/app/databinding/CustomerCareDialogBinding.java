/*
 * Binds a customer-care dialog layout. The view ids in VIEW_INDICES are mapped to slots of a
 * bindings array, four of those views are handed to the base class, and the binding is stored on
 * the root view. The binding observes nothing and pushes no data, so executeBindings() only clears
 * the pending bit that the constructor sets once.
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

import app.transfer.CustomerCareViewModel;

public final class CustomerCareDialogBinding
        extends CustomerCareDialogBindingBase {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
     * ConstraintLayout, so these 11 ids fill slots 1 to 11 of the 12.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEW_INDICES.put(R.id.cl_main, 1);
        VIEW_INDICES.put(R.id.cl_registrationSuccessful, 2);
        VIEW_INDICES.put(R.id.tv_update_successful, 3);
        VIEW_INDICES.put(R.id.closePopup, 4);
        VIEW_INDICES.put(R.id.tv_direct, 5);
        VIEW_INDICES.put(R.id.rv_direct, 6);
        VIEW_INDICES.put(R.id.tv_callcenter, 7);
        VIEW_INDICES.put(R.id.rv_callcenter, 8);
        VIEW_INDICES.put(R.id.tv_callcharges, 9);
        VIEW_INDICES.put(R.id.gl_bottom, 10);
        VIEW_INDICES.put(R.id.gl_registrationSuccesful, 11);
    }

    public CustomerCareDialogBinding(View contentView) {
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 12, null, VIEW_INDICES));
    }

    private CustomerCareDialogBinding(View contentView, Object[] bindings) {
        // Slots follow VIEW_INDICES: 4 is closePopup, 8 is rv_callcenter, 6 is rv_direct and 9 is
        // tv_callcharges.
        super(contentView,
                (ImageView) bindings[4],
                (RecyclerView) bindings[8],
                (RecyclerView) bindings[6],
                (TextView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        contentView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Pending bit 0x2 makes the first pass run; executeBindings() only clears it.
            this.dirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings() pass, which clears the 0x2 bit.
        requestRebind();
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
            // True from construction until the first executeBindings() run, and false afterwards,
            // since nothing sets a bit again.
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(CustomerCareViewModel viewModel) {
    }
}
