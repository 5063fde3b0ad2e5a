/*
 * Binds the transaction details layout. mapBindings locates 38 slots, but only the
 * ConstraintLayout root in slot 0 is used, to clear its tag, and EmptyBaseBinding receives just
 * the root view, so no child view is exposed as a field. executeBindings binds nothing and only
 * clears dirtyFlags. A RecentTransactionsViewModel observed in slot 0 can set bit 1, and
 * hasPendingBindings then reports true until the next pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.RecentTransactionsViewModel;

public final class TransactionDetailsBinding extends EmptyBaseBinding {

    /**
     * Ids 1 to 37 map to slots in the mapBindings array, so each index must stay below the 38
     * slots passed in the constructor.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * Starts at -1 so the binding reads as pending until the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(R.id.cl_transaction_details, 1);
        VIEW_ID_INDEX.put(R.id.cl_main, 2);
        VIEW_ID_INDEX.put(R.id.tv_transactionDetails, 3);
        VIEW_ID_INDEX.put(R.id.cl_transaction_detailsDialogue, 4);
        VIEW_ID_INDEX.put(R.id.cl_mobileMoneyTransfer, 5);
        VIEW_ID_INDEX.put(R.id.tv_mobileMoneyTransfer, 6);
        VIEW_ID_INDEX.put(R.id.tv_transactionId, 7);
        VIEW_ID_INDEX.put(R.id.tv_dateTime, 8);
        VIEW_ID_INDEX.put(R.id.view, 9);
        VIEW_ID_INDEX.put(R.id.cl_to_from, 10);
        VIEW_ID_INDEX.put(R.id.cl_from, 11);
        VIEW_ID_INDEX.put(R.id.tv_from, 12);
        VIEW_ID_INDEX.put(R.id.tv_fromName, 13);
        VIEW_ID_INDEX.put(R.id.tv_fromNumber, 14);
        VIEW_ID_INDEX.put(R.id.cl_to, 15);
        VIEW_ID_INDEX.put(R.id.tv_to, 16);
        VIEW_ID_INDEX.put(R.id.tv_toName, 17);
        VIEW_ID_INDEX.put(R.id.tv_toNumber, 18);
        VIEW_ID_INDEX.put(R.id.cl_amount_status, 19);
        VIEW_ID_INDEX.put(R.id.cl_amount, 20);
        VIEW_ID_INDEX.put(R.id.tv_amountText, 21);
        VIEW_ID_INDEX.put(R.id.tv_Amount, 22);
        VIEW_ID_INDEX.put(R.id.cl_status, 23);
        VIEW_ID_INDEX.put(R.id.tv_status, 24);
        VIEW_ID_INDEX.put(R.id.cl_statusCompleted, 25);
        VIEW_ID_INDEX.put(R.id.tv_statusCompleted, 26);
        VIEW_ID_INDEX.put(R.id.iv_status, 27);
        VIEW_ID_INDEX.put(R.id.cl_fee_bonus, 28);
        VIEW_ID_INDEX.put(R.id.cl_fee, 29);
        VIEW_ID_INDEX.put(R.id.tv_fee, 30);
        VIEW_ID_INDEX.put(R.id.tv_feeValue, 31);
        VIEW_ID_INDEX.put(R.id.cl_commison, 32);
        VIEW_ID_INDEX.put(R.id.tv_commisionText, 33);
        VIEW_ID_INDEX.put(R.id.tv_commision, 34);
        VIEW_ID_INDEX.put(R.id.tv_somethingWrong, 35);
        VIEW_ID_INDEX.put(R.id.cl_btn_okay, 36);
        VIEW_ID_INDEX.put(R.id.btn_okay, 37);
    }

    public TransactionDetailsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 38, null, VIEW_ID_INDEX));
    }

    private TransactionDetailsBinding(View view, Object[] bindings) {
        super(view);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding as the root's data-binding tag lets the library return it for this
        // view rather than binding the view again.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With no bound expressions, a pass only resets the flags under the lock.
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
        switch(localFieldId) {
            case 0:
                return this.onFieldChange((RecentTransactionsViewModel) object, i);
            default:
                return false;
        }
    }

    private boolean onFieldChange(RecentTransactionsViewModel viewModel, int fieldId) {
        switch(fieldId) {
            // Field id 0 is a whole-object change on the view model: it sets bit 1 and returns
            // true to schedule a rebind, while other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
}
