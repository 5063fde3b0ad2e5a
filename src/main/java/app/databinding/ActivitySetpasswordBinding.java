package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

/**
 * Binds the set password layout (activity_setpassword) without any data: the new and confirm
 * password fields with their eye icons, the error line, the four password rule rows (length,
 * letter, number, symbol) and the cancel and proceed buttons.
 */
public final class ActivitySetpasswordBinding extends ToolbarLayoutBinding {

  /**
   * Values are slots in the 22-entry array that the constructor reads. Slot 0 is the root
   * ConstraintLayout and is not listed.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar, 1);
    VIEW_IDS.put(R.id.iv_logo, 2);
    VIEW_IDS.put(R.id.edt_newpwd, 3);
    VIEW_IDS.put(R.id.iv_show, 4);
    VIEW_IDS.put(R.id.edt_confirmpwd, 5);
    VIEW_IDS.put(R.id.iv_showconfirm, 6);
    VIEW_IDS.put(R.id.txt_error, 7);
    VIEW_IDS.put(R.id.cl_one, 8);
    VIEW_IDS.put(R.id.txt_txtlength, 9);
    VIEW_IDS.put(R.id.info_icon, 10);
    VIEW_IDS.put(R.id.cl_two, 11);
    VIEW_IDS.put(R.id.txt_onenumber, 12);
    VIEW_IDS.put(R.id.info_icon1, 13);
    VIEW_IDS.put(R.id.cl_three, 14);
    VIEW_IDS.put(R.id.txt_oneletter, 15);
    VIEW_IDS.put(R.id.info_icon3, 16);
    VIEW_IDS.put(R.id.cl_four, 17);
    VIEW_IDS.put(R.id.txt_onesymbol, 18);
    VIEW_IDS.put(R.id.info_icon4, 19);
    VIEW_IDS.put(R.id.btn_cancel, 20);
    VIEW_IDS.put(R.id.btn_proceed, 21);
  }

  public long mDirtyFlags = -1L;

  public ActivitySetpasswordBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 22, null, VIEW_IDS));
  }

  private ActivitySetpasswordBinding(View view, Object[] bindings) {
    // Arguments follow ToolbarLayoutBinding's parameter order.
    super(view, (ImageView) bindings[2], (AppCompatButton) bindings[20], (AppCompatButton) bindings[21],
        (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[11],
        (ConstraintLayout) bindings[8], (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[5],
        (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[6],
        (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[10],
        (Toolbar) bindings[1], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7]);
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
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No observables are tracked, so no field change ever marks this binding dirty.
    return false;
  }
}
