package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.transfer.OtpDialogHolder;

/**
 * Binding for the profile layout (activity_profile). Slot 0 is the root; every view it passes on
 * is found by its id. The layout has no expressions: the OTP dialog holder fills the views itself,
 * so executeBindings only clears the flags.
 */
public final class ActivityProfileBinding extends RegistrationSuccessLayoutBinding {

    /**
     * Values are slots in the 62-entry array that the constructor reads. Slot 0 is the root and is
     * not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.cl_success, 2);
        sViewsWithIds.put(R.id.cl_icon_phone, 3);
        sViewsWithIds.put(R.id.cl_btn_okay, 4);
        sViewsWithIds.put(R.id.cl_spinner, 5);
        sViewsWithIds.put(R.id.cl_check_balance, 6);
        sViewsWithIds.put(R.id.cl_insert, 7);
        sViewsWithIds.put(R.id.cl_amount, 8);
        sViewsWithIds.put(R.id.cl_service, 9);
        sViewsWithIds.put(R.id.cl_transfer, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.et_amount, 12);
        sViewsWithIds.put(R.id.tv_updated, 13);
        sViewsWithIds.put(R.id.tv_agent_text, 14);
        sViewsWithIds.put(R.id.et_phone, 15);
        sViewsWithIds.put(R.id.et_confirm_phone, 16);
        sViewsWithIds.put(R.id.tv_number, 17);
        sViewsWithIds.put(R.id.et_name, 18);
        sViewsWithIds.put(R.id.tv_mmo_name, 19);
        sViewsWithIds.put(R.id.et_reference, 20);
        sViewsWithIds.put(R.id.et_note, 21);
        sViewsWithIds.put(R.id.et_pin, 22);
        sViewsWithIds.put(R.id.tv_placeholder, 23);
        sViewsWithIds.put(R.id.et_first_name, 24);
        sViewsWithIds.put(R.id.et_last_name, 25);
        sViewsWithIds.put(R.id.et_email, 26);
        sViewsWithIds.put(R.id.et_middle_name, 27);
        sViewsWithIds.put(R.id.et_city, 28);
        sViewsWithIds.put(R.id.et_region, 29);
        sViewsWithIds.put(R.id.et_country, 30);
        sViewsWithIds.put(R.id.et_postal, 31);
        sViewsWithIds.put(R.id.et_extra, 32);
        sViewsWithIds.put(R.id.et_mask, 33);
        sViewsWithIds.put(R.id.et_alt, 34);
        sViewsWithIds.put(R.id.et_alt2, 35);
        sViewsWithIds.put(R.id.et_last, 36);
        sViewsWithIds.put(R.id.gl_bottom, 37);
        sViewsWithIds.put(R.id.iv_check, 38);
        sViewsWithIds.put(R.id.progress_bar, 39);
        sViewsWithIds.put(R.id.tv_one, 40);
        sViewsWithIds.put(R.id.tv_two, 41);
        sViewsWithIds.put(R.id.tv_three, 42);
        sViewsWithIds.put(R.id.tv_four, 43);
        sViewsWithIds.put(R.id.tv_five, 44);
        sViewsWithIds.put(R.id.tv_six, 45);
        sViewsWithIds.put(R.id.tv_seven, 46);
        sViewsWithIds.put(R.id.tv_eight, 47);
        sViewsWithIds.put(R.id.tv_nine, 48);
        sViewsWithIds.put(R.id.tv_ten, 49);
        sViewsWithIds.put(R.id.tv_eleven, 50);
        sViewsWithIds.put(R.id.tv_twelve, 51);
        sViewsWithIds.put(R.id.tv_thirteen, 52);
        sViewsWithIds.put(R.id.tv_fourteen, 53);
        sViewsWithIds.put(R.id.tv_fifteen, 54);
        sViewsWithIds.put(R.id.tv_sixteen, 55);
        sViewsWithIds.put(R.id.tv_seventeen, 56);
        sViewsWithIds.put(R.id.tv_eighteen, 57);
        sViewsWithIds.put(R.id.tv_nineteen, 58);
        sViewsWithIds.put(R.id.tv_twenty, 59);
        sViewsWithIds.put(R.id.tv_twenty_one, 60);
        sViewsWithIds.put(R.id.cl_root, 61);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 the first binding pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityProfileBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 62, null, sViewsWithIds));
    }

    private ActivityProfileBinding(View root, Object[] bindings) {
        // Arguments follow RegistrationSuccessLayoutBinding's parameter order.
        super(root, (ImageView) bindings[1],
                (ConstraintLayout) bindings[61],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[11],
                (EditText) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (MaskEditText) bindings[15],
                (MaskEditText) bindings[16],
                (TextView) bindings[17],
                (EditText) bindings[18],
                (TextView) bindings[19],
                (EditText) bindings[20],
                (EditText) bindings[21],
                (MaskEditText) bindings[22],
                (TextView) bindings[23],
                (EditText) bindings[24],
                (EditText) bindings[25],
                (EditText) bindings[26],
                (EditText) bindings[27],
                (EditText) bindings[28],
                (EditText) bindings[29],
                (EditText) bindings[30],
                (EditText) bindings[31],
                (EditText) bindings[32],
                (MaskEditText) bindings[33],
                (EditText) bindings[34],
                (EditText) bindings[35],
                (EditText) bindings[36],
                (Guideline) bindings[37],
                (ImageView) bindings[38],
                (ProgressBar) bindings[39],
                (TextView) bindings[40],
                (TextView) bindings[41],
                (TextView) bindings[42],
                (TextView) bindings[43],
                (TextView) bindings[44],
                (TextView) bindings[45],
                (TextView) bindings[46],
                (TextView) bindings[47],
                (TextView) bindings[48],
                (TextView) bindings[49],
                (TextView) bindings[50],
                (TextView) bindings[51],
                (TextView) bindings[52],
                (TextView) bindings[53],
                (TextView) bindings[54],
                (TextView) bindings[55],
                (TextView) bindings[56],
                (TextView) bindings[57],
                (TextView) bindings[58],
                (TextView) bindings[59],
                (TextView) bindings[60]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public final void setViewModel(OtpDialogHolder viewModel) {
        // Local field 0 is the holder, so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 of the holder, meaning all of its properties, marks the binding dirty.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
