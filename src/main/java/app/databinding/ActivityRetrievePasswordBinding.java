package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.callback.ClickListener;
import app.transfer.ResetPasswordController;

/**
 * Binding for the retrieve password layout (activity_retrieve_password): the number or e-mail
 * field, the controller's prompt spinner and the proceed and cancel buttons. Proceed hands the
 * request to the controller; cancel closes the screen. The layout has no amount field or contact
 * icon, so those arguments are null.
 */
public final class ActivityRetrievePasswordBinding extends PaymentFormBaseBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds = ViewSlots.of(R.id.mobile_input, R.id.secondary_edit_text,
            R.id.id_type_spinner, R.id.btn_proceed, R.id.btn_cancel);

    public final TextView proceedButton;
    public final TextView cancelButton;
    public final ClickListener proceedClickListener = new ClickListener(this, 1);
    public final ClickListener cancelClickListener = new ClickListener(this, 2);
    /**
     * Bit 0x2 marks the first binding pass, which attaches the listeners.
     */
    public long mDirtyFlags = 0x2L;

    public ActivityRetrievePasswordBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, sViewsWithIds.size() + 1, null, sViewsWithIds));
    }

    private ActivityRetrievePasswordBinding(View root, Object[] bindings) {
        // Arguments follow PaymentFormBaseBinding's parameter order.
        super(root, null, (EditText) bindings[2], (MaskEditText) bindings[1], (Spinner) bindings[3], null);
        this.proceedButton = (TextView) bindings[4];
        this.cancelButton = (TextView) bindings[5];
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(ResetPasswordController viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Id 1 sends the reset request and id 2 closes the screen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.proceedButton.setOnClickListener(proceedClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        ResetPasswordController viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 2) {
            viewModel.activity.finish();
        } else {
            viewModel.requestReset();
        }
    }
}
