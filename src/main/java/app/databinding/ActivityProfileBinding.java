/*
 * Wraps the inflated profile layout so its views can be reached as typed fields of
 * ActivityProfileBindingBase. The listed ids are looked up by mapBindings, and the private
 * constructor casts the resulting slots into the base constructor's positional parameters. No
 * values are bound, so the lifecycle overrides do nothing beyond storing the view model.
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
import com.santalu.maskedittext.MaskEditText;

import app.transfer.OtpDialogHolder;

/**
 * Binding for the profile layout (activity_profile). The layout has no expressions: the OTP dialog
 * holder fills the views itself. The ids are listed in the order of ActivityProfileBindingBase's
 * parameters; the views the profile screen does not have are passed as null.
 */
public final class ActivityProfileBinding extends ActivityProfileBindingBase {

    public static final SparseIntArray sViewsWithIds = ViewSlots.of(R.id.iv_icon, R.id.cl_root, R.id.cl_spinner,
            R.id.tv_title, R.id.et_phone, R.id.et_name, R.id.et_reference, R.id.et_note, R.id.et_first_name,
            R.id.et_last_name, R.id.et_email, R.id.et_city, R.id.et_region, R.id.et_country, R.id.et_extra,
            R.id.et_alt, R.id.progress_bar, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_eighteen,
            R.id.tv_nineteen);

    public ActivityProfileBinding(View root) {
        // The array has 23 slots for 22 ids, and the constructor reads slots 1 to 22 but never
        // slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, sViewsWithIds.size() + 1, null, sViewsWithIds));
    }

    private ActivityProfileBinding(View root, Object[] b) {
        // Each slot must land on its matching parameter. For example, tv_title is the fourth id,
        // so b[4] goes to the tvTitle parameter. Adding or reordering an id in sViewsWithIds
        // shifts every later slot, so this call must change with it.
        super(root, (ImageView) b[1], (ConstraintLayout) b[2], null, null, null, (ConstraintLayout) b[3],
                null, null, null, null, null,
                (TextView) b[4], null, null, null,
                (MaskEditText) b[5], null, null, (EditText) b[6],
                null, (EditText) b[7], (EditText) b[8], null,
                null, (EditText) b[9], (EditText) b[10], (EditText) b[11],
                null, (EditText) b[12], (EditText) b[13], (EditText) b[14],
                null, (EditText) b[15], null, (EditText) b[16],
                null, null, null, null,
                (ProgressBar) b[17], (TextView) b[18], (TextView) b[19], (TextView) b[20],
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                (TextView) b[21], (TextView) b[22], null, null);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The layout binds no values, so nothing is ever pending.
        return false;
    }

    @Override
    public final void setViewModel(OtpDialogHolder viewModel) {
        // Only stores the holder and requests no rebind, because executeBindings has nothing to
        // update.
        this.mViewModel = viewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void executeBindings() {
    }
}
