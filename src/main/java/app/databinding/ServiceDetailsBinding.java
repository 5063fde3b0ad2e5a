/*
 * Concrete binding for a layout with 16 mapped view ids, eight of which it passes to
 * BaseServiceDetailsBinding. The public constructor gathers the views with mapBindings. The
 * private one registers the binding on the root and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

/**
 * Binds no variables. dirtyFlags is the only state; executeBindings() clears it and hasPendingBindings() tests it.
 */
public final class ServiceDetailsBinding extends BaseServiceDetailsBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_selectedService, 1);
        sparseIntArray.put(R.id.txt_SelectedService, 2);
        sparseIntArray.put(R.id.cl_show_balance, 3);
        sparseIntArray.put(R.id.tv_balance_lbl, 4);
        sparseIntArray.put(R.id.tv_balance, 5);
        sparseIntArray.put(R.id.cl_pay_bills, 6);
        sparseIntArray.put(R.id.tv_pay_bills, 7);
        sparseIntArray.put(R.id.iv_pay_bills, 8);
        sparseIntArray.put(R.id.cl_customercare_dec, 9);
        sparseIntArray.put(R.id.tv_outstanding_issue_desc, 10);
        sparseIntArray.put(R.id.iv_call, 11);
        sparseIntArray.put(R.id.txt_call, 12);
        sparseIntArray.put(R.id.iv_chat, 13);
        sparseIntArray.put(R.id.txt_chat, 14);
        sparseIntArray.put(R.id.iv_email, 15);
        sparseIntArray.put(R.id.txt_email, 16);
    }

    public ServiceDetailsBinding(View root) {
        // 17 slots: the top index in viewIds is 16, plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, viewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flags is the whole bind.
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
        // Nothing is observed, so every field change is refused.
        return false;
    }

    private ServiceDetailsBinding(View root, Object[] bindings) {
        // The casts fix the widget types: slots 11, 13, 15 and 8 must be AppCompatImageButton and
        // slot 2 AppCompatTextView in the layout, or construction throws ClassCastException. Slots
        // 3, 6, 7, 9, 10, 12, 14 and 16 are mapped but not kept.
        super(root, (ConstraintLayout) bindings[1], (AppCompatImageButton) bindings[11], (AppCompatImageButton) bindings[13], (AppCompatImageButton) bindings[15], (AppCompatImageButton) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets the binding be retrieved from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial pending bit here is bit 1 (value 1). hasPendingBindings() only checks for nonzero, so it
            // still reports pending work until executeBindings().
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
