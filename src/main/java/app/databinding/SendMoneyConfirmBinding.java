/*
 * Binds the send-money form to a SendMoneyPresenter with two-way text sync for maskedNumberField
 * (mobileNumber) and nameField (stored as amount), plus a contact-pick button and a submit button.
 * Edits go through the two watchers into the presenter, and property changes come back via
 * onFieldChange() as dirty bits. executeBindings() snapshots and clears those bits before writing
 * the affected fields. onClick() handles both buttons; on submit it validates and then either
 * shows a confirm dialog, submits a request or looks up the receiver, depending on the fee label,
 * the user category and whether editTwo is visible.
 */
package app.databinding;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.dialogs.ProgressDialogs;
import app.transaction.callbacks.ResponseHandler;
import app.network.callback.ApiRepository;
import app.transfer.SendMoneyPresenter;
import app.transfer.TransferResponseHandler;

public final class SendMoneyConfirmBinding
extends BillerDetailsBinding
implements ClickListener.ClickHandler {
    /**
     * Maps layout ids to slots 5 to 35; slots 0 to 4 come from binding tags, and slot 0 is the
     * root ScrollView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final InverseBindingListener descriptionWatcher;
    public final InverseBindingListener mobileNumberWatcher;
    // Bit 0: model, bit 1: mobile number, bit 2: amount, bit 3: initial binding.
    public long dirtyFlags = -1L;
    public final ClickListener submitListener;
    public final ClickListener contactPickListener;

    static {
        VIEW_IDS.put(R.id.tvRecent, 5);
        VIEW_IDS.put(R.id.recentLayout, 6);
        VIEW_IDS.put(R.id.progressBar, 7);
        VIEW_IDS.put(R.id.rvRecentSendMoney, 8);
        VIEW_IDS.put(R.id.sendmoney_tv_pay_merchant, 9);
        VIEW_IDS.put(R.id.et_fname, 10);
        VIEW_IDS.put(R.id.et_lname, 11);
        VIEW_IDS.put(R.id.cl_service_fee, 12);
        VIEW_IDS.put(R.id.tv_service_fee, 13);
        VIEW_IDS.put(R.id.iv_icon, 14);
        VIEW_IDS.put(R.id.agentNumber, 15);
        VIEW_IDS.put(R.id.frameLayout, 16);
        VIEW_IDS.put(R.id.et_description, 17);
        VIEW_IDS.put(R.id.cl_service_fee1, 18);
        VIEW_IDS.put(R.id.tv_service_fee1, 19);
        VIEW_IDS.put(R.id.iv_icon1, 20);
        VIEW_IDS.put(R.id.tv_chargestext, 21);
        VIEW_IDS.put(R.id.cl_breakdowncharges, 22);
        VIEW_IDS.put(R.id.tv_breakdownCharges, 23);
        VIEW_IDS.put(R.id.view, 24);
        VIEW_IDS.put(R.id.amountSent, 25);
        VIEW_IDS.put(R.id.tv_amountSent, 26);
        VIEW_IDS.put(R.id.tv_amountSentAmount, 27);
        VIEW_IDS.put(R.id.serviceCharges, 28);
        VIEW_IDS.put(R.id.tvserviceFeeApplied, 29);
        VIEW_IDS.put(R.id.bonusEarned, 30);
        VIEW_IDS.put(R.id.tv_bonusEarned, 31);
        VIEW_IDS.put(R.id.tv_bonusAmount, 32);
        VIEW_IDS.put(R.id.guidelinestart, 33);
        VIEW_IDS.put(R.id.guidelineend, 34);
        VIEW_IDS.put(R.id.sendmoney_tv_paynow, 35);
    }

    public SendMoneyConfirmBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 36, null, VIEW_IDS));
    }

    private SendMoneyConfirmBinding(View root, Object[] views) {
        // Views are passed to BillerDetailsBinding by position; for example views[15], mapped from
        // R.id.agentNumber, is the first argument.
        super(root, (AppCompatAutoCompleteTextView) views[15], (ConstraintLayout) views[30],
                (ConstraintLayout) views[22], (ConstraintLayout) views[12], (AppCompatEditText) views[17],
                (AppCompatEditText) views[10], (AppCompatEditText) views[11], (FrameLayout) views[16],
                (ImageView) views[14], (ImageView) views[2], (ProgressBar) views[7], (ConstraintLayout) views[6],
                (RecyclerView) views[8], (AppCompatEditText) views[3], (MaskEditText) views[1],
                (AppCompatImageButton) views[4], (AppCompatTextView) views[9], (AppCompatTextView) views[35],
                (TextView) views[27], (TextView) views[32], (TextView) views[21], (AppCompatTextView) views[5],
                (TextView) views[29]);
        // Copies nameField's text into presenter.amount and raises field 121, which onFieldChange() turns into
        // dirty bit 2. With no presenter set, the edit is not stored.
        this.descriptionWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String string = BindingAdapters.getText(SendMoneyConfirmBinding.this.nameField);
                SendMoneyPresenter sendMoneyPresenter = SendMoneyConfirmBinding.this.viewModel;
                if (sendMoneyPresenter != null) {
                    sendMoneyPresenter.amount = string;
                    sendMoneyPresenter.notifyPropertyChanged(121);
                }
            }
        };
        // Copies maskedNumberField's text into presenter.mobileNumber and raises 120, which
        // becomes dirty bit 1. The next pass then rewrites only maskedNumberField, since 2 & 0xd =
        // 0.
        this.mobileNumberWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String string = BindingAdapters.getText(SendMoneyConfirmBinding.this.maskedNumberField);
                SendMoneyPresenter sendMoneyPresenter = SendMoneyConfirmBinding.this.viewModel;
                if (sendMoneyPresenter != null) {
                    sendMoneyPresenter.mobileNumber = string;
                    sendMoneyPresenter.notifyPropertyChanged(120);
                }
            }
        };
        ((ScrollView) views[0]).setTag(null);
        this.imageTwo.setTag(null);
        this.nameField.setTag(null);
        this.maskedNumberField.setTag(null);
        this.submitButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both listeners must exist before the first binding pass, because executeBindings() attaches them when
        // bit 3 is set.
        this.submitListener = new ClickListener(this, 2);
        this.contactPickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 3 alone covers every field (8 & 0xb and 8 & 0xd are both non-zero), so the first
            // pass reads both presenter values and attaches all listeners.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SendMoneyPresenter presenter = this.viewModel;
        String string = null;
        String string2;
        // Each text has its own mask: 0xb (bits 0, 1, 3) for mobileNumber and 0xd (bits 0, 2, 3)
        // for amount. For example, an amount edit leaves l = 4, so only nameField is read and
        // written, while a new presenter (l = 1) refreshes both.
        if ((0xfL & l) != 0L) {
            string2 = (l & 0xbL) != 0L && presenter != null ? presenter.mobileNumber : null;
            if ((l & 0xdL) != 0L && presenter != null) {
                string = presenter.amount;
            }
        } else {
            string2 = null;
        }
        if ((l & 8L) != 0L) {
            this.imageTwo.setOnClickListener(this.contactPickListener);
            BindingAdapters.setTextWatcher(this.nameField, this.descriptionWatcher);
            BindingAdapters.setTextWatcher(this.maskedNumberField, this.mobileNumberWatcher);
            this.submitButton.setOnClickListener(this.submitListener);
        }
        if ((l & 0xdL) != 0L) {
            BindingAdapters.setText(this.nameField, string);
        }
        if ((l & 0xbL) != 0L) {
            BindingAdapters.setText(this.maskedNumberField, string2);
        }
    }

    @Override
    public final void onClick(int id) {
        SendMoneyPresenter sendMoneyPresenter;
        // Ids other than 1 and 2 are ignored; id 1, the contact pick, is handled after this block.
        if (id != 1) {
            if (id != 2) return;
            sendMoneyPresenter = this.viewModel;
            if (sendMoneyPresenter == null) return;
            // An invalid form re-enables textTwo and stops. A valid one locks textTwo and the
            // submit button before any request, so further taps do nothing until a path re-enables
            // them.
            boolean valid = sendMoneyPresenter.validateInput();
            BillerDetailsBinding sendMoneyBinding = sendMoneyPresenter.binding;
            if (!valid) {
                sendMoneyBinding.textTwo.setClickable(true);
                return;
            }
            sendMoneyBinding.textTwo.setClickable(false);
            sendMoneyBinding.submitButton.setClickable(false);
            Fragment clear = sendMoneyPresenter.fragment;
            AppUtils.hideKeyboard(clear.getActivity(), sendMoneyPresenter.rootView);
            AppCompatTextView serviceFeeView = sendMoneyBinding.textTwo;
            // The fee label picks the path. When it reads neither View Service Fee nor View
            // Commission (ignoring case), the confirm dialog is shown directly; otherwise the
            // request goes out behind a progress dialog. userCategory must be non-null here,
            // because equalsIgnoreCase is called on it.
            boolean equalsIgnoreCase = serviceFeeView.getText().toString().equalsIgnoreCase("View Service Fee");
            String userCategory = sendMoneyPresenter.userCategory;
            if (!equalsIgnoreCase && !serviceFeeView.getText().toString().equalsIgnoreCase("View Commission")) {
                serviceFeeView.setClickable(false);
                if (userCategory.equalsIgnoreCase("agent")) {
                    // Agents confirm with agentName and serviceFee; other users confirm with
                    // mobileNumber, recipientId and the binding.
                    sendMoneyPresenter.showConfirmDialog(sendMoneyPresenter.agentName, sendMoneyPresenter.amount, sendMoneyPresenter.serviceFee, "agent", null);
                    serviceFeeView.setClickable(true);
                } else {
                    sendMoneyPresenter.showConfirmDialog(sendMoneyPresenter.mobileNumber, sendMoneyPresenter.amount, sendMoneyPresenter.recipientId, "subscriber", sendMoneyPresenter.binding);
                    serviceFeeView.setClickable(true);
                }
                sendMoneyBinding.submitButton.setClickable(true);
            } else if (userCategory.equalsIgnoreCase("agent")) {
                ProgressDialog dialog = ProgressDialogs.create(clear.getActivity());
                // On this and the later request paths, dismissing the progress dialog is what
                // makes the submit button clickable again.
                dialog.setOnDismissListener(d -> sendMoneyBinding.submitButton.setClickable(true));
                dialog.show();
                sendMoneyPresenter.submitMmoRequest(dialog, sendMoneyPresenter.serviceFee);
            } else if (sendMoneyBinding.editTwo.getVisibility() == View.GONE) {
                String rawReceiverNumber = sendMoneyBinding.maskedNumberField.getRawText();
                Dialog dialog = ProgressDialogs.create(clear.getActivity());
                dialog.setOnDismissListener(d -> sendMoneyBinding.submitButton.setClickable(true));
                dialog.show();
                // The repository is created lazily and kept on the presenter, so later lookups
                // reuse it.
                if (sendMoneyPresenter.transactionModel == null) {
                    clear.getActivity();
                    sendMoneyPresenter.transactionModel = new ApiRepository();
                }
                sendMoneyPresenter.transactionModel.getUserDetails(rawReceiverNumber).observe(clear.getActivity(), new ResponseHandler(15, sendMoneyPresenter, dialog, sendMoneyBinding));
            } else if (sendMoneyPresenter.validateInput()) {
                // isConfirmed chooses between submitMmoRequest with an empty fee and
                // createMmoRequest, whose result is observed with the fragment as lifecycle owner.
                if (!sendMoneyPresenter.isConfirmed) {
                    ProgressDialog dialog = ProgressDialogs.create(clear.getActivity());
                    dialog.setOnDismissListener(d -> sendMoneyBinding.submitButton.setClickable(true));
                    dialog.show();
                    sendMoneyPresenter.submitMmoRequest(dialog, "");
                } else {
                    ProgressDialog dialog = ProgressDialogs.create(clear.getActivity());
                    dialog.setOnDismissListener(d -> sendMoneyBinding.submitButton.setClickable(true));
                    dialog.show();
                    sendMoneyPresenter.createMmoRequest(sendMoneyBinding).observe(clear, new TransferResponseHandler(sendMoneyPresenter, dialog, 0));
                }
            }
            return;
        }
        sendMoneyPresenter = this.viewModel;
        // The pick starts only while imageTwo is clickable, so disabling that view also blocks
        // this path. The chosen phone contact returns to the fragment with request code 1.
        if (sendMoneyPresenter != null && sendMoneyPresenter.binding.imageTwo.isClickable()) {
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            sendMoneyPresenter.fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the presenter registered in setModel(), is tracked. Property 0 sets bit 0,
        // 120 sets bit 1 and 121 sets bit 2; anything else returns false and requests no rebind.
        if (localFieldId != 0) {
            return false;
        }
        SendMoneyPresenter sendMoneyPresenter = (SendMoneyPresenter) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 120) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            if (fieldId != 121) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        }
        return true;
    }

    @Override
    public final void setModel(SendMoneyPresenter sendMoneyPresenter) {
        // Registering first routes the new presenter's property changes to onFieldChange(). Bit 0
        // then refreshes both texts, and requestRebind() schedules that pass.
        this.updateRegistration(0, sendMoneyPresenter);
        this.viewModel = sendMoneyPresenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(140);
        this.requestRebind();
    }
}
