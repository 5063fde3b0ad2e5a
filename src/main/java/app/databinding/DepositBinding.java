/*
 * Binds a deposit form to a CommissionFormController, two-way binding the amount field and the
 * masked mobile number field to the controller's accountRef and customerRef strings. The
 * constructor maps 28 views, hands them to MobileNumberBinding and schedules a first pass.
 * executeBindings then attaches the text watchers and both click handlers and pushes the two
 * strings into the fields. Edits flow back through amountCallback and mobileCallback, whose
 * property ids onFieldChange turns into dirty bits for the next pass. onClick either launches the
 * system contact picker or validates the form, then starts a user lookup or builds a confirmation
 * dialog.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import static app.adapters.BindingAdapters.bindTextWatcher;
import static app.adapters.BindingAdapters.getTextValue;
import static app.adapters.BindingAdapters.setTextValue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.transfer.CommissionFormController;
import app.transfer.DepositObserver;
import app.transfer.DismissListener;
import app.transfer.TransferConfirmListener;
import app.util.DialogUtils;

public final class DepositBinding extends MobileNumberBinding implements ClickListener.ClickHandler {
    /**
     * Maps layout ids to view-array slots 5 to 27; slots 0 to 4 are not listed, and the
     * constructor clears the tags of those views after mapping.
     */
    public static final SparseIntArray depositIdToIndex;
    /**
     * Carries click id 1, which onClick handles by opening the contact picker; executeBindings
     * attaches it to closeImage.
     */
    public final ClickListener confirmClickListener;
    /**
     * Carries click id 2, which onClick handles by validating the form; executeBindings attaches
     * it to closeButton.
     */
    public final ClickListener contactClickListener;

    /**
     * Writes editText's text into viewModel.accountRef and fires property 11, which onFieldChange
     * maps to bit 0x4; with no view model the text is dropped.
     */
    public final InverseBindingListener amountCallback;

    /**
     * Writes mobileNumberInput's text into viewModel.customerRef and fires property 57, which
     * onFieldChange maps to bit 0x2; with no view model the text is dropped.
     */
    public final InverseBindingListener mobileCallback;
    // 0x1: view model, 0x2: customer number, 0x4: amount, 0x8: listeners not yet attached
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (depositIdToIndex = sparseIntArray).put(R.id.csFirst, 5);
        sparseIntArray.put(R.id.tv_depositDetails, 6);
        sparseIntArray.put(R.id.frame, 7);
        sparseIntArray.put(R.id.frame1, 8);
        sparseIntArray.put(R.id.cl_service_fee, 9);
        sparseIntArray.put(R.id.tv_service_fee, 10);
        sparseIntArray.put(R.id.iv_icon, 11);
        sparseIntArray.put(R.id.tv_chargestext, 12);
        sparseIntArray.put(R.id.cl_breakdowncharges, 13);
        sparseIntArray.put(R.id.tv_breakdownCharges, 14);
        sparseIntArray.put(R.id.view, 15);
        sparseIntArray.put(R.id.amountSent, 16);
        sparseIntArray.put(R.id.tv_amountSent, 17);
        sparseIntArray.put(R.id.tv_amountSentAmount, 18);
        sparseIntArray.put(R.id.serviceCharges, 19);
        sparseIntArray.put(R.id.tvserviceFeeApplied, 20);
        sparseIntArray.put(R.id.bonusEarned, 21);
        sparseIntArray.put(R.id.tv_bonusEarned, 22);
        sparseIntArray.put(R.id.tv_bonusAmount, 23);
        sparseIntArray.put(R.id.guidelinestart, 24);
        sparseIntArray.put(R.id.guidelineend, 25);
        sparseIntArray.put(R.id.cl_payNow, 26);
        sparseIntArray.put(R.id.tv_payNow, 27);
    }

    public DepositBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 28, null, DepositBinding.depositIdToIndex));
    }

    private DepositBinding(final View view, final Object[] array) {
        super(view, (EditText) array[3], (ConstraintLayout) array[21], (ConstraintLayout) array[13], (ConstraintLayout) array[9], (MaskEditText) array[1], (AppCompatImageButton) array[4], (ImageView) array[2], (ImageView) array[11], (TextView) array[18], (TextView) array[23], (TextView) array[12], (TextView) array[27], (TextView) array[20]);
        mDirtyFlags = -1L;
        editText.setTag(null);
        mobileNumberInput.setTag(null);
        closeButton.setTag(null);
        closeImage.setTag(null);
        ((ScrollView) array[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        confirmClickListener = new ClickListener(this, 1);
        contactClickListener = new ClickListener(this, 2);
        amountCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final MobileNumberBinding mobileNumberBinding = DepositBinding.this;
                final String textValue = getTextValue(mobileNumberBinding.editText);
                final CommissionFormController viewModel = mobileNumberBinding.viewModel;
                if (viewModel != null) {
                    viewModel.accountRef = textValue;
                    viewModel.notifyPropertyChanged(11);
                }
            }
        };
        mobileCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final MobileNumberBinding mobileNumberBinding = DepositBinding.this;
                final String textValue = getTextValue(mobileNumberBinding.mobileNumberInput);
                final CommissionFormController viewModel = mobileNumberBinding.viewModel;
                if (viewModel != null) {
                    viewModel.customerRef = textValue;
                    viewModel.notifyPropertyChanged(57);
                }
            }
        };
        // Bit 0x8 alone falls inside both 0xB and 0xD, so the first pass attaches listeners and
        // also writes both stored strings into the fields.
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    // 1: pick a contact, 2: validate the form and continue
    @Override
    public final void onClick(final int n) {
        // Ids other than 1 and 2 do nothing, and both branches do nothing while no view model is
        // set.
        if (n != 1) {
            if (n == 2) {
                final CommissionFormController viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    final boolean customerEmpty = TextUtils.isEmpty(viewModel2.customerRef);
                    // Errors, focus and clickability below go through the controller's own binding
                    // reference, not through this instance's fields.
                    final MobileNumberBinding binding = viewModel2.binding;

                    // These four values are read before validation; the dialog branch shows them
                    // as they were at the tap.
                    final String customerRef = viewModel2.customerRef;
                    final String accountRef = viewModel2.accountRef;
                    final String statusRef = viewModel2.statusRef;
                    final String periodRef = viewModel2.periodRef;

                    // n2 becomes 1 only when both the mobile number and the amount are valid
                    int n2;
                    validation: {
                        // The number checks need customerRef non-null and non-empty and the
                        // field's raw text non-empty; otherwise the "required" error in the last
                        // else of this block is shown.
                        if (!customerEmpty && !TextUtils.isEmpty(binding.mobileNumberInput.getRawText()) && viewModel2.customerRef != null) {
                            final MaskEditText mobileNumberInput = binding.mobileNumberInput;
                            // Checks run in order and stop at the first failure, which sets an
                            // error and focuses the field: the first raw character must pass
                            // AppUtils.isRestrictedType, the raw text must be exactly 7
                            // characters, and it must differ from the stored msisdn preference,
                            // ignoring case. Example: raw text "712345" has 6 characters and gets
                            // the "invalid" error.
                            if (!AppUtils.isRestrictedType(String.valueOf(mobileNumberInput.getRawText().charAt(0)))) {
                                mobileNumberInput.setError("Mobile number must start with 6 or 7");
                                mobileNumberInput.requestFocus();
                            } else if (mobileNumberInput.getRawText().length() != 7) {
                                mobileNumberInput.setError("Subscriber Mobile Number is invalid");
                                mobileNumberInput.requestFocus();
                            } else if (mobileNumberInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                mobileNumberInput.setError("Mobile Number matches Agent. Transaction invalid");
                                mobileNumberInput.requestFocus();
                            } else {
                                // The amount is checked only once the number passes; it must be
                                // non-empty and accepted by CurrencyFormatter.isValidAmount, else
                                // editText gets the matching error.
                                final boolean accountEmpty = TextUtils.isEmpty(viewModel2.accountRef);
                                final EditText editText = binding.editText;
                                if (!accountEmpty) {
                                    final String amount = viewModel2.accountRef;
                                    if (amount != null) {
                                        if (CurrencyFormatter.isValidAmount(amount)) {
                                            n2 = 1;
                                            break validation;
                                        }
                                        editText.setError("Amount entered is invalid");
                                        editText.requestFocus();
                                    } else {
                                        editText.setError("Amount is required");
                                        editText.requestFocus();
                                    }
                                } else {
                                    editText.setError("Amount is required");
                                    editText.requestFocus();
                                }
                            }
                        } else {
                            binding.mobileNumberInput.setError("Subscriber Mobile Number is required");
                            binding.mobileNumberInput.requestFocus();
                        }
                        // Each failing path falls through to here; only the success path skips it
                        // with break validation.
                        n2 = 0;
                    }
                    if (n2 != 0) {
                        // Blocking okayText and the button keeps a second tap from starting another
                        // request or dialog. The confirmation branch turns both back on here; the
                        // lookup path gives the button back when its progress dialog closes.
                        binding.okayText.setClickable(false);
                        binding.closeButton.setClickable(false);
                        final Fragment fragment2 = viewModel2.fragment;
                        // Hides the keyboard using the controller's fragment activity before any
                        // dialog appears.
                        AppUtils.hideKeyboard(fragment2.getActivity(), binding.getRoot());
                        // The current label on okayText picks the step: "View Commission",
                        // ignoring case, starts a lookup, and any other label builds the
                        // confirmation dialog.
                        if (binding.okayText.getText().toString().equalsIgnoreCase("View Commission")) {
                            // The lookup uses the field's raw text, not customerRef.
                            final String rawText = binding.mobileNumberInput.getRawText();
                            final ProgressDialog create = ProgressDialogs.create(fragment2.getActivity());
                            // Dismissing the progress dialog, for any reason, makes closeButton
                            // clickable again.
                            create.setOnDismissListener(d -> binding.closeButton.setClickable(true));
                            create.show();
                            // A new ApiRepository is stored on the controller, and its
                            // getUserDetails result is observed with the activity as lifecycle
                            // owner; DepositObserver receives the controller and the progress
                            // dialog.
                            fragment2.getActivity();
                            (viewModel2.viewModel = new ApiRepository()).getUserDetails(rawText).observe(fragment2.getActivity(), new DepositObserver(viewModel2, create, 0));
                        } else {
                            // Inflates the confirmation layout without a parent and binds it to
                            // the same controller.
                            final ConfirmTransactionBinding confirmTransactionBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment2.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
                            confirmTransactionBinding.setViewModel(viewModel2);
                            final FragmentActivity activity = fragment2.getActivity();
                            final Dialog dialog = new Dialog(activity);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Not cancelable, so the back key and outside taps don't close it.
                            dialog.setCancelable(false);
                            dialog.setContentView(confirmTransactionBinding.getRoot());
                            confirmTransactionBinding.nameText.setText(statusRef);
                            if (periodRef.equalsIgnoreCase("agent")) {
                                // This shows agentLayout only when periodRef
                                // is "agent", ignoring case.
                                confirmTransactionBinding.agentLayout.setVisibility(View.VISIBLE);
                            }
                            // The amount shown is accountRef passed through
                            // DialogUtils.formatCurrency with a "$" sign.
                            final String currency = DialogUtils.formatCurrency("$", accountRef);
                            confirmTransactionBinding.amountText.setText(currency);
                            confirmTransactionBinding.typeText.setText("SUBSCRIBER DEPOSIT");
                            confirmTransactionBinding.customerText.setText(customerRef);
                            // The confirm handler receives the dialog plus statusRef and periodRef
                            // as read at the tap.
                            confirmTransactionBinding.confirmButton.setOnClickListener(new TransferConfirmListener(viewModel2, dialog, statusRef, periodRef));
                            confirmTransactionBinding.noteText.setText("By clicking Confirm below, your transaction will be completed");
                            confirmTransactionBinding.serviceChargeView.setText(viewModel2.serviceChargeText);
                            confirmTransactionBinding.closeButton.setOnClickListener(new DismissListener(dialog));
                            DialogUtils.applyWindowSize(0, dialog.getWindow(), dialog, -1, -1);
                            binding.okayText.setClickable(true);
                            binding.closeButton.setClickable(true);
                        }
                    }
                }
            }
        } else {
            // Asks the system for a phone-number contact pick with request code 1, so the result
            // returns to this fragment's onActivityResult under that code.
            final CommissionFormController viewModel = this.viewModel;
            if (viewModel != null) {
                final Fragment fragment = viewModel.fragment;
                try {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI).setType("vnd.android.cursor.dir/phone_v2"), 1);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 0xB is 0x8|0x2|0x1 and 0xD is 0x8|0x4|0x1, so each field is refreshed on its own change, on
     * a new view model or on the first pass. Example: flags 0x4 alone match 0xD but not 0xB, so
     * only editText is rewritten.
     */
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0L;
        }
        final CommissionFormController viewModel = this.viewModel;

        String accountRef = null;
        String customerRef = null;
        if ((mDirtyFlags & 0xFL) != 0x0L) {
            if ((mDirtyFlags & 0xBL) != 0x0L) {
                if (viewModel != null) {
                    customerRef = viewModel.customerRef;
                }
            }
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                if (viewModel != null) {
                    accountRef = viewModel.accountRef;
                }
            }
        }

        // On the first pass the amount text is written before its watcher is attached, while the
        // mobile text is written after its watcher.
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            setTextValue(this.editText, accountRef);
        }
        // Only the constructor sets 0x8, so watchers and click handlers are attached once.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            bindTextWatcher(this.editText, this.amountCallback);
            bindTextWatcher(this.mobileNumberInput, this.mobileCallback);

            this.closeButton.setOnClickListener(this.contactClickListener);
            this.closeImage.setOnClickListener(this.confirmClickListener);
        }

        if ((mDirtyFlags & 0xBL) != 0x0L) {
            setTextValue(this.mobileNumberInput, customerRef);
        }
    }

    /**
     * True while any dirty bit waits for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    /**
     * Slot 0 is the controller registered by setViewModel; property 0 is a whole-object change, 57
     * and 11 mark the customer number and the amount, and anything else returns false with no
     * rebind.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        switch (n) {
            default: {
                return b;
            }
            case 0: {
                final CommissionFormController commissionFormController = (CommissionFormController) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                if (n2 == 57) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                if (n2 == 11) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return b;
            }
        }
    }

    @Override
    public final void setViewModel(final CommissionFormController viewModel) {
        // Moves the slot 0 observer to the new controller so its property notices reach
        // onFieldChange; the dirty bit and rebind then rewrite both fields from it.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(125);
        this.requestRebind();
    }
}
