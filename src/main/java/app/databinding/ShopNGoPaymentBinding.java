package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.RefundInitiator;

/**
 * Abstract binding for the Shop N Go payment layout, holding views and a RefundInitiator view
 * model.
 */
public abstract class ShopNGoPaymentBinding extends ViewDataBinding {
    /**
     * Stays null until setViewModel is called; the constructor never sets it.
     */
    public RefundInitiator viewModel;
    public final ConstraintLayout clAmount;
    public final AppCompatEditText tetFieldTwo;
    public final ConstraintLayout recentLayout;
    public final AppCompatEditText tetFieldThree;
    public final Spinner feeSpinner;
    public final ImageView payerNumberField;
    public final FrameLayout frameContainer;
    public final TextView tvOrTitle;
    public final AppCompatImageButton tvCustomerTitle;
    public final ConstraintLayout serviceFeeLayout;
    public final ConstraintLayout scanQrLayout;
    public final ImageView tvMerchantCodeTitle;
    public final AppCompatTextView payNowButton;
    public final AppCompatEditText tetFieldFour;
    public final ImageView tvAmountTitle;
    public final MaskEditText maskedFieldOne;


    /**
     * Views are assigned by name from parameters whose order differs from the field order. Callers
     * must pass the arguments in this parameter order, not the declaration order.
     */
    public ShopNGoPaymentBinding(View view, ConstraintLayout amountLayout, ConstraintLayout recentLayout, ConstraintLayout serviceFeeLayout, MaskEditText payerNumberInput, AppCompatEditText remarksInput, AppCompatEditText amountInputLayout, AppCompatEditText merchantCodeInput, FrameLayout frameContainer, ConstraintLayout scanQrLayout, ImageView payerNumberField, ImageView amountField, ImageView iconImage, AppCompatImageButton merchantCodeField, AppCompatTextView payNowButton, Spinner feeSpinner, TextView orLabel) {
        super(1, view, null);
        this.clAmount = amountLayout;
        this.recentLayout = recentLayout;
        this.serviceFeeLayout = serviceFeeLayout;
        this.maskedFieldOne = payerNumberInput;
        this.tetFieldTwo = remarksInput;
        this.tetFieldThree = amountInputLayout;
        this.tetFieldFour = merchantCodeInput;
        this.frameContainer = frameContainer;
        this.scanQrLayout = scanQrLayout;
        this.payerNumberField = payerNumberField;
        this.tvMerchantCodeTitle = amountField;
        this.tvAmountTitle = iconImage;
        this.tvCustomerTitle = merchantCodeField;
        this.payNowButton = payNowButton;
        this.feeSpinner = feeSpinner;
        this.tvOrTitle = orLabel;
    }

    public abstract void setViewModel(RefundInitiator viewModel);
}
