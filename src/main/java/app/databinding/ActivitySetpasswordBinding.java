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
 * letter, number, symbol) and the cancel and proceed buttons. The ids are listed in the order of
 * ToolbarLayoutBinding's parameters, so slot n is its n-th view.
 */
public final class ActivitySetpasswordBinding extends ToolbarLayoutBinding {

  public static final SparseIntArray VIEW_IDS = ViewSlots.of(R.id.iv_logo, R.id.btn_cancel, R.id.btn_proceed,
      R.id.cl_three, R.id.cl_four, R.id.cl_two, R.id.cl_one, R.id.edt_newpwd, R.id.edt_confirmpwd,
      R.id.info_icon1, R.id.info_icon3, R.id.iv_showconfirm, R.id.iv_show, R.id.info_icon4, R.id.info_icon,
      R.id.toolbar, R.id.txt_onesymbol, R.id.txt_txtlength, R.id.txt_oneletter, R.id.txt_onenumber, R.id.txt_error);

  public ActivitySetpasswordBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, VIEW_IDS.size() + 1, null, VIEW_IDS));
  }

  private ActivitySetpasswordBinding(View view, Object[] b) {
    super(view, (ImageView) b[1], (AppCompatButton) b[2], (AppCompatButton) b[3],
        (ConstraintLayout) b[4], (ConstraintLayout) b[5], (ConstraintLayout) b[6], (ConstraintLayout) b[7],
        (AppCompatEditText) b[8], (AppCompatEditText) b[9],
        (AppCompatImageView) b[10], (AppCompatImageView) b[11], (AppCompatImageView) b[12],
        (AppCompatImageView) b[13], (AppCompatImageView) b[14], (AppCompatImageView) b[15],
        (Toolbar) b[16], (AppCompatTextView) b[17], (AppCompatTextView) b[18],
        (AppCompatTextView) b[19], (AppCompatTextView) b[20], (AppCompatTextView) b[21]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public final void executeBindings() {
  }

  @Override
  public final boolean hasPendingBindings() {
    // The layout binds no values, so nothing is ever pending.
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }
}
