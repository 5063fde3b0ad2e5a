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
    public final ConstraintLayout amountLayout;
    public final AppCompatEditText remarksInput;
    public final ConstraintLayout recentLayout;
    public final AppCompatEditText amountInputLayout;
    public final Spinner feeSpinner;
    public final ImageView payerNumberField;
    public final FrameLayout frameContainer;
    public final TextView orLabel;
    public final AppCompatImageButton merchantCodeField;
    public final ConstraintLayout serviceFeeLayout;
    public final ConstraintLayout scanQrLayout;
    public final ImageView amountField;
    public final AppCompatTextView payNowButton;
    public final AppCompatEditText merchantCodeInput;
    public final ImageView iconImage;
    public final MaskEditText payerNumberInput;


    /**
     * Views are assigned by name from parameters whose order differs from the field order. Callers
     * must pass the arguments in this parameter order, not the declaration order.
     */
    public ShopNGoPaymentBinding(View view, ConstraintLayout amountLayout, ConstraintLayout recentLayout, ConstraintLayout serviceFeeLayout, MaskEditText payerNumberInput, AppCompatEditText remarksInput, AppCompatEditText amountInputLayout, AppCompatEditText merchantCodeInput, FrameLayout frameContainer, ConstraintLayout scanQrLayout, ImageView payerNumberField, ImageView amountField, ImageView iconImage, AppCompatImageButton merchantCodeField, AppCompatTextView payNowButton, Spinner feeSpinner, TextView orLabel) {
        super(1, view, null);
        this.amountLayout = amountLayout;
        this.recentLayout = recentLayout;
        this.serviceFeeLayout = serviceFeeLayout;
        this.payerNumberInput = payerNumberInput;
        this.remarksInput = remarksInput;
        this.amountInputLayout = amountInputLayout;
        this.merchantCodeInput = merchantCodeInput;
        this.frameContainer = frameContainer;
        this.scanQrLayout = scanQrLayout;
        this.payerNumberField = payerNumberField;
        this.amountField = amountField;
        this.iconImage = iconImage;
        this.merchantCodeField = merchantCodeField;
        this.payNowButton = payNowButton;
        this.feeSpinner = feeSpinner;
        this.orLabel = orLabel;
    }

    public abstract void setViewModel(RefundInitiator viewModel);
}
