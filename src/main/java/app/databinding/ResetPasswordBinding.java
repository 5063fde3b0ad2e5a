/*
 * Binds the reset-password screen layout. The public constructor maps the layout's view slots
 * through VIEW_IDS and hands the view to AbstractLoginBinding. It then clears the root's tag,
 * stores this binding under R.id.dataBinding and schedules one rebind. No view takes values from a
 * model, so executeBindings() only resets the dirty flags. hasPendingBindings() stays true until
 * that first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class ResetPasswordBinding extends AbstractLoginBinding {

  /**
   * Slot 0 holds the root ConstraintLayout and ids 1 to 31 fill the rest, which is why
   * mapBindings() is asked for 32 slots.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.clmain, 1);
    VIEW_IDS.put(R.id.guideline, 2);
    VIEW_IDS.put(R.id.glleft, 3);
    VIEW_IDS.put(R.id.glright, 4);
    VIEW_IDS.put(R.id.guideline_horizantal, 5);
    VIEW_IDS.put(R.id.guideline_vertical, 6);
    VIEW_IDS.put(R.id.iv_logo, 7);
    VIEW_IDS.put(R.id.txt_resetpassword, 8);
    VIEW_IDS.put(R.id.txt_enter_newpwd, 9);
    VIEW_IDS.put(R.id.fr_password, 10);
    VIEW_IDS.put(R.id.edt_newpwd, 11);
    VIEW_IDS.put(R.id.iv_show, 12);
    VIEW_IDS.put(R.id.fr_confirmPass, 13);
    VIEW_IDS.put(R.id.edt_confirmpwd, 14);
    VIEW_IDS.put(R.id.iv_showconfirm, 15);
    VIEW_IDS.put(R.id.txt_error, 16);
    VIEW_IDS.put(R.id.viewline, 17);
    VIEW_IDS.put(R.id.cl_one, 18);
    VIEW_IDS.put(R.id.txt_txtlength, 19);
    VIEW_IDS.put(R.id.info_icon, 20);
    VIEW_IDS.put(R.id.cl_two, 21);
    VIEW_IDS.put(R.id.txt_onenumber, 22);
    VIEW_IDS.put(R.id.info_icon1, 23);
    VIEW_IDS.put(R.id.cl_three, 24);
    VIEW_IDS.put(R.id.txt_oneletter, 25);
    VIEW_IDS.put(R.id.info_icon3, 26);
    VIEW_IDS.put(R.id.cl_four, 27);
    VIEW_IDS.put(R.id.txt_onesymbol, 28);
    VIEW_IDS.put(R.id.info_icon4, 29);
    VIEW_IDS.put(R.id.btn_cancel, 30);
    VIEW_IDS.put(R.id.btn_proceed, 31);
  }

  /**
   * Any nonzero value counts as pending. The constructor overwrites this starting value with 2
   * before the rebind is requested, so only the first pass is ever outstanding.
   */
  public long mDirtyFlags = -1L;

  public ResetPasswordBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 32, null, VIEW_IDS));
  }

  // The layout's views are mapped before the superclass is set up.
  private ResetPasswordBinding(View view, Object[] bindings) {
    super(view);
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 2 marks the first pass; executeBindings() clears it without updating any view.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int type, Object observable, int index) {
    // No model fields are registered, so every change notification is ignored and reported as
    // unhandled. As a result, no rebind follows from it.
    return false;
  }
}
