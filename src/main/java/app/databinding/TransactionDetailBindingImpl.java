/*
 * Binds a transaction-lookup layout and turns a tap on the search image into a details request.
 * The constructor maps 48 slots, hands twenty views to the superclass, creates a ClickListener
 * with this as its handler, sets dirty bit 2 and requests a rebind. executeBindings then sees bit
 * 2 and attaches that listener to ivSearch. onClick reads the view model stored by setViewModel,
 * hides the result areas and the keyboard, and then either marks an empty transaction ID or passes
 * the entered text to loadDetails. setViewModel also registers the object as local field 0, so its
 * field-0 changes set bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.transfer.TransactionStatementBinder;

public final class TransactionDetailBindingImpl extends TransactionDetailBinding implements ClickListener.ClickHandler {

    /**
     * The table starts at slot 2. Slot 0 is the root, and slot 1, cast to ImageView below, is not
     * found through an id listed here.
     */
    public static final SparseIntArray sViewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener clickListener;

    // View ids mapped to their binding indices
    static {
        sViewIdsByIndex.put(R.id.frame, 2);
        sViewIdsByIndex.put(R.id.et_transactionId, 3);
        sViewIdsByIndex.put(R.id.progressBar, 4);
        sViewIdsByIndex.put(R.id.iv_notransactions_logo, 5);
        sViewIdsByIndex.put(R.id.iv_notransactions_text, 6);
        sViewIdsByIndex.put(R.id.cl_print, 7);
        sViewIdsByIndex.put(R.id.btn_ok, 8);
        sViewIdsByIndex.put(R.id.cl_resndsms, 9);
        sViewIdsByIndex.put(R.id.resendsms, 10);
        sViewIdsByIndex.put(R.id.cl_main, 11);
        sViewIdsByIndex.put(R.id.tv_transactionDetails, 12);
        sViewIdsByIndex.put(R.id.cl_transaction_detailsDialogue, 13);
        sViewIdsByIndex.put(R.id.cl_mobileMoneyTransfer, 14);
        sViewIdsByIndex.put(R.id.tv_mobileMoneyTransfer, 15);
        sViewIdsByIndex.put(R.id.tv_transactionId, 16);
        sViewIdsByIndex.put(R.id.tv_dateTime, 17);
        sViewIdsByIndex.put(R.id.view, 18);
        sViewIdsByIndex.put(R.id.cl_to_from, 19);
        sViewIdsByIndex.put(R.id.cl_from, 20);
        sViewIdsByIndex.put(R.id.tv_from, 21);
        sViewIdsByIndex.put(R.id.tv_fromName, 22);
        sViewIdsByIndex.put(R.id.tv_fromNumber, 23);
        sViewIdsByIndex.put(R.id.cl_to, 24);
        sViewIdsByIndex.put(R.id.tv_to, 25);
        sViewIdsByIndex.put(R.id.tv_toName, 26);
        sViewIdsByIndex.put(R.id.tv_toNumber, 27);
        sViewIdsByIndex.put(R.id.cl_amount_status, 28);
        sViewIdsByIndex.put(R.id.cl_amount, 29);
        sViewIdsByIndex.put(R.id.tv_amountText, 30);
        sViewIdsByIndex.put(R.id.tv_Amount, 31);
        sViewIdsByIndex.put(R.id.cl_status, 32);
        sViewIdsByIndex.put(R.id.tv_status, 33);
        sViewIdsByIndex.put(R.id.cl_statusCompleted, 34);
        sViewIdsByIndex.put(R.id.tv_statusCompleted, 35);
        sViewIdsByIndex.put(R.id.iv_status, 36);
        sViewIdsByIndex.put(R.id.cl_fee_bonus, 37);
        sViewIdsByIndex.put(R.id.cl_fee, 38);
        sViewIdsByIndex.put(R.id.tv_fee, 39);
        sViewIdsByIndex.put(R.id.tv_feeValue, 40);
        sViewIdsByIndex.put(R.id.cl_commison, 41);
        sViewIdsByIndex.put(R.id.tv_commisionText, 42);
        sViewIdsByIndex.put(R.id.tv_commision, 43);
        sViewIdsByIndex.put(R.id.tv_somethingWrong, 44);
        sViewIdsByIndex.put(R.id.cl_printbypoc, 45);
        sViewIdsByIndex.put(R.id.txt_printbypoc, 46);
        sViewIdsByIndex.put(R.id.gl_center, 47);
    }

    public TransactionDetailBindingImpl(View view) {
        // Forty-eight slots: the root, slot 1 and the ids mapped to slots 2 to 47.
        this(view, ViewDataBinding.mapBindings(null, view, 48, null, sViewIdsByIndex));
    }

    private TransactionDetailBindingImpl(View view, Object[] bindings) {
        // The superclass receives 20 of the 48 slots in a fixed order, starting with slot 8
        // (btn_ok). Slots such as 2, 10 and 12 to 14 are mapped but not passed.
        super(view, (TextView) bindings[8], (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[9], (EditText) bindings[3], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[1], (ProgressBar) bindings[4], (TextView) bindings[31], (TextView) bindings[43], (TextView) bindings[17], (TextView) bindings[40], (TextView) bindings[23], (TextView) bindings[15], (TextView) bindings[44], (TextView) bindings[35], (TextView) bindings[27], (TextView) bindings[16]);
        this.ivSearch.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built once per binding, with this as its handler and 1 as its second argument.
        // executeBindings attaches it to ivSearch.
        this.clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 2 is the bit executeBindings tests before it sets the click listener, so the
            // first rebind attaches it. The -1 initializer never reaches executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // Validates the entered transaction ID and requests its details
    @Override
    public final void onClick(int viewId) {
        // The view model is read at click time, so one set after construction is used. With none
        // set, the click does nothing.
        TransactionStatementBinder binder = this.viewModel;
        if ((binder != null ? 1 : 0) != 0) {
            TransactionDetailBinding detailBinding = binder.binding;
            // Every result area is hidden before validation, so a rejected or pending lookup does
            // not leave earlier details or the empty-state image visible.
            detailBinding.clPrint.setVisibility(View.GONE);
            View footer = detailBinding.clResendSms;
            footer.setVisibility(View.GONE);
            View keyboardView = detailBinding.getRoot();
            // The keyboard is hidden using the view model's context and this binding's root view.
            AppUtils.hideKeyboard(binder.context, keyboardView);
            detailBinding.clMain.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            detailBinding.ivNoTransactionsLogo.setVisibility(View.GONE);
            detailBinding.ivNoTransactionsText.setVisibility(View.GONE);
            EditText transactionIdField = detailBinding.etTransactionId;
            // Only an exactly empty field is rejected. Text made of spaces is passed to
            // loadDetails unchanged.
            if (transactionIdField.getText().toString().equalsIgnoreCase("")) {
                transactionIdField.setError("Enter Transaction ID");
                transactionIdField.requestFocus();
                // Clears requestedId so it no longer holds the ID from an earlier lookup after an
                // empty entry.
                binder.requestedId = "";
            } else {
                // requestedId is stored before loadDetails is called, so it already holds the new
                // ID during that call.
                binder.requestedId = transactionIdField.getText().toString();
                binder.loadDetails(transactionIdField.getText().toString());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock and acted on after it. A bit set during
        // the view work stays set for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Worked case: the constructor leaves 2, so 2 & 2 is nonzero and the listener is set.
        // setViewModel adds only 1, and 1 & 2 is 0, so later passes leave the listener alone.
        if ((flags & 2L) != 0L) {
            this.ivSearch.setOnClickListener(this.clickListener);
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
                // Local field 0 holds the object registered by setViewModel, so this cast matches
                // what was registered there.
                return onChangeSettings((TransactionStatementBinder) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettings(TransactionStatementBinder settings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(TransactionStatementBinder viewModel) {
        // Local field id 0 is the one onFieldChange() routes to onChangeSettings().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes hasPendingBindings() report pending work. executeBindings() applies nothing for that bit.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(132);
        // requestRebind schedules executeBindings, which clears bit 1 without changing any view.
        requestRebind();
    }
}
