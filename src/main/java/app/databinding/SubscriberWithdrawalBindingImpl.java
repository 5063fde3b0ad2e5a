/*
 * Binds the subscriber withdrawal form to a WithdrawalPresenter in both directions. Three
 * InverseBindingListener fields copy typed text into the presenter's sourceAccount, amount and
 * idNumber and announce each change. onFieldChange() turns those announcements into dirty bits,
 * and executeBindings() writes the stored values back into the inputs. Two ClickListener fields
 * route the confirm and contact buttons into onClick(), which either opens the contact picker or
 * validates the form and then looks up the subscriber or builds a confirmation dialog. Every
 * presenter-dependent step does nothing until setViewModel() has supplied a presenter.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.callback.ClickListener;
import app.network.callback.ApiRepository;
import app.transfer.DismissOnlyClickListener;
import app.transfer.WithdrawalObserver;
import app.transfer.SubmitTransferListener;
import app.transfer.WithdrawalPresenter;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

public final class SubscriberWithdrawalBindingImpl extends SubscriberWithdrawalBinding implements ClickListener.ClickHandler {
    
    /**
     * Ids listed here fill slots 6 to 31. Slots 0 to 5 hold views the constructor reads directly,
     * with the root ScrollView at 0, and mapBindings() is asked for 32 slots in total.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.csFirst, 6);
        VIEW_IDS.put(R.id.tv_withdrawalDetails, 7);
        VIEW_IDS.put(R.id.frame, 8);
        VIEW_IDS.put(R.id.frame1, 9);
        VIEW_IDS.put(R.id.cl_spinnerIdCategory, 10);
        VIEW_IDS.put(R.id.spinner_idCategory, 11);
        VIEW_IDS.put(R.id.frame2, 12);
        VIEW_IDS.put(R.id.cl_service_fee, 13);
        VIEW_IDS.put(R.id.tv_service_fee, 14);
        VIEW_IDS.put(R.id.iv_icon, 15);
        VIEW_IDS.put(R.id.tv_chargestext, 16);
        VIEW_IDS.put(R.id.cl_breakdowncharges, 17);
        VIEW_IDS.put(R.id.tv_breakdownCharges, 18);
        VIEW_IDS.put(R.id.view, 19);
        VIEW_IDS.put(R.id.amountSent, 20);
        VIEW_IDS.put(R.id.tv_amountSent, 21);
        VIEW_IDS.put(R.id.tv_amountSentAmount, 22);
        VIEW_IDS.put(R.id.serviceCharges, 23);
        VIEW_IDS.put(R.id.tvserviceFeeApplied, 24);
        VIEW_IDS.put(R.id.bonusEarned, 25);
        VIEW_IDS.put(R.id.tv_bonusEarned, 26);
        VIEW_IDS.put(R.id.tv_bonusAmount, 27);
        VIEW_IDS.put(R.id.guidelinestart, 28);
        VIEW_IDS.put(R.id.guidelineend, 29);
        VIEW_IDS.put(R.id.cl_payNow, 30);
        VIEW_IDS.put(R.id.tv_payNow, 31);
    }
    /**
     * Built with action 2, the number onClick() treats as submit. pickContactListener carries 1,
     * the contact-picker action, and executeBindings() attaches both on the first pass.
     */
    public final ClickListener confirmClickListener;
    public final ClickListener pickContactListener;
    /**
     * Copies the edited amount text into the presenter. 11 is the index that onFieldChange() maps to dirty bit
     * 0x4. Nothing happens while no presenter is set.
     */
    public final InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(SubscriberWithdrawalBindingImpl.this.amountEditText);
            WithdrawalPresenter presenter = SubscriberWithdrawalBindingImpl.this.viewModel;
            if ((presenter != null ? 1 : 0) != 0) {
                presenter.amount = text;
                presenter.notifyPropertyChanged(11);
            }
        }
    };
    /**
     * Same pattern as amountWatcher, for the masked mobile field. The text goes to sourceAccount,
     * and index 57 sets dirty bit 0x2 in onFieldChange(), so the next executeBindings() writes
     * sourceAccount back into mobileInput.
     */
    public final InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(SubscriberWithdrawalBindingImpl.this.mobileInput);
            WithdrawalPresenter presenter = SubscriberWithdrawalBindingImpl.this.viewModel;
            if ((presenter != null ? 1 : 0) != 0) {
                presenter.sourceAccount = text;
                presenter.notifyPropertyChanged(57);
            }
        }
    };
    /**
     * Copies the subscriber ID text into idNumber. Index 43 maps to dirty bit 0x8, which makes the
     * next pass refresh subscriberIdInput.
     */
    public final InverseBindingListener subscriberIdWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(SubscriberWithdrawalBindingImpl.this.subscriberIdInput);
            WithdrawalPresenter presenter = SubscriberWithdrawalBindingImpl.this.viewModel;
            if ((presenter != null ? 1 : 0) != 0) {
                presenter.idNumber = text;
                presenter.notifyPropertyChanged(43);
            }
        }
    };
    /**
     * Dirty bits: 0x1 presenter replaced or fully changed, 0x2 sourceAccount, 0x4 amount, 0x8
     * idNumber, and 0x10 the first pass that installs watchers and click listeners.
     */
    public long mDirtyFlags = -1L;

    public SubscriberWithdrawalBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 32, null, VIEW_IDS));
    }

    // The layout's views are mapped once and handed to the superclass from this array.
    private SubscriberWithdrawalBindingImpl(View view, Object[] bindings) {
        super(view, (EditText) bindings[3], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[13]
        , (MaskEditText) bindings[1], (EditText) bindings[4], (AppCompatImageButton) bindings[5], (ImageView) bindings[2]
        , (ImageView) bindings[15], (ConstraintLayout) bindings[23], (Spinner) bindings[11], (TextView) bindings[22], (TextView) bindings[27]
        , (TextView) bindings[16], (TextView) bindings[31], (TextView) bindings[14], (TextView) bindings[24]);
        // These five views and the root are bound here, so their layout tags are cleared. The root
        // then carries this binding under R.id.dataBinding.
        this.amountEditText.setTag(null);
        this.mobileInput.setTag(null);
        this.subscriberIdInput.setTag(null);
        this.confirmButton.setTag(null);
        this.pickContactButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.confirmClickListener = new ClickListener(this, 2);
        this.pickContactListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only bit 0x10 is set. Because 0x10 lies inside the 0x13, 0x15 and 0x19 masks, the
            // first executeBindings() installs the listeners and also writes all three inputs,
            // with null strings while no presenter is set.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    // Action 1 opens the contact picker, action 2 validates the form and continues.
    @Override
    public final void onClick(int action) {
        if (action != 1) {
            if (action == 2) {
                WithdrawalPresenter presenter = this.viewModel;
                if ((presenter != null ? 1 : 0) != 0) {
                    // The mobile checks need both the presenter's stored sourceAccount and the
                    // masked field's raw text to be non-empty. Either one empty gives "Subscriber
                    // Mobile Number is required".
                    boolean mobileEmpty = TextUtils.isEmpty(presenter.sourceAccount);
                    androidx.fragment.app.Fragment fragment = presenter.fragment;
                    SubscriberWithdrawalBinding binding = presenter.binding;
                    int valid;
                    // Each failed check marks one field, then falls out of the labelled block to
                    // valid = 0. Only the final passing check breaks out with valid = 1, so at
                    // most one error is shown per tap.
                    l1: {
                        if (!mobileEmpty && !TextUtils.isEmpty(binding.mobileInput.getRawText()) && presenter.sourceAccount != null) {
                            MaskEditText mobileInput = binding.mobileInput;
                            // Checks run in order on the raw text: the first character must pass
                            // AppUtils.isRestrictedType(), the length must be exactly 7, and it
                            // must not equal, ignoring case, the msisdn saved in PrefsManager. The
                            // first failure sets its error and stops.
                            if (!AppUtils.isRestrictedType(String.valueOf(mobileInput.getRawText().charAt(0)))) {
                                mobileInput.setError("Mobile number must start with 6 or 7");
                                mobileInput.requestFocus();
                            } else if (mobileInput.getRawText().length() != 7) {
                                mobileInput.setError("Subscriber Mobile Number is invalid");
                                mobileInput.requestFocus();
                            } else if (mobileInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                mobileInput.setError("Mobile Number matches Agent. Transaction invalid");
                                mobileInput.requestFocus();
                            } else {
                                // An empty or null amount gives "Amount is required". A present
                                // amount must then be accepted by
                                // CurrencyFormatter.isValidAmount() before the ID checks run.
                                boolean amountEmpty = TextUtils.isEmpty(presenter.amount);
                                EditText amountInput = binding.amountEditText;
                                if (!amountEmpty) {
                                    String amount = presenter.amount;
                                    if (amount != null) {
                                        if (!CurrencyFormatter.isValidAmount(amount)) {
                                            amountInput.setError("Amount entered is invalid");
                                            amountInput.requestFocus();
                                        } else if (presenter.selectedIdType.equalsIgnoreCase("Select subscriber id type*")) {
                                            Toast toast = Toast.makeText(fragment.getActivity(), "Subscriber ID type is required", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                            binding.idTypeSpinner.requestFocus();
                                        } else {
                                            // A non-empty idNumber is the only path that sets
                                            // valid to 1; an empty one marks subscriberIdInput
                                            // instead.
                                            if (!TextUtils.isEmpty(presenter.idNumber)) {
                                                valid = 1;
                                                break l1;
                                            }
                                            EditText subscriberIdInput = binding.subscriberIdInput;
                                            subscriberIdInput.setError("Subscriber ID number is required");
                                            subscriberIdInput.requestFocus();
                                        }
                                    } else {
                                        amountInput.setError("Amount is required");
                                        amountInput.requestFocus();
                                    }
                                } else {
                                    amountInput.setError("Amount is required");
                                    amountInput.requestFocus();
                                }
                            }
                        } else {
                            binding.mobileInput.setError("Subscriber Mobile Number is required");
                            binding.mobileInput.requestFocus();
                        }
                        // Reached by every branch that set an error, so no request or dialog
                        // follows.
                        valid = 0;
                    }
                    if (valid != 0) {
                        // Blocks repeat taps while the request or dialog is set up. The confirm-dialog
                        // branch makes both clickable again here; the lookup path gives the button
                        // back when its progress dialog closes.
                        binding.actionButton.setClickable(false);
                        binding.confirmButton.setClickable(false);
                        AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());
                        TextView actionButton = binding.actionButton;
                        // The action button's label picks the path. With "View Commission", the
                        // subscriber is first looked up through ApiRepository.getUserDetails()
                        // while a progress dialog shows, and WithdrawalObserver receives the
                        // result. Any other label goes straight to building the confirmation
                        // dialog.
                        if (actionButton.getText().toString().equalsIgnoreCase("View Commission")) {
                            String rawText = binding.mobileInput.getRawText();
                            ProgressDialog dialog = ProgressDialogs.create(fragment.getActivity());
                            dialog.setOnDismissListener(d -> binding.confirmButton.setClickable(true));
                            dialog.show();
                            fragment.getActivity();
                            // A new ApiRepository is stored on the presenter for each lookup. The
                            // result is observed with the activity as lifecycle owner.
                            presenter.viewModel = new ApiRepository();
                            presenter.viewModel.getUserDetails(rawText).observe(fragment.getActivity(), new WithdrawalObserver(presenter, dialog, 1));
                        } else {
                            String sourceAccount = presenter.sourceAccount;
                            String amount = presenter.amount;
                            String recipientNumber = presenter.recipientNumber;
                            String transactionType = presenter.transactionType;
                            // Inflated without a parent so its root can become the dialog's
                            // content view. The presenter is set on it before the fields below are
                            // filled.
                            ConfirmTransactionBinding confirmBinding = (ConfirmTransactionBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
                            confirmBinding.setViewModel(presenter);
                            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                            Dialog dialog = new Dialog(activity);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            // The no-title feature must be requested before
                            // setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(confirmBinding.getRoot());
                            // The stored amount string is shown as typed with a "$" prefix, so an
                            // amount of "25.00" reads "$25.00".
                            String amountLabel = "$" + amount;
                            confirmBinding.amountText.setText(amountLabel);
                            confirmBinding.recipientNameText.setText(recipientNumber);
                            // The comparison ignores case, so "Agent" also shows the label.
                            if (transactionType.equalsIgnoreCase("agent")) {
                                // This code only ever shows the label, never
                                // hides it.
                                confirmBinding.agentLabel.setVisibility(View.VISIBLE);
                            }
                            confirmBinding.titleText.setText("SUBSCRIBER WITHDRAWAL");
                            confirmBinding.accountText.setText(sourceAccount);
                            SubmitTransferListener submitListener = new SubmitTransferListener(presenter, dialog, recipientNumber, transactionType);
                            confirmBinding.confirmButton.setOnClickListener(submitListener);
                            confirmBinding.serviceChargeNote.setText(presenter.serviceChargeNote);
                            DismissOnlyClickListener dismissListener = new DismissOnlyClickListener(dialog);
                            confirmBinding.cancelButton.setOnClickListener(dismissListener);
                            confirmBinding.disclaimerText.setText("By clicking confirm, withdrawal will be initiated pending customer\u2019s approval");
                            DialogUtils.setDialogSize(0, dialog.getWindow(), dialog, -1, -1);
                            actionButton.setClickable(true);
                            binding.confirmButton.setClickable(true);
                        }
                    }
                }
            }
        } else {
            // Action 1 needs a presenter for its fragment. The picker's result returns to that
            // fragment's onActivityResult with request code 1.
            WithdrawalPresenter presenter = this.viewModel;
            if ((presenter != null ? 1 : 0) != 0) {
                androidx.fragment.app.Fragment fragment = presenter.fragment;
                try {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    // The phone-number MIME type limits the picker to phone entries rather than
                    // whole contacts.
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    fragment.startActivityForResult(intent, 1);
                } catch (Exception exception) {
                    Toast toast = Toast.makeText(fragment.getActivity(), exception.getMessage().toString(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String sourceAccount = null;
        String idNumber = null;
        String amount = null;
        WithdrawalPresenter viewModel = this.viewModel;
        // 0x1f covers all five bits. Each value is read only when its own bit, the presenter bit
        // 0x1 or the first-pass bit 0x10 is set. For example, bit 0x4 alone reads only amount and
        // updates only amountEditText.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x13L) != 0L) {
                if (viewModel != null) {
                    sourceAccount = viewModel.sourceAccount;
                }
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    idNumber = viewModel.idNumber;
                }
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                if (viewModel != null) {
                    amount = viewModel.amount;
                }
            }
        }
        // When no presenter is set, these strings stay null and BindingAdapters.setText receives
        // null, for example after setViewModel(null).
        if ((0x15L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.amountEditText, amount);
        }
        // Watchers and click listeners are attached only on the first pass. setViewModel() never
        // sets 0x10, so they stay in place when the presenter changes.
        if ((0x10L & dirtyFlags) != 0L) {
            BindingAdapters.setTextWatcher(this.amountEditText, this.amountWatcher);
            BindingAdapters.setTextWatcher(this.mobileInput, this.mobileWatcher);
            BindingAdapters.setTextWatcher(this.subscriberIdInput, this.subscriberIdWatcher);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.pickContactButton.setOnClickListener(this.pickContactListener);
        }
        if ((0x13L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.mobileInput, sourceAccount);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            BindingAdapters.setText(this.subscriberIdInput, idNumber);
        }
    }

    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    
    @Override
    public final boolean onFieldChange(int type, Object observable, int index) {
        if (type != 0) {
            return false;
        }
        WithdrawalPresenter presenter = (WithdrawalPresenter) observable;
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (index == 57) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (index == 11) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (index == 43) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
        } else {
            return false;
        }
        return true;
    }

    
    @Override
    public final void setViewModel(WithdrawalPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(126);
        requestRebind();
    }
}
