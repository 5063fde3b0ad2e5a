/*
 * Binds the send-money form layout and handles taps on its proceed button. The constructor maps
 * the layout's views into the shared DepositFormBinding fields and schedules a first pass, in
 * which executeBindings attaches a ClickListener to proceedButton; taps then come back to onClick.
 * onClick reads the ServiceFeeBinder given through setViewModel, checks the amount, and then
 * either requests a service-fee quotation or opens a confirmation dialog, depending on the text of
 * payNowLabel. dirtyFlags is guarded by this object's lock and records what needs rebinding: bit 1
 * for a view-model change, bit 2 for the initial full pass.
 */
package app.databinding;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.handlers.ResponseHandler;
import app.callback.ClickListener;
import app.network.callback.ApiRepository;
import app.network.callback.QuotationResponseCallback;
import app.transfer.DismissClickListener;
import app.transfer.FailTransactionListener;
import app.transfer.ServiceFeeBinder;
import app.util.DialogUtils;
import app.util.JsonUtils;

public final class ReceivedRequestSendMoneyBinding extends DepositFormBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills, and each index must stay
     * below the 29 slots passed in the constructor. Slots 0 and 1 are not listed here; the data
     * binding library fills them from the layout's binding tags, which is why the constructor
     * clears the tags of the ScrollView root and proceedButton afterwards.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * Created once in the constructor with source id 1 and then reused; onClick ignores the id, so
     * every tap on proceedButton takes the same path.
     */
    public final ClickListener clickListener;

    /**
     * Starts at -1 so that every bit reads as dirty until the constructor narrows it to 2. The
     * methods read and write it only under synchronized(this), so a flag set between a snapshot
     * and a clear is not lost.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(R.id.cl_sendMoney, 2);
        VIEW_ID_INDEX.put(R.id.tv_sendTo, 3);
        VIEW_ID_INDEX.put(R.id.constFirst, 4);
        VIEW_ID_INDEX.put(R.id.tv_Username, 5);
        VIEW_ID_INDEX.put(R.id.csFirst, 6);
        VIEW_ID_INDEX.put(R.id.frame, 7);
        VIEW_ID_INDEX.put(R.id.contact_et, 8);
        VIEW_ID_INDEX.put(R.id.frame1, 9);
        VIEW_ID_INDEX.put(R.id.amount_et, 10);
        VIEW_ID_INDEX.put(R.id.cl_service_fee, 11);
        VIEW_ID_INDEX.put(R.id.tv_service_fee, 12);
        VIEW_ID_INDEX.put(R.id.iv_icon, 13);
        VIEW_ID_INDEX.put(R.id.tv_chargestext, 14);
        VIEW_ID_INDEX.put(R.id.cl_breakdowncharges, 15);
        VIEW_ID_INDEX.put(R.id.tv_breakdownCharges, 16);
        VIEW_ID_INDEX.put(R.id.view, 17);
        VIEW_ID_INDEX.put(R.id.amountSent, 18);
        VIEW_ID_INDEX.put(R.id.tv_amountSent, 19);
        VIEW_ID_INDEX.put(R.id.tv_amountSentAmount, 20);
        VIEW_ID_INDEX.put(R.id.serviceCharges, 21);
        VIEW_ID_INDEX.put(R.id.tvserviceFeeApplied, 22);
        VIEW_ID_INDEX.put(R.id.bonusEarned, 23);
        VIEW_ID_INDEX.put(R.id.tv_bonusEarned, 24);
        VIEW_ID_INDEX.put(R.id.tv_bonusAmount, 25);
        VIEW_ID_INDEX.put(R.id.guidelinestart, 26);
        VIEW_ID_INDEX.put(R.id.guidelineend, 27);
        VIEW_ID_INDEX.put(R.id.tv_signIn, 28);
    }

    public ReceivedRequestSendMoneyBinding(View view) {
        // mapBindings walks the inflated tree once and returns 29 slots, putting each view whose
        // id is in VIEW_ID_INDEX at its mapped index.
        this(view, ViewDataBinding.mapBindings(null, view, 29, null, VIEW_ID_INDEX));
    }

    private ReceivedRequestSendMoneyBinding(View view, Object[] bindings) {
        // The casts pick views by slot index, so each number here must match VIEW_ID_INDEX and the
        // order must match DepositFormBinding's constructor parameters; for example, slot 10
        // (amount_et) is the EditText and slot 8 (contact_et) is the MaskEditText.
        super(view,
                (EditText) bindings[10],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[11],
                (MaskEditText) bindings[8],
                (AppCompatImageButton) bindings[1],
                (ImageView) bindings[13],
                (TextView) bindings[20],
                (TextView) bindings[25],
                (TextView) bindings[14],
                (TextView) bindings[28],
                (TextView) bindings[5],
                (TextView) bindings[22]);
        proceedButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Storing this binding as the root's data-binding tag lets the library find the existing
        // binding for this view rather than creating a second one.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 2 is set only here, so the listener is attached on the first pass; later passes
            // started by setViewModel carry only bit 1.
            this.dirtyFlags = 2L;
        }
        // Schedules executeBindings instead of running it now, so proceedButton has no listener
        // until that pass runs.
        requestRebind();
    }

    @Override
    public void onClick(int sourceId) {
        // Nothing happens without a view model. Otherwise the amount must be non-empty and must
        // pass CurrencyFormatter.isValidAmount; if either check fails, the field shows an error
        // and takes focus, and the method ends with the buttons still clickable.
        boolean isViewPayButton = false;
        ServiceFeeBinder _lastSelectedItem = this.viewModel;
        final boolean hasBinder = _lastSelectedItem != null;
        if (hasBinder) {
            DepositFormBinding binding = _lastSelectedItem.binding;
            if (TextUtils.isEmpty(binding.amountInput.getText())) {
                binding.amountInput.setError("Enter Amount");
                binding.amountInput.requestFocus();
            } else if (CurrencyFormatter.isValidAmount(binding.amountInput.getText().toString())) {
                isViewPayButton = true;
            } else {
                binding.amountInput.setError("Enter Valid Amount");
                binding.amountInput.requestFocus();
            }
            if (isViewPayButton) {
                TextView payNowLbl = binding.payNowLabel;
                // Blocks repeat taps while a request or dialog is being prepared. The confirm
                // branch turns both back on at its end; the quote branch gives the button back
                // when its progress dialog closes.
                payNowLbl.setClickable(false);
                binding.proceedButton.setClickable(false);
                FragmentActivity mActivity = _lastSelectedItem.fragment;
                AppUtils.hideKeyboard(mActivity, binding.getRoot());
                // The label text picks the branch. When it reads View Service Fee in any letter
                // case, a quotation is requested; any other text opens the confirmation dialog.
                if (payNowLbl.getText().toString().equalsIgnoreCase("View Service Fee")) {
                    Dialog progressDialog = ProgressDialogs.createProgressDialog(mActivity);
                    // This dismiss listener is what makes proceedButton clickable again after the
                    // quotation request, and it runs however the dialog is closed.
                    progressDialog.setOnDismissListener(d -> binding.proceedButton.setClickable(true));
                    progressDialog.show();
                    String contact = PrefsManager.getInstance().getString("msisdn");
                    String category = PrefsManager.getInstance().getString("pref_category");
                    String type = "send_money";
                    // Agents and distributors are identified by e-mail and send as remittance
                    if (category.equalsIgnoreCase("agent") ||
                        category.equalsIgnoreCase("agent_emp") ||
                        category.equalsIgnoreCase("distributor") ||
                        category.equalsIgnoreCase("distributor_emp")) {
                        contact = PrefsManager.getInstance().getString("email");
                        type = "remittance";
                    }
                    synchronized (AppHelper.class) {
                    }
                    // The typed amount gets .00 appended, so an entry of 250 is sent as 250.00.
                    // The creditor reference comes from the binder's response, and empty strings
                    // fill the remaining request fields.
                    JSONObject jsonObject =
                        AppHelper.buildRequestJson(
                            binding.amountInput.getText() + ".00", type, contact,
                            _lastSelectedItem.response.getCreditorReference(), "", "", "");
                    // The repository is created lazily and kept on the binder, so later taps reuse
                    // the same instance and its token.
                    if (_lastSelectedItem.viewModel == null) {
                        _lastSelectedItem.viewModel = new ApiRepository();
                    }
                    ApiRepository repository = _lastSelectedItem.viewModel;
                    // This LiveData carries the result from the network callback to the UI:
                    // QuotationResponseCallback writes to it and the observer below reacts to it.
                    androidx.lifecycle.MutableLiveData liveData = DialogUtils.createLiveData(repository);
                    com.google.gson.JsonObject requestBody =
                        (com.google.gson.JsonObject) JsonUtils.parse(jsonObject.toString());
                    String token = repository.token;
                    String firstHeader = CurrencyFormatter.getFirstHeaderValue();
                    String secondHeader = CurrencyFormatter.getSecondHeaderValue();
                    repository.apiService
                        .createQuotation(token, requestBody, firstHeader, secondHeader)
                        .enqueue(new QuotationResponseCallback(liveData));
                    // Observing after the enqueue still catches a result that arrives first,
                    // because LiveData hands its latest value to an observer when the observer
                    // becomes active. The observer is tied to the activity's lifecycle and is
                    // handed the progress dialog.
                    liveData.observe(mActivity, new ResponseHandler(13, _lastSelectedItem, progressDialog));
                } else {
                    // The contact is the raw text of the masked mobile field. The amount is the
                    // typed text without the .00 suffix that the quotation branch adds.
                    String contact = binding.mobileInput.getRawText();
                    String amount = binding.amountInput.getText().toString();
                    // The layout is inflated with no parent and attachToParent set to false,
                    // because its view becomes the dialog's content rather than part of the form's
                    // hierarchy.
                    ConfirmTransactionBinding b =
                        (ConfirmTransactionBinding)
                            androidx.databinding.DataBindingUtil.inflate(
                                LayoutInflater.from(mActivity),
                                R.layout.dialogue_confirm_transaction,
                                null, false);
                    b.setServiceFeeBinder(_lastSelectedItem);
                    Dialog mDialog = new Dialog(mActivity);
                    mDialog.getWindow().getAttributes().windowAnimations =
                        R.style.PauseDialogAnimation;
                    // The no-title feature has to be requested before setContentView,
                    // or the platform throws.
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.setContentView(b.getRoot());
                    // nameText shows whatever submitLabel currently displays, whatever the local
                    // variable is called.
                    String currency = binding.submitLabel.getText().toString();
                    b.nameText.setText(currency);
                    // The withdrawal notice is only ever made visible here, for transaction types
                    // cashout or swithdrawal in any letter case; for other types it keeps the
                    // visibility set in the layout.
                    if (_lastSelectedItem
                            .response
                            .getTransactionType()
                            .equalsIgnoreCase("cashout")
                        || _lastSelectedItem
                            .response
                            .getTransactionType()
                            .equalsIgnoreCase("swithdrawal")) {
                        b.withdrawalNotice.setVisibility(View.VISIBLE);
                    }
                    String amountFormated = DialogUtils.formatAmount("$", amount);
                    b.amountText.setText(amountFormated);
                    b.titleText.setText("SEND MONEY");
                    b.contactText.setText(CurrencyFormatter.formatNumber(contact));
                    // Confirm is handled by FailTransactionListener, which is given the binder and
                    // the dialog; cancel only goes through DismissClickListener with the dialog.
                    FailTransactionListener listener1 =
                        new FailTransactionListener(_lastSelectedItem, mDialog);
                    b.confirmButton.setOnClickListener(listener1);
                    b.messageText.setText(
                        "By clicking Confirm below, your transaction will be completed");
                    b.serviceChargeText.setText(_lastSelectedItem.serviceChargeNote);
                    DismissClickListener listener = new DismissClickListener(mDialog);
                    b.cancelButton.setOnClickListener(listener);
                    DialogUtils.setupWindow(0, mDialog.getWindow(), mDialog, -1, -1);
                    payNowLbl.setClickable(true);
                    binding.proceedButton.setClickable(true);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change flagged while the views
        // are being updated is kept for the next pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2, which the constructor sets, attaches the listener. A view-model change (bit
        // 1) needs no view update, because onClick reads viewModel when the tap happens.
        if ((dirtyFlags & 2L) != 0L) {
            this.proceedButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings clears the flags, which covers the
            // initial -1 and 2 states.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch(localFieldId) {
            case 0:
                return this.onFieldChange((ServiceFeeBinder) object, i);
            default:
                return false;
        }
    }

    private boolean onFieldChange(ServiceFeeBinder viewModel, int fieldId) {
        switch(fieldId) {
            // Field id 0 is the data binding code for the whole object changing. It marks bit 1
            // and returns true so the library schedules a rebind; changes to single properties
            // return false.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(ServiceFeeBinder viewModel) {
        // updateRegistration moves the change observer from any previous binder to the new one
        // under slot 0, so the new binder's whole-object notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Bit 1 is already set when property listeners are notified and the rebind is requested,
        // so the coming pass sees the new model marked dirty.
        this.notifyPropertyChanged(66);
        requestRebind();
    }
}
