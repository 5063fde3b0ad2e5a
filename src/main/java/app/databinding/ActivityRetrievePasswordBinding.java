package app.databinding;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.callback.ClickListener;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.SecretQuestionCallback;
import app.transaction.callbacks.ResponseHandler;
import app.transfer.ResetPasswordController;
import app.util.DialogUtils;

/**
 * Binding for the retrieve password layout (activity_retrieve_password). The proceed button sends
 * the reset request: the entered number goes to the OTP endpoint without a code, which sends the OTP;
 * ResponseHandler case 14 then opens the OTP screen with the same request JSON.
 */
public final class ActivityRetrievePasswordBinding extends PaymentFormBaseBinding implements ClickListener.ClickHandler {

    /**
     * Values are slots in the 9-entry array that the constructor reads. Slot 0 is the root and is
     * not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mobile_input, 1);
        sViewsWithIds.put(R.id.secondary_edit_text, 2);
        sViewsWithIds.put(R.id.id_type_spinner, 3);
        sViewsWithIds.put(R.id.amount_edit_text, 4);
        sViewsWithIds.put(R.id.contact_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.btn_proceed, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
    }

    public final TextView proceedButton;
    public final TextView cancelButton;
    public final ClickListener proceedClickListener;
    public final ClickListener cancelClickListener;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 the first binding pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityRetrievePasswordBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ActivityRetrievePasswordBinding(View root, Object[] bindings) {
        // Arguments follow PaymentFormBaseBinding's parameter order.
        super(root, (EditText) bindings[4], (EditText) bindings[2], (MaskEditText) bindings[1],
                (Spinner) bindings[3], (ImageView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.proceedButton = (TextView) bindings[7];
        this.cancelButton = (TextView) bindings[8];
        root.setTag(R.id.dataBinding, this);
        // Id 1 sends the reset request and id 2 closes the screen.
        proceedClickListener = new ClickListener(this, 1);
        cancelClickListener = new ClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ResetPasswordController viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the first pass.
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
            return;
        }
        // The field that was typed into locks the other one, so exactly one of them is filled.
        // ResponseHandler case 14 reads the number back the same way.
        String number = viewModel.emailEmpty ? secondaryEditText.getText().toString() : mobileInput.getRawText();
        if (TextUtils.isEmpty(number)) {
            mobileInput.setError("Mobile Number is required");
            mobileInput.requestFocus();
            return;
        }
        if (!NetworkState.isNetworkAvailable(viewModel.activity)) {
            AppHelper.INSTANCE.showStatusDialog(viewModel.activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        ProgressDialog progressDialog = ProgressDialogs.create(viewModel.activity);
        progressDialog.show();
        JsonObject request = new JsonObject();
        request.addProperty("msisdn", number);
        ApiRepository repository = new ApiRepository();
        MutableLiveData resetRequest = DialogUtils.createLiveData(repository);
        repository.api.submitOtp(request, CurrencyFormatter.getSessionToken(), CurrencyFormatter.getSessionId())
                .enqueue(new SecretQuestionCallback(resetRequest));
        resetRequest.observe(viewModel.activity, new ResponseHandler(14, viewModel, request, progressDialog));
    }
}
