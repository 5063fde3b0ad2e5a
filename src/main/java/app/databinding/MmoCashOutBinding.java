/*
 * Binds a cash-out form to a CashoutMmoController. Four text fields stay in two-way sync with the
 * controller's customerRef, payerRef, receiverRef and statusRef, and three clickable views start a
 * camera-permission check, a contact phone picker or a submit. Typing goes through an
 * InverseBindingListener into a controller field and fires notifyPropertyChanged; onFieldChange
 * turns that into a bit in mDirtyFlags, and executeBindings later pushes the dirty fields back
 * into the views. setViewModel must attach a controller first, since the text and click handlers
 * skip their work while viewModel is null. A valid submit builds a JSON request and sends it as a
 * commission query or as the withdrawal itself, observing the reply through LiveData.
 */
package app.databinding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quamemex.mmgplus.R;
import com.karumi.dexter.Dexter;
import com.santalu.maskedittext.MaskEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.network.callback.ApiRepository;
import app.time.DateUtils;
import app.transfer.PermissionErrorListener;
import app.transfer.QrPermissionListener;
import app.transfer.TransactionResponseHandler;
import app.transfer.CashoutMmoController;
import app.dialogs.AppUtils;
import app.dialogs.ProgressDialogs;
import app.dialogs.AppHelper;

/**
 * Implements ClickHandler so that the three ClickListener callbacks call back into onClick with
 * their ids 1, 2 and 3.
 */
public final class MmoCashOutBinding extends SendMoneyFormBinding implements ClickListener.ClickHandler {
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array; slots 8
     * to 42 come from here, while slots 0 to 7 belong to tagged views, with the root ScrollView at
     * 0.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Click callbacks wrapping this binding with ids mCallback3 = 1, mCallback4 = 2 and mCallback5
     * = 3, which onClick switches on.
     */
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    /**
     * Two-way listeners, each copying one view's text into one controller field: recipientInput to
     * statusRef, senderInput to payerRef, amountInput to customerRef and phoneInput to
     * receiverRef.
     */
    public final InverseBindingListener agentIdandroidTextAttrChanged;
    public final InverseBindingListener customerNamesenderandroidTextAttrChanged;
    public final InverseBindingListener mmoIdamountandroidTextAttrChanged;
    public final InverseBindingListener recipientphonePauseNumberPickerandroidTextAttrChanged;
    /**
     * Bit layout, guarded by synchronized(this): 0x1 whole view model, 0x2 customerRef, 0x4
     * payerRef, 0x8 receiverRef, 0x10 statusRef, 0x20 the first pass that attaches listeners.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mmo_details, 8);
        sViewsWithIds.put(R.id.cl_scanqr_image, 9);
        sViewsWithIds.put(R.id.shopngo_tv_scanqr, 10);
        sViewsWithIds.put(R.id.shopngo_scanqr_imagebutton, 11);
        sViewsWithIds.put(R.id.tv_or, 12);
        sViewsWithIds.put(R.id.et_fnameredeemmmo, 13);
        sViewsWithIds.put(R.id.et_lnameredeemmmo, 14);
        sViewsWithIds.put(R.id.et_amountredeemmmo, 15);
        sViewsWithIds.put(R.id.et_otp, 16);
        sViewsWithIds.put(R.id.tv_hintotprec, 17);
        sViewsWithIds.put(R.id.frameLayout, 18);
        sViewsWithIds.put(R.id.tv_entercustid, 19);
        sViewsWithIds.put(R.id.tv_entercustidnamematch, 20);
        sViewsWithIds.put(R.id.cl_spinnerIdCategory, 21);
        sViewsWithIds.put(R.id.spinner_idCategory, 22);
        sViewsWithIds.put(R.id.cl_service_fee, 23);
        sViewsWithIds.put(R.id.tv_service_fee, 24);
        sViewsWithIds.put(R.id.iv_icon, 25);
        sViewsWithIds.put(R.id.tv_chargestext, 26);
        sViewsWithIds.put(R.id.cl_breakdowncharges, 27);
        sViewsWithIds.put(R.id.tv_breakdownCharges, 28);
        sViewsWithIds.put(R.id.view, 29);
        sViewsWithIds.put(R.id.amountSent, 30);
        sViewsWithIds.put(R.id.tv_amountSent, 31);
        sViewsWithIds.put(R.id.tv_amountSentAmount, 32);
        sViewsWithIds.put(R.id.serviceCharges, 33);
        sViewsWithIds.put(R.id.tvserviceFeeApplied, 34);
        sViewsWithIds.put(R.id.bonusEarned, 35);
        sViewsWithIds.put(R.id.tv_bonusEarned, 36);
        sViewsWithIds.put(R.id.tv_bonusAmount, 37);
        sViewsWithIds.put(R.id.guidelinestart, 38);
        sViewsWithIds.put(R.id.guidelineend, 39);
        sViewsWithIds.put(R.id.btn_Sendotp, 40);
        sViewsWithIds.put(R.id.cl_proceed, 41);
        sViewsWithIds.put(R.id.tv_withdrawNow, 42);
    }

    public MmoCashOutBinding(View root) {
        // The array size 43 covers slots 0 to 42, the highest index used in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 43, null, sViewsWithIds));
    }
    private MmoCashOutBinding(View root, Object[] bindings) {
        // Each cast reads a fixed slot filled by mapBindings, so slot numbers here must match
        // sViewsWithIds and the layout tags; slot 30, for example, holds R.id.amountSent.
        super(root, (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[35], (TextView) bindings[40], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[21], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[3], (EditText) bindings[15], (EditText) bindings[13], (EditText) bindings[14], (AppCompatEditText) bindings[2], (EditText) bindings[16], (ImageView) bindings[25], (ImageView) bindings[5], (MaskEditText) bindings[4], (AppCompatImageButton) bindings[7], (ConstraintLayout) bindings[33], (Spinner) bindings[22], (TextView) bindings[37], (TextView) bindings[26], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[24], (AppCompatTextView) bindings[42], (TextView) bindings[34]);
        this.agentIdandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // viewModel.statusRef = text of recipientInput
                String statusRefVar = BindingAdapters.getText(MmoCashOutBinding.this.recipientInput);
                // localize variables for thread safety
                CashoutMmoController viewModelVar = viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // The text watcher can fire before setViewModel, in which case the typed text is
                // not stored anywhere.
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelVar.statusRef = (statusRefVar);
                    // Id 42 is the one onFieldChangeViewModel turns into bit 0x10, so the
                    // statusRef change is scheduled for rebinding.
                    viewModelVar.notifyPropertyChanged(42);
                }
            }
        };
        this.customerNamesenderandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // viewModel.payerRef = text of senderInput
                String payerRefVar = BindingAdapters.getText(MmoCashOutBinding.this.senderInput);
                // localize variables for thread safety
                CashoutMmoController viewModelVar = viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelVar.payerRef = (payerRefVar);
                    // Id 11 maps to bit 0x4 in onFieldChangeViewModel.
                    viewModelVar.notifyPropertyChanged(11);
                }
            }
        };
        this.mmoIdamountandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // viewModel.customerRef = text of amountInput
                String customerRefVar = BindingAdapters.getText(MmoCashOutBinding.this.amountInput);
                // localize variables for thread safety
                CashoutMmoController viewModelVar = viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelVar.customerRef = (customerRefVar);
                    // Id 32 maps to bit 0x2, which is also the field submit validates as the MMO
                    // ID.
                    viewModelVar.notifyPropertyChanged(32);
                }
            }
        };
        this.recipientphonePauseNumberPickerandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // viewModel.receiverRef = text of phoneInput
                String receiverRefVar = BindingAdapters.getText(MmoCashOutBinding.this.phoneInput);
                // localize variables for thread safety
                CashoutMmoController viewModelVar = viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelVar) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelVar.receiverRef = (receiverRefVar);
                    // Id 57 maps to bit 0x8 in onFieldChangeViewModel.
                    viewModelVar.notifyPropertyChanged(57);
                }
            }
        };
        this.mDirtyFlags = -1L;
        // mapBindings found these views through their layout tags; the tags are reset once the
        // views are held in fields.
        this.bonusLayout.setTag(null);
        this.recipientInput.setTag(null);
        this.senderInput.setTag(null);
        this.amountInput.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.serviceFeeIcon.setTag(null);
        this.phoneInput.setTag(null);
        this.contactPickButton.setTag(null);
        // Lets data binding look up this binding object from the root view later.
        root.setTag(R.id.dataBinding, this);
        // The ids given here are the sourceId values onClick receives, not the field-name numbers.
        this.mCallback4 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 3);
        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings() attaches listeners and pushes all
            // four texts.
            mDirtyFlags = 0x20L;
        }
        // Schedules the first executeBindings, which sees only bit 0x20.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the controller registered by updateRegistration in setViewModel; no
        // other observable is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModel((CashoutMmoController) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeViewModel(CashoutMmoController viewModel, int fieldId) {
        // Field id 0 is sent when every property of the controller changed, so bit 0x1 makes all
        // four refs be reread.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework a rebind is needed.
            return true;
        }
        // customerRef
        else if (fieldId == 32) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // payerRef
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // receiverRef
        else if (fieldId == 57) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // statusRef
        else if (fieldId == 42) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids this binding does not display cause no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        String viewModelCustomerRef = null;
        String viewModelPayerRef = null;
        long dirtyFlags = 0;
        String viewModelStatusRef = null;
        String viewModelReceiverRef = null;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // update sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashoutMmoController viewModelVar = viewModel;

        // 0x3f is the union of all six bits; with none set no controller field is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask joins a field's own bit with 0x1 and 0x20: 0x23 = 0x20 | 0x2 | 0x1. With
            // dirty flags 0x4 (only payerRef changed) this test fails, so customerRef is neither
            // read nor pushed.
            if ((dirtyFlags & 0x23L) != 0) {
                // With no controller the local stays null, and null is what reaches the view
                // below.
                if (viewModelVar != null) {
                    viewModelCustomerRef = viewModelVar.customerRef;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelVar != null) {
                    viewModelReceiverRef = viewModelVar.receiverRef;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelVar != null) {
                    viewModelStatusRef = viewModelVar.statusRef;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModelVar != null) {
                    viewModelPayerRef = viewModelVar.payerRef;
                }
            }
        }
        // Bit 0x20 is set only by the constructor, so listeners and watchers are attached once per
        // binding.
        if ((dirtyFlags & 0x20L) != 0) {
            this.bonusLayout.setOnClickListener(this.mCallback3);
            BindingAdapters.bindTextWatcher(this.recipientInput, this.agentIdandroidTextAttrChanged);
            BindingAdapters.bindTextWatcher(this.senderInput, this.customerNamesenderandroidTextAttrChanged);
            BindingAdapters.bindTextWatcher(this.amountInput, this.mmoIdamountandroidTextAttrChanged);
            this.serviceFeeIcon.setOnClickListener(this.mCallback4);
            BindingAdapters.bindTextWatcher(this.phoneInput, this.recipientphonePauseNumberPickerandroidTextAttrChanged);
            this.contactPickButton.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Only fields whose masks matched are written, so an unchanged field keeps whatever
            // the user is typing.
            BindingAdapters.setText(this.recipientInput, viewModelStatusRef);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setText(this.senderInput, viewModelPayerRef);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setText(this.amountInput, viewModelCustomerRef);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setText(this.phoneInput, viewModelReceiverRef);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Source ids come from the constructor: 1 is the bonusLayout click, 2 the serviceFeeIcon
        // click and 3 the contactPickButton click.
        switch(sourceId) {
            case 2: {
                CashoutMmoController viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    // let the user pick a phone number from the contacts
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    // The phone_v2 type limits the picker to phone number rows; request code 1 is
                    // what the fragment's result handler receives.
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    viewModel.fragment.startActivityForResult(intent, 1);
                }
                break;
            }
            case 1: {
                CashoutMmoController viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    // Asks for the camera permission through Dexter; onSameThread delivers the
                    // QrPermissionListener or PermissionErrorListener callback on the calling
                    // thread.
                    Dexter.withContext(viewModel.fragment.getActivity()).withPermission("android.permission.CAMERA")
                            .withListener(new QrPermissionListener(viewModel))
                            .withErrorListener(new PermissionErrorListener(viewModel)).onSameThread().check();
                }
                break;
            }
            case 3: {
                CashoutMmoController viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    submit(viewModel);
                }
                break;
            }
        }
    }

    private void submit(CashoutMmoController viewModel) {
        // Checks run in order and stop at the first failure: MMO ID present, MMO ID exactly 12
        // characters, an ID type other than the spinner prompt, then a non-empty ID number.
        // TextUtils.isEmpty is true for null, so the length check never sees a null customerRef.
        boolean mmoIdEmpty = TextUtils.isEmpty(viewModel.customerRef);
        View rootView = viewModel.rootView;
        SendMoneyFormBinding binding = viewModel.binding;
        androidx.fragment.app.Fragment fragment = viewModel.fragment;
        boolean valid;
        // For example an 11-character customerRef such as "12345678901" passes this test, fails
        // the length test and shows "MMO ID is invalid".
        if (mmoIdEmpty) {
            ((AppCompatEditText) rootView.findViewById(R.id.et_mmoCouponNumber)).setError("MMO ID is required");
            // The error goes on et_mmoCouponNumber looked up from the root, while focus goes to
            // amountInput, the field holding customerRef.
            binding.amountInput.requestFocus();
            valid = false;
        } else if (viewModel.customerRef.length() != 12) {
            ((AppCompatEditText) rootView.findViewById(R.id.et_mmoCouponNumber)).setError("MMO ID is invalid");
            binding.amountInput.requestFocus();
            valid = false;
        } else if (viewModel.idType.equalsIgnoreCase("Select Customer ID Type*")) {
            // The spinner has no error text, so a centred toast reports the unset ID type.
            Toast toast = Toast.makeText(fragment.getActivity(), " Customer ID Type is required", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            binding.idTypeSpinner.requestFocus();
            valid = false;
        } else if (!TextUtils.isEmpty(viewModel.statusRef)) {
            // Reaching this point means the three earlier checks passed, so a non-empty statusRef
            // is the last requirement.
            valid = true;
        } else {
            ((AppCompatEditText) rootView.findViewById(R.id.et_agentId)).setError("Customer ID Number is required");
            binding.recipientInput.requestFocus();
            valid = false;
        }
        if (!valid) {
            return;
        }
        AppUtils.hideKeyboard(fragment.getActivity(), rootView);
        // Turning off clicks on both views blocks repeated taps while the request runs.
        binding.withdrawNowText.setClickable(false);
        binding.contactPickButton.setClickable(false);
        // The label of withdrawNowText picks the mode: "View Commission", in any case, sends a
        // commission query, any other text sends the withdrawal.
        boolean viewCommission = binding.withdrawNowText.getText().toString().equalsIgnoreCase("View Commission");
        AppCompatEditText idNumberInput = binding.recipientInput;
        MaskEditText recipientPhoneInput = binding.phoneInput;
        LiveData data = null;
        if (viewCommission) {
            ProgressDialog dialog = ProgressDialogs.create(fragment.getActivity());
            // Dismissing the dialog makes contactPickButton, the submit trigger, clickable again.
            dialog.setOnDismissListener(d -> binding.contactPickButton.setClickable(true));
            dialog.show();
            // subType "cashout_mmo" builds the request by hand; any other subType starts from an
            // AppHelper builder and appends ID fields.
            if (viewModel.subType.equalsIgnoreCase("cashout_mmo")) {
                // The commission query uses requestCurrency and requestAmount with a fixed "0.00",
                // debits the MMO ID as an account of category mmo and credits the user's own
                // account id.
                JSONObject request = new JSONObject();
                try {
                    request.put("requestCurrency", "GYD");
                    request.put("requestAmount", "0.00");
                    request.put("requestDate", DateUtils.getRequestDate());
                    JSONArray debitParty = new JSONArray();
                    JSONObject debitAccount = new JSONObject();
                    debitAccount.put("key", "accountid");
                    debitAccount.put("value", viewModel.customerRef);
                    debitParty.put(debitAccount);
                    JSONObject debitCategory = new JSONObject();
                    debitCategory.put("key", "accountcategory");
                    debitCategory.put("value", "mmo");
                    debitParty.put(debitCategory);
                    JSONArray creditParty = new JSONArray();
                    JSONObject creditAccount = new JSONObject();
                    creditAccount.put("key", "accountid");
                    creditAccount.put("value", AppUtils.getAccountId());
                    creditParty.put(creditAccount);
                    JSONArray metadata = new JSONArray();
                    JSONObject subType = new JSONObject();
                    subType.put("key", "subType");
                    // In this query subType travels inside metadata rather than at the top level.
                    subType.put("value", viewModel.subType);
                    metadata.put(subType);
                    request.put("debitParty", debitParty);
                    request.put("creditParty", creditParty);
                    JSONObject otp = new JSONObject();
                    otp.put("key", "btid_otp_val");
                    otp.put("value", viewModel.otpValue);
                    metadata.put(otp);
                    JSONObject idType = new JSONObject();
                    idType.put("key", "idtype");
                    idType.put("value", viewModel.idType);
                    metadata.put(idType);
                    JSONObject idNumber = new JSONObject();
                    idNumber.put("key", "idnumber");
                    // The ID number comes from recipientInput's text, which the two-way binding
                    // keeps equal to statusRef.
                    idNumber.put("value", idNumberInput.getText().toString());
                    metadata.put(idNumber);
                    request.put("metadata", metadata);
                    // The repository is created once and kept on the controller, so later submits
                    // reuse it.
                    if (viewModel.repository == null) {
                        fragment.getActivity();
                        viewModel.repository = new ApiRepository();
                    }
                    data = viewModel.repository.getCommission(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AppHelper.getInstance();
                // The first and last names are read from the form here, unlike the hand-built
                // branch.
                JSONObject request = AppHelper.buildRequestJson("0.00", viewModel.subType,
                        viewModel.customerRef, AppUtils.getAccountId(), binding.firstNameInput.getText().toString(),
                        binding.lastNameInput.getText().toString(), "");
                JSONObject uname = new JSONObject();
                try {
                    uname.put("key", "uname");
                    uname.put("value", viewModel.idType);
                    // getJSONArray throws JSONException when the builder's result has no metadata
                    // array; the catch below then skips the remaining entries.
                    request.getJSONArray("metadata").put(uname);
                    JSONObject idNumber = new JSONObject();
                    idNumber.put("key", "idnumber");
                    idNumber.put("value", viewModel.statusRef);
                    request.getJSONArray("metadata").put(idNumber);
                    JSONObject recipient = new JSONObject();
                    recipient.put("key", "recipient");
                    // getRawText gives the phone number without the mask's formatting characters.
                    recipient.put("value", recipientPhoneInput.getRawText());
                    request.getJSONArray("metadata").put(recipient);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("SendMoneyJson_Object", request.toString());
                if (viewModel.repository == null) {
                    fragment.getActivity();
                    viewModel.repository = new ApiRepository();
                }
                data = viewModel.repository.getCommission(request);
            }
            // LiveData delivers the reply to TransactionResponseHandler while the activity is
            // active; mode 0 marks it as a commission result and the dialog is passed along with
            // it.
            data.observe(fragment.getActivity(), new TransactionResponseHandler(viewModel, dialog, 0));
        } else {
            ProgressDialog dialog = ProgressDialogs.create(fragment.getActivity());
            dialog.setOnDismissListener(d -> binding.contactPickButton.setClickable(true));
            dialog.show();
            String mmoId = viewModel.customerRef;
            if (viewModel.subType.equalsIgnoreCase("cashout_mmo")) {
                // The withdrawal request uses currency and amount keys and adds type "withdrawal"
                // and subType at the top level; its metadata has no subType entry.
                JSONObject request = new JSONObject();
                try {
                    request.put("currency", "GYD");
                    request.put("amount", "0.00");
                    request.put("requestDate", DateUtils.getRequestDate());
                    request.put("type", "withdrawal");
                    request.put("subType", viewModel.subType);
                    JSONArray debitParty = new JSONArray();
                    JSONObject debitAccount = new JSONObject();
                    debitAccount.put("key", "accountid");
                    debitAccount.put("value", viewModel.customerRef);
                    debitParty.put(debitAccount);
                    JSONObject debitCategory = new JSONObject();
                    debitCategory.put("key", "accountcategory");
                    debitCategory.put("value", "mmo");
                    debitParty.put(debitCategory);
                    JSONArray creditParty = new JSONArray();
                    JSONObject creditAccount = new JSONObject();
                    creditAccount.put("key", "accountid");
                    creditAccount.put("value", AppUtils.getAccountId());
                    creditParty.put(creditAccount);
                    JSONArray metadata = new JSONArray();
                    request.put("debitParty", debitParty);
                    request.put("creditParty", creditParty);
                    JSONObject otp = new JSONObject();
                    otp.put("key", "btid_otp_val");
                    otp.put("value", viewModel.otpValue);
                    metadata.put(otp);
                    JSONObject idType = new JSONObject();
                    idType.put("key", "idtype");
                    idType.put("value", viewModel.idType);
                    metadata.put(idType);
                    JSONObject idNumber = new JSONObject();
                    idNumber.put("key", "idnumber");
                    idNumber.put("value", idNumberInput.getText().toString());
                    metadata.put(idNumber);
                    request.put("metadata", metadata);
                    if (viewModel.repository == null) {
                        fragment.getActivity();
                        viewModel.repository = new ApiRepository();
                    }
                    data = viewModel.repository.submitTransaction(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // takes the same lock as RequestBuilder's static instance access
                synchronized (AppHelper.class) {}
                // The MMO ID is passed as the debit account with category "mmo" and the user's
                // account id as the other party.
                JSONObject request = AppHelper.buildTransferJson("0.00", "withdrawal", viewModel.subType,
                        "mmo", AppUtils.getAccountId(), mmoId, "", "", "");
                JSONArray metadata = new JSONArray();
                JSONObject uname = new JSONObject();
                try {
                    uname.put("key", "uname");
                    uname.put("value", viewModel.idType);
                    metadata.put(uname);
                    JSONObject idNumber = new JSONObject();
                    idNumber.put("key", "idnumber");
                    idNumber.put("value", viewModel.statusRef);
                    metadata.put(idNumber);
                    JSONObject recipient = new JSONObject();
                    recipient.put("key", "recipient");
                    recipient.put("value", recipientPhoneInput.getRawText());
                    metadata.put(recipient);
                    // JSONObject.put replaces any metadata the builder set, so only uname,
                    // idnumber and recipient are sent in this branch.
                    request.put("metadata", metadata);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("SendJSONObjScanNPay ", request.toString());
                if (viewModel.repository == null) {
                    fragment.getActivity();
                    viewModel.repository = new ApiRepository();
                }
                data = viewModel.repository.submitTransaction(request);
            }
            // Mode 1 marks the reply as the outcome of the withdrawal itself.
            data.observe(fragment.getActivity(), new TransactionResponseHandler(viewModel, dialog, 1));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(CashoutMmoController viewHolder) {
        // Registers the controller as local field 0, so its property changes reach onFieldChange;
        // registering a new one replaces the earlier registration.
        updateRegistration(0, viewHolder);
        this.viewModel = viewHolder;
        synchronized(this) {
            // 0x1 makes the next executeBindings() re-read all four refs from the new view model.
            mDirtyFlags |= 0x1L;
        }
        // Id 140 announces the viewModel variable change to listeners of this binding.
        notifyPropertyChanged(140);
        requestRebind();
    }

}
