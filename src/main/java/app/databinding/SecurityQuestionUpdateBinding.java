/*
 * Attaches a binding to a layout whose child views are found but not exposed. The constructor maps
 * thirteen slots, passes only the root to the superclass, tags the root with this binding and
 * requests a first rebind. The only state is the dirtyFlags bitmask under a lock on this. The
 * constructor sets it to 1 and executeBindings sets it back to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

/**
 * Binding with no variables and no listeners: executeBindings() only clears the dirty bits, and onFieldChange() ignores
 * every change.
 */
public final class SecurityQuestionUpdateBinding extends AbstractLoginBinding {

    public static final SparseIntArray sViewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indices
    static {
        sViewIdsByIndex.put(R.id.constraintLayout6, 1);
        sViewIdsByIndex.put(R.id.guideline, 2);
        sViewIdsByIndex.put(R.id.guideline_horizantal, 3);
        sViewIdsByIndex.put(R.id.guideline_vertical, 4);
        sViewIdsByIndex.put(R.id.iv_logo, 5);
        sViewIdsByIndex.put(R.id.tv_more, 6);
        sViewIdsByIndex.put(R.id.tv_security_question, 7);
        sViewIdsByIndex.put(R.id.tv_correct_answer, 8);
        sViewIdsByIndex.put(R.id.tv_question, 9);
        sViewIdsByIndex.put(R.id.et_security_answer, 10);
        sViewIdsByIndex.put(R.id.cl_reset_password, 11);
        sViewIdsByIndex.put(R.id.btn_ok, 12);
    }

    public SecurityQuestionUpdateBinding(View view) {
        // Thirteen slots cover the root at slot 0 and the twelve ids mapped to slots 1 to 12.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewIdsByIndex));
    }

    private SecurityQuestionUpdateBinding(View view, Object[] bindings) {
        // Only the root reaches the superclass. The twelve mapped views are found by mapBindings
        // and then discarded along with the array.
        super(view);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The -1 initializer is replaced before requestRebind() runs, so hasPendingBindings() reports pending work until
            // executeBindings() clears it.
            dirtyFlags = 1L;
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
            // True from construction until the first executeBindings, then false from then on,
            // because nothing in this class sets a bit again.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
