/*
 * Abstract binding for a money transfer form. It keeps final references to the form's inputs,
 * layouts, labels, progress bar and recents list, plus the RequestMoneyController that
 * setViewModel() is declared to accept. The constructor takes 21 views and publishes several of
 * them under more than one field name. Every alias of a view is the same object, so a change made
 * through one name is visible through the others.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.RequestMoneyController;

import com.santalu.maskedittext.MaskEditText;

public abstract class TransferFormBinding extends ViewDataBinding {

    /**
     * frameContact and mobileLayout hold the same FrameLayout.
     */
    public final FrameLayout frameContact;
    public final AppCompatImageButton contactButton;
    public final ImageView contactIcon;
    /**
     * mobileInput and etMobileNumber are the same MaskEditText, so text or errors set through
     * either land on one field.
     */
    public final MaskEditText mobileInput;
    public final MaskEditText etMobileNumber;
    /**
     * secondaryInput, etAmount and amountInput all reference the single EditText passed as the
     * constructor's second view argument.
     */
    public final EditText secondaryInput;
    public final EditText etAmount;
    public final EditText amountInput;
    /**
     * accountInput and agentInput are one AppCompatAutoCompleteTextView, so a change to the
     * adapter or text through either name affects the other.
     */
    public final AppCompatAutoCompleteTextView accountInput;
    public final AppCompatAutoCompleteTextView agentInput;
    /**
     * progressBar and recentsPlaceholder are one ProgressBar, so hiding either hides both.
     */
    public final ProgressBar progressBar;
    public final ProgressBar recentsPlaceholder;
    public final TextView labelFee;
    public final AppCompatTextView labelBonus;
    /**
     * logoIcon and contactIcon reference one ImageView, the logoIcon argument.
     */
    public final ImageView logoIcon;
    public final ConstraintLayout layoutAmount;
    public final ConstraintLayout layoutCharges;
    public final ConstraintLayout layoutSpinnerId;
    public final ConstraintLayout layoutMobile;
    public final FrameLayout mobileLayout;
    public final ImageView showIcon;
    public final TextView labelDate;
    public final TextView labelAction;
    /**
     * labelAmount, viewFeeText and serviceFeeLabel reference the same TextView, so setting text
     * through one of them overwrites what the others show.
     */
    public final TextView labelAmount;
    public final TextView viewFeeText;
    public final TextView serviceFeeLabel;
    /**
     * recyclerView and recentsList are one RecyclerView, so an adapter set through either is the
     * one both return.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView recentsList;
    public final TextView labelCharge;
    public final TextView labelBottom;
    public final TextView labelTop;

    public RequestMoneyController viewModel;

    /**
     * The argument order differs from the field order. Seven TextView and four ConstraintLayout
     * parameters share their types, so a swapped argument still compiles but binds the wrong
     * widget to a field.
     */
    public TransferFormBinding(View rootView, AppCompatAutoCompleteTextView accountInput, EditText secondaryInput, ConstraintLayout layoutSpinnerId, ConstraintLayout layoutAmount, ConstraintLayout layoutMobile, MaskEditText mobileInput, FrameLayout frameContact, AppCompatImageButton contactButton, ImageView logoIcon, ImageView showIcon, ProgressBar progressBar, ConstraintLayout layoutCharges, RecyclerView recyclerView, TextView labelDate, TextView labelAction, TextView labelFee, TextView labelAmount, AppCompatTextView labelBonus, TextView labelTop, TextView labelBottom, TextView labelCharge) {
        super(1, rootView, null);
        this.accountInput = accountInput;
        this.agentInput = accountInput;
        this.secondaryInput = secondaryInput;
        this.etAmount = secondaryInput;
        this.amountInput = secondaryInput;
        this.layoutSpinnerId = layoutSpinnerId;
        this.layoutAmount = layoutAmount;
        this.layoutMobile = layoutMobile;
        this.mobileInput = mobileInput;
        this.etMobileNumber = mobileInput;
        this.frameContact = frameContact;
        this.mobileLayout = frameContact;
        this.contactButton = contactButton;
        this.logoIcon = logoIcon;
        this.contactIcon = logoIcon;
        this.showIcon = showIcon;
        this.progressBar = progressBar;
        this.recentsPlaceholder = progressBar;
        this.layoutCharges = layoutCharges;
        this.recyclerView = recyclerView;
        this.recentsList = recyclerView;
        this.labelDate = labelDate;
        this.labelAction = labelAction;
        this.labelFee = labelFee;
        this.labelAmount = labelAmount;
        this.viewFeeText = labelAmount;
        this.serviceFeeLabel = labelAmount;
        this.labelBonus = labelBonus;
        this.labelTop = labelTop;
        this.labelBottom = labelBottom;
        this.labelCharge = labelCharge;
    }

    public abstract void setViewModel(RequestMoneyController viewModel);
}
