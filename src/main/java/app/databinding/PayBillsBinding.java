/*
 * Binds a bill-payment layout of 52 mapped views to the HomeBinding fields and tracks which of
 * three observed models changed. The public constructor maps the inflated tree into a 53-slot
 * array. The private one casts chosen slots into HomeBinding's constructor, tags the view with
 * this binding and schedules the first bind. onFieldChange routes each local field to its own
 * dirty bit: 0x1 for BillerRequests, 0x2 for PayBillsPresenter and 0x4 for PayBillsServicesModel,
 * with 0x8 marking the first bind. executeBindings clears the mask, and the three update hooks do
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.BillerRequests;
import app.transfer.PayBillsPresenter;
import app.transfer.PayBillsServicesModel;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

public final class PayBillsBinding extends HomeBinding {

    /**
     * Each id maps to a fixed slot, and the casts in the constructor depend on these numbers.
     * Renumbering an entry means changing every bindings[...] index that uses it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_services, 1);
        sViewsWithIds.put(R.id.cl_paybills_sub, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.iv_icon_sub, 4);
        sViewsWithIds.put(R.id.tv_paybills_name_sub, 5);
        sViewsWithIds.put(R.id.tv_select_services, 6);
        sViewsWithIds.put(R.id.cl_paybills_main, 7);
        sViewsWithIds.put(R.id.rv_payBills, 8);
        sViewsWithIds.put(R.id.rv_servicesList, 9);
        sViewsWithIds.put(R.id.cl_quickpay, 10);
        sViewsWithIds.put(R.id.tv_quickpay, 11);
        sViewsWithIds.put(R.id.rv_quickpay, 12);
        sViewsWithIds.put(R.id.textView3, 13);
        sViewsWithIds.put(R.id.progressBarCenter, 14);
        sViewsWithIds.put(R.id.rv_subBillersList, 15);
        sViewsWithIds.put(R.id.cl_inputFields, 16);
        sViewsWithIds.put(R.id.cl_adding, 17);
        sViewsWithIds.put(R.id.iv_icon, 18);
        sViewsWithIds.put(R.id.tv_paybills_name, 19);
        sViewsWithIds.put(R.id.tv_paybills_type, 20);
        sViewsWithIds.put(R.id.ll_insertView, 21);
        sViewsWithIds.put(R.id.tv_paybills_note, 22);
        sViewsWithIds.put(R.id.et_amount, 23);
        sViewsWithIds.put(R.id.et_number, 24);
        sViewsWithIds.put(R.id.checkbox_Text, 25);
        sViewsWithIds.put(R.id.checkbox, 26);
        sViewsWithIds.put(R.id.cl_service_fee, 27);
        sViewsWithIds.put(R.id.tv_service_fee, 28);
        sViewsWithIds.put(R.id.info_icon, 29);
        sViewsWithIds.put(R.id.tv_chargestext, 30);
        sViewsWithIds.put(R.id.cl_breakdowncharges, 31);
        sViewsWithIds.put(R.id.tv_breakdownCharges, 32);
        sViewsWithIds.put(R.id.view, 33);
        sViewsWithIds.put(R.id.amountSent, 34);
        sViewsWithIds.put(R.id.tv_amountSent, 35);
        sViewsWithIds.put(R.id.tv_amountSentAmount, 36);
        sViewsWithIds.put(R.id.serviceCharges, 37);
        sViewsWithIds.put(R.id.tvserviceFeeApplied, 38);
        sViewsWithIds.put(R.id.bonusEarned, 39);
        sViewsWithIds.put(R.id.tv_bonusEarned, 40);
        sViewsWithIds.put(R.id.tv_bonusAmount, 41);
        sViewsWithIds.put(R.id.guidelinestart, 42);
        sViewsWithIds.put(R.id.guidelineend, 43);
        sViewsWithIds.put(R.id.cl_btn_savequickpay, 44);
        sViewsWithIds.put(R.id.btn_okay, 45);
        sViewsWithIds.put(R.id.cl_btn_saveautopay, 46);
        sViewsWithIds.put(R.id.btn_saveautopay, 47);
        sViewsWithIds.put(R.id.cl_pay, 48);
        sViewsWithIds.put(R.id.sendmoney_tv_paynow, 49);
        sViewsWithIds.put(R.id.sendmoney_img_btn_arrow, 50);
        sViewsWithIds.put(R.id.iv_bg_services, 51);
        sViewsWithIds.put(R.id.progressBar, 52);
    }

    /**
     * Starts with every bit set, and the constructor then replaces that with 0x8 alone.
     */
    public long mDirtyFlags = -1L;

    public PayBillsBinding(View view) {
        // The 53 slots are slot 0 for the root plus ids 1 to 52 from sViewsWithIds. For example,
        // the et_amount view lands in bindings[23] and the progressBar view in bindings[52].
        this(view, ViewDataBinding.mapBindings(null, view, 53, null, sViewsWithIds));
    }

    /**
     * All casts happen once here, so a layout change that alters a mapped view's type shows up as
     * a ClassCastException at construction.
     */
    private PayBillsBinding(View view, Object[] bindings) {
        // HomeBinding receives the views in its own parameter order, not in slot order. Each cast
        // must match both the slot's real view type and that parameter's type. bindings[0] is the
        // root ConstraintLayout, and bindings[39], the bonusEarned layout, comes first.
        super(view, (ConstraintLayout) bindings[39], (CheckBox) bindings[26], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[46], (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[27], (EditText) bindings[23], (MaskEditText) bindings[24], (ImageView) bindings[29], (ImageView) bindings[18], (ImageView) bindings[4],
                (LinearLayout) bindings[21], (ConstraintLayout) bindings[0], (ProgressBar) bindings[52], (RecyclerView) bindings[8], (RecyclerView) bindings[12], (RecyclerView) bindings[9], (RecyclerView) bindings[15],
                (AppCompatImageButton) bindings[50], (TextView) bindings[49], (TextView) bindings[36], (TextView) bindings[41], (TextView) bindings[30],
                (TextView) bindings[19], (TextView) bindings[5], (TextView) bindings[20], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[38]);
        ConstraintLayout amountSent = (ConstraintLayout) bindings[34];
        ConstraintLayout bonusEarned = (ConstraintLayout) bindings[39];
        TextView btnOkay = (TextView) bindings[45];
        TextView btnSaveAutoPay = (TextView) bindings[47];
        CheckBox checkBox = (CheckBox) bindings[26];
        ConstraintLayout checkboxText = (ConstraintLayout) bindings[25];
        ConstraintLayout clAdding = (ConstraintLayout) bindings[17];
        ConstraintLayout clBreakDownCharges = (ConstraintLayout) bindings[31];
        ConstraintLayout clBtnSaveAutoPay = (ConstraintLayout) bindings[46];
        ConstraintLayout clBtnSaveQuickPay = (ConstraintLayout) bindings[44];
        ConstraintLayout clInputFields = (ConstraintLayout) bindings[16];
        ConstraintLayout clPay = (ConstraintLayout) bindings[48];
        ConstraintLayout clPaybillsMain = (ConstraintLayout) bindings[7];
        ConstraintLayout clPaybillsSub = (ConstraintLayout) bindings[2];
        ConstraintLayout clQuickPay = (ConstraintLayout) bindings[10];
        ConstraintLayout clServiceFee = (ConstraintLayout) bindings[27];
        EditText editAmount = (EditText) bindings[23];
        MaskEditText editNumber = (MaskEditText) bindings[24];
        Guideline guidelineEnd = (Guideline) bindings[43];
        Guideline guidelineStart = (Guideline) bindings[42];
        ImageView ivInfoIcon = (ImageView) bindings[29];
        ImageView ivBgServices = (ImageView) bindings[51];
        ImageView ivIcon = (ImageView) bindings[18];
        ImageView ivIconSub = (ImageView) bindings[4];
        LinearLayout llInsertView = (LinearLayout) bindings[21];

        ConstraintLayout root = (ConstraintLayout) bindings[0];
        ProgressBar progressBar = (ProgressBar) bindings[52];
        ProgressBar progressBarCenter = (ProgressBar) bindings[14];
        RecyclerView rvPayBills = (RecyclerView) bindings[8];
        RecyclerView rvQuickPay = (RecyclerView) bindings[12];
        RecyclerView rvServicesList = (RecyclerView) bindings[9];
        RecyclerView rvSubBillersList = (RecyclerView) bindings[15];
        AppCompatImageButton sendmoneyImgBtnArrow = (AppCompatImageButton) bindings[50];
        TextView sendmoneyTvPaynow = (TextView) bindings[49];
        ConstraintLayout serviceCharges = (ConstraintLayout) bindings[37];
        TextView textView3 = (TextView) bindings[13];
        TextView tvAmountSent = (TextView) bindings[35];
        TextView tvAmountSentAmount = (TextView) bindings[36];
        TextView tvBonusAmount = (TextView) bindings[41];
        TextView tvBonusEarned = (TextView) bindings[40];
        TextView tvBreakdownCharges = (TextView) bindings[32];
        TextView tvChargesText = (TextView) bindings[30];
        TextView tvPaybillsName = (TextView) bindings[19];
        TextView tvPaybillsNameSub = (TextView) bindings[5];
        TextView tvPaybillsNote = (TextView) bindings[22];
        TextView tvPaybillsType = (TextView) bindings[20];
        TextView tvQuickPay = (TextView) bindings[11];
        TextView tvSelectServices = (TextView) bindings[6];
        TextView tvServiceFee = (TextView) bindings[28];
        TextView tvServices = (TextView) bindings[1];
        TextView tvType = (TextView) bindings[3];
        TextView tvserviceFeeApplied = (TextView) bindings[38];
        View plainView = (View) bindings[33];


        // footerLayout is not declared in this class; it is inherited from HomeBinding, and only
        // its plain tag is cleared.
        footerLayout.setTag(null);

        // Keyed tag that lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        // Sets only the first-bind bit, under the same lock the other methods use, before requestRebind()
        // runs.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings. With 0x8 set, hasPendingBindings returns true until that
        // runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any of the four bits is set, for example 0x8 after construction or 0x4 after
        // a service change.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Resets every bit at once and writes no view, so the mask is the only state a rebind
        // changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Starts false, so an unknown localFieldId, or a fieldId other than 0, reports no change.
        boolean rebind = false;
        switch (localFieldId) {
            case 0: {
                // Local field 0 is cast to BillerRequests, and the cast throws ClassCastException
                // if another type arrives in this slot.
                BillerRequests requestsModel = (BillerRequests) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 0x1 belongs only to the BillerRequests field.
                        mDirtyFlags |= 0x1L;
                    }
                    rebind = true;
                }
                break;
            }
            case 1: {
                PayBillsPresenter subBillerComponent = (PayBillsPresenter) object;
                if (fieldId == 0) {
                    // Returns straight away rather than setting rebind. The helper is passed
                    // fieldId, which is 0 here, so it always takes its case 0 and returns true.
                    return onSubBillerChanged(fieldId);
                }
                break;
            }
            case 2: {
                PayBillsServicesModel serviceModel = (PayBillsServicesModel) object;
                if (fieldId == 0) {
                    // Trace: onFieldChange(2, model, 0) calls onServiceChanged(0), which ORs 0x4
                    // into the mask (0x0 becomes 0x4) and returns true.
                    return onServiceChanged(fieldId);
                }
                break;
            }
        }
        return rebind;
    }

    /**
     * Sets bit 0x2 for a PayBillsPresenter change. Any fieldId other than 0 returns false and
     * leaves the mask alone.
     */
    public final boolean onSubBillerChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as onSubBillerChanged but for bit 0x4. ORing keeps bits already set, so 0x2
     * followed by 0x4 gives 0x6.
     */
    public final boolean onServiceChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Required by HomeBinding but empty here, so calling it changes nothing.
     */
    @Override
    public final void updateHeader() {

    }

    /**
     * Empty override, so no list update happens through this binding.
     */
    @Override
    public final void updateList() {

    }

    /**
     * Empty override, like updateHeader and updateList.
     */
    @Override
    public final void updateFooter() {

    }

}
