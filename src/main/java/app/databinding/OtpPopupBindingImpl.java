/*
 * Fills OtpPopupBinding's fields from the 16 view slots of the OTP popup layout and implements the
 * dirty-flag methods the data binding runtime calls. Nothing is bound from data, so
 * executeBindings only clears the flags and updateUi is empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class OtpPopupBindingImpl extends OtpPopupBinding {

  /**
   * Maps each layout id to its slot index; slot 0 has no entry and is passed as clMain.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_main, 1);
    sViewsWithIds.put(R.id.cl_registrationSuccessful, 2);
    sViewsWithIds.put(R.id.tv_update_successful, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.tv_updated_text, 5);
    sViewsWithIds.put(R.id.fl_otp, 6);
    sViewsWithIds.put(R.id.et_otp, 7);
    sViewsWithIds.put(R.id.tv_otptimer, 8);
    sViewsWithIds.put(R.id.tv_resend_otp, 9);
    sViewsWithIds.put(R.id.btn_disabled, 10);
    sViewsWithIds.put(R.id.cl_btn_okay, 11);
    sViewsWithIds.put(R.id.btn_okay, 12);
    sViewsWithIds.put(R.id.tv_cancel, 13);
    sViewsWithIds.put(R.id.gl_bottom, 14);
    sViewsWithIds.put(R.id.gl_top, 15);
  }

  public OtpPopupBindingImpl(View root) {
    // 16 slots: the highest slot number, 15, plus one.
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }
  private OtpPopupBindingImpl(View root, Object[] bindings) {
    // Arguments follow the base constructor order, for example slot 7 (et_otp) as etOtp and slot 9
    // as tvResendOtp; slots 1 to 6, 12, 14 and 15 are located but kept in no field.
    super(root
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[11]
        , (EditText) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    this.clMain.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so a lookup from the root finds
    // it.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Nonzero so hasPendingBindings reports true until the first executeBindings.
        mDirtyFlags = 0x2L;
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

  // Local field 0 is the view model; field id 0 means all of its properties changed.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
              changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flags makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void updateUi() {}

  public long mDirtyFlags = 0xffffffffffffffffL;
}
