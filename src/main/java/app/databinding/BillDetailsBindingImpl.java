/*
 * Locates the views of a bill-details layout and passes a subset of them to
 * BillDetailsBindingBase. The static map gives each view id a fixed slot, mapBindings fills a
 * 27-slot array from the root view, and the private constructor casts slots by index. No values
 * are pushed into the views and no observable fields are watched. The only state is a dirty-flag
 * word, set once in the constructor and cleared by the first executeBindings() pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class BillDetailsBindingImpl extends BillDetailsBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because it holds the
     * root layout, which mapBindings finds by its binding tag rather than by id. Each index must
     * match the casts in the constructor, and the largest index (26) must stay below the slot
     * count passed to mapBindings.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.progressBar, 1);
        viewIdMap.put(R.id.tv_selectedService, 2);
        viewIdMap.put(R.id.tv_bills, 3);
        viewIdMap.put(R.id.cl_bill_details, 4);
        viewIdMap.put(R.id.cl_invoice_number, 5);
        viewIdMap.put(R.id.iv_gtt, 6);
        viewIdMap.put(R.id.tv_invoice_number, 7);
        viewIdMap.put(R.id.cl_invoice_date, 8);
        viewIdMap.put(R.id.tv_invoice_date, 9);
        viewIdMap.put(R.id.tv_due_date, 10);
        viewIdMap.put(R.id.divider, 11);
        viewIdMap.put(R.id.cl_account_details, 12);
        viewIdMap.put(R.id.cl_account_type, 13);
        viewIdMap.put(R.id.tv_account_type_lbl, 14);
        viewIdMap.put(R.id.tv_account_type, 15);
        viewIdMap.put(R.id.cl_charges, 16);
        viewIdMap.put(R.id.tv_charges_lbl, 17);
        viewIdMap.put(R.id.tv_charges, 18);
        viewIdMap.put(R.id.cl_status, 19);
        viewIdMap.put(R.id.tv_status_lbl, 20);
        viewIdMap.put(R.id.tv_status, 21);
        viewIdMap.put(R.id.cl_bottom, 22);
        viewIdMap.put(R.id.tv_download_invoice, 23);
        viewIdMap.put(R.id.cl_pay_bills, 24);
        viewIdMap.put(R.id.tv_pay_bills, 25);
        viewIdMap.put(R.id.iv_pay_bills, 26);
    }

        /**
         * Bit set of pending binding work, read and written under the instance lock. The
         * constructor overwrites the initial all-ones value with 0x1, so after construction one
         * bit stays pending until executeBindings() runs.
         */
        public long dirtyFlags = -1L;

    public BillDetailsBindingImpl(View root) {
        // 27 slots cover indices 0 through 26; there is no binding component and there are no
        // included layouts.
        this(root, ViewDataBinding.mapBindings(null, root, 27, null, viewIdMap));
    }

    private BillDetailsBindingImpl(View root, Object[] bindings) {
        // These casts must follow the order of BillDetailsBindingBase's constructor. Several
        // arguments are TextViews, so swapping two of them still compiles but binds the wrong
        // view.
        super(root, (AppCompatImageButton) bindings[26], (ProgressBar) bindings[1], (TextView) bindings[15],
                (TextView) bindings[18], (TextView) bindings[23], (TextView) bindings[10], (TextView) bindings[9],
                (TextView) bindings[7], (TextView) bindings[2]);
        final ConstraintLayout clAccountDetails = (ConstraintLayout) bindings[12];
        final ConstraintLayout clAccountType = (ConstraintLayout) bindings[13];
        final ConstraintLayout clBillDetails = (ConstraintLayout) bindings[4];
        final ConstraintLayout clBottom = (ConstraintLayout) bindings[22];
        final ConstraintLayout clCharges = (ConstraintLayout) bindings[16];
        final ConstraintLayout clInvoiceDate = (ConstraintLayout) bindings[8];
        final ConstraintLayout clInvoiceNumber = (ConstraintLayout) bindings[5];
        final ConstraintLayout clPayBills = (ConstraintLayout) bindings[24];
        final ConstraintLayout clStatus = (ConstraintLayout) bindings[19];
        final View divider = (View) bindings[11];
        final ImageView ivGtt = (ImageView) bindings[6];
        final AppCompatImageButton ivPayBills = (AppCompatImageButton) bindings[26];
        final ProgressBar progressBar = (ProgressBar) bindings[1];
        final TextView tvAccountType = (TextView) bindings[15];
        final TextView tvAccountTypeLbl = (TextView) bindings[14];
        final TextView tvBills = (TextView) bindings[3];
        final TextView tvCharges = (TextView) bindings[18];
        final TextView tvChargesLbl = (TextView) bindings[17];
        final TextView tvDownloadInvoice = (TextView) bindings[23];
        final TextView tvDueDate = (TextView) bindings[10];
        final TextView tvInvoiceDate = (TextView) bindings[9];
        final TextView tvInvoiceNumber = (TextView) bindings[7];
        final TextView tvPayBills = (TextView) bindings[25];
        final TextView tvSelectedService = (TextView) bindings[2];
        final TextView tvStatus = (TextView) bindings[21];
        final TextView tvStatusLbl = (TextView) bindings[20];
        final ConstraintLayout topupFlow = (ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings place this layout in slot 0.
        topupFlow.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the first executeBindings() pass; until it runs, hasPendingBindings() returns
        // true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, and reading under the lock keeps this check
        // consistent with executeBindings() clearing the word.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // No views are bound from the flags. The call only clears them, so hasPendingBindings() reads false
        // afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this layout, so no change ever requests a
        // rebind.
        return false;
    }
}
