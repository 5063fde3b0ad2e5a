/*
 * Holds the subscriber withdrawal form's views and the WithdrawalPresenter they bind to, for a
 * generated subclass to fill in. The constructor stores each passed view once and copies several
 * into extra fields, so one widget is reachable under more than one name, and a change made
 * through any alias reaches the same view. Binding behaviour lives in
 * SubscriberWithdrawalBindingImpl, which wires watchers and click listeners to these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.WithdrawalPresenter;

import com.santalu.maskedittext.MaskEditText;

/**
 * Abstract binding for the subscriber withdrawal form (fragment_subscriber_services_withdrawal):
 * mobile number with contact picker, amount, ID type and number, the service-fee and commission
 * rows with their breakdown, and the action label (commissionText: "View Commission", then
 * "Initiate Withdrawal").
 */
public abstract class SubscriberWithdrawalBinding extends ViewDataBinding {

    /**
     * amountEditText, etAmount and amountInput all refer to the one amount field passed to the
     * constructor.
     */
    public final EditText amountEditText;
    public final EditText etAmount;
    public final EditText amountInput;
    public final ConstraintLayout commissionLayout;
    /**
     * expandableLayout and cancelButton hold the same layout.
     */
    public final ConstraintLayout expandableLayout;
    public final ConstraintLayout cancelButton;
    public final ConstraintLayout feeLayout;
    /**
     * These four fields and idNumberEditText all point at the mobileInput argument.
     */
    public final MaskEditText mobileInput;
    public final MaskEditText mobileNumberInput;
    public final MaskEditText maskedNumberInput;
    public final MaskEditText etMobileNumber;
    /**
     * subscriberIdInput and etRemarks share one EditText.
     */
    public final EditText subscriberIdInput;
    /** The subscriber's mobile number field under the name the withdrawal request reads (getRawText). */
    public final MaskEditText idNumberEditText;
    public final EditText etRemarks;
    /** The contact icon next to the mobile number (binding_2); confirmButton is the GO button (binding_5). */
    public final ImageView pickContactButton;
    /**
     * Filled with an AppCompatImageButton, so setClickable calls made through this field act on
     * that button.
     */
    public final ImageView confirmButton;
    public final ImageView infoIcon;
    public final ConstraintLayout receivingLayout;
    public final Spinner idTypeSpinner;
    public final TextView receivingText;
    public final TextView bonusAmountText;
    public final TextView serviceChargeText;
    /**
     * commissionText, submitButton and actionButton are one TextView; the Impl reads its label
     * through actionButton to pick lookup or confirm mode.
     */
    public final TextView commissionText;
    public final TextView submitButton;
    public final TextView actionButton;
    public final TextView feeText;
    public final TextView extraLayout;

    /**
     * Null until setViewModel runs; the Impl's watchers and click handler do nothing while it is
     * null.
     */
    public WithdrawalPresenter viewModel;

    public SubscriberWithdrawalBinding(View root, EditText amountEditText, ConstraintLayout commissionLayout,
            ConstraintLayout expandableLayout, ConstraintLayout feeLayout, MaskEditText mobileInput,
            EditText subscriberIdInput, AppCompatImageButton confirmButton, ImageView pickContactButton,
            ImageView infoIcon, ConstraintLayout receivingLayout, Spinner idTypeSpinner, TextView receivingText,
            TextView bonusAmountText, TextView serviceChargeText, TextView commissionText, TextView feeText,
            TextView extraLayout) {
        // 1 is the number of observable local fields, matching the Impl's single presenter
        // registration at index 0.
        super(1, root, null);
        this.amountEditText = amountEditText;
        this.etAmount = amountEditText;
        this.amountInput = amountEditText;
        this.commissionLayout = commissionLayout;
        this.expandableLayout = expandableLayout;
        this.cancelButton = expandableLayout;
        this.feeLayout = feeLayout;
        this.mobileInput = mobileInput;
        this.mobileNumberInput = mobileInput;
        this.maskedNumberInput = mobileInput;
        this.etMobileNumber = mobileInput;
        this.subscriberIdInput = subscriberIdInput;
        this.idNumberEditText = mobileInput;
        this.etRemarks = subscriberIdInput;
        this.pickContactButton = pickContactButton;
        this.confirmButton = confirmButton;
        this.infoIcon = infoIcon;
        this.receivingLayout = receivingLayout;
        this.idTypeSpinner = idTypeSpinner;
        this.receivingText = receivingText;
        this.bonusAmountText = bonusAmountText;
        this.serviceChargeText = serviceChargeText;
        this.commissionText = commissionText;
        this.submitButton = commissionText;
        this.actionButton = commissionText;
        this.feeText = feeText;
        this.extraLayout = extraLayout;
    }

    /**
     * The Impl registers the presenter as observed field 0, stores it, sets dirty bit 0x1 and
     * requests a rebind, which reloads all three text fields.
     */
    public abstract void setViewModel(WithdrawalPresenter viewModel);
}
