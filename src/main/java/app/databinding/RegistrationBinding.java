/*
 * Two-way data binding for a registration screen whose code handles "customer", "interested",
 * "agent" and "merchant" user types plus a bank details step, all backed by one DobForm view
 * model. An edit in an input reaches an InverseBindingListener, which copies the text into one
 * DobForm field and calls notifyPropertyChanged with a numeric id. onFieldChange turns that id
 * into one bit of mDirtyFlags, and the rebind that follows runs executeBindings, which re-reads
 * and re-pushes only the fields whose bits are set. Clicks go through ClickListener objects that
 * each carry a case number into onClick(int), where submit validation, navigation and dialogs are
 * handled. setViewModel has to run before edits or clicks reach a model, because every listener
 * and every click case returns early while mViewModel is null.
 */
package app.databinding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.transfer.DobDateSetListener;
import app.transfer.DobForm;
import app.adapters.BindingAdapters;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.santalu.maskedittext.MaskEditText;

import java.util.Calendar;

/**
 * Implements ClickListener.ClickHandler so that each ClickListener built in the constructor calls
 * back into onClick(int) with its own case number. The view fields, mViewModel and the abstract
 * methods come from FormBindingBase.
 */
public final class RegistrationBinding extends FormBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots 49 through 140 of the array that mapBindings fills. The
     * constructor also reads slots 0 to 48, which are not in this table, so mapBindings must fill
     * them from the layout's binding tags. Adding a view here means picking an unused slot below
     * 141, or raising that count in the public constructor.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    // Two-way binding listeners: copy the edited text back into the view model
    public final InverseBindingListener address2InputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // BindingAdapters.getTextString reads the view's current text. The write only happens
            // while a view model is bound, so text typed before setViewModel stays in the view and
            // is not copied over.
            String text = BindingAdapters.getTextString(address2Input);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.address2 = text;
                // onFieldChange maps id 5 to bit 0x200. executeBindings tests 0x200000201 and then
                // writes address2 into both address2Input and businessAddress2Input, because the
                // customer and interested forms share this one field.
                viewModel.notifyPropertyChanged(5);
            }
        }
    };

    /**
     * Shares the address field and id 4 with businessAddressInputTextChanged below. Id 4 sets bit
     * 0x100, and mask 0x200000101 then pushes the new value into both addressInput and
     * businessAddressInput, so text typed in one box appears in the other after the next pass.
     */
    public final InverseBindingListener addressInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getTextString(addressInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.address = text;
                viewModel.notifyPropertyChanged(4);
            }
        }
    };

    /**
     * The interested branch of the submit check validates viewModel.address, which is the same
     * field this listener writes, and it reports errors on businessAddressInput.
     */
    public final InverseBindingListener businessAddressInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getTextString(businessAddressInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.address = text;
                viewModel.notifyPropertyChanged(4);
            }
        }
    };

    /**
     * Writes the same address2 field and id 5 as address2InputTextChanged, so the optional second
     * address line is one value however many boxes show it.
     */
    public final InverseBindingListener businessAddress2InputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getTextString(businessAddress2Input);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.address2 = text;
                viewModel.notifyPropertyChanged(5);
            }
        }
    };

    public final InverseBindingListener alternateNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 9 sets bit 0x20, and mask 0x200000021 limits the re-push to alternateNumberInput.
            // The customer check later requires a length of exactly 14 for this value.
            String text = BindingAdapters.getTextString(alternateNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.alternateNumber = text;
                viewModel.notifyPropertyChanged(9);
            }
        }
    };

    public final InverseBindingListener accountNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 1 sets bit 0x80000000, which mask 0x280000001 turns into a re-push of
            // accountNumberInput alone.
            String text = BindingAdapters.getTextString(accountNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.accountNumber = text;
                viewModel.notifyPropertyChanged(1);
            }
        }
    };

    public final InverseBindingListener accountHolderNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 2 sets bit 0x40000000, tested by mask 0x240000001 for accountHolderNameInput.
            String text = BindingAdapters.getTextString(accountHolderNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.accountHolderName = text;
                viewModel.notifyPropertyChanged(2);
            }
        }
    };

    public final InverseBindingListener accountTypeInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 3 is the last id onFieldChange checks, in its final else branch, and it sets bit
            // 0x100000000, the highest property bit. A new id added after it would need its own
            // branch, or onFieldChange returns false and no rebind happens.
            String text = BindingAdapters.getTextString(accountTypeInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.accountType = text;
                viewModel.notifyPropertyChanged(3);
            }
        }
    };

    public final InverseBindingListener businessContactNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 16 sets bit 0x4000000. The interested branch of the submit check requires this
            // value to be 14 characters long and tests the character at index 6.
            String text = BindingAdapters.getTextString(businessContactNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.businessContactNumber = text;
                viewModel.notifyPropertyChanged(16);
            }
        }
    };

    public final InverseBindingListener merchantBusinessNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 18 sets bit 0x4, which mask 0x200000005 uses to re-push
            // merchantBusinessNameInput.
            String text = BindingAdapters.getTextString(merchantBusinessNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.merchantBusinessName = text;
                viewModel.notifyPropertyChanged(18);
            }
        }
    };

    public final InverseBindingListener cityInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes city with id 21, which sets bit 0x400. businessCityInputTextChanged writes
            // the same field and id, and mask 0x200000401 refreshes cityInput and
            // businessCityInput together.
            String text = BindingAdapters.getTextString(cityInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.city = text;
                viewModel.notifyPropertyChanged(21);
            }
        }
    };

    public final InverseBindingListener merchantContactNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes contactNumber, not a separate merchant field, with id 28. Bit 0x400000 then
            // re-pushes both merchantContactNumberInput and contactNumberInput from that one
            // value.
            String text = BindingAdapters.getTextString(merchantContactNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactNumber = text;
                viewModel.notifyPropertyChanged(28);
            }
        }
    };

    public final InverseBindingListener merchantContactFirstNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes contactFirstName with id 27, the same as contactFirstNameInputTextChanged, so
            // bit 0x200000 keeps both first-name boxes showing one value.
            String text = BindingAdapters.getTextString(merchantContactFirstNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactFirstName = text;
                viewModel.notifyPropertyChanged(27);
            }
        }
    };

    public final InverseBindingListener contactEmailInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 24 sets bit 0x10000000, and mask 0x210000001 refreshes contactEmailInput alone.
            String text = BindingAdapters.getTextString(contactEmailInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactEmail = text;
                viewModel.notifyPropertyChanged(24);
            }
        }
    };

    public final InverseBindingListener contactFirstNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same target and id as merchantContactFirstNameInputTextChanged. The interested
            // branch of the submit check validates this shared field against
            // contactFirstNameInput.
            String text = BindingAdapters.getTextString(contactFirstNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactFirstName = text;
                viewModel.notifyPropertyChanged(27);
            }
        }
    };

    public final InverseBindingListener contactLastNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 25 sets bit 0x8000000, checked by mask 0x208000001 for contactLastNameInput.
            String text = BindingAdapters.getTextString(contactLastNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactLastName = text;
                viewModel.notifyPropertyChanged(25);
            }
        }
    };

    public final InverseBindingListener contactNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Same field and id 28 as merchantContactNumberInputTextChanged. The interested branch
            // of the submit check requires a length of 14 and runs the prefix check on index 6 of
            // this value.
            String text = BindingAdapters.getTextString(contactNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.contactNumber = text;
                viewModel.notifyPropertyChanged(28);
            }
        }
    };

    public final InverseBindingListener businessDescriptionInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 17 sets bit 0x2000000, tested by mask 0x202000001. The interested branch of the
            // submit check accepts 2 to 30 characters here.
            String text = BindingAdapters.getTextString(businessDescriptionInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.businessDescription = text;
                viewModel.notifyPropertyChanged(17);
            }
        }
    };

    /**
     * Goes through setDateOfBirth instead of writing the field and notifying here. The bit 0x80 is
     * set only when field id 36 reaches onFieldChange().
     */
    public final InverseBindingListener dateOfBirthTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // dateOfBirthText also has datePickerClick attached, so its text can change from a
            // picked date as well as from typing. Either way the text watcher fires this listener.
            String text = BindingAdapters.getTextString(dateOfBirthText);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDateOfBirth(text);
            }
        }
    };

    public final InverseBindingListener emailInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 38 sets bit 0x10, and mask 0x200000011 re-pushes emailInput.
            String text = BindingAdapters.getTextString(emailInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.email = text;
                viewModel.notifyPropertyChanged(38);
            }
        }
    };

    public final InverseBindingListener idNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 43 sets bit 0x800, and mask 0x200000801 covers idNumberInput.
            String text = BindingAdapters.getTextString(idNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.idNumber = text;
                viewModel.notifyPropertyChanged(43);
            }
        }
    };

    public final InverseBindingListener lastNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Notifies with id 0, which onFieldChange maps to bit 0. Every mask in executeBindings
            // includes bit 0, so one keystroke here makes the next pass re-read and re-push every
            // field of the model into every bound input, the same as replacing the view model.
            String text = BindingAdapters.getTextString(lastNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.lastName = text;
                viewModel.notifyPropertyChanged(0);
            }
        }
    };

    public final InverseBindingListener mobileNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 56 sets bit 0x8, tested by mask 0x200000009. The customer check reads this stored
            // value for its length of 14 and reads the mask field's raw text for the prefix.
            String text = BindingAdapters.getTextString(mobileNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.mobileNumber = text;
                viewModel.notifyPropertyChanged(56);
            }
        }
    };

    public final InverseBindingListener firstNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Also notifies id 0, so as with the last name, the next pass reloads every bound
            // field.
            String text = BindingAdapters.getTextString(firstNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.firstName = text;
                viewModel.notifyPropertyChanged(0);
            }
        }
    };

    public final InverseBindingListener businessNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes businessName without calling notifyPropertyChanged, so this edit requests no
            // rebind. businessNameInput is re-pushed only on passes carrying bit 0 or bit 33 (mask
            // 0x200000001), such as after a first or last name edit or a new view model.
            String text = BindingAdapters.getTextString(businessNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.businessName = text;
            }
        }
    };

    public final InverseBindingListener notificationEmailInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 72 sets bit 0x40. This email is optional in the customer check and is
            // format-checked only when it is not empty.
            String text = BindingAdapters.getTextString(notificationEmailInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.notificationEmail = text;
                viewModel.notifyPropertyChanged(72);
            }
        }
    };

    public final InverseBindingListener otherSourceInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 75 sets bit 0x20000000. The interested branch of the submit check reads this
            // value only while otherSourceInput is visible.
            String text = BindingAdapters.getTextString(otherSourceInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.otherSource = text;
                viewModel.notifyPropertyChanged(75);
            }
        }
    };

    public final InverseBindingListener ownerAddress2InputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 92 sets bit 0x40000, covered by mask 0x200040001 for ownerAddress2Input.
            String text = BindingAdapters.getTextString(ownerAddress2Input);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerAddress2 = text;
                viewModel.notifyPropertyChanged(92);
            }
        }
    };

    public final InverseBindingListener ownerAddressInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 91 sets bit 0x20000. Owner fields are not validated in this class; the agent and
            // merchant types go through viewModel.validateBusinessUser instead.
            String text = BindingAdapters.getTextString(ownerAddressInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerAddress = text;
                viewModel.notifyPropertyChanged(91);
            }
        }
    };

    public final InverseBindingListener ownerMobileNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 80 sets bit 0x8000, tested by mask 0x200008001 for ownerMobileNumberInput.
            String text = BindingAdapters.getTextString(ownerMobileNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerMobileNumber = text;
                viewModel.notifyPropertyChanged(80);
            }
        }
    };

    public final InverseBindingListener ownerEmailInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 83 sets bit 0x10000, covered by mask 0x200010001.
            String text = BindingAdapters.getTextString(ownerEmailInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerEmail = text;
                viewModel.notifyPropertyChanged(83);
            }
        }
    };

    public final InverseBindingListener ownerIdNumberInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 101 sets bit 0x80000, tested by mask 0x200080001 for ownerIdNumberInput.
            String text = BindingAdapters.getTextString(ownerIdNumberInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerIdNumber = text;
                viewModel.notifyPropertyChanged(101);
            }
        }
    };

    public final InverseBindingListener ownerLastNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 94 sets bit 0x4000, covered by mask 0x200004001.
            String text = BindingAdapters.getTextString(ownerLastNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerLastName = text;
                viewModel.notifyPropertyChanged(94);
            }
        }
    };

    public final InverseBindingListener ownerTinInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 90 sets bit 0x100000, tested by mask 0x200100001 for ownerTinInput.
            String text = BindingAdapters.getTextString(ownerTinInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerTin = text;
                viewModel.notifyPropertyChanged(90);
            }
        }
    };

    public final InverseBindingListener ownerFirstNameInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 93 sets bit 0x2000, covered by mask 0x200002001.
            String text = BindingAdapters.getTextString(ownerFirstNameInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.ownerFirstName = text;
                viewModel.notifyPropertyChanged(93);
            }
        }
    };

    public final InverseBindingListener promoCodeInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 110 sets bit 0x1000000. The customer check accepts an empty promo code or one
            // shorter than 12 characters.
            String text = BindingAdapters.getTextString(promoCodeInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.promoCode = text;
                viewModel.notifyPropertyChanged(110);
            }
        }
    };

    public final InverseBindingListener referralCodeInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 113 sets bit 0x800000, and the customer check rejects 12 or more characters; for
            // example, 11 passes.
            String text = BindingAdapters.getTextString(referralCodeInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.referralCode = text;
                viewModel.notifyPropertyChanged(113);
            }
        }
    };

    public final InverseBindingListener tinInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Id 128 sets bit 0x1000. The customer check requires exactly 9 characters for this
            // value.
            String text = BindingAdapters.getTextString(tinInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.tin = text;
                viewModel.notifyPropertyChanged(128);
            }
        }
    };

    public final InverseBindingListener businessCityInputTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes the same city field and id 21 as cityInputTextChanged. The interested branch
            // of the submit check reads this shared city but checks businessCityValid rather than
            // cityValid.
            String text = BindingAdapters.getTextString(businessCityInput);
            DobForm viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.city = text;
                viewModel.notifyPropertyChanged(21);
            }
        }
    };

    /**
     * One bit per tracked property: bits 0 through 32 come from onFieldChange, and bit 33
     * (0x200000000) marks the first binding. The field initializer runs before the constructor
     * body, and the constructor replaces the -1 with bit 33 alone before any pass runs. Every read
     * or write of this field is done under the lock on this.
     */
    public long mDirtyFlags = -1L;

    /**
     * Carries case 6 (validate, then register). executeBindings attaches it to submitButton.
     */
    public final ClickListener submitClick;    // Listener for Submit Button
    public final ClickListener backClick;    // Listener for Back Button
    public final ClickListener datePickerClick;    // Listener for DatePicker
    public final ClickListener customerTypeClick;    // Listener for Customer Type
    public final ClickListener interestedTypeClick;    // Listener for Interested Type
    public final ClickListener dismissClick;    // Listener for Cancel Button
    /**
     * Carries case 9, which calls register() without running the checks in case 6. executeBindings
     * attaches it to bankSubmitButton.
     */
    public final ClickListener refreshClick;    // Listener for Refresh Button
    public final ClickListener termsClick;    // Listener for Terms and Conditions
    /**
     * Carries case 8, which swaps the bank details panel back to the user details panel. It is
     * attached to bankBackButton.
     */
    public final ClickListener bankClick;    // Listener for Bank Button

    static {
        // Slots start at 49 because slots 0 to 48 are taken by the views the constructor reads
        // from binding tags. Each id must get a distinct slot below 141, the count passed to
        // mapBindings.
        viewIdIndexes.put(R.id.cl_userType, 49);
        viewIdIndexes.put(R.id.iv_logo_userType, 50);
        viewIdIndexes.put(R.id.tv_more, 51);
        viewIdIndexes.put(R.id.tv_registerCategory, 52);
        viewIdIndexes.put(R.id.tv_enterOtp, 53);
        viewIdIndexes.put(R.id.view, 54);
        viewIdIndexes.put(R.id.gl_sub, 55);
        viewIdIndexes.put(R.id.tv_subscriber, 56);
        viewIdIndexes.put(R.id.gl_sub_intrested, 57);
        viewIdIndexes.put(R.id.tv_intrested, 58);
        viewIdIndexes.put(R.id.cl_userDetails, 59);
        viewIdIndexes.put(R.id.main_constraint, 60);
        viewIdIndexes.put(R.id.iv_logo_details, 61);
        viewIdIndexes.put(R.id.cl_customer_interested, 62);
        viewIdIndexes.put(R.id.cl_customer, 63);
        viewIdIndexes.put(R.id.cl_firstname_busineess, 64);
        viewIdIndexes.put(R.id.cl_firstName_lastName, 65);
        viewIdIndexes.put(R.id.tv_name, 66);
        viewIdIndexes.put(R.id.cl_business_merchant, 67);
        viewIdIndexes.put(R.id.tv_businessName, 68);
        viewIdIndexes.put(R.id.spinner_businessCategory, 69);
        viewIdIndexes.put(R.id.tv_ContactDetails, 70);
        viewIdIndexes.put(R.id.cl_gender, 71);
        viewIdIndexes.put(R.id.et_gender, 72);
        viewIdIndexes.put(R.id.cl_occupation, 73);
        viewIdIndexes.put(R.id.et_occupation, 74);
        viewIdIndexes.put(R.id.tv_address, 75);
        viewIdIndexes.put(R.id.cl_etCountry, 76);
        viewIdIndexes.put(R.id.et_country, 77);
        viewIdIndexes.put(R.id.cl_etState, 78);
        viewIdIndexes.put(R.id.et_state, 79);
        viewIdIndexes.put(R.id.cl_etNationality, 80);
        viewIdIndexes.put(R.id.et_nationality, 81);
        viewIdIndexes.put(R.id.tv_id_fields, 82);
        viewIdIndexes.put(R.id.cl_etIdTypes, 83);
        viewIdIndexes.put(R.id.et_id_types, 84);
        viewIdIndexes.put(R.id.cl_agent_merchant, 85);
        viewIdIndexes.put(R.id.guideline_extra, 86);
        viewIdIndexes.put(R.id.tv_labelOwnerDetails, 87);
        viewIdIndexes.put(R.id.tv_owneraddress, 88);
        viewIdIndexes.put(R.id.cl_etOwnerCountry, 89);
        viewIdIndexes.put(R.id.et_owner_country, 90);
        viewIdIndexes.put(R.id.cl_etOwnerState, 91);
        viewIdIndexes.put(R.id.et_owner_state, 92);
        viewIdIndexes.put(R.id.cl_etOwnerCity, 93);
        viewIdIndexes.put(R.id.et_owner_city, 94);
        viewIdIndexes.put(R.id.cl_etOwnerNationality, 95);
        viewIdIndexes.put(R.id.et_owner_nationality, 96);
        viewIdIndexes.put(R.id.tv_id_fields_Owner, 97);
        viewIdIndexes.put(R.id.cl_etOwnerIdTypes, 98);
        viewIdIndexes.put(R.id.et_owner_id_types, 99);
        viewIdIndexes.put(R.id.tv_labelConatctDetails, 100);
        viewIdIndexes.put(R.id.cl_referal_promo_codes, 101);
        viewIdIndexes.put(R.id.tv_referral_header, 102);
        viewIdIndexes.put(R.id.cl_interested, 103);
        viewIdIndexes.put(R.id.spinner_typeOfService, 104);
        viewIdIndexes.put(R.id.cl_spinnerService, 105);
        viewIdIndexes.put(R.id.spinner_service, 106);
        viewIdIndexes.put(R.id.tv_nameOfBusiness, 107);
        viewIdIndexes.put(R.id.tv_adress, 108);
        viewIdIndexes.put(R.id.cl_spinnerRegion, 109);
        viewIdIndexes.put(R.id.spinner_region, 110);
        viewIdIndexes.put(R.id.cl_spinnerNationality, 111);
        viewIdIndexes.put(R.id.spinner_nationality, 112);
        viewIdIndexes.put(R.id.cl_spinnerCountry, 113);
        viewIdIndexes.put(R.id.spinner_country, 114);
        viewIdIndexes.put(R.id.tv_descriptionOfBusiness, 115);
        viewIdIndexes.put(R.id.tv_businessContactNumber, 116);
        viewIdIndexes.put(R.id.tv_contactperson_fn, 117);
        viewIdIndexes.put(R.id.tv_contactperson_number, 118);
        viewIdIndexes.put(R.id.tv_contactperson_email, 119);
        viewIdIndexes.put(R.id.tv_learnAboutus, 120);
        viewIdIndexes.put(R.id.cl_spinnerLearnAboutUs, 121);
        viewIdIndexes.put(R.id.spinner_learnAboutus, 122);
        viewIdIndexes.put(R.id.tv_other, 123);
        viewIdIndexes.put(R.id.tv_next, 124);
        viewIdIndexes.put(R.id.imageView2, 125);
        viewIdIndexes.put(R.id.tv_terms_conditions, 126);
        viewIdIndexes.put(R.id.tv_byContinuing, 127);
        viewIdIndexes.put(R.id.tv_byContinuing_, 128);
        viewIdIndexes.put(R.id.cl_UserbankDetails, 129);
        viewIdIndexes.put(R.id.progressBar, 130);
        viewIdIndexes.put(R.id.iv_logo_bank, 131);
        viewIdIndexes.put(R.id.tv_bankScreenTitle, 132);
        viewIdIndexes.put(R.id.tv_registerWithMobile, 133);
        viewIdIndexes.put(R.id.tv_mmg, 134);
        viewIdIndexes.put(R.id.tv_banDetails, 135);
        viewIdIndexes.put(R.id.et_bank_name, 136);
        viewIdIndexes.put(R.id.et_bank_branch, 137);
        viewIdIndexes.put(R.id.tv_optional, 138);
        viewIdIndexes.put(R.id.iv_arrowIcon, 139);
        viewIdIndexes.put(R.id.tv_signIn, 140);
    }

    /**
     * 141 is the array size mapBindings fills: the highest slot in viewIdIndexes is 140, plus one.
     */
    public RegistrationBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 141, null, viewIdIndexes));
    }

    private RegistrationBinding(View root, Object[] bindings) {
        // The cast order has to match the parameter order of the FormBindingBase constructor. A
        // slot whose view has a different type in the layout fails with ClassCastException when
        // the binding is built.
        super(root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[42],
                (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[59], (ConstraintLayout) bindings[49],
                (ConstraintLayout) bindings[129], (ConstraintLayout) bindings[43], (EditText) bindings[15],
                (EditText) bindings[14], (EditText) bindings[32], (EditText) bindings[33],
                (MaskEditText) bindings[11], (EditText) bindings[46], (EditText) bindings[45],
                (EditText) bindings[47], (Spinner) bindings[137], (Spinner) bindings[136],
                (MaskEditText) bindings[36], (EditText) bindings[8], (AppCompatAutoCompleteTextView) bindings[16],
                (MaskEditText) bindings[28], (EditText) bindings[27], (EditText) bindings[40],
                (EditText) bindings[37], (EditText) bindings[38], (MaskEditText) bindings[39],
                (Spinner) bindings[77], (EditText) bindings[35], (TextView) bindings[13], (EditText) bindings[10],
                (Spinner) bindings[72], (EditText) bindings[17], (Spinner) bindings[84], (EditText) bindings[7],
                (MaskEditText) bindings[9], (EditText) bindings[6], (EditText) bindings[31],
                (Spinner) bindings[81], (EditText) bindings[12], (Spinner) bindings[74], (EditText) bindings[41],
                (EditText) bindings[24], (EditText) bindings[23], (Spinner) bindings[94],
                (MaskEditText) bindings[21], (Spinner) bindings[90], (EditText) bindings[22],
                (EditText) bindings[25], (Spinner) bindings[99], (EditText) bindings[20], (Spinner) bindings[96],
                (Spinner) bindings[92], (EditText) bindings[26], (EditText) bindings[19], (EditText) bindings[30],
                (EditText) bindings[29], (Spinner) bindings[79], (EditText) bindings[18],
                (ImageView) bindings[44], (ImageView) bindings[1], (ImageView) bindings[4],
                (Spinner) bindings[69], (Spinner) bindings[114], (Spinner) bindings[122], (Spinner) bindings[112],
                (Spinner) bindings[110], (Spinner) bindings[106], (AppCompatAutoCompleteTextView) bindings[34],
                (TextView) bindings[5], (TextView) bindings[66], (TextView) bindings[123],
                (TextView) bindings[102]);
        // Clearing the tags after mapBindings has read them leaves the views' tag slots free for
        // other uses. It has to happen after super() stores the views and before any binding pass.
        customerOption.setTag(null);
        interestedOption.setTag(null);
        submitButton.setTag(null);
        bankSubmitButton.setTag(null);
        termsLayout.setTag(null);
        address2Input.setTag(null);
        addressInput.setTag(null);
        businessAddressInput.setTag(null);
        businessAddress2Input.setTag(null);
        alternateNumberInput.setTag(null);
        accountNumberInput.setTag(null);
        accountHolderNameInput.setTag(null);
        accountTypeInput.setTag(null);
        businessContactNumberInput.setTag(null);
        merchantBusinessNameInput.setTag(null);
        cityInput.setTag(null);
        merchantContactNumberInput.setTag(null);
        merchantContactFirstNameInput.setTag(null);
        contactEmailInput.setTag(null);
        contactFirstNameInput.setTag(null);
        contactLastNameInput.setTag(null);
        contactNumberInput.setTag(null);
        businessDescriptionInput.setTag(null);
        dateOfBirthText.setTag(null);
        emailInput.setTag(null);
        idNumberInput.setTag(null);
        lastNameInput.setTag(null);
        mobileNumberInput.setTag(null);
        firstNameInput.setTag(null);
        businessNameInput.setTag(null);
        notificationEmailInput.setTag(null);
        otherSourceInput.setTag(null);
        ownerAddress2Input.setTag(null);
        ownerAddressInput.setTag(null);
        ownerMobileNumberInput.setTag(null);
        ownerEmailInput.setTag(null);
        ownerIdNumberInput.setTag(null);
        ownerLastNameInput.setTag(null);
        ownerTinInput.setTag(null);
        ownerFirstNameInput.setTag(null);
        promoCodeInput.setTag(null);
        referralCodeInput.setTag(null);
        tinInput.setTag(null);
        bankBackButton.setTag(null);
        closeButton.setTag(null);
        backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        businessCityInput.setTag(null);
        headerText.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets the data binding
        // library find an existing binding from that view instead of building a second one.
        root.setTag(R.id.dataBinding, this);
        // listeners
        submitClick = new ClickListener(this, 6);
        backClick = new ClickListener(this, 4);
        datePickerClick = new ClickListener(this, 5);
        customerTypeClick = new ClickListener(this, 2);
        interestedTypeClick = new ClickListener(this, 3);
        dismissClick = new ClickListener(this, 1);
        refreshClick = new ClickListener(this, 9);
        termsClick = new ClickListener(this, 7);
        bankClick = new ClickListener(this, 8);
        // Takes the same monitor as onFieldChange, executeBindings, hasPendingBindings and
        // setViewModel, so the flag write is not interleaved with a pass that clears it.
        synchronized (this) {
            // Only bit 33 is set here. Because every field mask in executeBindings() includes it, the first pass
            // attaches the listeners and also pushes every field, which is null text while no view
            // model is bound.
            mDirtyFlags = 0x200000000L;
        }
        // Schedules the first executeBindings pass instead of running it inline. That pass sees
        // bit 33 and attaches every listener and text watcher.
        requestRebind();
    }

    // Listener Callback
    @Override
    public final void onClick(int i) {
        // Every case reads mViewModel first and does nothing while it is null, so clicks that come
        // before setViewModel are dropped.
        switch (i) {
            case 1: {
                // Dismiss the dialog and close the screen
                DobForm viewModel = mViewModel;
                // The dialog is optional and is dismissed only when the model holds one. The
                // activity is then finished, so the model's activity field must not be null.
                if (viewModel != null) {
                    Dialog dialog = viewModel.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    viewModel.activity.finish();
                }
                break;
            }
            case 2: {
                // Customer Type
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectUserType("customer");
                }
                break;
            }
            case 3: {
                // Interested Type
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectUserType("interested");
                }
                break;
            }
            // Restarting with the activity's own intent rebuilds the screen from its start, which
            // returns to the user type choice. closeOnBack skips the restart and only finishes.
            case 4: {
                // Back: close the screen, or restart it to return to the user type selection
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    boolean closeOnBack = viewModel.closeOnBack;
                    Activity activity = viewModel.activity;
                    if (closeOnBack) {
                        activity.finish();
                        break;
                    }
                    // finish() and then startActivity() on the same activity relaunches it with
                    // the original intent extras. The finishing instance is still able to start
                    // the new one.
                    activity.finish();
                    activity.startActivity(activity.getIntent());
                }
                break;
            }
            case 5: {
                // Date Picker
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    // The picker opens on today's date, read from the device clock and time zone
                    // at the moment of the click.
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    // The chosen date is delivered to DobDateSetListener, which is given the view
                    // model. The dialog itself writes nothing to the model.
                    DatePickerDialog dialog = new DatePickerDialog(viewModel.activity,
                            new DobDateSetListener(viewModel), year, month, day);
                    dialog.show();
                    // getButton returns the dialog's buttons only after show() has created them,
                    // so the colour calls have to follow show(). Calling them earlier would return
                    // null.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GREEN);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GREEN);
                }
                break;
            }
            case 6: {
                // Submit: validate the form of the selected user type, then register
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    // userType decides which rule set runs. contentEquals compares the exact
                    // characters, so "Customer" with a capital letter would not select this
                    // branch.
                    boolean isCustomer = viewModel.userType.contentEquals("customer");
                    // Errors and focus go to the binding the model holds in viewModel.binding, not
                    // necessarily this instance, so the model must be given the binding that owns
                    // these views.
                    FormBindingBase binding = viewModel.binding;
                    Boolean canSubmit;
                    if (isCustomer) {
                        Boolean formValid;
                        // The checks form one else-if chain. Only the first failing rule shows an
                        // error and takes focus, and later fields are not examined until it is
                        // corrected. Moving a check changes which error the user sees first.
                        if (TextUtils.isEmpty(viewModel.firstName)) {
                            binding.firstNameInput.setError("First Name is required");
                            binding.firstNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.firstName.length() <= 16 && viewModel.firstName.length() >= 2
                                && viewModel.firstName.matches("^[a-zA-Z ]+$"))) {
                            binding.firstNameInput.setError("First name should be 2 to 16 characters, no special characters or  numbers.");
                            binding.firstNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.lastName)) {
                            binding.lastNameInput.setError("Last Name is required");
                            binding.lastNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.lastName.length() <= 16 && viewModel.lastName.length() >= 2
                                && viewModel.lastName.matches("^[a-zA-Z ]+$"))) {
                            binding.lastNameInput.setError("Last name should be 2 to 16 characters, no special characters or numbers.");
                            binding.lastNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.mobileNumber)) {
                            binding.mobileNumberInput.setError("Mobile number is required");
                            binding.mobileNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.mobileNumber) && viewModel.mobileNumber.length() != 14) {
                            binding.mobileNumberInput.setError("Mobile number is invalid");
                            binding.mobileNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!AppUtils.isValidMobilePrefix(
                                String.valueOf(binding.mobileNumberInput.getRawText().charAt(0)))) {
                            binding.mobileNumberInput.setError("Mobile number must start with 6 or 7");
                            binding.mobileNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.email)) {
                            binding.emailInput.setError("Email address is required");
                            binding.emailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!viewModel.isValidEmail(viewModel.email)) {
                            binding.emailInput.setError("Email address invalid");
                            binding.emailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.alternateNumber)) {
                            binding.alternateNumberInput.setError("Alternate number required");
                            binding.alternateNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.alternateNumber)
                                && viewModel.alternateNumber.length() != 14) {
                            binding.alternateNumberInput.setError("Alternate contact number invalid");
                            binding.alternateNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!AppUtils.isValidMobilePrefix(
                                String.valueOf(binding.alternateNumberInput.getRawText().charAt(0)))) {
                            binding.alternateNumberInput.setError("Alternate contact number should start with 6 or 7");
                            binding.alternateNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.notificationEmail)
                                && !viewModel.isValidEmail(viewModel.notificationEmail)) {
                            binding.notificationEmailInput.setError("Enter a valid email address to receive notifications");
                            binding.notificationEmailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.dateOfBirth)) {
                            // The date of birth reports through viewModel.showMessage instead of
                            // setError, and then moves focus to dateOfBirthText.
                            viewModel.showMessage("Date of Birth is required");
                            binding.dateOfBirthText.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.age < 17) {
                            viewModel.showMessage("Must be 17 years or older to  register for mmg+");
                            binding.dateOfBirthText.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.gender == null || viewModel.gender.equals("Select Gender*")) {
                            viewModel.showMessage("Select Gender*");
                            binding.etGender.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.occupation == null || viewModel.occupation.equals("Select Occupation*")) {
                            viewModel.showMessage("Select Occupation*");
                            binding.etOccupation.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.address)) {
                            binding.addressInput.setError("Address required");
                            binding.addressInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.address.length() <= 30 && viewModel.address.length() >= 2)) {
                            binding.addressInput.setError("Address should be 2 to 30 characters, special characters not allowed");
                            binding.addressInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.address2)
                                && (viewModel.address2.length() > 30 || viewModel.address2.length() < 2)) {
                            binding.address2Input.setError("Address2 should be 2 to 30 characters, special characters not allowed");
                            binding.address2Input.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.country == null || viewModel.country.equals("Select Country*")) {
                            viewModel.showMessage("Country is required");
                            binding.etCountry.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.region == null || viewModel.region.equalsIgnoreCase("Select Region*")) {
                            viewModel.showMessage("Region is required");
                            binding.etState.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.city)) {
                            binding.cityInput.setError("City is required");
                            binding.cityInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!viewModel.cityValid) {
                            binding.cityInput.setError("Select valid city");
                            binding.cityInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.nationality.equalsIgnoreCase("Select Nationality*")) {
                            viewModel.showMessage("Nationality is required");
                            binding.etNationality.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.idType.equalsIgnoreCase("Select ID Type*")) {
                            viewModel.showMessage("ID type is required");
                            binding.etIdTypes.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.idNumber)) {
                            binding.idNumberInput.setError("ID number is required");
                            binding.idNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.idNumber.length() < 17 && viewModel.idNumber.length() >= 2)) {
                            binding.idNumberInput.setError("ID number should be 1 to 16 characters, no special characters");
                            binding.idNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.tin)) {
                            binding.tinInput.setError("TIN (Tax ID Number) is required");
                            binding.tinInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.tin.length() != 9) {
                            binding.tinInput.setError("TIN invalid, must be 9 digits");
                            binding.tinInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.referralCode) && viewModel.referralCode.length() >= 12) {
                            binding.referralCodeInput.setError("Referral Code invalid");
                            binding.referralCodeInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.promoCode) && viewModel.promoCode.length() >= 12) {
                            binding.promoCodeInput.setError("Promo Code invalid");
                            binding.promoCodeInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else {
                            formValid = Boolean.TRUE;
                        }
                        // formValid is never null on this path, because every branch of the chain
                        // assigns it, so the unboxing in the test is reached with a value.
                        if (!formValid) {
                            canSubmit = Boolean.FALSE;
                        } else {
                            canSubmit = Boolean.TRUE;
                        }
                    } else if (viewModel.userType.contentEquals("agent")) {
                        if (!viewModel.validateBusinessUser("agent")) {
                            canSubmit = Boolean.FALSE;
                        } else {
                            canSubmit = Boolean.TRUE;
                        }
                    } else if (viewModel.userType.contentEquals("merchant")) {
                        if (!viewModel.validateBusinessUser("merchant")) {
                            canSubmit = Boolean.FALSE;
                        } else {
                            canSubmit = Boolean.TRUE;
                        }
                    } else if (viewModel.userType.contentEquals("interested")) {
                        Boolean formValid;
                        // The interested form checks service type, business details, location,
                        // business contact, contact person and source, in that order. As with the
                        // customer chain, the first failure wins.
                        if (viewModel.serviceType == null
                                || viewModel.serviceType.equals("Select the mmg+ service type*")) {
                            viewModel.showMessage("Select User Type from the dropdown list");
                            binding.spinnerService.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.businessName)) {
                            binding.businessNameInput.setError("Business Name is required");
                            binding.businessNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.businessName.length() <= 30 && viewModel.businessName.length() >= 2
                                && viewModel.businessName.matches("^[a-zA-Z ]+$"))) {
                            binding.businessNameInput.setError("Business Name is invalid");
                            binding.businessNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.address)) {
                            binding.businessAddressInput.setError("Address required");
                            binding.businessAddressInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!(viewModel.address.length() <= 30 && viewModel.address.length() >= 2)) {
                            binding.businessAddressInput.setError("Address should be 2 to 30 characters, special characters not allowed");
                            binding.businessAddressInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.address2)
                                && (viewModel.address2.length() > 30 || viewModel.address2.length() < 2)) {
                            binding.businessAddress2Input.setError("Address2 should be 2 to 30 characters, special characters not allowed");
                            binding.businessAddress2Input.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.city)) {
                            binding.businessCityInput.setError("City is required");
                            binding.businessCityInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!viewModel.businessCityValid) {
                            binding.businessCityInput.setError("Select valid city");
                            binding.businessCityInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.region == null || viewModel.region.equals("Select Region*")) {
                            viewModel.showMessage("Region is required");
                            binding.spinnerRegion.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.nationality == null || viewModel.nationality.equals("Select Nationality*")) {
                            viewModel.showMessage("Nationality is required");
                            binding.spinnerNationality.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.country == null || viewModel.country.equalsIgnoreCase("Select Country*")) {
                            viewModel.showMessage("Country is required");
                            binding.spinnerCountry.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.businessDescription)) {
                            binding.businessDescriptionInput.setError("Description of Business is required");
                            binding.businessDescriptionInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.businessDescription)
                                && (viewModel.businessDescription.length() > 30
                                || viewModel.businessDescription.length() < 2)) {
                            binding.businessDescriptionInput.setError("Description of Business is invalid");
                            binding.businessDescriptionInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.businessContactNumber)) {
                            binding.businessContactNumberInput.setError("Business Contact Number is Required");
                            binding.businessContactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.businessContactNumber)
                                && viewModel.businessContactNumber.length() != 14) {
                            binding.businessContactNumberInput.setError("Business Contact Number is invalid");
                            binding.businessContactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.businessContactNumber)
                                && !AppUtils.isValidMobilePrefix(
                                        String.valueOf(viewModel.businessContactNumber.charAt(6)))) {
                            binding.businessContactNumberInput.setError("Mobile number must start with 6 or 7");
                            binding.businessContactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.contactFirstName)) {
                            binding.contactFirstNameInput.setError("First Name is required");
                            binding.contactFirstNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.contactFirstName)
                                && (viewModel.contactFirstName.length() > 30 || viewModel.contactFirstName.length() < 2)) {
                            binding.contactFirstNameInput.setError("First name should be 2 to 16 characters, no special characters or  numbers.");
                            binding.contactFirstNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.contactLastName)) {
                            binding.contactLastNameInput.setError("Last Name is required");
                            binding.contactLastNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.contactLastName)
                                && (viewModel.contactLastName.length() > 30 || viewModel.contactLastName.length() < 2)) {
                            binding.contactLastNameInput.setError("Last name should be 2 to 16 characters, no special characters or numbers.");
                            binding.contactLastNameInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.contactNumber)) {
                            binding.contactNumberInput.setError("Contact Person Mobile Number is required");
                            binding.contactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.contactNumber) && viewModel.contactNumber.length() != 14) {
                            binding.contactNumberInput.setError("Contact Person Mobile Number is invalid");
                            binding.contactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.contactNumber)
                                && !AppUtils.isValidMobilePrefix(String.valueOf(viewModel.contactNumber.charAt(6)))) {
                            binding.contactNumberInput.setError("Mobile number must start with 6 or 7");
                            binding.contactNumberInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (TextUtils.isEmpty(viewModel.contactEmail)) {
                            binding.contactEmailInput.setError("Contact Person Email Address is required");
                            binding.contactEmailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!viewModel.isValidEmail(viewModel.contactEmail)) {
                            ((EditText) viewModel.activity.findViewById(R.id.et_contactperson_email))
                                    .setError("Contact Person Email Address is invalid");
                            binding.contactEmailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (!TextUtils.isEmpty(viewModel.contactEmail)
                                && (viewModel.contactEmail.length() > 30 || viewModel.contactEmail.length() < 2)) {
                            binding.contactEmailInput.setError("Contact Person Email Address is invalid");
                            binding.contactEmailInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (viewModel.source.equals("Select From Sources*")) {
                            viewModel.showMessage("Select From sources");
                            binding.spinnerLearnAboutus.requestFocus();
                            formValid = Boolean.FALSE;
                        } else if (binding.otherSourceInput.getVisibility() == View.VISIBLE
                                && (TextUtils.isEmpty(viewModel.otherSource) || viewModel.otherSource.length() > 30
                                || viewModel.otherSource.length() < 2)) {
                            binding.otherSourceInput.setError("Enter valid text");
                            binding.otherSourceInput.requestFocus();
                            formValid = Boolean.FALSE;
                        } else {
                            formValid = Boolean.TRUE;
                        }
                        if (!formValid) {
                            canSubmit = Boolean.FALSE;
                        } else {
                            canSubmit = Boolean.TRUE;
                        }
                    } else {
                        canSubmit = Boolean.TRUE;
                    }
                    // register() runs only when the branch for this user type passed. Failed
                    // checks have already shown their own error, so nothing more is done here.
                    if (canSubmit) {
                        viewModel.register();
                    }
                }
                break;
            }
            case 7: {
                // Terms And Conditions
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    Activity activity = viewModel.activity;
                    // PrivacyPolicyActivity receives "activityType" set to "termsConditions" as an
                    // extra, and the current screen stays open underneath.
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    intent.putExtra("activityType", "termsConditions");
                    activity.startActivity(intent);
                }
                break;
            }
            case 8: {
                // Leave the bank screen and show the user details again
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    // The two panels are looked up by id through the activity rather than through
                    // binding fields, and exactly one is left visible.
                    viewModel.activity.findViewById(R.id.cl_userDetails).setVisibility(View.VISIBLE);
                    viewModel.activity.findViewById(R.id.cl_UserbankDetails).setVisibility(View.GONE);
                }
                break;
            }
            case 9: {
                // Register without further validation
                DobForm viewModel = mViewModel;
                if (viewModel != null) {
                    // This case is attached to bankSubmitButton in executeBindings(), so submitting from the
                    // bank screen skips the form checks in case 6.
                    viewModel.register();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // One binding pass: snapshot the flags, read the dirty fields from the model, then write
        // them to the views. Reads and writes are kept in two separate phases.
        long dirtyFlags;
        synchronized (this) {
            // Take the flags and clear them under the same lock onFieldChange() uses. A property change that
            // arrives while this pass runs sets its bit again and is handled by the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DobForm viewModel = mViewModel;
        // Every local starts null and is filled only when its mask matches and a model is bound.
        // So when mViewModel is null, each view written in this pass receives null.
        String lastName = null;
        String businessName = null;
        String firstName = null;
        String businessContactNumber = null;
        String merchantBusinessName = null;
        String promoCode = null;
        String accountNumber = null;
        String ownerIdNumber = null;
        String ownerMobileNumber = null;
        String address = null;
        String contactEmail = null;
        String headerText = null;
        String city = null;
        String referralCode = null;
        String idNumber = null;
        String businessDescription = null;
        String notificationEmail = null;
        String mobileNumber = null;
        String address2 = null;
        String contactLastName = null;
        String dateOfBirth = null;
        String tin = null;
        String ownerEmail = null;
        String otherSource = null;
        String ownerAddress = null;
        String accountHolderName = null;
        String alternateNumber = null;
        String ownerAddress2 = null;
        String ownerTin = null;
        String email = null;
        String contactFirstName = null;
        String ownerFirstName = null;
        String contactNumber = null;
        String ownerLastName = null;
        String accountType = null;
        // 0x3ffffffff covers bits 0 through 33. With none of them set, the read block is skipped,
        // but the write blocks below still test their own masks.
        if ((dirtyFlags & 0x3ffffffffL) != 0L) {
            // Each mask here combines three bits: bit 33 (first bind), bit 0 (view model replaced,
            // or field id 0) and the property's own bit. For example, address uses 0x200000101,
            // where 0x100 is the bit onFieldChange() sets for field id 4, the id both address listeners
            // notify.
            if ((dirtyFlags & 0x200000001L) != 0L && viewModel != null) {
                // These three share mask 0x200000001 because firstName and lastName notify id 0
                // and businessName does not notify at all. That leaves them tied to bit 0 and the
                // first-bind bit only.
                lastName = viewModel.lastName;
                businessName = viewModel.businessName;
                firstName = viewModel.firstName;
            }
            if ((dirtyFlags & 0x204000001L) != 0L && viewModel != null) {
                businessContactNumber = viewModel.businessContactNumber;
            }
            if ((dirtyFlags & 0x200000005L) != 0L && viewModel != null) {
                merchantBusinessName = viewModel.merchantBusinessName;
            }
            if ((dirtyFlags & 0x201000001L) != 0L && viewModel != null) {
                promoCode = viewModel.promoCode;
            }
            if ((dirtyFlags & 0x280000001L) != 0L && viewModel != null) {
                accountNumber = viewModel.accountNumber;
            }
            if ((dirtyFlags & 0x200080001L) != 0L && viewModel != null) {
                ownerIdNumber = viewModel.ownerIdNumber;
            }
            if ((dirtyFlags & 0x200008001L) != 0L && viewModel != null) {
                ownerMobileNumber = viewModel.ownerMobileNumber;
            }
            if ((dirtyFlags & 0x200000101L) != 0L && viewModel != null) {
                address = viewModel.address;
            }
            if ((dirtyFlags & 0x210000001L) != 0L && viewModel != null) {
                contactEmail = viewModel.contactEmail;
            }
            if ((dirtyFlags & 0x200000003L) != 0L && viewModel != null) {
                headerText = viewModel.headerText;
            }
            if ((dirtyFlags & 0x200000401L) != 0L && viewModel != null) {
                city = viewModel.city;
            }
            if ((dirtyFlags & 0x200800001L) != 0L && viewModel != null) {
                referralCode = viewModel.referralCode;
            }
            if ((dirtyFlags & 0x200000801L) != 0L && viewModel != null) {
                idNumber = viewModel.idNumber;
            }
            if ((dirtyFlags & 0x202000001L) != 0L && viewModel != null) {
                businessDescription = viewModel.businessDescription;
            }
            if ((dirtyFlags & 0x200000041L) != 0L && viewModel != null) {
                notificationEmail = viewModel.notificationEmail;
            }
            if ((dirtyFlags & 0x200000009L) != 0L && viewModel != null) {
                mobileNumber = viewModel.mobileNumber;
            }
            if ((dirtyFlags & 0x200000201L) != 0L && viewModel != null) {
                address2 = viewModel.address2;
            }
            if ((dirtyFlags & 0x208000001L) != 0L && viewModel != null) {
                contactLastName = viewModel.contactLastName;
            }
            if ((dirtyFlags & 0x200000081L) != 0L && viewModel != null) {
                dateOfBirth = viewModel.dateOfBirth;
            }
            if ((dirtyFlags & 0x200001001L) != 0L && viewModel != null) {
                tin = viewModel.tin;
            }
            if ((dirtyFlags & 0x200010001L) != 0L && viewModel != null) {
                ownerEmail = viewModel.ownerEmail;
            }
            if ((dirtyFlags & 0x220000001L) != 0L && viewModel != null) {
                otherSource = viewModel.otherSource;
            }
            if ((dirtyFlags & 0x200020001L) != 0L && viewModel != null) {
                ownerAddress = viewModel.ownerAddress;
            }
            if ((dirtyFlags & 0x240000001L) != 0L && viewModel != null) {
                accountHolderName = viewModel.accountHolderName;
            }
            if ((dirtyFlags & 0x200000021L) != 0L && viewModel != null) {
                alternateNumber = viewModel.alternateNumber;
            }
            if ((dirtyFlags & 0x200040001L) != 0L && viewModel != null) {
                ownerAddress2 = viewModel.ownerAddress2;
            }
            if ((dirtyFlags & 0x200100001L) != 0L && viewModel != null) {
                ownerTin = viewModel.ownerTin;
            }
            if ((dirtyFlags & 0x200000011L) != 0L && viewModel != null) {
                email = viewModel.email;
            }
            if ((dirtyFlags & 0x200200001L) != 0L && viewModel != null) {
                contactFirstName = viewModel.contactFirstName;
            }
            if ((dirtyFlags & 0x200002001L) != 0L && viewModel != null) {
                ownerFirstName = viewModel.ownerFirstName;
            }
            if ((dirtyFlags & 0x200400001L) != 0L && viewModel != null) {
                contactNumber = viewModel.contactNumber;
            }
            if ((dirtyFlags & 0x200004001L) != 0L && viewModel != null) {
                ownerLastName = viewModel.ownerLastName;
            }
            if ((dirtyFlags & 0x300000001L) != 0L && viewModel != null) {
                accountType = viewModel.accountType;
            }
        }
        // First binding: attach click listeners and text watchers
        if ((dirtyFlags & 0x200000000L) != 0L) {
            // Nothing else in this class sets bit 33, so listeners and text watchers are attached
            // once per binding instance. setViewModel does not attach them again.
            customerOption.setOnClickListener(customerTypeClick);
            interestedOption.setOnClickListener(interestedTypeClick);
            submitButton.setOnClickListener(submitClick);
            // bankSubmitButton gets refreshClick, which is case 9 (register without checks), not
            // submitClick.
            bankSubmitButton.setOnClickListener(refreshClick);
            termsLayout.setOnClickListener(termsClick);
            BindingAdapters.setTextWatcher(address2Input, address2InputTextChanged);
            BindingAdapters.setTextWatcher(addressInput, addressInputTextChanged);
            BindingAdapters.setTextWatcher(businessAddressInput, businessAddressInputTextChanged);
            BindingAdapters.setTextWatcher(businessAddress2Input, businessAddress2InputTextChanged);
            BindingAdapters.setTextWatcher(alternateNumberInput, alternateNumberInputTextChanged);
            BindingAdapters.setTextWatcher(accountNumberInput, accountNumberInputTextChanged);
            BindingAdapters.setTextWatcher(accountHolderNameInput, accountHolderNameInputTextChanged);
            BindingAdapters.setTextWatcher(accountTypeInput, accountTypeInputTextChanged);
            BindingAdapters.setTextWatcher(businessContactNumberInput, businessContactNumberInputTextChanged);
            BindingAdapters.setTextWatcher(merchantBusinessNameInput, merchantBusinessNameInputTextChanged);
            BindingAdapters.setTextWatcher(cityInput, cityInputTextChanged);
            BindingAdapters.setTextWatcher(merchantContactNumberInput, merchantContactNumberInputTextChanged);
            BindingAdapters.setTextWatcher(merchantContactFirstNameInput, merchantContactFirstNameInputTextChanged);
            BindingAdapters.setTextWatcher(contactEmailInput, contactEmailInputTextChanged);
            BindingAdapters.setTextWatcher(contactFirstNameInput, contactFirstNameInputTextChanged);
            BindingAdapters.setTextWatcher(contactLastNameInput, contactLastNameInputTextChanged);
            BindingAdapters.setTextWatcher(contactNumberInput, contactNumberInputTextChanged);
            BindingAdapters.setTextWatcher(businessDescriptionInput, businessDescriptionInputTextChanged);
            // dateOfBirthText gets both a click listener that opens the date picker and a text
            // watcher that sends its text to setDateOfBirth.
            dateOfBirthText.setOnClickListener(datePickerClick);
            BindingAdapters.setTextWatcher(dateOfBirthText, dateOfBirthTextChanged);
            BindingAdapters.setTextWatcher(emailInput, emailInputTextChanged);
            BindingAdapters.setTextWatcher(idNumberInput, idNumberInputTextChanged);
            BindingAdapters.setTextWatcher(lastNameInput, lastNameInputTextChanged);
            BindingAdapters.setTextWatcher(mobileNumberInput, mobileNumberInputTextChanged);
            BindingAdapters.setTextWatcher(firstNameInput, firstNameInputTextChanged);
            BindingAdapters.setTextWatcher(businessNameInput, businessNameInputTextChanged);
            BindingAdapters.setTextWatcher(notificationEmailInput, notificationEmailInputTextChanged);
            BindingAdapters.setTextWatcher(otherSourceInput, otherSourceInputTextChanged);
            BindingAdapters.setTextWatcher(ownerAddress2Input, ownerAddress2InputTextChanged);
            BindingAdapters.setTextWatcher(ownerAddressInput, ownerAddressInputTextChanged);
            BindingAdapters.setTextWatcher(ownerMobileNumberInput, ownerMobileNumberInputTextChanged);
            BindingAdapters.setTextWatcher(ownerEmailInput, ownerEmailInputTextChanged);
            BindingAdapters.setTextWatcher(ownerIdNumberInput, ownerIdNumberInputTextChanged);
            BindingAdapters.setTextWatcher(ownerLastNameInput, ownerLastNameInputTextChanged);
            BindingAdapters.setTextWatcher(ownerTinInput, ownerTinInputTextChanged);
            BindingAdapters.setTextWatcher(ownerFirstNameInput, ownerFirstNameInputTextChanged);
            BindingAdapters.setTextWatcher(promoCodeInput, promoCodeInputTextChanged);
            BindingAdapters.setTextWatcher(referralCodeInput, referralCodeInputTextChanged);
            BindingAdapters.setTextWatcher(tinInput, tinInputTextChanged);
            bankBackButton.setOnClickListener(bankClick);
            closeButton.setOnClickListener(dismissClick);
            backButton.setOnClickListener(backClick);
            BindingAdapters.setTextWatcher(businessCityInput, businessCityInputTextChanged);
        }
        // A bit set by an edit in either address2 box rewrites both boxes, including the one just
        // typed in. The same happens for the address, city, contact number and contact first name
        // pairs below.
        if ((dirtyFlags & 0x200000201L) != 0L) {
            BindingAdapters.setText(address2Input, address2);
            BindingAdapters.setText(businessAddress2Input, address2);
        }
        if ((dirtyFlags & 0x200000101L) != 0L) {
            BindingAdapters.setText(addressInput, address);
            BindingAdapters.setText(businessAddressInput, address);
        }
        if ((dirtyFlags & 0x200000021L) != 0L) {
            BindingAdapters.setText(alternateNumberInput, alternateNumber);
        }
        if ((dirtyFlags & 0x280000001L) != 0L) {
            BindingAdapters.setText(accountNumberInput, accountNumber);
        }
        if ((dirtyFlags & 0x240000001L) != 0L) {
            BindingAdapters.setText(accountHolderNameInput, accountHolderName);
        }
        if ((dirtyFlags & 0x300000001L) != 0L) {
            BindingAdapters.setText(accountTypeInput, accountType);
        }
        if ((dirtyFlags & 0x204000001L) != 0L) {
            BindingAdapters.setText(businessContactNumberInput, businessContactNumber);
        }
        if ((dirtyFlags & 0x200000005L) != 0L) {
            BindingAdapters.setText(merchantBusinessNameInput, merchantBusinessName);
        }
        if ((dirtyFlags & 0x200000401L) != 0L) {
            BindingAdapters.setText(cityInput, city);
            BindingAdapters.setText(businessCityInput, city);
        }
        if ((dirtyFlags & 0x200400001L) != 0L) {
            BindingAdapters.setText(merchantContactNumberInput, contactNumber);
            BindingAdapters.setText(contactNumberInput, contactNumber);
        }
        if ((dirtyFlags & 0x200200001L) != 0L) {
            BindingAdapters.setText(merchantContactFirstNameInput, contactFirstName);
            BindingAdapters.setText(contactFirstNameInput, contactFirstName);
        }
        if ((dirtyFlags & 0x210000001L) != 0L) {
            BindingAdapters.setText(contactEmailInput, contactEmail);
        }
        if ((dirtyFlags & 0x208000001L) != 0L) {
            BindingAdapters.setText(contactLastNameInput, contactLastName);
        }
        if ((dirtyFlags & 0x202000001L) != 0L) {
            BindingAdapters.setText(businessDescriptionInput, businessDescription);
        }
        if ((dirtyFlags & 0x200000081L) != 0L) {
            // This write runs when bit 0x80 or bit 0 is set. The dateOfBirthText listener reaches
            // the model only through setDateOfBirth, so whether this write follows an edit depends
            // on that method notifying id 36.
            BindingAdapters.setText(dateOfBirthText, dateOfBirth);
        }
        if ((dirtyFlags & 0x200000011L) != 0L) {
            BindingAdapters.setText(emailInput, email);
        }
        if ((dirtyFlags & 0x200000801L) != 0L) {
            BindingAdapters.setText(idNumberInput, idNumber);
        }
        // Bit 0 alone reaches this block, so any id-0 notification, including the first and last
        // name listeners, rewrites all three names.
        if ((dirtyFlags & 0x200000001L) != 0L) {
            BindingAdapters.setText(lastNameInput, lastName);
            BindingAdapters.setText(firstNameInput, firstName);
            BindingAdapters.setText(businessNameInput, businessName);
        }
        if ((dirtyFlags & 0x200000009L) != 0L) {
            BindingAdapters.setText(mobileNumberInput, mobileNumber);
        }
        if ((dirtyFlags & 0x200000041L) != 0L) {
            BindingAdapters.setText(notificationEmailInput, notificationEmail);
        }
        if ((dirtyFlags & 0x220000001L) != 0L) {
            BindingAdapters.setText(otherSourceInput, otherSource);
        }
        if ((dirtyFlags & 0x200040001L) != 0L) {
            BindingAdapters.setText(ownerAddress2Input, ownerAddress2);
        }
        if ((dirtyFlags & 0x200020001L) != 0L) {
            BindingAdapters.setText(ownerAddressInput, ownerAddress);
        }
        if ((dirtyFlags & 0x200008001L) != 0L) {
            BindingAdapters.setText(ownerMobileNumberInput, ownerMobileNumber);
        }
        if ((dirtyFlags & 0x200010001L) != 0L) {
            BindingAdapters.setText(ownerEmailInput, ownerEmail);
        }
        if ((dirtyFlags & 0x200080001L) != 0L) {
            BindingAdapters.setText(ownerIdNumberInput, ownerIdNumber);
        }
        if ((dirtyFlags & 0x200004001L) != 0L) {
            BindingAdapters.setText(ownerLastNameInput, ownerLastName);
        }
        if ((dirtyFlags & 0x200100001L) != 0L) {
            BindingAdapters.setText(ownerTinInput, ownerTin);
        }
        if ((dirtyFlags & 0x200002001L) != 0L) {
            BindingAdapters.setText(ownerFirstNameInput, ownerFirstName);
        }
        if ((dirtyFlags & 0x201000001L) != 0L) {
            BindingAdapters.setText(promoCodeInput, promoCode);
        }
        if ((dirtyFlags & 0x200800001L) != 0L) {
            BindingAdapters.setText(referralCodeInput, referralCode);
        }
        if ((dirtyFlags & 0x200001001L) != 0L) {
            BindingAdapters.setText(tinInput, tin);
        }
        // this.headerText is the view from FormBindingBase, while headerText is the local string
        // read under mask 0x200000003. That mask is driven by id 34, and no listener in this class
        // sends that id, so the model has to notify it itself.
        if ((dirtyFlags & 0x200000003L) != 0L) {
            BindingAdapters.setText(this.headerText, headerText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including bit 33 before the first pass and bits set by a
        // notification that arrived during a pass.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks the binding dirty for the view model property that changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed. A change from any
        // other slot returns false and causes no rebind.
        if (localFieldId != 0) {
            return false;
        }
        // Each id here must agree with the id the matching text listener passes to
        // notifyPropertyChanged and with the bit that executeBindings() tests. For example, id 28 sets 0x400000,
        // and executeBindings() then re-reads contactNumber. Changing only one of the three leaves a view stale.
        // Id 0 sets bit 0, which every mask in executeBindings() includes, so it reloads every field just as
        // replacing the view model does.
        if (fieldId == 0) {
            // Each branch sets one bit under the lock and falls through to return true, which
            // tells the data binding library to schedule a rebind.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
        } else if (fieldId == 128) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
        } else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
        } else if (fieldId == 113) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
        } else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
        } else {
            // Ids not listed, such as 138 from setViewModel or any new property, return false
            // here, so they set no bit and request no rebind.
            if (fieldId != 3) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
        }
        // Returning true for a matched id is what makes the library request a rebind. The bit
        // alone does not run a pass.
        return true;
    }

    /**
     * Replaces the bound view model and schedules a full refresh. It can be called again later to
     * switch models.
     */
    @Override
    public final void setViewModel(DobForm redigisterFor) {
        // Registering the new model in slot 0 routes its property changes into onFieldChange() with
        // localFieldId 0, replacing whatever was registered there before.
        updateRegistration(0, redigisterFor);
        // mViewModel is assigned after the registration, and every listener and click case reads
        // it, so from here on edits and clicks go to the new model.
        mViewModel = redigisterFor;
        synchronized (this) {
            // Bit 0 is included in every mask in executeBindings(), so the next pass re-reads every field from
            // the new model.
            mDirtyFlags |= 1L;
        }
        // Notifies this binding's own property-change callbacks with id 138. Those callbacks are
        // separate from the model's, so onFieldChange is not reached by this call.
        notifyPropertyChanged(138);
        // Schedules the pass that pushes the new model's fields into the views, using bit 0 set
        // just above.
        requestRebind();
    }
}
