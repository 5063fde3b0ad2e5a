/*
 * Binds a layout of thirteen mapped views to the fields of TopUpDialogBaseBinding and keeps a
 * two-bit dirty mask. The public constructor maps the inflated tree into a 14-slot array. The
 * private one casts the needed slots into the superclass, tags the view with this binding and
 * schedules the first bind. onFieldChange marks bit 0x1 when the observed TopUpPresenter reports
 * field 0, and bit 0x2 marks the first bind. executeBindings and the empty updateUi leave the
 * views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.TopUpPresenter;

public final class TopUpDialogBinding extends TopUpDialogBaseBinding {

    /**
     * Slot numbers here fix the bindings[...] indices used in the constructor, with slot 0 kept
     * for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.cl_registrationSuccessful, 2);
        sViewsWithIds.put(R.id.iv_topup_double, 3);
        sViewsWithIds.put(R.id.tv_topup_double, 4);
        sViewsWithIds.put(R.id.cl_graterthanthousand, 5);
        sViewsWithIds.put(R.id.btn_topup_greaterthousand, 6);
        sViewsWithIds.put(R.id.cl_ok, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
        sViewsWithIds.put(R.id.cl_topup_thousand, 9);
        sViewsWithIds.put(R.id.btn_topup_thousand, 10);
        sViewsWithIds.put(R.id.gl_center, 11);
        sViewsWithIds.put(R.id.gl_bottom, 12);
        sViewsWithIds.put(R.id.gl_top, 13);
    }

    public long mDirtyFlags = -1L;

    public TopUpDialogBinding(View view) {
        // The 14 slots are the root at 0 and ids 1 to 13, so gl_top, mapped to 13, is the last
        // entry.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private TopUpDialogBinding(View view, Object[] bindings) {
        // Arguments follow TopUpDialogBaseBinding's parameter order. bindings[8] is btn_ok and
        // bindings[0] the root layout, while bindings[1], cl_main, is not passed.
        super(view, (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[10], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[9], (ImageView) bindings[3], (TextView) bindings[4]);

        TextView btnOk = (TextView) bindings[8];
        TextView btnTopupGreaterthousand = (TextView) bindings[6];
        TextView btnTopupThousand = (TextView) bindings[10];
        ConstraintLayout clGraterthanthousand = (ConstraintLayout) bindings[5];
        ConstraintLayout clMain = (ConstraintLayout) bindings[1];
        ConstraintLayout clOk = (ConstraintLayout) bindings[7];
        ConstraintLayout clRegistrationSuccessful = (ConstraintLayout) bindings[2];
        ConstraintLayout clTopupThousand = (ConstraintLayout) bindings[9];
        Guideline glBottom = (Guideline) bindings[12];
        Guideline glCenter = (Guideline) bindings[11];
        Guideline glTop = (Guideline) bindings[13];
        ImageView ivTopupDouble = (ImageView) bindings[3];
        TextView tvTopupDouble = (TextView) bindings[4];
        ConstraintLayout clTopUp = (ConstraintLayout) bindings[0];

        // rootLayout is inherited from TopUpDialogBaseBinding, and only its plain tag is cleared.
        rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves only the first-bind bit set, so hasPendingBindings is true until
            // executeBindings resets the mask to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebind = false;
        switch (localFieldId) {
            case 0: {
                // The cast throws ClassCastException if local field 0 holds anything other than a
                // TopUpPresenter.
                TopUpPresenter topUp = (TopUpPresenter) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    rebind = true;
                }
                break;
            }
        }
        return rebind;
    }

    /**
     * Empty override of the base hook, so calling it leaves the views as they are.
     */
    @Override
    public final void updateUi() {

    }

}
