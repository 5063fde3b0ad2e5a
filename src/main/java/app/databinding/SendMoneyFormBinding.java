/*
 * Abstract base that holds the views of a form layout and the CashoutMmoController that a subclass
 * binds through setViewModel(). It only stores references; reading and writing the views is left
 * to the implementing class. Some views can be reached under more than one field name, so a change
 * made through one name shows through the others.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.CashoutMmoController;

public abstract class SendMoneyFormBinding
extends ViewDataBinding {
    public CashoutMmoController viewModel;
    public final ConstraintLayout agentLayout;
    public final ConstraintLayout serviceFeeLayout;
    public final TextView feeLabel;
    /**
     * breakdownLayout and collapsibleView are assigned the same layout in the constructor.
     */
    public final ConstraintLayout breakdownLayout;
    public final ConstraintLayout collapsibleView;
    public final ConstraintLayout amountLayout;
    public final ConstraintLayout bonusLayout;
    public final ConstraintLayout chargesLayout;
    public final ConstraintLayout serviceChargesLayout;
    public final AppCompatEditText recipientInput;
    public final AppCompatEditText senderInput;
    public final EditText descriptionInput;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final AppCompatEditText amountInput;
    public final EditText agentNumberInput;
    public final ImageView contactIcon;
    public final ImageView serviceFeeIcon;
    public final MaskEditText phoneInput;
    public final AppCompatImageButton contactPickButton;
    public final ConstraintLayout recentLayout;
    /**
     * countrySpinner and idTypeSpinner both hold the single Spinner argument, so they are one
     * widget.
     */
    public final Spinner countrySpinner;
    public final Spinner idTypeSpinner;
    /**
     * The six TextView arguments after the spinner fill tvServiceFee through tvChargesText in
     * declaration order, and the last TextView argument becomes tvRecent.
     */
    public final TextView tvServiceFee;
    public final TextView tvServiceFee1;
    public final TextView tvAmountSentAmount;
    public final TextView tvBonusAmount;
    public final TextView tvBreakdownCharges;
    public final TextView tvChargesText;
    /**
     * proceedButton, withdrawNowText and viewCommissionText all refer to one AppCompatTextView.
     */
    public final AppCompatTextView proceedButton;
    public final AppCompatTextView withdrawNowText;
    public final AppCompatTextView viewCommissionText;
    public final TextView tvRecent;

    /**
     * Arguments are positional and must follow the field order. A subclass that passes views out
     * of order binds the wrong widget with no compile error wherever the types coincide, as with
     * the several ConstraintLayout or TextView parameters.
     */
    public SendMoneyFormBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, EditText editText, EditText editText2, EditText editText3, AppCompatEditText appCompatEditText3, EditText editText4, ImageView imageView, ImageView imageView2, MaskEditText maskEditText, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout8, Spinner spinner, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, AppCompatTextView appCompatTextView, TextView textView8) {
        super(1, view, null);
        this.agentLayout = constraintLayout;
        this.serviceFeeLayout = constraintLayout2;
        this.feeLabel = textView;
        this.breakdownLayout = constraintLayout3;
        this.collapsibleView = constraintLayout3;
        this.amountLayout = constraintLayout4;
        this.bonusLayout = constraintLayout5;
        this.chargesLayout = constraintLayout6;
        this.serviceChargesLayout = constraintLayout7;
        this.recipientInput = appCompatEditText;
        this.senderInput = appCompatEditText2;
        this.descriptionInput = editText;
        this.firstNameInput = editText2;
        this.lastNameInput = editText3;
        this.amountInput = appCompatEditText3;
        this.agentNumberInput = editText4;
        this.contactIcon = imageView;
        this.serviceFeeIcon = imageView2;
        this.phoneInput = maskEditText;
        this.contactPickButton = appCompatImageButton;
        this.recentLayout = constraintLayout8;
        this.countrySpinner = spinner;
        this.idTypeSpinner = spinner;
        this.tvServiceFee = textView2;
        this.tvServiceFee1 = textView3;
        this.tvAmountSentAmount = textView4;
        this.tvBonusAmount = textView5;
        this.tvBreakdownCharges = textView6;
        this.tvChargesText = textView7;
        this.proceedButton = appCompatTextView;
        this.withdrawNowText = appCompatTextView;
        this.viewCommissionText = appCompatTextView;
        this.tvRecent = textView8;
    }

    public abstract void setViewModel(CashoutMmoController viewModel);
}
