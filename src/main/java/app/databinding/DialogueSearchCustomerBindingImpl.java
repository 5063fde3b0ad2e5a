/*
 * Maps the views of the search-customer dialogue layout into the typed fields of
 * DialogueSearchCustomerBinding and keeps the dirty-flag bookkeeping the data binding runtime
 * relies on. The layout has no binding expressions, so a rebind only clears the flags and updateUi
 * does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

public final class DialogueSearchCustomerBindingImpl extends DialogueSearchCustomerBinding {

  /**
   * Maps each layout id to its slot in the array that mapBindings fills; slot 0 has no id entry
   * here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_main, 1);
    sViewsWithIds.put(R.id.cl_registrationSuccessful, 2);
    sViewsWithIds.put(R.id.tv_update_successful, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.tv_updated_text, 5);
    sViewsWithIds.put(R.id.et_mobileNumber, 6);
    sViewsWithIds.put(R.id.tv_error_message, 7);
    sViewsWithIds.put(R.id.btn_disabled, 8);
    sViewsWithIds.put(R.id.cl_btn_okay, 9);
    sViewsWithIds.put(R.id.btn_okay, 10);
    sViewsWithIds.put(R.id.tv_cancel, 11);
    sViewsWithIds.put(R.id.gl_bottom, 12);
    sViewsWithIds.put(R.id.gl_top, 13);
  }

  public DialogueSearchCustomerBindingImpl(View root) {
    // The slot count 14 is the highest slot number, 13, plus one.
    this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
  }
  private DialogueSearchCustomerBindingImpl(View root, Object[] bindings) {
    // Each cast takes the slot listed in sViewsWithIds, for example slot 6 (et_mobileNumber) as a
    // MaskEditText; slots 1, 2, 3, 5, 12 and 13 are located but kept in no field.
    super(root
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[9]
        , (MaskEditText) bindings[6]
        , (ImageView) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        );
    this.clMain.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Nonzero so hasPendingBindings reports work until the first executeBindings clears it.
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void updateUi() {}

  /**
   * The initializer runs before the constructor body, so the constructor's 0x2 replaces this
   * all-ones value.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
