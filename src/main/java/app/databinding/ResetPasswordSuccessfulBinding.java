/*
 * Maps the password-reset success layout into a binding whose only exposed view is the root
 * ConstraintLayout handed to ConstraintBaseBinding. The constructor clears the root's tag,
 * registers this binding on the view and schedules one pass that clears dirtyFlags; after that,
 * hasPendingBindings stays false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

/**
 * Binding for the password-reset success screen. It holds only the root layout and observes no
 * fields, so there is nothing to bind.
 */
public final class ResetPasswordSuccessfulBinding extends ConstraintBaseBinding {

    /**
     * These 15 ids fill slots 1 to 15 of the 16 that mapBindings returns. Slot 0 is the root,
     * which is found through its binding tag.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(R.id.cl_main, 1);
        VIEW_ID_INDEX.put(R.id.cl_registrationSuccessful, 2);
        VIEW_ID_INDEX.put(R.id.tv_registrationSuccessful, 3);
        VIEW_ID_INDEX.put(R.id.tv_accountCreated, 4);
        VIEW_ID_INDEX.put(R.id.tv_accountCreated1, 5);
        VIEW_ID_INDEX.put(R.id.tv_takeToLogin, 6);
        VIEW_ID_INDEX.put(R.id.tv_KYCFlow, 7);
        VIEW_ID_INDEX.put(R.id.tv_somethingWrong, 8);
        VIEW_ID_INDEX.put(R.id.cl_contactCustomerCare, 9);
        VIEW_ID_INDEX.put(R.id.iv_ContactCustomerCare, 10);
        VIEW_ID_INDEX.put(R.id.tv_ContactCustorCare, 11);
        VIEW_ID_INDEX.put(R.id.tv_at_ccnum, 12);
        VIEW_ID_INDEX.put(R.id.gl_customerCare, 13);
        VIEW_ID_INDEX.put(R.id.gl_registrationSuccesful, 14);
        VIEW_ID_INDEX.put(R.id.iv_register_success_logo, 15);
    }

    public ResetPasswordSuccessfulBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_ID_INDEX));
    }

    private ResetPasswordSuccessfulBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One bit is enough because the binding has no variables, and the pass it triggers
            // only resets the flags to 0.
            this.dirtyFlags = 1L;
        }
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        // Always false: no observable is registered, so no field change ever requests a rebind.
        return false;
    }
}
