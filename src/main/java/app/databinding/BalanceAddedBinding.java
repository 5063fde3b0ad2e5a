/*
 * Binds the balance-added screen's views to the fields of BalanceAddedBindingBase but writes no
 * data into them: setModel keeps nothing, and executeBindings only clears the dirty flags. The
 * constructor maps the layout's views into a 17-slot array, passes six of them to the base, and
 * schedules a first pass; onFieldChange and onViewModelChanged only set dirty bits, which
 * hasPendingBindings reports until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.HomeServicesHelper;

public final class BalanceAddedBinding extends BalanceAddedBindingBase
{
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-work bits, read and written only under synchronized (this): 0x1 and 0x2 come from
     * field changes and 0x4 marks the initial bind; any nonzero value means a pass is pending.
     */
    public long dirtyFlags;

    @Override
    public final void setModel(final HomeServicesHelper model) {
    }
    
    public BalanceAddedBinding(final View view) {
        // VIEW_IDS below assigns slots 1 to 16, so the length of 17 leaves slot 0, which the next
        // constructor reads as a ConstraintLayout.
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, VIEW_IDS));
    }

    private BalanceAddedBinding(final View view, final Object[] bindings) {
        super(view, (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[7]);
        this.dirtyFlags = -1L;
        this.optionThree.setTag((Object)null);
        // Lets DataBindingUtil.getBinding find this binding from the inflated view.
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Replaces the -1 set above, so the first pass requested next sees only bit 0x4;
            // because executeBindings ignores the bits, that pass just clears them.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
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
    public final void updateViews() {
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true makes the binding runtime schedule a rebind; a change on local field 1
        // goes to onViewModelChanged, and on field 0 only property id 0 counts.
        switch (localFieldId) {
            case 1: {
                return this.onViewModelChanged(fieldId);
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }
    
    public final boolean onViewModelChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    static {
        VIEW_IDS = new SparseIntArray();
        BalanceAddedBinding.VIEW_IDS.put(R.id.cl_main, 1);
        BalanceAddedBinding.VIEW_IDS.put(R.id.cl_registrationSuccessful, 2);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_balance_added, 3);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_congratulations, 4);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_name, 5);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_moneyAdded, 6);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_totalBalance, 7);
        BalanceAddedBinding.VIEW_IDS.put(R.id.cl_btn_okay, 8);
        BalanceAddedBinding.VIEW_IDS.put(R.id.btn_okay, 9);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_somethingWrong, 10);
        BalanceAddedBinding.VIEW_IDS.put(R.id.cl_contactCustomerCare, 11);
        BalanceAddedBinding.VIEW_IDS.put(R.id.iv_ContactCustomerCare, 12);
        BalanceAddedBinding.VIEW_IDS.put(R.id.tv_ContactCustorCare, 13);
        BalanceAddedBinding.VIEW_IDS.put(R.id.gl_customerCare, 14);
        BalanceAddedBinding.VIEW_IDS.put(R.id.gl_registrationSuccesful, 15);
        BalanceAddedBinding.VIEW_IDS.put(R.id.iv_register_success_logo, 16);
    }
}
