/*
 * Binds the registration-success dialog by filling RegistrationSuccessfulBinding's fields from 16
 * view slots and attaching one ClickListener to continueButton; a click hands off from the
 * OtpVerificationController to KYCActivity. mDirtyFlags uses three bits: 0x4 asks executeBindings
 * to attach the listener, 0x2 marks the view model (local field 1) as set or changed, and 0x1
 * marks a change on local field 0. Only 0x4 leads to work; the other bits are cleared without
 * effect.
 */
package app.databinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.KYCActivity;

import app.transfer.OtpVerificationController;
import app.callback.ClickListener;

public final class RegistrationSuccessfulBindingImpl extends RegistrationSuccessfulBinding implements ClickListener.ClickHandler {

  /**
   * Slots 2 to 15 are found by layout id; slot 0 is passed as clMain and slot 1 as continueButton.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_main, 2);
    sViewsWithIds.put(R.id.cl_registrationSuccessful, 3);
    sViewsWithIds.put(R.id.tv_registrationSuccessful, 4);
    sViewsWithIds.put(R.id.tv_accountCreated, 5);
    sViewsWithIds.put(R.id.tv_accountCreated1, 6);
    sViewsWithIds.put(R.id.tv_takeToLogin, 7);
    sViewsWithIds.put(R.id.tv_somethingWrong, 8);
    sViewsWithIds.put(R.id.cl_contactCustomerCare, 9);
    sViewsWithIds.put(R.id.iv_ContactCustomerCare, 10);
    sViewsWithIds.put(R.id.tv_ContactCustorCare, 11);
    sViewsWithIds.put(R.id.tv_at_ccnum, 12);
    sViewsWithIds.put(R.id.gl_customerCare, 13);
    sViewsWithIds.put(R.id.gl_registrationSuccesful, 14);
    sViewsWithIds.put(R.id.iv_register_success_logo, 15);
  }
  public final ClickListener clickListener;

  public RegistrationSuccessfulBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }
  private RegistrationSuccessfulBindingImpl(View root, Object[] bindings) {
    // For example, slot 4 (tv_registrationSuccessful) becomes titleText and slot 9
    // (cl_contactCustomerCare) becomes closeButton.
    super(root
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    this.clMain.setTag(null);
    this.continueButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // onClick does not read sourceId, so the id 1 does not change what a click does.
    clickListener = new ClickListener(this, 1);
    synchronized(this) {
        // Only 0x4 is set, so the first executeBindings attaches the listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(OtpVerificationController ViewModel) {
    // Registering under local field 1 makes the model's property changes reach onFieldChange with
    // localFieldId 1, which goes to onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(140);
    requestRebind();
  }

  // Field id 0 means all properties of the observed object changed.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Ids other than 0 and 1 are not tracked and return false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeViewModel(fieldId);
    }
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
              changed = true;
      }
    }
    return changed;
  }
  public final boolean onChangeViewModel(int fieldId) {
    // For example, a change reported with fieldId 0 sets 0x2 and returns true; any other fieldId
    // returns false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
              return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // After setViewModel the flags are 0x2, and 0x2 & 0x4 is 0, so the listener is attached
        // only on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
                this.continueButton.setOnClickListener(clickListener);
        }
  }

  // Opens the KYC upload for the registered number and clears the back stack.
  @Override
  public final void onClick(int sourceId) {
    // The field is read once, so the null check and the later uses see the same model.
    OtpVerificationController viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        Dialog dialog = viewModel.successDialog;
        // successDialog can be null, in which case there is nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
        Activity activity = viewModel.activity;
        Intent intent = new Intent(activity, KYCActivity.class);
        // The extras carry a KYC status of "no", the upload source "agent" and the model's msisdn.
        intent.putExtra("kycStatus", "no");
        intent.putExtra("kycUploadFrom", "agent");
        intent.putExtra("msisdn", viewModel.msisdn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
  }

  @Override
  public final void updateUi() {}

  public long mDirtyFlags = 0xffffffffffffffffL;
}
