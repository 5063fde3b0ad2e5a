/*
 * Binding for a layout with 24 mapped view ids, 16 of which it hands to its base class. It
 * observes one object in local field 0, which must be an app.transfer.ActivityDataBinder. A
 * whole-object change sets bit 1 of dirtyFlags, but executeBindings only clears the flags, so no
 * view is updated from that object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class DenyMoneyRequestBinding extends DenyMoneyRequestBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_main, 1);
        sparseIntArray.put(R.id.cl_registrationSuccessful, 2);
        sparseIntArray.put(R.id.tv_update_successful, 3);
        sparseIntArray.put(R.id.tv_transactionId, 4);
        sparseIntArray.put(R.id.tv_userName, 5);
        sparseIntArray.put(R.id.tv_agent_text, 6);
        sparseIntArray.put(R.id.tv_updated_text, 7);
        sparseIntArray.put(R.id.cl_icon_phone, 8);
        sparseIntArray.put(R.id.iv_icon_phone, 9);
        sparseIntArray.put(R.id.tv_number, 10);
        sparseIntArray.put(R.id.tv_amount, 11);
        sparseIntArray.put(R.id.tv_paymentTime, 12);
        sparseIntArray.put(R.id.tv_deny_red, 13);
        sparseIntArray.put(R.id.tv_deny_blue, 14);
        sparseIntArray.put(R.id.cl_btn_okay, 15);
        sparseIntArray.put(R.id.btn_okay, 16);
        sparseIntArray.put(R.id.tv_cancel, 17);
        sparseIntArray.put(R.id.tv_somethingWrong, 18);
        sparseIntArray.put(R.id.cl_contactCustomerCare, 19);
        sparseIntArray.put(R.id.iv_ContactCustomerCare, 20);
        sparseIntArray.put(R.id.tv_ContactCustorCare, 21);
        sparseIntArray.put(R.id.gl_bottom, 22);
        sparseIntArray.put(R.id.gl_registrationSuccesful, 23);
        sparseIntArray.put(R.id.iv_register_success_logo, 24);
    }

    public DenyMoneyRequestBinding(View root) {
        // 25 slots: indices 1 to 24 from viewIds plus slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, viewIds));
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
        // Any field id other than 0 is not tracked here and returns false.
        if (localFieldId != 0) {
            return false;
        }
        // The cast requires the observed object to be an app.transfer.ActivityDataBinder; another
        // type throws ClassCastException here.
        return onChangeViewModel((app.transfer.ActivityDataBinder) obj, index);
    }

    private boolean onChangeViewModel(app.transfer.ActivityDataBinder viewModel, int mask) {
        // Only change index 0 marks the binding dirty; a change reported under any other index is
        // ignored.
        if (mask != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true tells ViewDataBinding the change needs a rebind.
        return true;
    }

    @Override
    public final void bindVariables() {
    }

    private DenyMoneyRequestBinding(View root, Object[] bindings) {
        // Arguments must follow the base constructor's order, which is not slot order: slot 16
        // comes first and slot 5 last. Slots 1, 2, 8, 15 and 20 to 23 are mapped but never passed.
        super(root, (TextView) bindings[16], (ConstraintLayout) bindings[19], (ImageView) bindings[9], (ImageView) bindings[24], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves bit 2 set, so hasPendingBindings() is true until the first executeBindings().
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
