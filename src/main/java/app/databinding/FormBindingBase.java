/*
 * Holds typed references to the widgets of a multi-part form, together with a DobForm view model
 * slot. The widgets are text inputs, masked phone inputs, autocomplete inputs, spinners, image
 * buttons, text labels and constraint layouts. A subclass passes the views to the single
 * constructor, which copies each argument into one or more public final fields, so callers reach
 * the same widget under different names. The class itself reads and writes no widget state;
 * binding data to the views is left to the subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.DobForm;

/**
 * The view fields are final, so once construction ends they cannot be repointed to other views.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    /**
     * Fields are grouped by widget type rather than by parameter order; only the constructor's
     * assignments decide which argument lands in which field.
     */
    public final EditText address2Input;
    public final EditText addressInput;
    public final EditText businessAddressInput;
    public final EditText businessAddress2Input;
    public final EditText accountNumberInput;
    public final EditText accountHolderNameInput;
    public final EditText accountTypeInput;
    public final EditText merchantBusinessNameInput;
    public final EditText merchantContactFirstNameInput;
    public final EditText contactEmailInput;
    public final EditText contactFirstNameInput;
    public final EditText contactLastNameInput;
    public final EditText businessDescriptionInput;
    public final TextView dateOfBirthText;
    public final EditText emailInput;
    public final EditText idNumberInput;
    public final EditText lastNameInput;
    public final EditText firstNameInput;
    public final EditText businessNameInput;
    public final EditText notificationEmailInput;
    public final EditText otherSourceInput;
    /**
     * otherSourceInput and otherSourceField both reference the fieldTwenty argument, so text set
     * through either name shows in the same widget.
     */
    public final EditText otherSourceField;
    public final EditText ownerAddress2Input;
    public final EditText ownerAddressInput;
    public final EditText ownerEmailInput;
    public final EditText ownerIdNumberInput;
    public final EditText ownerLastNameInput;
    public final EditText ownerTinInput;
    public final EditText ownerFirstNameInput;
    public final EditText promoCodeInput;
    /**
     * fieldTwentyEight and fieldTwentyNine are second names for promoCodeInput and
     * referralCodeInput respectively.
     */
    public final EditText fieldTwentyEight;
    public final EditText referralCodeInput;
    public final EditText fieldTwentyNine;
    public final EditText tinInput;
    public final ImageView bankBackButton;
    public final ImageView closeButton;
    public final ImageView backButton;
    /**
     * The parameters called layoutStepOne to layoutStepFour end up in customerOption,
     * interestedOption, submitButton and bankSubmitButton. layoutStepFive to layoutStepSeven each
     * fill two fields, and layoutStepEight fills termsLayout.
     */
    public final ConstraintLayout customerOption;
    public final ConstraintLayout interestedOption;
    public final ConstraintLayout submitButton;
    public final ConstraintLayout bankSubmitButton;
    public final ConstraintLayout clUserDetails;
    public final ConstraintLayout layoutStepFive;
    public final ConstraintLayout clUserType;
    public final ConstraintLayout layoutStepSix;
    public final ConstraintLayout clUserbankDetails;
    public final ConstraintLayout layoutStepSeven;
    public final ConstraintLayout termsLayout;
    /**
     * Every spinner argument is stored at least twice, under an et- or descriptive name and under
     * a numbered name. spinnerOne is stored three times, so etBankBranch, branchSpinner and
     * spinnerOne are one widget. An adapter or listener set through one name applies to all of its
     * aliases.
     */
    public final Spinner etBankBranch;
    public final Spinner branchSpinner;
    public final Spinner spinnerOne;
    public final Spinner etBankName;
    public final Spinner spinnerTwo;
    public final Spinner etCountry;
    public final Spinner spinnerThree;
    public final Spinner etGender;
    public final Spinner spinnerFour;
    public final Spinner etIdTypes;
    public final Spinner spinnerFive;
    public final Spinner etNationality;
    public final Spinner spinnerSix;
    public final Spinner etOccupation;
    public final Spinner spinnerSeven;
    public final Spinner etOwnerCity;
    public final Spinner spinnerEight;
    public final Spinner etOwnerCountry;
    public final Spinner spinnerNine;
    public final Spinner etOwnerIdTypes;
    public final Spinner spinnerTen;
    public final Spinner etOwnerNationality;
    public final Spinner spinnerEleven;
    public final Spinner etOwnerState;
    public final Spinner spinnerTwelve;
    public final Spinner etState;
    public final Spinner spinnerThirteen;
    public final Spinner spinnerBusinessCategory;
    public final Spinner spinnerFourteen;
    public final Spinner spinnerCountry;
    public final Spinner spinnerFifteen;
    public final Spinner spinnerLearnAboutus;
    public final Spinner spinnerSixteen;
    public final Spinner spinnerNationality;
    public final Spinner spinnerSeventeen;
    public final Spinner spinnerRegion;
    public final Spinner spinnerEighteen;
    public final Spinner spinnerService;
    public final Spinner spinnerNineteen;
    /**
     * The six masked phone inputs are filled from maskedFieldOne to maskedFieldSix in order:
     * alternate, business contact, merchant contact, contact, mobile and owner mobile.
     */
    public final MaskEditText alternateNumberInput;
    public final MaskEditText businessContactNumberInput;
    public final MaskEditText merchantContactNumberInput;
    public final MaskEditText contactNumberInput;
    public final MaskEditText mobileNumberInput;
    public final MaskEditText ownerMobileNumberInput;
    /**
     * cityInput and autoCompleteField share one widget, as do businessCityInput and
     * autoCompleteFieldTwo.
     */
    public final AppCompatAutoCompleteTextView cityInput;
    public final AppCompatAutoCompleteTextView autoCompleteField;
    public final AppCompatAutoCompleteTextView businessCityInput;
    public final AppCompatAutoCompleteTextView autoCompleteFieldTwo;
    /**
     * headerText and labelTwo share the labelTwo argument, and tvReferralHeader and labelFive
     * share labelFive. otherSourceLayout holds labelFour, which is a TextView.
     */
    public final TextView headerText;
    public final TextView labelTwo;
    public final TextView tvName;
    public final TextView otherSourceLayout;
    public final TextView tvReferralHeader;
    public final TextView labelFive;
    /**
     * This class never assigns it; whether setViewModel stores the model here depends on the
     * subclass.
     */
    public DobForm mViewModel;

    /**
     * Arguments are matched by position only, and many neighbouring parameters share a type.
     * Passing two views of the same type in swapped order therefore compiles and wires the wrong
     * widget to a field. The 73 view parameters after view must be given in the declared order;
     * the aliasing into several fields happens here, not in the caller.
     */
    public FormBindingBase(
            View view,
            ConstraintLayout layoutStepOne,
            ConstraintLayout layoutStepTwo,
            ConstraintLayout layoutStepThree,
            ConstraintLayout layoutStepFour,
            ConstraintLayout layoutStepFive,
            ConstraintLayout layoutStepSix,
            ConstraintLayout layoutStepSeven,
            ConstraintLayout layoutStepEight,
            EditText fieldOne,
            EditText fieldTwo,
            EditText fieldThree,
            EditText fieldFour,
            MaskEditText maskedFieldOne,
            EditText fieldFive,
            EditText fieldSix,
            EditText fieldSeven,
            Spinner spinnerOne,
            Spinner spinnerTwo,
            MaskEditText maskedFieldTwo,
            EditText fieldEight,
            AppCompatAutoCompleteTextView autoCompleteField,
            MaskEditText maskedFieldThree,
            EditText fieldNine,
            EditText fieldTen,
            EditText fieldEleven,
            EditText fieldTwelve,
            MaskEditText maskedFieldFour,
            Spinner spinnerThree,
            EditText fieldThirteen,
            TextView labelOne,
            EditText fieldFourteen,
            Spinner spinnerFour,
            EditText fieldFifteen,
            Spinner spinnerFive,
            EditText fieldSixteen,
            MaskEditText maskedFieldFive,
            EditText fieldSeventeen,
            EditText fieldEighteen,
            Spinner spinnerSix,
            EditText fieldNineteen,
            Spinner spinnerSeven,
            EditText fieldTwenty,
            EditText fieldTwentyOne,
            EditText fieldTwentyTwo,
            Spinner spinnerEight,
            MaskEditText maskedFieldSix,
            Spinner spinnerNine,
            EditText fieldTwentyThree,
            EditText fieldTwentyFour,
            Spinner spinnerTen,
            EditText fieldTwentyFive,
            Spinner spinnerEleven,
            Spinner spinnerTwelve,
            EditText fieldTwentySix,
            EditText fieldTwentySeven,
            EditText fieldTwentyEight,
            EditText fieldTwentyNine,
            Spinner spinnerThirteen,
            EditText fieldThirty,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            Spinner spinnerFourteen,
            Spinner spinnerFifteen,
            Spinner spinnerSixteen,
            Spinner spinnerSeventeen,
            Spinner spinnerEighteen,
            Spinner spinnerNineteen,
            AppCompatAutoCompleteTextView autoCompleteFieldTwo,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive) {
        super(1, view, null);
        // The step-layout arguments are renamed here; for example the third one, layoutStepThree,
        // becomes submitButton.
        this.customerOption = layoutStepOne;
        this.interestedOption = layoutStepTwo;
        this.submitButton = layoutStepThree;
        this.bankSubmitButton = layoutStepFour;
        // Each of layoutStepFive to layoutStepSeven is stored under a cl- name and under its own
        // step name.
        this.clUserDetails = layoutStepFive;
        this.layoutStepFive = layoutStepFive;
        this.clUserType = layoutStepSix;
        this.layoutStepSix = layoutStepSix;
        this.clUserbankDetails = layoutStepSeven;
        this.layoutStepSeven = layoutStepSeven;
        this.termsLayout = layoutStepEight;
        // Text inputs follow the declared order of their parameters; for example fieldFive to
        // fieldSeven fill the account number, holder name and account type fields.
        this.address2Input = fieldOne;
        this.addressInput = fieldTwo;
        this.businessAddressInput = fieldThree;
        this.businessAddress2Input = fieldFour;
        this.alternateNumberInput = maskedFieldOne;
        this.accountNumberInput = fieldFive;
        this.accountHolderNameInput = fieldSix;
        this.accountTypeInput = fieldSeven;
        this.etBankBranch = spinnerOne;
        this.branchSpinner = spinnerOne;
        this.spinnerOne = spinnerOne;
        this.etBankName = spinnerTwo;
        this.spinnerTwo = spinnerTwo;
        this.businessContactNumberInput = maskedFieldTwo;
        this.merchantBusinessNameInput = fieldEight;
        this.cityInput = autoCompleteField;
        this.autoCompleteField = autoCompleteField;
        this.merchantContactNumberInput = maskedFieldThree;
        this.merchantContactFirstNameInput = fieldNine;
        this.contactEmailInput = fieldTen;
        this.contactFirstNameInput = fieldEleven;
        this.contactLastNameInput = fieldTwelve;
        this.contactNumberInput = maskedFieldFour;
        this.etCountry = spinnerThree;
        this.spinnerThree = spinnerThree;
        this.businessDescriptionInput = fieldThirteen;
        // The date of birth goes to a TextView, labelOne, rather than an EditText.
        this.dateOfBirthText = labelOne;
        this.emailInput = fieldFourteen;
        this.etGender = spinnerFour;
        this.spinnerFour = spinnerFour;
        this.idNumberInput = fieldFifteen;
        this.etIdTypes = spinnerFive;
        this.spinnerFive = spinnerFive;
        this.lastNameInput = fieldSixteen;
        // mobileNumberInput comes from maskedFieldFive, which sits between fieldSixteen and
        // fieldSeventeen in the parameter list.
        this.mobileNumberInput = maskedFieldFive;
        this.firstNameInput = fieldSeventeen;
        this.businessNameInput = fieldEighteen;
        this.etNationality = spinnerSix;
        this.spinnerSix = spinnerSix;
        this.notificationEmailInput = fieldNineteen;
        this.etOccupation = spinnerSeven;
        this.spinnerSeven = spinnerSeven;
        this.otherSourceInput = fieldTwenty;
        this.otherSourceField = fieldTwenty;
        this.ownerAddress2Input = fieldTwentyOne;
        this.ownerAddressInput = fieldTwentyTwo;
        this.etOwnerCity = spinnerEight;
        this.spinnerEight = spinnerEight;
        this.ownerMobileNumberInput = maskedFieldSix;
        this.etOwnerCountry = spinnerNine;
        this.spinnerNine = spinnerNine;
        this.ownerEmailInput = fieldTwentyThree;
        this.ownerIdNumberInput = fieldTwentyFour;
        this.etOwnerIdTypes = spinnerTen;
        this.spinnerTen = spinnerTen;
        this.ownerLastNameInput = fieldTwentyFive;
        this.etOwnerNationality = spinnerEleven;
        this.spinnerEleven = spinnerEleven;
        this.etOwnerState = spinnerTwelve;
        this.spinnerTwelve = spinnerTwelve;
        // Owner fields come from fieldTwentyOne to fieldTwentySeven with spinners interleaved;
        // ownerTinInput takes fieldTwentySix and ownerFirstNameInput takes fieldTwentySeven.
        this.ownerTinInput = fieldTwentySix;
        this.ownerFirstNameInput = fieldTwentySeven;
        this.promoCodeInput = fieldTwentyEight;
        this.fieldTwentyEight = fieldTwentyEight;
        this.referralCodeInput = fieldTwentyNine;
        this.fieldTwentyNine = fieldTwentyNine;
        this.etState = spinnerThirteen;
        this.spinnerThirteen = spinnerThirteen;
        this.tinInput = fieldThirty;
        // The three image arguments become bankBackButton, closeButton and backButton, in that
        // order.
        this.bankBackButton = iconOne;
        this.closeButton = iconTwo;
        this.backButton = iconThree;
        // spinnerFourteen to spinnerNineteen get descriptive spinner- names instead of et- names.
        this.spinnerBusinessCategory = spinnerFourteen;
        this.spinnerFourteen = spinnerFourteen;
        this.spinnerCountry = spinnerFifteen;
        this.spinnerFifteen = spinnerFifteen;
        this.spinnerLearnAboutus = spinnerSixteen;
        this.spinnerSixteen = spinnerSixteen;
        this.spinnerNationality = spinnerSeventeen;
        this.spinnerSeventeen = spinnerSeventeen;
        this.spinnerRegion = spinnerEighteen;
        this.spinnerEighteen = spinnerEighteen;
        this.spinnerService = spinnerNineteen;
        this.spinnerNineteen = spinnerNineteen;
        this.businessCityInput = autoCompleteFieldTwo;
        this.autoCompleteFieldTwo = autoCompleteFieldTwo;
        this.headerText = labelTwo;
        this.labelTwo = labelTwo;
        // labelOne, labelThree and labelFour are each stored under one name only, unlike labelTwo
        // and labelFive.
        this.tvName = labelThree;
        this.otherSourceLayout = labelFour;
        this.tvReferralHeader = labelFive;
        this.labelFive = labelFive;
    }

    /**
     * The base declares no behaviour for this method; what attaching a DobForm does depends on the
     * subclass.
     */
    public abstract void setViewModel(DobForm viewModel);
}
