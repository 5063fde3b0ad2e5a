/*
 * Binds a Shop N Go payment form to a ShopNGoPaymentPresenter in both directions. setViewModel
 * registers the presenter as observable slot 0, and onFieldChange turns its property ids into
 * dirty bits. executeBindings consumes those bits to copy the note, amount, reference and
 * description into four text fields. The first pass also attaches text watchers that write edits
 * back to the presenter, and click callbacks routed to onClick. There, id 1 checks camera
 * permission and id 2 validates the form, then either shows a confirmation dialog or fetches the
 * service fee.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.karumi.dexter.Dexter;
import com.santalu.maskedittext.MaskEditText;

import app.adapters.BindingAdapters;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.callback.ClickListener;
import app.transfer.ShopNGoDismissListener;
import app.transfer.PermissionErrorListener;
import app.transfer.QRCodePermissionListener;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.TransferConfirmClickListener;
import app.util.DialogUtils;

public final class ShopNGoPaymentBindingImpl extends ProfileFormBindingBase implements ClickListener.ClickHandler {
    /**
     * Bit set of pending work, guarded by synchronized(this): 0x1 means the presenter was replaced
     * or all its properties changed, 0x2 note, 0x4 amount, 0x8 reference, 0x10 description, and
     * 0x20 the one-time listener setup.
     */
    public long dirtyFlags;
    /**
     * Click callback with source id 1, attached to scanQrLayout; that id selects the
     * camera-permission branch of onClick.
     */
    public final ClickListener mCallback28;
    /**
     * Copies text from sendMoneyMobileNumberInput into the presenter's reference.
     */
    public final InverseBindingListener mboundView4androidTextAttrChanged;
    /**
     * Copies text from merchantCodeField into the presenter's note.
     */
    public final InverseBindingListener merchantCodeFieldandroidTextAttrChanged;
    /**
     * Click callback with source id 2, attached to payNowButton; that id selects the validation
     * branch of onClick.
     */
    public final ClickListener mCallback29;
    /**
     * Copies text from payNowAmount into the presenter's amount.
     */
    public final InverseBindingListener payNowAmountandroidTextAttrChanged;
    /**
     * Copies text from shopngoPaymentPayeeRemarksInput into the presenter's description.
     */
    public final InverseBindingListener transferNoteInputandroidTextAttrChanged;
    /**
     * Maps layout view ids to slots 7 to 36 of the array that mapBindings returns. Slots 0 to 6
     * have no entry and are filled from views the layout marks with binding tags.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        // Every index must stay below the 37 slots requested from mapBindings; the highest here,
        // 36, is the last slot.
        sparseIntArray.put(R.id.tvRecent, 7);
        viewIdIndexMap.put(R.id.recentLayout, 8);
        viewIdIndexMap.put(R.id.progressBar, 9);
        viewIdIndexMap.put(R.id.rvRecentShopNGo, 10);
        viewIdIndexMap.put(R.id.shopngo_tv_pay_merchant, 11);
        viewIdIndexMap.put(R.id.ivMerchantPic, 12);
        viewIdIndexMap.put(R.id.cl_scanqr_image, 13);
        viewIdIndexMap.put(R.id.shopngo_tv_scanqr, 14);
        viewIdIndexMap.put(R.id.shopngo_scanqr_imagebutton, 15);
        viewIdIndexMap.put(R.id.tv_or, 16);
        viewIdIndexMap.put(R.id.frameLayout, 17);
        viewIdIndexMap.put(R.id.frame1, 18);
        viewIdIndexMap.put(R.id.cl_service_fee, 19);
        viewIdIndexMap.put(R.id.tv_service_fee, 20);
        viewIdIndexMap.put(R.id.iv_icon, 21);
        viewIdIndexMap.put(R.id.tv_chargestext, 22);
        viewIdIndexMap.put(R.id.cl_breakdowncharges, 23);
        viewIdIndexMap.put(R.id.tv_breakdownCharges, 24);
        viewIdIndexMap.put(R.id.view, 25);
        viewIdIndexMap.put(R.id.amountSent, 26);
        viewIdIndexMap.put(R.id.tv_amountSent, 27);
        viewIdIndexMap.put(R.id.tv_amountSentAmount, 28);
        viewIdIndexMap.put(R.id.serviceCharges, 29);
        viewIdIndexMap.put(R.id.tvserviceFeeApplied, 30);
        viewIdIndexMap.put(R.id.bonusEarned, 31);
        viewIdIndexMap.put(R.id.tv_bonusEarned, 32);
        viewIdIndexMap.put(R.id.tv_bonusAmount, 33);
        viewIdIndexMap.put(R.id.guidelinestart, 34);
        viewIdIndexMap.put(R.id.guidelineend, 35);
        viewIdIndexMap.put(R.id.shopngo_tv_paynow, 36);
    }

    /**
     * Registers the presenter under local field 0 so its property changes reach onFieldChange,
     * then stores it. It sets bit 0x1, which is part of every text mask in executeBindings, so all
     * four fields refresh on the next pass.
     */
    @Override
    public void setViewModel(ShopNGoPaymentPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(140);
        // Schedules executeBindings instead of running it here, so several changes made before the
        // rebind are applied in one pass.
        requestRebind();
    }

    /**
     * Collects all 37 view slots under root, using viewIdIndexMap for the id-mapped ones, and
     * passes the array on.
     */
    public ShopNGoPaymentBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 37, null, viewIdIndexMap));
    }

    private ShopNGoPaymentBindingImpl(View root, Object[] objs) {
        // Hands the mapped views to the base constructor by slot. For example, objs[9] is the view
        // with R.id.progressBar and objs[36] the one with R.id.shopngo_tv_paynow. A layout whose
        // view types differ fails here with ClassCastException.
        super(root, (ConstraintLayout) objs[31], (ConstraintLayout) objs[23], (ConstraintLayout) objs[1], (ConstraintLayout) objs[19], (EditText) objs[5], (FrameLayout) objs[17], (ImageView) objs[21], (ProgressBar) objs[9], (ConstraintLayout) objs[8], (RecyclerView) objs[10], (MaskEditText) objs[4], (AppCompatEditText) objs[3], (AppCompatAutoCompleteTextView) objs[2], (AppCompatImageButton) objs[6], (AppCompatTextView) objs[36], (TextView) objs[28], (TextView) objs[33], (TextView) objs[22], (AppCompatTextView) objs[7], (TextView) objs[30]);
        // When the remarks field's text changes, this stores the text in description and notifies
        // id 35, which onChangeViewModel turns into bit 0x10. With no presenter yet, the edit is
        // not stored anywhere.
        this.transferNoteInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String txt = BindingAdapters.getTextString(shopngoPaymentPayeeRemarksInput);
                ShopNGoPaymentPresenter vm = viewModel;
                if(vm != null) {
                    vm.description = txt;
                    vm.notifyPropertyChanged(35);
                }}};
        // Same pattern: the mobile number text goes to reference and notifies id 57, which later
        // becomes bit 0x8.
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String txt = BindingAdapters.getTextString(sendMoneyMobileNumberInput);
                ShopNGoPaymentPresenter vm = viewModel;
                if(vm != null) {
                    vm.reference = txt;
                    vm.notifyPropertyChanged(57);
                }}};
        // The amount text goes to amount and notifies id 106, which later becomes bit 0x4.
        this.payNowAmountandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String txt = BindingAdapters.getTextString(payNowAmount);
                ShopNGoPaymentPresenter vm = viewModel;
                if(vm != null) {
                    vm.amount = txt;
                    vm.notifyPropertyChanged(106);
                }}};
        // The merchant code text goes to note and notifies id 52, which later becomes bit 0x2.
        this.merchantCodeFieldandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String txt = BindingAdapters.getTextString(merchantCodeField);
                ShopNGoPaymentPresenter vm = viewModel;
                if(vm != null) {
                    vm.note = txt;
                    vm.notifyPropertyChanged(52);
                }}};
        this.dirtyFlags = -1L;
        // Clears the tags of the bound views and of the root ScrollView once the views are held in
        // fields.
        this.scanQrLayout.setTag(null);
        this.shopngoPaymentPayeeRemarksInput.setTag(null);
        ScrollView scrollView = (ScrollView) objs[0];
        scrollView.setTag(null);
        this.sendMoneyMobileNumberInput.setTag(null);
        this.payNowAmount.setTag(null);
        this.merchantCodeField.setTag(null);
        this.payNowButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the library can find the
        // binding from the view.
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 given here are the values onClick switches on.
        this.mCallback28 = new ClickListener(this, 1);
        this.mCallback29 = new ClickListener(this, 2);
        synchronized (this) {
            // Leaves only bit 0x20 pending, replacing the -1 set above. The first executeBindings
            // therefore attaches every listener. Because 0x20 is in each text mask, that pass also
            // writes all four texts, which are null while no presenter is set.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Runs the pending work encoded in dirtyFlags, using a masked bit test for each step. Each
     * mask combines a property's own bit with 0x1 and 0x20. For example, 37 is 0x20|0x4|0x1, so an
     * amount change (0x4) refreshes payNowAmount, while 4 & 41 is 0, so the reference field is
     * left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String merchantCodeViewModelNote = null;
        String shopngoPaymentPayeeRemarksInputViewModelDescription = null;
        String sendMoneyMobileNumberInputViewModelReference = null;
        String payNowAmountViewModelAmount = null;
        // Copies and clears the flags under the lock, so changes signalled during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so a concurrent setViewModel cannot swap the presenter partway
        // through the pass.
        ShopNGoPaymentPresenter viewModel = this.viewModel;
        // 63 covers bits 0x1 through 0x20; when none of them is set, no presenter value is read.
        if ((dirtyFlags & 63L) != 0) {



            // 41 is 0x20|0x8|0x1: the reference changed, the presenter was replaced, or this is
            // the first pass.
            if ((dirtyFlags & 41L) != 0) {


                    if (viewModel != null) {
                        sendMoneyMobileNumberInputViewModelReference = viewModel.reference;
                    }
            }


            // 37 is 0x20|0x4|0x1, for the amount.
            if ((dirtyFlags & 37L) != 0) {


                    if (viewModel != null) {
                        payNowAmountViewModelAmount = viewModel.amount;
                    }
            }


            // 49 is 0x20|0x10|0x1, for the description.
            if ((dirtyFlags & 49L) != 0) {


                    if (viewModel != null) {
                        shopngoPaymentPayeeRemarksInputViewModelDescription = viewModel.description;
                    }
            }


            // 35 is 0x20|0x2|0x1, for the note.
            if ((dirtyFlags & 35L) != 0) {


                    if (viewModel != null) {

                        merchantCodeViewModelNote = viewModel.note;
                    }
            }
        }
        // In this class only the constructor sets 0x20, so listeners and watchers are attached on
        // the first pass and not again.
        if ((dirtyFlags & 32L) != 0) {



            this.scanQrLayout.setOnClickListener(this.mCallback28);

            // Each watcher calls its InverseBindingListener, which pushes the typed text into the
            // presenter.
            BindingAdapters.setTextWatcher(this.shopngoPaymentPayeeRemarksInput, this.transferNoteInputandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.sendMoneyMobileNumberInput, this.mboundView4androidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.payNowAmount, this.payNowAmountandroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.merchantCodeField, this.merchantCodeFieldandroidTextAttrChanged);
            this.payNowButton.setOnClickListener(this.mCallback29);
        }
        // Writes the values read above; with a null presenter they stay null.
        if ((dirtyFlags & 49L) != 0) {
            BindingAdapters.setText(this.shopngoPaymentPayeeRemarksInput, shopngoPaymentPayeeRemarksInputViewModelDescription);
        }
        if ((dirtyFlags & 41L) != 0) {
            BindingAdapters.setText(this.sendMoneyMobileNumberInput, sendMoneyMobileNumberInputViewModelReference);
        }
        if ((dirtyFlags & 37L) != 0) {
            BindingAdapters.setText(this.payNowAmount, payNowAmountViewModelAmount);
        }
        if ((dirtyFlags & 35L) != 0) {
            BindingAdapters.setText(this.merchantCodeField, merchantCodeViewModelNote);
        }
    }

    /**
     * Reports true while any bit is set, including 0x20 before the first pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0, the presenter, is registered, so other ids return false. A true result
     * tells the library to schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShopNGoPaymentPresenter) observable, fieldId);
        }
        return false;
    }
    /**
     * Maps presenter property ids to dirty bits: 0, the id BaseObservable.notifyChange uses for
     * all properties, to 0x1; 52 (note) to 0x2; 106 (amount) to 0x4; 57 (reference) to 0x8; 35
     * (description) to 0x10. Unknown ids return false and mark nothing.
     */
    private boolean onChangeViewModel(ShopNGoPaymentPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 106) {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == 57) {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == 35) {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Dispatches on the source id set in each ClickListener: 1 from scanQrLayout, 2 from
     * payNowButton. Both branches do nothing while no presenter is set.
     */
    @Override
    public void onClick(int sourceId) {
        ShopNGoPaymentPresenter vm;
        switch(sourceId) {
            case 1:
                {
                    vm = viewModel;
                    boolean viewModelJavaLangObjectNull = (vm != null);
                    if (viewModelJavaLangObjectNull) {
                        // Asks for the camera permission through Dexter. The granted and error
                        // outcomes go to listeners that hold the presenter, and onSameThread
                        // delivers the callbacks on the calling thread.
                        Dexter.withContext(vm.fragment.getActivity()).withPermission("android.permission.CAMERA")
                                .withListener(new QRCodePermissionListener(vm))
                                .withErrorListener(new PermissionErrorListener(vm)).onSameThread().check();
                    }
                    break;
                }
            case 2:
                {
                    vm = viewModel;
                    boolean viewModelJavaLangObjectNull = (vm != null);
                    if (viewModelJavaLangObjectNull) {
                        // Supplies the user level that the subscriber limit checks below compare
                        // against.
                        SelfViewResponse selfView = AppUtils.getSelfViewResponse();
                        boolean noteEmpty = TextUtils.isEmpty(vm.note);
                        View rootView = vm.rootView;
                        ProfileFormBindingBase binding = vm.binding;
                        // set once merchant code, amount limits and payer number all pass
                        boolean valid = false;
                        // The checks form one chain: the first failing test sets an error on its
                        // field and moves focus there, and later checks are skipped, leaving valid
                        // false. The order is merchant code, merchant selection, recipient name,
                        // amount presence and format, amount limits, then payer number.
                        if (noteEmpty || vm.note == null) {
                            binding.merchantCodeField.setError("Registered merchant code is required");
                            binding.merchantCodeField.requestFocus();
                        } else if (!vm.merchantSelected) {
                            // A typed code alone is not enough; the presenter must also record a
                            // selected merchant and a non-empty recipient name.
                            binding.merchantCodeField.setError("Valid merchant code is required");
                            binding.merchantCodeField.requestFocus();
                        } else if (vm.recipientName == null || vm.recipientName.equalsIgnoreCase("")) {
                            binding.merchantCodeField.setError("Valid merchant code is required");
                            binding.merchantCodeField.requestFocus();
                        } else if (TextUtils.isEmpty(vm.amount) || vm.amount == null) {
                            ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                    .setError("Amount is required");
                            // Amount errors are set on the view found by
                            // R.id.shopngo_et_enter_amount_to_pay, while focus goes to
                            // binding.payNowAmount.
                            binding.payNowAmount.requestFocus();
                        } else if (!CurrencyFormatter.isValidAmount(vm.amount)) {
                            ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                    .setError("Amount entered is invalid");
                            binding.payNowAmount.requestFocus();
                        } else {
                            String userType = vm.category;
                            // Limits apply to silver and gold subscribers and to agents: the
                            // parsed amount must be between 1 and 400000 inclusive. For example, a
                            // gold subscriber entering 0 gets the minimum error, and an agent
                            // entering 400001 gets the maximum error. Other categories or levels
                            // skip these checks.
                            if (userType.equalsIgnoreCase("subscriber")
                                    && selfView.getUserLevel().equalsIgnoreCase("silver")
                                    && Integer.parseInt(vm.amount) < Integer.parseInt("1")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("Minimum limit for this transaction is $1");
                                binding.payNowAmount.requestFocus();
                            } else if (userType.equalsIgnoreCase("subscriber")
                                    && selfView.getUserLevel().equalsIgnoreCase("silver")
                                    && Integer.parseInt(vm.amount) > Integer.parseInt("400000")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.payNowAmount.requestFocus();
                            } else if (userType.equalsIgnoreCase("subscriber")
                                    && selfView.getUserLevel().equalsIgnoreCase("gold")
                                    && Integer.parseInt(vm.amount) < Integer.parseInt("1")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("Minimum limit for this transaction is $1");
                                binding.payNowAmount.requestFocus();
                            } else if (userType.equalsIgnoreCase("subscriber")
                                    && selfView.getUserLevel().equalsIgnoreCase("gold")
                                    && Integer.parseInt(vm.amount) > Integer.parseInt("400000")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.payNowAmount.requestFocus();
                            } else if (userType.equalsIgnoreCase("agent")
                                    && Integer.parseInt(vm.amount) < Integer.parseInt("1")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("Minimum limit for this transaction is $1");
                                binding.payNowAmount.requestFocus();
                            } else if (userType.equalsIgnoreCase("agent")
                                    && Integer.parseInt(vm.amount) > Integer.parseInt("400000")) {
                                ((AppCompatEditText) rootView.findViewById(R.id.shopngo_et_enter_amount_to_pay))
                                        .setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.payNowAmount.requestFocus();
                            } else {
                                // The payer number is checked
                                // only while its layout is shown.
                                int visibility = binding.payerMobileLayout.getVisibility();
                                MaskEditText mobileInput = binding.sendMoneyMobileNumberInput;
                                // Visibility 0 is View.VISIBLE. An empty reference, or empty raw
                                // (unmasked) text in the mobile field, counts as missing.
                                if (visibility == 0 && (TextUtils.isEmpty(vm.reference)
                                        || TextUtils.isEmpty(mobileInput.getRawText()) || vm.reference == null)) {
                                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber))
                                            .setError("Payer\u2019s Mobile Number is required");
                                    mobileInput.requestFocus();
                                } else {
                                    View payerLayout = binding.payerMobileLayout;
                                    // The raw number's first character must pass
                                    // AppUtils.isValidMobilePrefix, and its length must be exactly
                                    // 7; for example, raw text 7123456 has length 7 and passes the
                                    // length test.
                                    if (payerLayout.getVisibility() == View.VISIBLE
                                            && !AppUtils.isValidMobilePrefix(String.valueOf(mobileInput.getRawText().charAt(0)))) {
                                        ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber))
                                                .setError("Mobile number must start with 6 or 7");
                                        mobileInput.requestFocus();
                                    } else if (payerLayout.getVisibility() == View.VISIBLE
                                            && mobileInput.getRawText().length() != 7) {
                                        ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber))
                                                .setError("Payer\u2019s Mobile Number is invalid");
                                        mobileInput.requestFocus();
                                    } else if (payerLayout.getVisibility() != View.VISIBLE || !mobileInput.getRawText()
                                            .equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                        // Reached when the layout is hidden, or when the number
                                        // differs from the msisdn stored in PrefsManager, ignoring
                                        // case. A hidden layout skips every payer check.
                                        valid = true;
                                    } else {
                                        // The entered number equals the stored msisdn; the error
                                        // wording depends on whether the category is agent.
                                        if (userType.equalsIgnoreCase("agent")) {
                                            ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber))
                                                    .setError("Mobile Number matches Agent. Transaction invalid");
                                        } else {
                                            ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber))
                                                    .setError("Mobile Number of Receiver required or choose from recent transactions");
                                        }
                                        mobileInput.requestFocus();
                                    }
                                }
                            }
                        }
                        if (valid) {
                            // Blocks repeat taps. The dialog path restores clickability after
                            // showing the dialog; the fee path gives the button back when the
                            // progress dialog closes.
                            binding.payNowLabel.setClickable(false);
                            binding.payNowButton.setClickable(false);
                            androidx.fragment.app.Fragment fragment = vm.fragment;
                            // The keyboard is hidden before either path shows a dialog.
                            AppUtils.hideKeyboard(fragment.getActivity(), rootView);
                            AppCompatTextView payNowLabel = binding.payNowLabel;
                            // the label asks for the fee first; otherwise show the confirmation dialog
                            if (!payNowLabel.getText().toString().equalsIgnoreCase("View Service Fee")
                                    && !payNowLabel.getText().toString().equalsIgnoreCase("View Commission")) {
                                // Confirmation path, taken when the label text is neither fee
                                // prompt.
                                String merchantName = vm.recipientName;
                                String amount = vm.amount;
                                // Inflates the confirmation layout without a parent and hands it
                                // the presenter, which the confirm listener also holds.
                                ConfirmTransactionBinding dialogBinding = (ConfirmTransactionBinding) androidx.databinding.DataBindingUtil.inflate(
                                        LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
                                dialogBinding.setShopNGoPaymentPresenter(vm);
                                Dialog dialog = new Dialog(fragment.getActivity());
                                // The animation style is set on the window attributes before any
                                // content is attached.
                                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                                // The no-title feature must be requested before
                                // setContentView.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so back presses and outside touches do not
                                // dismiss it; the cancel button's ShopNGoDismissListener is given
                                // the dialog instead.
                                dialog.setCancelable(false);
                                dialog.setContentView(dialogBinding.getRoot());
                                // For example, amount 250 shows as $250; the raw presenter string
                                // is used without reformatting.
                                String amountText = "$" + amount;
                                dialogBinding.amountText.setText(amountText);
                                dialogBinding.headerText.setText("TRANSACTION CONFIRMATION");
                                // recipientText shows recipientId, while merchantNameText below
                                // shows recipientName.
                                dialogBinding.recipientText.setText(vm.recipientId);
                                TextView merchantLabel = dialogBinding.merchantLabel;
                                merchantLabel.setVisibility(View.VISIBLE);
                                merchantLabel.setText("merchant".toUpperCase());
                                dialogBinding.messageText.setText("By clicking Confirm below, your transaction will be completed");
                                // A paymentType of scan_pay, in any case, titles the dialog SCAN
                                // TO PAY; any other value gives SHOP N GO.
                                boolean scanPay = vm.paymentType.equalsIgnoreCase("scan_pay");
                                TextView serviceTitle = dialogBinding.serviceTitle;
                                if (scanPay) {
                                    serviceTitle.setText("SCAN TO PAY");
                                } else {
                                    serviceTitle.setText("SHOP N GO");
                                }
                                dialogBinding.extraInfoLayout.setVisibility(View.GONE);
                                dialogBinding.merchantNameText.setText(merchantName);
                                TransferConfirmClickListener confirmListener = new TransferConfirmClickListener(vm, dialog);
                                dialogBinding.confirmButton.setOnClickListener(confirmListener);
                                dialogBinding.serviceChargeText.setText(vm.serviceChargeNote);
                                ShopNGoDismissListener dismissListener = new ShopNGoDismissListener(dialog);
                                dialogBinding.cancelButton.setOnClickListener(dismissListener);
                                // Window setup is delegated to DialogUtils, which receives both
                                // the dialog and its window.
                                DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);
                                payNowLabel.setClickable(true);
                                binding.payNowButton.setClickable(true);
                            } else {
                                // Fee path: a progress dialog is shown and handed to
                                // fetchServiceFee, and dismissing it by any route re-enables
                                // payNowButton.
                                ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
                                progressDialog.setOnDismissListener(d -> binding.payNowButton.setClickable(true));
                                progressDialog.show();
                                vm.fetchServiceFee(progressDialog);
                            }
                        }
                    }
                    break;
                }
        }
    }
}
