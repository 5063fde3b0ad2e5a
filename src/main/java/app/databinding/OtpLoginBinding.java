/*
 * Keeps two text fields of the OTP login layout and an OtpVerificationController in two-way sync
 * through a bit mask of pending changes. Edits flow out through otpWatcher and phoneWatcher, which
 * write the controller and raise a property change. onFieldChange() turns that change into dirty
 * bits, and requestRebind() later runs executeBindings(), which snapshots and clears the bits and
 * writes only the fields those bits cover. setModel() starts the same cycle for a new controller.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.transfer.OtpVerificationController;

/**
 * Binds the OTP login screen to an OtpVerificationController. amountField syncs with otp,
 * labelFour with otpValidity.value, and the terms layout opens the terms page.
 */
public final class OtpLoginBinding
extends AmountEntryBinding
implements ClickListener.ClickHandler {
    /**
     * Slots 0 to 3 come from binding tags instead of this table; of the listed slots only 4, 11,
     * 12, 13 and 16 are passed on to the superclass.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final InverseBindingListener otpWatcher;
    public final InverseBindingListener phoneWatcher;
    // Bit 0: model, bit 1: OTP, bit 2: initial binding.
    public long dirtyFlags = -1L;
    public final ConstraintLayout termsLayout;
    public final ClickListener termsClickListener;

    static {
        VIEW_IDS.put(R.id.progressBarOtp, 4);
        VIEW_IDS.put(R.id.constraintLayout6, 5);
        VIEW_IDS.put(R.id.guideline, 6);
        VIEW_IDS.put(R.id.guideline_horizantal, 7);
        VIEW_IDS.put(R.id.guideline_vertical, 8);
        VIEW_IDS.put(R.id.iv_logo, 9);
        VIEW_IDS.put(R.id.tv_more, 10);
        VIEW_IDS.put(R.id.tv_logonToContinue, 11);
        VIEW_IDS.put(R.id.tv_verifyPhone, 12);
        VIEW_IDS.put(R.id.tv_enterOtpText, 13);
        VIEW_IDS.put(R.id.fl_otp, 14);
        VIEW_IDS.put(R.id.guideline8, 15);
        VIEW_IDS.put(R.id.tv_forgot, 16);
        VIEW_IDS.put(R.id.guideline7, 17);
        VIEW_IDS.put(R.id.tv_terms_conditions, 18);
        VIEW_IDS.put(R.id.tv_byContinuing, 19);
        VIEW_IDS.put(R.id.tv_byContinuing_, 20);
    }

    public OtpLoginBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, VIEW_IDS));
    }

    private OtpLoginBinding(View root, Object[] views) {
        super(root, (EditText) views[1], (ProgressBar) views[4], (TextView) views[13], (TextView) views[16],
                (TextView) views[11], (TextView) views[2], (TextView) views[12]);
        // Stores amountField's text as the controller's otp after an edit. Property 76 makes
        // onFieldChange() set bit 1, so the next pass rewrites amountField but leaves labelFour
        // alone.
        this.otpWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String otp = BindingAdapters.getText(OtpLoginBinding.this.amountField);
                OtpVerificationController otpVerificationController = OtpLoginBinding.this.viewModel;
                if (otpVerificationController != null) {
                    otpVerificationController.otp = otp;
                    otpVerificationController.notifyPropertyChanged(76);
                }
            }
        };
        // Writes labelFour's text into otpValidity.value and raises field 0. onFieldChange() maps that to the
        // whole-model bit, so the next pass rewrites both fields.
        this.phoneWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String value = BindingAdapters.getText(OtpLoginBinding.this.labelFour);
                OtpVerificationController otpVerificationController = OtpLoginBinding.this.viewModel;
                if (otpVerificationController != null) {
                    otpVerificationController.otpValidity.value = value;
                    otpVerificationController.notifyPropertyChanged(0);
                }
            }
        };
        this.amountField.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.termsLayout = (ConstraintLayout) views[3];
        this.termsLayout.setTag(null);
        this.labelFour.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.termsClickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only bit 2 remains, and executeBindings() treats it as covering every field, so the
            // first pass attaches both watchers and the click listener and fills both texts.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OtpVerificationController otpVerificationController = this.viewModel;
        String otp = null;
        // Worked masks: a new model (l = 1) or the first pass (l = 4) reads both values. An OTP
        // edit gives l = 2, so 7 & 2 = 2 reads and writes otp, while 2 & 5 = 0 keeps value null
        // and labelFour untouched.
        long changed = 7L & l;
        String value;
        if (changed != 0L) {
            value = (l & 5L) != 0L && otpVerificationController != null ? otpVerificationController.otpValidity.value : null;
            if (otpVerificationController != null) {
                otp = otpVerificationController.otp;
            }
        } else {
            value = null;
        }
        if (changed != 0L) {
            BindingAdapters.setText(this.amountField, otp);
        }
        // Watchers and the click listener are attached once, on the initial pass; later passes
        // only push text.
        if ((l & 4L) != 0L) {
            BindingAdapters.setTextWatcher(this.amountField, this.otpWatcher);
            this.termsLayout.setOnClickListener(this.termsClickListener);
            BindingAdapters.setTextWatcher(this.labelFour, this.phoneWatcher);
        }
        if ((l & 5L) != 0L) {
            BindingAdapters.setText(this.labelFour, value);
        }
    }

    @Override
    public final void onClick(int id) {
        // id is ignored because termsLayout is the only clicked view. The terms page starts from
        // the controller's activity with activityType set to termsConditions, and nothing happens
        // without a controller.
        OtpVerificationController otpVerificationController = this.viewModel;
        if (otpVerificationController == null) return;
        Activity activity = otpVerificationController.activity;
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra("activityType", "termsConditions");
        activity.startActivity(intent);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        OtpVerificationController otpVerificationController = (OtpVerificationController) object;
        // Property 0 marks the whole model (bit 0) and 76 marks the OTP (bit 1). Any other
        // property returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            if (fieldId != 76) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        }
        return true;
    }

    @Override
    public final void setModel(OtpVerificationController otpVerificationController) {
        // Registering under slot 0 is why onFieldChange() accepts only localFieldId 0. Setting bit
        // 0 makes the next pass refresh both fields from the new controller.
        this.updateRegistration(0, otpVerificationController);
        this.viewModel = otpVerificationController;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(139);
        this.requestRebind();
    }
}
