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
 * Abstract holder for the views of a multi-step form bound to a DobForm. Subclasses cast views out
 * of their bindings array and pass them in; this class only stores them and exposes them as public
 * final fields.
 */
public abstract class FormBindingBase extends ViewDataBinding {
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
    public final EditText ownerAddress2Input;
    public final EditText ownerAddressInput;
    public final EditText ownerEmailInput;
    public final EditText ownerIdNumberInput;
    public final EditText ownerLastNameInput;
    public final EditText ownerTinInput;
    public final EditText ownerFirstNameInput;
    public final EditText promoCodeInput;
    public final EditText referralCodeInput;
    public final EditText tinInput;
    public final ImageView bankBackButton;
    public final ImageView closeButton;
    public final ImageView backButton;
    public final ConstraintLayout customerOption;
    public final ConstraintLayout interestedOption;
    public final ConstraintLayout submitButton;
    public final ConstraintLayout bankSubmitButton;
    public final ConstraintLayout clUserDetails;
    public final ConstraintLayout clUserType;
    public final ConstraintLayout clUserbankDetails;
    public final ConstraintLayout termsLayout;
    public final Spinner etBankBranch;
    public final Spinner etBankName;
    public final Spinner etCountry;
    public final Spinner etGender;
    public final Spinner etIdTypes;
    public final Spinner etNationality;
    public final Spinner etOccupation;
    public final Spinner etOwnerCity;
    public final Spinner etOwnerCountry;
    public final Spinner etOwnerIdTypes;
    public final Spinner etOwnerNationality;
    public final Spinner etOwnerState;
    public final Spinner etState;
    public final Spinner spinnerBusinessCategory;
    public final Spinner spinnerCountry;
    public final Spinner spinnerLearnAboutus;
    public final Spinner spinnerNationality;
    public final Spinner spinnerRegion;
    public final Spinner spinnerService;
    public final MaskEditText alternateNumberInput;
    public final MaskEditText businessContactNumberInput;
    public final MaskEditText merchantContactNumberInput;
    public final MaskEditText contactNumberInput;
    public final MaskEditText mobileNumberInput;
    public final MaskEditText ownerMobileNumberInput;
    public final AppCompatAutoCompleteTextView cityInput;
    public final AppCompatAutoCompleteTextView businessCityInput;
    public final TextView headerText;
    public final TextView tvName;
    public final TextView otherSourceLayout;
    public final TextView tvReferralHeader;
    /**
     * Not final: it is set through setViewModel after construction and is null until then, so code
     * reading it must allow for null.
     */
    public DobForm mViewModel;

    /**
     * The parameter order differs from the field order and must match exactly what subclasses
     * pass. Many neighbouring parameters share a type (EditText, Spinner, MaskEditText). Swapping
     * two of the same type still compiles but silently binds each field to the other's view. A
     * swap across types fails to compile.
     */
    public FormBindingBase(
            View view,
            ConstraintLayout customerOption,
            ConstraintLayout interestedOption,
            ConstraintLayout submitButton,
            ConstraintLayout bankSubmitButton,
            ConstraintLayout clUserDetails,
            ConstraintLayout clUserType,
            ConstraintLayout clUserbankDetails,
            ConstraintLayout termsLayout,
            EditText address2Input,
            EditText addressInput,
            EditText businessAddressInput,
            EditText businessAddress2Input,
            MaskEditText alternateNumberInput,
            EditText accountNumberInput,
            EditText accountHolderNameInput,
            EditText accountTypeInput,
            Spinner etBankBranch,
            Spinner etBankName,
            MaskEditText businessContactNumberInput,
            EditText merchantBusinessNameInput,
            AppCompatAutoCompleteTextView cityInput,
            MaskEditText merchantContactNumberInput,
            EditText merchantContactFirstNameInput,
            EditText contactEmailInput,
            EditText contactFirstNameInput,
            EditText contactLastNameInput,
            MaskEditText contactNumberInput,
            Spinner etCountry,
            EditText businessDescriptionInput,
            TextView dateOfBirthText,
            EditText emailInput,
            Spinner etGender,
            EditText idNumberInput,
            Spinner etIdTypes,
            EditText lastNameInput,
            MaskEditText mobileNumberInput,
            EditText firstNameInput,
            EditText businessNameInput,
            Spinner etNationality,
            EditText notificationEmailInput,
            Spinner etOccupation,
            EditText otherSourceInput,
            EditText ownerAddress2Input,
            EditText ownerAddressInput,
            Spinner etOwnerCity,
            MaskEditText ownerMobileNumberInput,
            Spinner etOwnerCountry,
            EditText ownerEmailInput,
            EditText ownerIdNumberInput,
            Spinner etOwnerIdTypes,
            EditText ownerLastNameInput,
            Spinner etOwnerNationality,
            Spinner etOwnerState,
            EditText ownerTinInput,
            EditText ownerFirstNameInput,
            EditText promoCodeInput,
            EditText referralCodeInput,
            Spinner etState,
            EditText tinInput,
            ImageView bankBackButton,
            ImageView closeButton,
            ImageView backButton,
            Spinner spinnerBusinessCategory,
            Spinner spinnerCountry,
            Spinner spinnerLearnAboutus,
            Spinner spinnerNationality,
            Spinner spinnerRegion,
            Spinner spinnerService,
            AppCompatAutoCompleteTextView businessCityInput,
            TextView headerText,
            TextView tvName,
            TextView otherSourceLayout,
            TextView tvReferralHeader) {
        super(1, view, null);
        // Each field is assigned exactly once, here. Because they are final they cannot be
        // replaced later, so a wrong view has to be corrected in the subclass that supplies it.
        this.customerOption = customerOption;
        this.interestedOption = interestedOption;
        this.submitButton = submitButton;
        this.bankSubmitButton = bankSubmitButton;
        this.clUserDetails = clUserDetails;
        this.clUserType = clUserType;
        this.clUserbankDetails = clUserbankDetails;
        this.termsLayout = termsLayout;
        this.address2Input = address2Input;
        this.addressInput = addressInput;
        this.businessAddressInput = businessAddressInput;
        this.businessAddress2Input = businessAddress2Input;
        this.alternateNumberInput = alternateNumberInput;
        this.accountNumberInput = accountNumberInput;
        this.accountHolderNameInput = accountHolderNameInput;
        this.accountTypeInput = accountTypeInput;
        this.etBankBranch = etBankBranch;
        this.etBankName = etBankName;
        this.businessContactNumberInput = businessContactNumberInput;
        this.merchantBusinessNameInput = merchantBusinessNameInput;
        this.cityInput = cityInput;
        this.merchantContactNumberInput = merchantContactNumberInput;
        this.merchantContactFirstNameInput = merchantContactFirstNameInput;
        this.contactEmailInput = contactEmailInput;
        this.contactFirstNameInput = contactFirstNameInput;
        this.contactLastNameInput = contactLastNameInput;
        this.contactNumberInput = contactNumberInput;
        this.etCountry = etCountry;
        this.businessDescriptionInput = businessDescriptionInput;
        this.dateOfBirthText = dateOfBirthText;
        this.emailInput = emailInput;
        this.etGender = etGender;
        this.idNumberInput = idNumberInput;
        this.etIdTypes = etIdTypes;
        this.lastNameInput = lastNameInput;
        this.mobileNumberInput = mobileNumberInput;
        this.firstNameInput = firstNameInput;
        this.businessNameInput = businessNameInput;
        this.etNationality = etNationality;
        this.notificationEmailInput = notificationEmailInput;
        this.etOccupation = etOccupation;
        this.otherSourceInput = otherSourceInput;
        this.ownerAddress2Input = ownerAddress2Input;
        this.ownerAddressInput = ownerAddressInput;
        this.etOwnerCity = etOwnerCity;
        this.ownerMobileNumberInput = ownerMobileNumberInput;
        this.etOwnerCountry = etOwnerCountry;
        this.ownerEmailInput = ownerEmailInput;
        this.ownerIdNumberInput = ownerIdNumberInput;
        this.etOwnerIdTypes = etOwnerIdTypes;
        this.ownerLastNameInput = ownerLastNameInput;
        this.etOwnerNationality = etOwnerNationality;
        this.etOwnerState = etOwnerState;
        this.ownerTinInput = ownerTinInput;
        this.ownerFirstNameInput = ownerFirstNameInput;
        this.promoCodeInput = promoCodeInput;
        this.referralCodeInput = referralCodeInput;
        this.etState = etState;
        this.tinInput = tinInput;
        this.bankBackButton = bankBackButton;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.spinnerBusinessCategory = spinnerBusinessCategory;
        this.spinnerCountry = spinnerCountry;
        this.spinnerLearnAboutus = spinnerLearnAboutus;
        this.spinnerNationality = spinnerNationality;
        this.spinnerRegion = spinnerRegion;
        this.spinnerService = spinnerService;
        this.businessCityInput = businessCityInput;
        this.headerText = headerText;
        this.tvName = tvName;
        this.otherSourceLayout = otherSourceLayout;
        this.tvReferralHeader = tvReferralHeader;
    }

    /**
     * Each subclass decides which of its views and pending flags respond to a new DobForm. Passing
     * null is allowed by the signature, and the subclass decides how to handle it.
     */
    public abstract void setViewModel(DobForm viewModel);
}
