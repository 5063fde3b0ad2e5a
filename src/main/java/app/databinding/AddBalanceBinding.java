/*
 * Binds an add-balance layout: the constructor maps the inflated views into 27 slots, hands the
 * typed views to the superclass, registers itself on the root view and asks for a first rebind.
 * mDirtyFlags holds pending work under the object lock. onFieldChange sets bits in it,
 * executeBindings clears it and hasPendingBindings reports it. executeBindings writes nothing into
 * the views, so a rebind only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class AddBalanceBinding extends BaseFormBinding {

    /**
     * Maps each layout id to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root view, so the ids fill slots 1 through 26.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.btn_Sendotp, 13);
        VIEW_IDS.put(R.id.btn_disabled, 10);
        VIEW_IDS.put(R.id.btn_okay, 12);
        VIEW_IDS.put(R.id.btn_proceed, 23);
        VIEW_IDS.put(R.id.cl_btn_okay, 11);
        VIEW_IDS.put(R.id.cl_main, 1);
        VIEW_IDS.put(R.id.cl_mmodetails, 17);
        VIEW_IDS.put(R.id.cl_registration, 18);
        VIEW_IDS.put(R.id.cl_registrationSuccessful, 2);
        VIEW_IDS.put(R.id.et_add_balance, 6);
        VIEW_IDS.put(R.id.et_amount, 8);
        VIEW_IDS.put(R.id.et_amountredeemmmo, 22);
        VIEW_IDS.put(R.id.et_fnameredeemmmo, 20);
        VIEW_IDS.put(R.id.et_lnameredeemmmo, 21);
        VIEW_IDS.put(R.id.et_otp, 7);
        VIEW_IDS.put(R.id.gl_bottom, 15);
        VIEW_IDS.put(R.id.gl_bottom1, 25);
        VIEW_IDS.put(R.id.gl_top, 16);
        VIEW_IDS.put(R.id.gl_top1, 26);
        VIEW_IDS.put(R.id.iv_close, 4);
        VIEW_IDS.put(R.id.tv_addbalance, 19);
        VIEW_IDS.put(R.id.tv_cancel, 14);
        VIEW_IDS.put(R.id.tv_cancelmmo, 24);
        VIEW_IDS.put(R.id.tv_error_message, 9);
        VIEW_IDS.put(R.id.tv_update_successful, 3);
        VIEW_IDS.put(R.id.tv_updated_text, 5);
    }

    public AddBalanceBinding(View view) {
        // The count of 27 covers slots 0 through 26, so a view given a higher slot in VIEW_IDS
        // needs this number raised with it.
        this(view, ViewDataBinding.mapBindings(null, view, 27, null, VIEW_IDS));
    }

    // The bindings are mapped once and handed to the superclass.
    private AddBalanceBinding(View view, Object[] bindings) {
        // Each cast must match the view type found at that slot in the layout, or construction
        // fails with a ClassCastException.
        super(
                view,
                ((TextView) bindings[ 10 ]),
                ((TextView) bindings[ 12 ]),
                ((TextView) bindings[ 23 ]),
                ((TextView) bindings[ 13 ]),
                ((ConstraintLayout) bindings[ 0 ]),
                ((ConstraintLayout) bindings[ 11 ]),
                ((ConstraintLayout) bindings[ 1 ]),
                ((ConstraintLayout) bindings[ 17 ]),
                ((EditText) bindings[ 6 ]),
                ((EditText) bindings[ 22 ]),
                ((EditText) bindings[ 20 ]),
                ((EditText) bindings[ 21 ]),
                ((EditText) bindings[ 7 ]),
                ((ImageView) bindings[ 4 ]),
                ((TextView) bindings[ 14 ]),
                ((TextView) bindings[ 24 ]),
                ((TextView) bindings[ 9 ])
        );

        firstLayout.setTag(null);

        // Storing the binding under R.id.dataBinding lets the library find this binding again from
        // the root view.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Setting bit 2 before requestRebind makes hasPendingBindings report true until the
            // first executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override public final void updateViews() {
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            // No local field other than 0 is tracked, so changes to any other local field never
            // mark the binding dirty.
            default:
                return false;

            case 0:
                boolean changed = false;
                // Only field id 0 on local field 0 sets bit 1; other field ids return false and
                // leave the flags as they were.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
        }
    }
}
