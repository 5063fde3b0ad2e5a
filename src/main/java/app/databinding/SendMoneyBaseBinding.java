/*
 * Abstract binding base for send-money style screens. It keeps typed references to the views a
 * subclass finds, holds the current DataPlanTransactionPresenter, and leaves setViewModel to the
 * subclass. BuyDataPlanBinding implements it with two-way bound amount and mobile inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.DataPlanTransactionPresenter;

public abstract class SendMoneyBaseBinding extends ViewDataBinding {
    public final AppCompatTextView payNowText; // sendmoney_tv_paynow
    public final ConstraintLayout bonusLayout; // bonusEarned
    public final CheckBox checkBox; // checkbox
    public final ConstraintLayout checkBoxContainer; // checkbox_Text
    public final ConstraintLayout breakdownLayout; // cl_breakdowncharges
    /**
     * Same view as breakdownLayout, because the constructor assigns clBreakdowncharges to both.
     */
    public final ConstraintLayout collapsibleView;
    public final ConstraintLayout buyTopUpLayout; // cl_buyTopUp
    public final ConstraintLayout serviceFeeLayout; // cl_service_fee
    public final FrameLayout frameLayout; // frame
    public final ImageView iconView; // iv_icon
    /**
     * The send image that BuyDataPlanBinding wires to its click listener.
     */
    public final ImageView sendButton;
    public final EditText amountInput;
    public final MaskEditText mobileInput;
    public final AppCompatImageButton arrowButton; // sendmoney_img_btn_arrow
    public final TextView amountSentText; // tv_amountSentAmount
    public final TextView bonusAmountText; // tv_bonusAmount
    public final TextView chargesText; // tv_chargestext
    public final TextView serviceFeeText; // tvserviceFeeApplied
    /**
     * Written by the subclass's setViewModel, and read by that subclass's bindings and watchers.
     */
    public DataPlanTransactionPresenter viewModel;

    /**
     * Parameters follow the subclass's slot order, not the field order; BuyDataPlanBinding passes
     * slots 22, 9, 8, 14, 4, 10, 6, 2, 12, 3, 1, 28, 27, 19, 24, 13 and 21.
     */
    public SendMoneyBaseBinding(View view, ConstraintLayout bonusEarned, CheckBox checkBox, ConstraintLayout checkboxText,
                                ConstraintLayout clBreakdowncharges, ConstraintLayout clBuyTopUp, ConstraintLayout clServiceFee, FrameLayout frame, ImageView sendImage, ImageView ivIcon, EditText amountEdit, MaskEditText mobileEdit, AppCompatImageButton sendmoneyImgBtnArrow,
                                AppCompatTextView sendmoneyTvPaynow, TextView tvAmountSentAmount, TextView tvBonusAmount, TextView tvChargestext, TextView tvserviceFeeApplied) {
        super(1, view, null);
        this.bonusLayout = bonusEarned;
        this.checkBox = checkBox;
        this.checkBoxContainer = checkboxText;
        this.breakdownLayout = clBreakdowncharges;
        this.collapsibleView = clBreakdowncharges;
        this.buyTopUpLayout = clBuyTopUp;
        this.serviceFeeLayout = clServiceFee;
        this.frameLayout = frame;
        this.sendButton = sendImage;
        this.iconView = ivIcon;
        this.amountInput = amountEdit;
        this.mobileInput = mobileEdit;
        this.arrowButton = sendmoneyImgBtnArrow;
        this.payNowText = sendmoneyTvPaynow;
        this.amountSentText = tvAmountSentAmount;
        this.bonusAmountText = tvBonusAmount;
        this.chargesText = tvChargestext;
        this.serviceFeeText = tvserviceFeeApplied;
    }
    /**
     * BuyDataPlanBinding implements this by registering the presenter, storing it in viewModel and
     * scheduling a rebind.
     */
    public abstract void setViewModel(DataPlanTransactionPresenter presenter);
}
