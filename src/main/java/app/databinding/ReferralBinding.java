/*
 * Binds a referral screen layout. VIEW_INDICES maps 25 views to slots, but only the root view is
 * passed to the base class. No view model or observable field is involved, so the first
 * executeBindings() run only clears the single pending bit set in the constructor.
 * hasPendingBindings() is false from then on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class ReferralBinding
        extends AbstractLoginBinding {
    /**
     * These ids fill slots 1 to 25 of the 26-entry bindings array; slot 0 holds the root
     * ConstraintLayout, whose tag the constructor clears.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEW_INDICES.put(R.id.toolbar, 1);
        VIEW_INDICES.put(R.id.backImg, 2);
        VIEW_INDICES.put(R.id.tv_toolbarTitle, 3);
        VIEW_INDICES.put(R.id.tv_earning, 4);
        VIEW_INDICES.put(R.id.tv_extra_cash, 5);
        VIEW_INDICES.put(R.id.tv_easy, 6);
        VIEW_INDICES.put(R.id.iv_refer, 7);
        VIEW_INDICES.put(R.id.tv_contact_list, 8);
        VIEW_INDICES.put(R.id.tv_easy_to_earn, 9);
        VIEW_INDICES.put(R.id.tv_step_1, 10);
        VIEW_INDICES.put(R.id.tv_refer_msg, 11);
        VIEW_INDICES.put(R.id.cl_refer_link, 12);
        VIEW_INDICES.put(R.id.tv_refer_link, 13);
        VIEW_INDICES.put(R.id.iv_copy, 14);
        VIEW_INDICES.put(R.id.tv_step_2, 15);
        VIEW_INDICES.put(R.id.cl_share, 16);
        VIEW_INDICES.put(R.id.iv_email, 17);
        VIEW_INDICES.put(R.id.iv_sms, 18);
        VIEW_INDICES.put(R.id.iv_fb, 19);
        VIEW_INDICES.put(R.id.iv_whatsapp, 20);
        VIEW_INDICES.put(R.id.tv_step_3, 21);
        VIEW_INDICES.put(R.id.tv_more_persons, 22);
        VIEW_INDICES.put(R.id.tv_share_the_joy, 23);
        VIEW_INDICES.put(R.id.tv_terms_conditions, 24);
        VIEW_INDICES.put(R.id.tv_faqs, 25);
    }

    public ReferralBinding(View contentView) {
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 26, null, VIEW_INDICES));
    }

    private ReferralBinding(View contentView, Object[] bindings) {
        super(contentView);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be looked up from
        // that view later.
        contentView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A single pending bit makes the first pass run once; executeBindings() then only clears it.
            this.dirtyFlags = 0x1L;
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
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change notification ever marks this binding dirty.
        return false;
    }
}
