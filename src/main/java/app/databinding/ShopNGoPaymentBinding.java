/*
 * Declares a payment form binding whose constructor receives sixteen views besides the root and
 * stores most of them under two to four field names each. Several public fields therefore point at
 * the same view object, and reading any alias reads the same widget as the others that share its
 * argument. The RefundInitiator field is not set by the constructor. It stays null until a
 * subclass's setViewModel or other code assigns it.
 */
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

public abstract class ShopNGoPaymentBinding extends ViewDataBinding {
    /**
     * Public and not final; the constructor leaves it null, so readers must handle null until
     * something assigns it.
     */
    public RefundInitiator viewModel;
    public final ConstraintLayout clAmount;
    public final ConstraintLayout expandableLayout;
    public final AppCompatEditText tetFieldTwo;
    public final AppCompatEditText etAmount;
    public final AppCompatEditText amountInput;
    public final ConstraintLayout recentLayout;
    public final AppCompatEditText tetFieldThree;
    public final AppCompatEditText partyNameInput;
    public final AppCompatEditText etRemarks;
    public final Spinner feeSpinner;
    public final ImageView payerNumberField;
    public final FrameLayout frameContainer;
    public final FrameLayout msisdnLayout;
    public final FrameLayout layoutAccount;
    public final TextView tvOrTitle;
    public final TextView orLabel;
    public final AppCompatImageButton tvCustomerTitle;
    public final ConstraintLayout serviceFeeLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout scanQrLayout;
    public final ConstraintLayout refundButton;
    public final ImageView tvMerchantCodeTitle;
    public final ImageView fetchButton;
    public final AppCompatTextView payNowButton;
    public final AppCompatEditText tetFieldFour;
    public final AppCompatEditText transactionIdLayout;
    public final ImageView tvAmountTitle;
    public final ImageView iconImage;
    public final MaskEditText maskedFieldOne;
    public final MaskEditText payerNumberInput;
    public final MaskEditText msisdnInput;
    public final MaskEditText etAccountNumber;


    public ShopNGoPaymentBinding(View view, ConstraintLayout amountLayout, ConstraintLayout recentLayout, ConstraintLayout serviceFeeLayout, MaskEditText payerNumberInput, AppCompatEditText remarksInput, AppCompatEditText amountInputLayout, AppCompatEditText merchantCodeInput, FrameLayout frameContainer, ConstraintLayout scanQrLayout, ImageView payerNumberField, ImageView amountField, ImageView iconImage, AppCompatImageButton merchantCodeField, AppCompatTextView payNowButton, Spinner feeSpinner, TextView orLabel) {
        super(1, view, null);
        // clAmount and expandableLayout both receive the same amountLayout view.
        this.clAmount = amountLayout;
        this.expandableLayout = amountLayout;
        this.recentLayout = recentLayout;
        this.serviceFeeLayout = serviceFeeLayout;
        this.detailsLayout = serviceFeeLayout;
        // All four MaskEditText fields refer to the single payerNumberInput argument, so
        // msisdnInput and etAccountNumber are the same widget as payerNumberInput.
        this.maskedFieldOne = payerNumberInput;
        this.payerNumberInput = payerNumberInput;
        this.msisdnInput = payerNumberInput;
        this.etAccountNumber = payerNumberInput;
        // The view passed as remarksInput becomes tetFieldTwo, etAmount and amountInput, while
        // amountInputLayout becomes etRemarks below. Field names do not match argument names here,
        // so check which argument a field came from before using it.
        this.tetFieldTwo = remarksInput;
        this.etAmount = remarksInput;
        this.amountInput = remarksInput;
        this.tetFieldThree = amountInputLayout;
        this.partyNameInput = amountInputLayout;
        this.etRemarks = amountInputLayout;
        // tetFieldFour and transactionIdLayout share the merchantCodeInput view.
        this.tetFieldFour = merchantCodeInput;
        this.transactionIdLayout = merchantCodeInput;
        // frameContainer, msisdnLayout and layoutAccount are one FrameLayout.
        this.frameContainer = frameContainer;
        this.msisdnLayout = frameContainer;
        this.layoutAccount = frameContainer;
        // refundButton is the same view as scanQrLayout.
        this.scanQrLayout = scanQrLayout;
        this.refundButton = scanQrLayout;
        this.payerNumberField = payerNumberField;
        // amountField is stored as both tvMerchantCodeTitle and fetchButton, and iconImage is
        // stored as both tvAmountTitle and iconImage.
        this.tvMerchantCodeTitle = amountField;
        this.fetchButton = amountField;
        this.tvAmountTitle = iconImage;
        this.iconImage = iconImage;
        // The merchantCodeField image button is kept only as tvCustomerTitle.
        this.tvCustomerTitle = merchantCodeField;
        this.payNowButton = payNowButton;
        this.feeSpinner = feeSpinner;
        // tvOrTitle and orLabel share the orLabel argument.
        this.tvOrTitle = orLabel;
        this.orLabel = orLabel;
    }

    /**
     * Implementations are expected to store the argument in viewModel, since nothing else here
     * assigns it.
     */
    public abstract void setViewModel(RefundInitiator viewModel);
}
