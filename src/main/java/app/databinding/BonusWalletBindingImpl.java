/*
 * Wires a wallet layout to a binding object: the constructor finds child views through the
 * id-to-slot table, passes five of them to the superclass, tags the root with this binding and
 * asks for a first rebind. The only state is the dirtyFlags bitmask, which is read and written
 * only while synchronized on this. The constructor sets bit 2, onFieldChange sets bit 1 when the
 * object in local field 0 reports field id 0, and hasPendingBindings reports any set bit.
 * executeBindings clears every bit without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import app.transfer.BonusStatementHolder;

public final class BonusWalletBindingImpl extends BonusWalletBinding {

    /**
     * Slot 0 of the mapped array holds the root, so the highest slot here, 9, is why mapBindings
     * is asked for 10 slots.
     */
    public static final SparseIntArray sViewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indices
    static {
        sViewIdsByIndex.put(R.id.cl_bonus_get_bal, 1);
        sViewIdsByIndex.put(R.id.cl_bonusBalance, 2);
        sViewIdsByIndex.put(R.id.textView6, 3);
        sViewIdsByIndex.put(R.id.cl_total_wallet_balance, 4);
        sViewIdsByIndex.put(R.id.tv_credit_debit_history, 5);
        sViewIdsByIndex.put(R.id.iv_notransactions_logo, 6);
        sViewIdsByIndex.put(R.id.iv_notransactions_text, 7);
        sViewIdsByIndex.put(R.id.transactionRecyclerview, 8);
        sViewIdsByIndex.put(R.id.progressBar, 9);
    }

    public BonusWalletBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewIdsByIndex));
    }

    private BonusWalletBindingImpl(View view, Object[] bindings) {
        // Only slots 6, 7, 9, 3 and 8 reach the superclass, in that order. The views in slots 1,
        // 2, 4 and 5 are found but stored nowhere.
        super(view, (ImageView) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[9], (TextView) bindings[3], (RecyclerView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The -1 initializer is replaced before requestRebind() runs. executeBindings() only clears the bits.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast assumes local field 0 holds a BonusStatementHolder. Any other type
                // there would throw ClassCastException.
                return onChangeSettings((BonusStatementHolder) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettings(BonusStatementHolder settings, int fieldId) {
        // Any other field id returns false, so the flags stay unchanged and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
