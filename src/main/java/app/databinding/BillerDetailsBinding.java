/*
 * Abstract data-binding holder for a form built from an auto-complete field, three constraint
 * sections, three plain edit fields, a masked number field, image views, a progress bar, a list, a
 * submit button and several text views, attached to a SendMoneyPresenter through setModel. The
 * constructor receives twenty-four arguments and fans most of them out to several field names, so
 * one widget is often reachable under two or three names. Because these aliases share one object,
 * a visibility or text change made through any name is seen through the others.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.SendMoneyPresenter;

public abstract class BillerDetailsBinding extends ViewDataBinding {

    /**
     * Stays null until something assigns it, because the constructor never sets it.
     */
    public SendMoneyPresenter viewModel;


    /**
     * agentSearchInput and billerSpinner are both set from the billerSpinner argument.
     */
    public final AppCompatAutoCompleteTextView agentSearchInput;
    public final AppCompatAutoCompleteTextView billerSpinner;


    public final ConstraintLayout layoutOne;


    public final ConstraintLayout layoutTwo;
    /**
     * extraDetailsView and collapsibleView both refer to the layoutTwo argument.
     */
    public final ConstraintLayout extraDetailsView;
    public final ConstraintLayout collapsibleView;


    public final ConstraintLayout layoutThree;
    /**
     * Same object as layoutThree.
     */
    public final ConstraintLayout nonAgentView;


    public final AppCompatEditText descriptionInput;
    /**
     * descriptionInput, remarksInput and editOne all hold the editOne argument, so reading text
     * from any of them gives the same value.
     */
    public final AppCompatEditText remarksInput;
    public final AppCompatEditText editOne;


    public final AppCompatEditText firstNameInput;
    public final AppCompatEditText editTwo;


    /**
     * This is the only field fed by the editThree argument, and it has no alias.
     */
    public final AppCompatEditText lastNameInput;


    public final FrameLayout frameLayout;


    public final ImageView imageOne;


    public final ImageView contactPicker;
    public final ImageView imageTwo;


    public final ProgressBar progressBar;
    /**
     * thirdExtraField and recentsPlaceholder are the progressBar argument under two more names.
     */
    public final ProgressBar thirdExtraField;
    public final ProgressBar recentsPlaceholder;


    public final ConstraintLayout detailsLayout;
    /**
     * Same object as detailsLayout.
     */
    public final ConstraintLayout secondExtraField;


    public final RecyclerView recentsList;
    /**
     * recentsList and fourthExtraField both hold the recyclerView argument. No field is named
     * recyclerView.
     */
    public final RecyclerView fourthExtraField;


    /**
     * amountInput and nameField are one widget, so an amount typed there is also what nameField
     * returns.
     */
    public final AppCompatEditText amountInput;
    public final AppCompatEditText nameField;


    public final MaskEditText mobileNumberInput;
    public final MaskEditText recipientInput;
    /**
     * mobileNumberInput, recipientInput and maskedNumberField are the same MaskEditText.
     */
    public final MaskEditText maskedNumberField;


    public final AppCompatImageButton proceedButton;
    /**
     * proceedButton and submitButton are one view, so a click listener set through either name
     * replaces one set through the other.
     */
    public final AppCompatImageButton submitButton;


    public final AppCompatTextView textOne;

    public final AppCompatTextView viewFeeText;
    public final AppCompatTextView textTwo;
    /**
     * viewFeeText, textTwo and serviceFeeText all hold the textTwo argument.
     */
    public final AppCompatTextView serviceFeeText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final AppCompatTextView textFour;
    /**
     * Same object as textFour.
     */
    public final AppCompatTextView firstExtraField;

    public final TextView textFive;


    public BillerDetailsBinding(View _root, AppCompatAutoCompleteTextView billerSpinner, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, AppCompatEditText editOne, AppCompatEditText editTwo, AppCompatEditText editThree, FrameLayout frameLayout, ImageView imageOne, ImageView imageTwo, ProgressBar progressBar, ConstraintLayout detailsLayout, RecyclerView recyclerView, AppCompatEditText nameField, MaskEditText maskedNumberField, AppCompatImageButton submitButton, AppCompatTextView textOne, AppCompatTextView textTwo, TextView labelOne, TextView labelTwo, TextView labelThree, AppCompatTextView textFour, TextView textFive) {
        super(1, _root, null);
        this.agentSearchInput = billerSpinner;
        this.billerSpinner = billerSpinner;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.extraDetailsView = layoutTwo;
        this.collapsibleView = layoutTwo;
        this.layoutThree = layoutThree;
        this.nonAgentView = layoutThree;
        this.descriptionInput = editOne;
        this.remarksInput = editOne;
        this.editOne = editOne;
        this.firstNameInput = editTwo;
        this.editTwo = editTwo;
        this.lastNameInput = editThree;
        this.frameLayout = frameLayout;
        this.imageOne = imageOne;
        this.contactPicker = imageTwo;
        this.imageTwo = imageTwo;
        this.progressBar = progressBar;
        this.thirdExtraField = progressBar;
        this.recentsPlaceholder = progressBar;
        this.detailsLayout = detailsLayout;
        this.secondExtraField = detailsLayout;
        this.recentsList = recyclerView;
        this.fourthExtraField = recyclerView;
        this.amountInput = nameField;
        this.nameField = nameField;
        this.mobileNumberInput = maskedNumberField;
        this.recipientInput = maskedNumberField;
        this.maskedNumberField = maskedNumberField;
        this.proceedButton = submitButton;
        this.submitButton = submitButton;
        this.textOne = textOne;
        this.viewFeeText = textTwo;
        this.textTwo = textTwo;
        this.serviceFeeText = textTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.textFour = textFour;
        this.firstExtraField = textFour;
        this.textFive = textFive;
    }

    public abstract void setModel(SendMoneyPresenter presenter);

}
