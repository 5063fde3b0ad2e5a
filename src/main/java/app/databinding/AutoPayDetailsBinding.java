/*
 * Binds an auto-pay details layout with a CardView root and 27 mapped child views, none of which
 * is kept in a field. The constructor clears the root's tag, registers the binding on the view and
 * asks for a first rebind. executeBindings only clears mDirtyFlags, and onFieldChange ignores
 * every change. After that first rebind, nothing in this class marks the binding dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class AutoPayDetailsBinding extends AbstractLoginBinding {

    /**
     * These ids fill slots 1 through 27 of the mapped array and slot 0 is the root, which is why
     * the constructor asks mapBindings for 28 slots.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * The constructor replaces this -1 with 1 before it calls requestRebind().
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.cl_actions, 21);
        VIEW_IDS.put(R.id.cl_amount, 11);
        VIEW_IDS.put(R.id.cl_amount_status, 10);
        VIEW_IDS.put(R.id.cl_enable, 22);
        VIEW_IDS.put(R.id.cl_fee, 18);
        VIEW_IDS.put(R.id.cl_fee_bonus, 17);
        VIEW_IDS.put(R.id.cl_from, 4);
        VIEW_IDS.put(R.id.cl_status, 14);
        VIEW_IDS.put(R.id.cl_to, 7);
        VIEW_IDS.put(R.id.cl_to_from, 3);
        VIEW_IDS.put(R.id.cl_transaction_detailsDialogue, 1);
        VIEW_IDS.put(R.id.group, 27);
        VIEW_IDS.put(R.id.swt_enableautopay, 24);
        VIEW_IDS.put(R.id.tv_amountText, 12);
        VIEW_IDS.put(R.id.tv_fee, 19);
        VIEW_IDS.put(R.id.tv_from, 5);
        VIEW_IDS.put(R.id.tv_status, 15);
        VIEW_IDS.put(R.id.tv_to, 8);
        VIEW_IDS.put(R.id.txt_amountdata, 13);
        VIEW_IDS.put(R.id.txt_billernamedata, 16);
        VIEW_IDS.put(R.id.txt_delete, 26);
        VIEW_IDS.put(R.id.txt_enable, 23);
        VIEW_IDS.put(R.id.txt_history, 25);
        VIEW_IDS.put(R.id.txt_nextduedatedata, 20);
        VIEW_IDS.put(R.id.txt_nicknamedata, 6);
        VIEW_IDS.put(R.id.txt_servicenamedata, 9);
        VIEW_IDS.put(R.id.view, 2);
    }

    public AutoPayDetailsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 28, null, VIEW_IDS));
    }

    // The bindings are mapped before the superclass is set up.
    private AutoPayDetailsBinding(View view, Object[] bindings) {
        super(view);

        ((CardView) bindings[ 0 ]).setTag(null);

        // The binding is stored under R.id.dataBinding so the library can find it again from this
        // view.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the constructor's requestRebind until executeBindings resets the
            // flags to 0.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because every field change returns false here, no observed property can set a dirty bit.
        return false;
    }
}
