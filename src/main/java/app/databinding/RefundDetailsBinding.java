/*
 * Binds a refund form to a RefundInitiator view model in both directions and routes three
 * clickable titles to refund actions. setViewModel registers the model and marks bit 0x1.
 * executeBindings then copies reference, currency, remarks and transactionNumber into four text
 * fields. On the first pass (bit 0x2, set in the constructor) it also attaches watchers that write
 * edits back into those model fields and installs the click listeners. onClick branches on the
 * listener id: 1 resets the form and loads refund reasons, 2 opens the contact picker, and 3
 * validates input before asking the model to fetch details.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.transfer.PicklistObserver;
import app.transfer.RefundInitiator;

public final class RefundDetailsBinding
        extends ShopNGoPaymentBinding
        implements ClickListener.ClickHandler {
    /**
     * These ids fill slots 8 to 35 of the 36-entry bindings array. Slots 0 to 7 hold the root and
     * the seven views the constructor casts from those indices.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Each watcher copies one field's text into one view-model field. maskedFieldOne goes to
     * reference, tetFieldTwo to currency, tetFieldThree to remarks and tetFieldFour to
     * transactionNumber.
     */
    public final InverseBindingListener mobileWatcher;
    public final InverseBindingListener amountWatcher;
    public final InverseBindingListener remarksWatcher;
    public final InverseBindingListener transactionIdWatcher;
    public final ClickListener contactPickListener;
    public final ClickListener submitListener;
    public final ClickListener loadReasonsListener;
    /**
     * Bit 0x1 means the view model changed and the four texts must be pushed. Bit 0x2 means the
     * first pass, which also wires the watchers and listeners, is still due.
     */
    public long dirtyFlags;

    static {
        VIEW_INDICES.put(R.id.tv_transaction_details, 8);
        VIEW_INDICES.put(R.id.fl_transactionId_cl, 9);
        VIEW_INDICES.put(R.id.fl_transactionId, 10);
        VIEW_INDICES.put(R.id.fl_mobileNumber_cl, 11);
        VIEW_INDICES.put(R.id.fl_mobileNumber, 12);
        VIEW_INDICES.put(R.id.checkbox_Text, 13);
        VIEW_INDICES.put(R.id.checkbox, 14);
        VIEW_INDICES.put(R.id.cl_spinnerIdCategory, 15);
        VIEW_INDICES.put(R.id.spinner_idCategory, 16);
        VIEW_INDICES.put(R.id.cl_service_fee, 17);
        VIEW_INDICES.put(R.id.tv_service_fee, 18);
        VIEW_INDICES.put(R.id.iv_icon, 19);
        VIEW_INDICES.put(R.id.tv_chargestext, 20);
        VIEW_INDICES.put(R.id.cl_breakdowncharges, 21);
        VIEW_INDICES.put(R.id.tv_breakdownCharges, 22);
        VIEW_INDICES.put(R.id.view, 23);
        VIEW_INDICES.put(R.id.amountSent, 24);
        VIEW_INDICES.put(R.id.tv_amountSent, 25);
        VIEW_INDICES.put(R.id.tv_amountSentAmount, 26);
        VIEW_INDICES.put(R.id.serviceCharges, 27);
        VIEW_INDICES.put(R.id.tvserviceFeeApplied, 28);
        VIEW_INDICES.put(R.id.bonusEarned, 29);
        VIEW_INDICES.put(R.id.tv_bonusEarned, 30);
        VIEW_INDICES.put(R.id.tv_bonusAmount, 31);
        VIEW_INDICES.put(R.id.guidelinestart, 32);
        VIEW_INDICES.put(R.id.guidelineend, 33);
        VIEW_INDICES.put(R.id.initiateRefund, 34);
        VIEW_INDICES.put(R.id.sendmoney_tv_paynow, 35);
    }

    public RefundDetailsBinding(View contentView) {
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 36, null, VIEW_INDICES));
    }

    private RefundDetailsBinding(View contentView, Object[] bindings) {
        super(contentView,
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[15],
                (MaskEditText) bindings[3],
                (AppCompatEditText) bindings[6],
                (AppCompatEditText) bindings[5],
                (AppCompatEditText) bindings[1],
                (FrameLayout) bindings[12],
                (ConstraintLayout) bindings[34],
                (ImageView) bindings[19],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (AppCompatImageButton) bindings[7],
                (AppCompatTextView) bindings[35],
                (Spinner) bindings[16],
                (TextView) bindings[20]);
        // Text is read through BindingAdapters.getTextValue; an edit made while viewModel is null
        // is dropped rather than stored.
        this.mobileWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String callbackArg0 = BindingAdapters.getTextValue(maskedFieldOne);
                RefundInitiator viewModel = RefundDetailsBinding.this.viewModel;
                boolean localVariable1 = viewModel != null;
                if (localVariable1) {

                    viewModel.reference = callbackArg0;
                }
            }
        };
        this.amountWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String callbackArg0 = BindingAdapters.getTextValue(tetFieldTwo);
                RefundInitiator viewModel = RefundDetailsBinding.this.viewModel;
                boolean localVariable1 = viewModel != null;
                if (localVariable1) {

                    viewModel.currency = callbackArg0;
                }
            }
        };
        this.remarksWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String callbackArg0 = BindingAdapters.getTextValue(tetFieldThree);
                RefundInitiator viewModel = RefundDetailsBinding.this.viewModel;
                boolean localVariable1 = viewModel != null;
                if (localVariable1) {

                    viewModel.remarks = callbackArg0;
                }
            }
        };
        this.transactionIdWatcher = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String callbackArg0 = BindingAdapters.getTextValue(tetFieldFour);
                RefundInitiator viewModel = RefundDetailsBinding.this.viewModel;
                boolean localVariable1 = viewModel != null;
                if (localVariable1) {

                    viewModel.transactionNumber = callbackArg0;
                }
            }
        };
        // The number passed with each listener is the id that onClick branches on: 1 loads
        // reasons, 2 picks a contact and 3 submits.
        this.contactPickListener = new ClickListener(this, 2);
        this.submitListener = new ClickListener(this, 3);
        this.loadReasonsListener = new ClickListener(this, 1);
        this.dirtyFlags = -1L;
        this.maskedFieldOne.setTag(null);
        this.tetFieldTwo.setTag(null);
        this.tetFieldThree.setTag(null);
        this.tetFieldFour.setTag(null);
        this.tvMerchantCodeTitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvAmountTitle.setTag(null);
        this.tvCustomerTitle.setTag(null);
        contentView.setTag(R.id.dataBinding, this);
        // Only bit 0x2 is left pending. The first executeBindings() therefore wires watchers and
        // listeners and, through the 0x3 mask, also pushes the texts of whatever view model is set
        // by then.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int viewId) {
        final Spinner reasonsSpinner;
        RefundInitiator viewModel;
        if (viewId != 1) {
            if (viewId != 2) {
                if (viewId == 3) {
                    // From here on, viewId is reused as a pass flag: 0 after a failed check, 1
                    // when every check passed.
                    viewModel = this.viewModel;
                    if ((viewModel != null) ? true : false) {
                        // Checks run in order and stop at the first failure: empty transaction
                        // number, empty amount, an amount CurrencyFormatter rejects, then the
                        // placeholder reason still selected. For example, transactionNumber "TX1"
                        // with currency "" sets "Amount is required" on tetFieldTwo and fetches
                        // nothing.
                        if (TextUtils.isEmpty(viewModel.transactionNumber)) {
                            viewModel.binding.tetFieldFour.setError("Enter Valid Transaction ID");
                            viewModel.binding.tetFieldFour.requestFocus();
                            viewId = 0;
                        } else if (!TextUtils.isEmpty(viewModel.currency)) {
                            if (viewModel.currency != null) {
                                if (!CurrencyFormatter.isValidAmount(viewModel.currency)) {
                                    viewModel.binding.tetFieldTwo.setError("Amount entered is invalid");
                                    viewModel.binding.tetFieldTwo.requestFocus();
                                    viewId = 0;
                                } else if (viewModel.selectedReason.equalsIgnoreCase("Select reason*")) {
                                    Toast toast = Toast.makeText(viewModel.fragment.getActivity(), "Reason for refund must be selected", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    reasonsSpinner = viewModel.binding.feeSpinner;
                                    reasonsSpinner.requestFocus();
                                    viewId = 0;
                                } else viewId = 1;
                            } else {
                                viewModel.binding.tetFieldTwo.setError("Amount is required");
                                viewModel.binding.tetFieldTwo.requestFocus();
                                viewId = 0;
                            }
                        } else {
                            viewModel.binding.tetFieldTwo.setError("Amount is required");
                            viewModel.binding.tetFieldTwo.requestFocus();
                            viewId = 0;
                        }
                        // Only a fully valid form hides the keyboard and reaches fetchDetails.
                        if ((viewId != 0)) {
                            AppUtils.hideKeyboard(viewModel.fragment.getActivity(), viewModel.rootView);
                            // When the masked field's container shows, its raw
                            // text is sent; otherwise tetFieldThree's text is sent.
                            if (viewModel.binding.frameContainer.getVisibility() == View.VISIBLE)
                                viewModel.fetchDetails(viewModel.binding.maskedFieldOne.getRawText());
                            else viewModel.fetchDetails(viewModel.binding.tetFieldThree.getText().toString());
                        }
                    }
                }
            } else {
                viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    // Starts a pick of a phone entry from the contacts provider; the result comes
                    // back to the fragment with request code 1.
                    Intent pickContact = new Intent("android.intent.action.PICK", android.provider.ContactsContract.Contacts.CONTENT_URI);
                    pickContact.setType("vnd.android.cursor.dir/phone_v2");
                    viewModel.fragment.startActivityForResult(pickContact, 1);
                }
            }
        } else {
            viewModel = this.viewModel;
            if ((viewModel != null ? true : false)) {
                // Hides the keyboard and sets eight views GONE before the reasons are reloaded.
                AppUtils.hideKeyboard(viewModel.fragment.getActivity(), viewModel.binding.getRoot());
                viewModel.binding.tetFieldThree.setVisibility(View.GONE);
                viewModel.binding.frameContainer.setVisibility(View.GONE);
                viewModel.binding.tetFieldTwo.setVisibility(View.GONE);
                viewModel.binding.scanQrLayout.setVisibility(View.GONE);
                viewModel.binding.recentLayout.setVisibility(View.GONE);
                viewModel.binding.serviceFeeLayout.setVisibility(View.GONE);
                viewModel.binding.tvOrTitle.setVisibility(View.GONE);
                viewModel.binding.clAmount.setVisibility(View.GONE);
                // Resetting to the placeholder makes submit (id 3) refuse until a reason is chosen
                // again.
                viewModel.selectedReason = "Select reason*";
                // The adapter is rebuilt from viewModel.reasons on every call, so the spinner
                // shows the list as it stands at this moment.
                viewModel.reasonAdapter = new ArrayAdapter<>(viewModel.fragment.getActivity(), R.layout.spinner, viewModel.reasons);
                viewModel.binding.feeSpinner.setAdapter(viewModel.reasonAdapter);
                final AppCompatEditText transactionTied =
                        viewModel.binding.tetFieldFour;
                // An empty transaction id only sets an error and moves focus there; no request is
                // made.
                if (transactionTied.getText().toString().equalsIgnoreCase("")) {
                    transactionTied.setError("Enter Transaction ID");
                    transactionTied.requestFocus();
                } else {
                    String ttUID = transactionTied.getText().toString();
                    // The progress dialog is shown before the request and handed to
                    // PicklistObserver together with the view model and the value 1.
                    final ProgressDialog loader = ProgressDialogs.createDialog(viewModel.fragment.getActivity());
                    loader.show();
                    viewModel.fragment.getActivity();
                    // The typed transaction id is sent to getMiniStatement, and the result is
                    // observed with the activity as lifecycle owner.
                    new ApiRepository().getMiniStatement(ttUID)
                            .observe(viewModel.fragment.getActivity(),
                                    new PicklistObserver(viewModel, loader, 1));
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        // Flags are read and cleared together under the lock, so a bit set by a later change is
        // kept for another pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RefundInitiator viewModel = this.viewModel;

        String viewModelTransactionNumber = null;
        String viewModelReference = null;
        String viewModelRemarks = null;
        String viewModelCurrency = null;

        // With no view model the four strings stay null and are still written to the fields
        // whenever bit 0x1 or 0x2 is set.
        boolean localVariable2 = ((0x3L & localDirtyFlags) != 0L) && (viewModel != null);
        if (localVariable2) {
            viewModelReference = viewModel.reference;
            viewModelTransactionNumber = viewModel.transactionNumber;
            viewModelRemarks = viewModel.remarks;
            viewModelCurrency = viewModel.currency;
        }

        if ((0x3L & localDirtyFlags) != 0L) {
            BindingAdapters.setTextValue(this.maskedFieldOne, viewModelReference);
            BindingAdapters.setTextValue(this.tetFieldTwo, viewModelCurrency);
            BindingAdapters.setTextValue(this.tetFieldThree, viewModelRemarks);
            BindingAdapters.setTextValue(this.tetFieldFour, viewModelTransactionNumber);
        }
        // Runs only on the pass that consumes the constructor's bit 0x2. tvMerchantCodeTitle
        // triggers id 1, tvAmountTitle id 2 and tvCustomerTitle id 3.
        if ((localDirtyFlags & 0x2L) != 0L) {
            BindingAdapters.bindTextWatcher(this.maskedFieldOne, this.mobileWatcher);
            BindingAdapters.bindTextWatcher(this.tetFieldTwo, this.amountWatcher);
            BindingAdapters.bindTextWatcher(this.tetFieldThree, this.remarksWatcher);
            BindingAdapters.bindTextWatcher(this.tetFieldFour, this.transactionIdWatcher);
            this.tvMerchantCodeTitle.setOnClickListener(this.loadReasonsListener);
            this.tvAmountTitle.setOnClickListener(this.contactPickListener);
            this.tvCustomerTitle.setOnClickListener(this.submitListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is set, including before the first pass has run.
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int viewId, Object observer, int viewModel) {
        // Only local field 0, where setViewModel registers the model, is handled. Field id 0 marks
        // bit 0x1 and returns true so a rebind follows; any other field id returns false.
        if (viewId != 0) return false;

        RefundInitiator viewModel1 = (RefundInitiator) observer;
        if (viewModel == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(RefundInitiator viewModel) {
        // Registering under local field 0 is what routes the model's change notifications to
        // onFieldChange; this happens before the field is stored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 alone makes the next pass push the four text values without wiring the
            // watchers again.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(140);
        requestRebind();
    }
}
