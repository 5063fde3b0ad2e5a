/*
 * Declares the views and the ServiceFeeBinder view model of a deposit form, filled through the
 * constructor, with setViewModel left abstract. The base call reserves a single observable slot
 * for the view model registration.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.ServiceFeeBinder;

public abstract class DepositFormBinding extends ViewDataBinding {

    public final ConstraintLayout breakdownLayout;
    /**
     * Refers to the same view as breakdownLayout.
     */
    public final ConstraintLayout expandableLayout;

    public final TextView breakdownLabel;

    public final TextView bonusLabel;

    public final EditText amountInput;

    public final ConstraintLayout serviceFeeLayout;

    public final ConstraintLayout payNowLayout;

    public final MaskEditText mobileInput;
    /**
     * Refers to the same MaskEditText as mobileInput.
     */
    public final MaskEditText recipientText;

    /**
     * Holds the view passed in as contactButton.
     */
    public final AppCompatImageButton proceedButton;

    public final ImageView contactIcon;

    public final TextView serviceFeeLabel;

    public final TextView serviceFeeValue;

    public final TextView payNowLabel;

    public final TextView submitLabel;

    /**
     * Starts null; nothing in this class assigns it.
     */
    public ServiceFeeBinder viewModel;

    /**
     * Parameters are stored as given; breakdownLayout and mobileInput each fill two fields, so
     * either name reaches the same view.
     */
    public DepositFormBinding(final View view, final EditText amountInput, final ConstraintLayout serviceFeeLayout, final ConstraintLayout breakdownLayout, final ConstraintLayout payNowLayout, final MaskEditText mobileInput, final AppCompatImageButton contactButton, final ImageView contactIcon, final TextView serviceFeeLabel, final TextView serviceFeeValue, final TextView breakdownLabel, final TextView payNowLabel, final TextView submitLabel, final TextView bonusLabel) {
        super(1, view, null);
        this.amountInput = amountInput;
        this.serviceFeeLayout = serviceFeeLayout;
        this.breakdownLayout = breakdownLayout;
        this.expandableLayout = breakdownLayout;
        this.payNowLayout = payNowLayout;
        this.mobileInput = mobileInput;
        this.recipientText = mobileInput;
        this.proceedButton = contactButton;
        this.contactIcon = contactIcon;
        this.serviceFeeLabel = serviceFeeLabel;
        this.serviceFeeValue = serviceFeeValue;
        this.breakdownLabel = breakdownLabel;
        this.payNowLabel = payNowLabel;
        this.submitLabel = submitLabel;
        this.bonusLabel = bonusLabel;
    }

    public abstract void setViewModel(ServiceFeeBinder p0);
}
