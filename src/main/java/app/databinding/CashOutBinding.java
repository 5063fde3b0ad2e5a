/*
 * Binds the cash-out form to a CashOutController and keeps editText and autoCompleteText in step
 * with the controller's userLevel and amount strings in both directions. setModel registers the
 * controller as observed field 0. Its property changes reach onFieldChange, which sets dirty bits,
 * and executeBindings later pushes only the affected values into the views. The close button gets
 * clickCallback, a ClickListener whose handler is this binding. onClick validates the form on the
 * controller's binding, then either requests a fee quote or opens a confirmation dialog, depending
 * on the action label's text.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import org.json.JSONObject;

import app.transfer.CashOutController;
import app.transfer.DismissDialogListener;
import app.transfer.FeeQuoteObserver;
import app.transfer.SendMoneyListener;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.callback.ClickListener;
import app.adapters.BindingAdapters;
import app.util.DialogUtils;

public final class CashOutBinding extends AddBillerBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray VIEW_IDS;
    public final InverseBindingListener amountListener;
    public final InverseBindingListener agentListener;
    public final ClickListener clickCallback;
    /**
     * Guarded by synchronized (this): 0x1 marks the whole controller as changed, 0x2 its property
     * 8 (amount), 0x4 its property 11 (userLevel), and 0x8 the initial full bind.
     */
    public long dirtyFlags;

    @Override
    public final void setModel(final CashOutController model) {
        // Registering the controller as local field 0 routes its property notifications to
        // onFieldChange with localFieldId 0; passing a new model replaces the earlier registration
        // in that slot.
        this.updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(139);
        this.requestRebind();
    }

    public CashOutBinding(final View view) {
        // VIEW_IDS fills slots 4 to 26, so slots 0 to 3 of the 27 are the views the next
        // constructor clears the tags of: the ScrollView, autoCompleteText, editText and
        // closeButton.
        this(view, ViewDataBinding.mapBindings(null, view, 27, null, VIEW_IDS));
    }

    private CashOutBinding(final View view, final Object[] bindings) {
        super(view,
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[9],
                (AppCompatEditText) bindings[2],
                (AppCompatAutoCompleteTextView) bindings[1],
                (ImageView) bindings[11],
                (AppCompatImageButton) bindings[3],
                (ProgressBar) bindings[6],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[7],
                (TextView) bindings[18],
                (TextView) bindings[23],
                (TextView) bindings[12],
                (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[4],
                (TextView) bindings[20]);
        // Runs on each edit of editText and copies its text into userLevel; with no controller
        // set, the edit stays only in the view.
        this.amountListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String primaryAmountVal = BindingAdapters.textOf(CashOutBinding.this.editText);
                CashOutController model = CashOutBinding.this.viewModel;
                if (model != null) {
                    model.userLevel = primaryAmountVal;
                    // Reporting property 11 comes back through onFieldChange as bit 0x4, so the
                    // next pass writes userLevel back into editText.
                    model.notifyPropertyChanged(11);
                }
            }
        };
        this.agentListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String primaryAmountVal = BindingAdapters.textOf(CashOutBinding.this.autoCompleteText);
                CashOutController model = CashOutBinding.this.viewModel;
                if (model != null) {
                    // Property 8 is reported the same way, returning as bit 0x2 and rebinding
                    // autoCompleteText.
                    model.amount = primaryAmountVal;
                    model.notifyPropertyChanged(8);
                }
            }
        };
        // Overwritten below by the synchronized write of 8 before any pass can run.
        this.dirtyFlags = -1L;
        this.editText.setTag((Object) null);
        this.autoCompleteText.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        // The id 1 is carried by the callback, but onClick does not check it.
        this.clickCallback = new ClickListener(this, 1);
        synchronized (this) {
            // Only the initial-bind bit, which makes the first pass attach the listeners and load
            // both texts.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and clearing them under one lock means a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CashOutController controller = this.viewModel;
        String primaryAmount = null;
        String password = null;
        // 0xF covers every bit, so the controller is read only when something is dirty; a null
        // controller leaves both texts null.
        if ((dirtyFlags & 0xFL) != 0L) {
            if ((dirtyFlags & 0xDL) != 0L && (controller != null)) {
                password = controller.userLevel;
            }
            if ((dirtyFlags & 0xBL) != 0L && (controller != null)) {
                primaryAmount = controller.amount;
            }
        }

        // Example: a change to amount sets only 0x2; 0x2 & 0xD is 0, so editText is untouched,
        // while 0x2 & 0xB is nonzero, so autoCompleteText gets the new amount.
        if ((dirtyFlags & 0xDL) != 0L) {
            BindingAdapters.bindText(this.editText, password);
        }
        // Only the initial bit 0x8 attaches the inverse listeners and the click callback, so later
        // passes never attach them again.
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdapters.bindListener(this.editText, this.amountListener);
            BindingAdapters.bindListener(this.autoCompleteText, this.agentListener);
            this.closeButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xBL) != 0L) {
            BindingAdapters.bindText(this.autoCompleteText, primaryAmount);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true makes the runtime schedule a rebind; property ids other than 0, 8 and 11
        // return false and cause no pass.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                } else if (fieldId == 8) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                } else {
                    if (fieldId != 11) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onClick(final int callbackId) {
        // Errors go to the views of controller.binding, not this binding's own fields; with no
        // controller set, a tap does nothing.
        CashOutController controller = this.viewModel;
        if (controller != null) {
            boolean valid = true;
            AddBillerBinding binding = controller.binding;
            // Checks stop at the first failure, in this order: amount empty, agent not selected,
            // userLevel empty, then userLevel rejected by CurrencyFormatter.isValidAmount; each
            // failure shows an error on the field and focuses it.
            if (TextUtils.isEmpty(controller.amount) || controller.amount == null) {
                binding.autoCompleteText.setError("Select agent");
                binding.autoCompleteText.requestFocus();
                valid = false;
            } else if (!controller.agentSelected) {
                binding.autoCompleteText.setError("Select valid agent");
                binding.autoCompleteText.requestFocus();
                valid = false;
            } else if (TextUtils.isEmpty(controller.userLevel)) {
                binding.editText.setError("Amount is required");
                binding.editText.requestFocus();
                valid = false;
            } else if (controller.userLevel != null) {
                if (!CurrencyFormatter.isValidAmount(controller.userLevel)) {
                    binding.editText.setError("Amount entered is invalid");
                    binding.editText.requestFocus();
                    valid = false;
                }
            } else {
                binding.editText.setError("Amount is required");
                binding.editText.requestFocus();
                valid = false;
            }
            if (valid) {
                // Blocks repeat taps while the request or dialog is set up. The label comes back
                // only in the confirmation branch below; the button also when the progress dialog
                // closes.
                binding.actionText.setClickable(false);
                binding.closeButton.setClickable(false);
                Fragment fragment = controller.fragment;
                AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());
                AppCompatTextView textView = binding.actionText;

                // The label decides the step: while it reads View Service Fee in any letter case,
                // a tap fetches a quote; any other text opens the confirmation dialog.
                if (textView.getText().toString().equalsIgnoreCase("View Service Fee")) {
                    ProgressDialog progressBar = ProgressDialogs.create(fragment.getActivity());
                    // Only closeButton comes back when the progress dialog closes; actionText
                    // stays unclickable on this path.
                    progressBar.setOnDismissListener(d -> binding.closeButton.setClickable(true));
                    progressBar.show();
                    // The sender number is read from the shared preference key msisdn.
                    String senderMobile = PrefsManager.getInstance().getString("msisdn");
                    // The amount gets a .00 suffix, so a userLevel of 50 is sent as 50.00.
                    JSONObject requestObject = AppHelper.buildRequestJson(
                            controller.userLevel + ".00",
                            controller.transactionType,
                            senderMobile,
                            controller.agentMobile,
                            "",
                            "",
                            "");
                    Log.d("SendMoneyJson_Object", requestObject.toString());
                    // The repository is created on the first quote request and reused by later
                    // taps on the same controller.
                    if (controller.request == null) {
                        fragment.getActivity();
                        controller.request = new ApiRepository();
                    }
                    // The quote is observed against the activity's lifecycle, and FeeQuoteObserver
                    // receives the progress dialog along with the controller.
                    controller.request.getQuotes(requestObject).observe(fragment.getActivity(), new FeeQuoteObserver(controller, progressBar, 0));
                } else {
                    // Confirmation path: the dialog is filled from the controller, and the actual
                    // send is left to its confirm button.
                    String primaryAmountVal = controller.userLevel;
                    Context context = controller.context;
                    ConfirmTransactionBinding transactionBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.dialogue_confirm_transaction,
                            null, false);
                    transactionBinding.setCashOutController(controller);
                    Dialog confirmDialog = new Dialog(context);
                    confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    // The no-title feature must be requested before
                    // setContentView, or the platform throws.
                    confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmDialog.setContentView(transactionBinding.getRoot());
                    // Shows the raw userLevel with a dollar sign, so 50 is displayed as $50,
                    // without the .00 added for quotes.
                    transactionBinding.amountText.setText("$" + primaryAmountVal);
                    transactionBinding.titleText.setText("INITIATE CASH OUT");
                    transactionBinding.agentIdText.setText(controller.agentId);
                    transactionBinding.agentNameText.setText(controller.agentName);
                    transactionBinding.breakdownLayout.setVisibility(View.GONE);
                    transactionBinding.noteLayout.setVisibility(View.VISIBLE);
                    transactionBinding.noteText.setText("By clicking Confirm below, your transaction will be completed");
                    // Confirm hands the controller and dialog to SendMoneyListener; cancel only
                    // dismisses the dialog through DismissDialogListener.
                    SendMoneyListener sendMoneyListener = new SendMoneyListener(controller, confirmDialog);
                    transactionBinding.confirmButton.setOnClickListener(sendMoneyListener);
                    transactionBinding.chargeNote.setText(controller.serviceChargeNote);
                    DismissDialogListener dismissDialogListener = new DismissDialogListener(confirmDialog);
                    transactionBinding.cancelButton.setOnClickListener(dismissDialogListener);
                    DialogUtils.applyDialogWindow(0, confirmDialog.getWindow(), confirmDialog, -1, -1);
                    // Both controls come back right away, since any further action now goes
                    // through the dialog's own buttons.
                    textView.setClickable(true);
                    binding.closeButton.setClickable(true);
                }
            }
        }
    }

    static {
        // Maps layout view ids to binding-array slots 4 to 26 for views that need no data binding;
        // the constructor passes some of them to AddBillerBinding's fields.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvRecent, 4);
        VIEW_IDS.put(R.id.recentLayout, 5);
        VIEW_IDS.put(R.id.progressBar, 6);
        VIEW_IDS.put(R.id.rvRecentCashout, 7);
        VIEW_IDS.put(R.id.tv_cashout_details, 8);
        VIEW_IDS.put(R.id.cl_service_fee, 9);
        VIEW_IDS.put(R.id.tv_service_fee, 10);
        VIEW_IDS.put(R.id.iv_icon, 11);
        VIEW_IDS.put(R.id.tv_chargestext, 12);
        VIEW_IDS.put(R.id.cl_breakdowncharges, 13);
        VIEW_IDS.put(R.id.tv_breakdownCharges, 14);
        VIEW_IDS.put(R.id.view, 15);
        VIEW_IDS.put(R.id.amountSent, 16);
        VIEW_IDS.put(R.id.tv_amountSent, 17);
        VIEW_IDS.put(R.id.tv_amountSentAmount, 18);
        VIEW_IDS.put(R.id.serviceCharges, 19);
        VIEW_IDS.put(R.id.tvserviceFeeApplied, 20);
        VIEW_IDS.put(R.id.bonusEarned, 21);
        VIEW_IDS.put(R.id.tv_bonusEarned, 22);
        VIEW_IDS.put(R.id.tv_bonusAmount, 23);
        VIEW_IDS.put(R.id.guidelinestart, 24);
        VIEW_IDS.put(R.id.guidelineend, 25);
        VIEW_IDS.put(R.id.tv_InitiateNow, 26);
    }
}
