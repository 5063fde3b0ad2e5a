package app.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.biller.model.BillerResponse;
import app.databinding.ConfirmTransactionBinding;
import app.databinding.HomeBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.TaggedActionClickListener;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.BillerAccountValidationCallback;
import app.network.callback.GplPrepaidLookUpCallback;
import app.network.callback.GttBillLookupCallback;
import app.network.callback.OfflineBillerCallback;
import app.network.callback.AddAutoPayCallback;
import app.network.callback.QuickpayOutputCreatedCallback;
import app.network.callback.SendMoneyStatusCallback;
import app.network.callback.SuoremeCrtAmountCallback;
import app.transaction.callbacks.ResponseHandler;
import app.util.DialogUtils;
import app.util.JsonUtils;

/**
 * Presenter of the bill payment form (PayBills_InputsFragment over fragment_pay_bills). The
 * fragment fills the form state; the pay, save-QuikPay and save-AutoPay buttons call
 * validateAndSubmit. The first tap on pay asks for the service fee; once the label reads
 * "Pay Now", the account is looked up where the biller needs it (GPL prepaid, GTT postpaid,
 * offline billers, T&HD bookings), the confirmation dialog shows who is paid and the payment is
 * sent. A pending QuikPay or AutoPay save opens its save dialog instead of paying.
 */
public final class PayBillsPresenter extends BaseBindingObservable {
    public final HomeBinding viewBinding;
    public final PayBills_InputsFragment fragment;
    public final ApiRepository billRepository;
    public BillerResponse billData;
    public int categoryIndex;
    public int billerIndex;
    public int itemIndex;
    public List<BillerResponse.BillerInputField> inputFields;
    /**
     * extraParams holds one {metaDataKey: metaDataKey} object per input field, built by the
     * fragment; formParams the {key, value} pairs entered, kept by validateAndSubmit.
     */
    public JSONArray extraParams;
    public JSONArray formParams;
    public String[] options;
    public EditText optionalField;
    public BillerResponse.BillerService selectedBiller;
    /**
     * pendingSave: opened to save a QuikPay; autoPayPending: opened to add an AutoPay; quickPay:
     * opened from a saved QuikPay; isConfirmed: opened from the new-features hub.
     */
    public boolean pendingSave;
    public boolean autoPayPending;
    public boolean quickPay;
    public boolean isConfirmed;
    /**
     * Bonus wallet chosen with the check box; the receipt then shows the bonus balance.
     */
    public boolean isProcessing;
    public Boolean confirmPending = Boolean.FALSE;
    public String userCategory;
    public String accountName;
    public String customerRef;
    public String note;
    public String placeholder;
    public String category;
    public String fieldMask;
    public String billerCode;
    public String subType;
    public String inputHint;
    public String serviceName;
    /**
     * Filled by the account lookups and shown on the receipt; serviceType tells the receipt how.
     */
    public String paymentDescription = "";
    public String serviceType = "";
    public String statusMessage;
    public String uuid;
    public String accountNumber;
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
    /**
     * The next payment date picked in the AutoPay dialog.
     */
    public String label = "";
    private TransactionResponse savedTransaction;

    /**
     * Any edit of the amount or of an input field asks for the fee again before paying.
     */
    public final TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewBinding.titleText.setText(userCategory.equalsIgnoreCase("agent") ? "View Commission" : "View Service Fee");
            viewBinding.secondLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public PayBillsPresenter(HomeBinding binding, PayBills_InputsFragment fragment) {
        this.viewBinding = binding;
        this.fragment = fragment;
        this.billRepository = new ApiRepository();
        String category = PrefsManager.getInstance().getString("pref_category");
        // The agent and distributor roles and their employees are all treated as "agent".
        if (category.equalsIgnoreCase("agent") || category.equalsIgnoreCase("agent_emp") || category.equalsIgnoreCase("distributor") || category.equalsIgnoreCase("distributor_emp")) {
            category = "agent";
        }
        this.userCategory = category;
        binding.titleText.setText(category.equalsIgnoreCase("agent") ? "View Commission" : "View Service Fee");
        binding.amountInput.addTextChangedListener(amountWatcher);

        // The bonus wallet row is hidden when there is no program, when it is "no", or when the
        // bonus balance is zero or less.
        SelfViewResponse selfData = AppUtils.getSelfData();
        String bonusBalance = CurrencyFormatter.formatWholeAmount(AppUtils.getBonusWalletBalance());
        if (selfData == null || selfData.getProgram() == null || selfData.getProgram().equalsIgnoreCase("no") || Integer.parseInt(bonusBalance) <= 0) {
            binding.firstLayout.setVisibility(View.GONE);
        } else {
            binding.checkBox.setText("Use Bonus wallet amount of $" + bonusBalance);
            binding.firstLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showProgress() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        viewBinding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Clears the save flags before the dashboard opens again.
     */
    public final void resetState() {
        pendingSave = false;
        autoPayPending = false;
        quickPay = false;
        confirmPending = Boolean.FALSE;
        label = "";
        paymentDescription = "";
        serviceType = "";
    }

    /**
     * The amount field without "$" and grouping, in whole dollars: "$1,500.00" gives "1500".
     */
    private String plainAmount() {
        return CurrencyFormatter.toWholeAmount(viewBinding.amountInput.getText().toString());
    }

    /**
     * Checks every input row and the amount, keeps the entered values as metadata (formParams) and
     * then either asks for the fee, looks the account up, opens a pending save dialog or confirms
     * the payment.
     */
    public final void validateAndSubmit(List<BillerResponse.BillerInputField> fields, BillerResponse data, int category, int biller, int item, JSONArray params) {
        JSONArray metadata = new JSONArray();
        String firstValue = null;
        try {
            for (int i = 0; i < fields.size(); i++) {
                BillerResponse.BillerInputField field = fields.get(i);
                ViewGroup row = (ViewGroup) viewBinding.detailsLayout.getChildAt(i);
                String value;
                if ("Dropdown".equalsIgnoreCase(field.getValidation())) {
                    // Position 0 of the spinner is the "Select ..." prompt; option n is at n + 1.
                    Spinner spinner = row.findViewById(R.id.spinner_idCampus);
                    int position = spinner.getSelectedItemPosition();
                    if (position < 1) {
                        AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "", "Select " + field.getLabel(), "fail");
                        return;
                    }
                    value = field.getPossibleValues().get(position - 1).getValue();
                } else {
                    EditText input = visibleInput(row);
                    value = input == null ? "" : input.getText().toString().trim();
                    if (value.isEmpty()) {
                        if (input != null) {
                            input.setError("Enter " + field.getLabel());
                            input.requestFocus();
                        }
                        return;
                    }
                    if (!TextUtils.isEmpty(field.getMinLength()) && TextUtils.isDigitsOnly(field.getMinLength()) && value.length() < Integer.parseInt(field.getMinLength())) {
                        input.setError(field.getLabel() + " is invalid");
                        input.requestFocus();
                        return;
                    }
                    if (firstValue == null) {
                        firstValue = value;
                    }
                }
                JSONObject entry = new JSONObject();
                entry.put("key", field.getMetaDataKey());
                entry.put("value", value);
                metadata.put(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String amount = plainAmount();
        int amountValue;
        try {
            amountValue = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            amountValue = 0;
        }
        if (amountValue < 1) {
            viewBinding.amountInput.setError(viewBinding.amountInput.getText().toString().trim().isEmpty() ? "Amount is required" : "Amount entered is invalid");
            viewBinding.amountInput.requestFocus();
            return;
        }
        formParams = metadata;
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        AppUtils.hideKeyboard(fragment.getActivity(), viewBinding.getRoot());
        if (!pendingSave && !autoPayPending && !viewBinding.titleText.getText().toString().equalsIgnoreCase("Pay Now")) {
            requestFee(amount);
            return;
        }
        BillerResponse.BillerService service = data.getBillers().get(category).getSubBillers().get(biller).getServices().get(item);
        String tag = service.getTag() == null ? "" : service.getTag();
        String transType = service.getNTrnsType() == null ? "" : service.getNTrnsType();
        String cd = CurrencyFormatter.getPrimaryHeader();
        String cor = CurrencyFormatter.getSecondaryHeader();
        String token = billRepository.bearerToken;
        MutableLiveData liveData = new MutableLiveData<>();
        showProgress();
        if (transType.equalsIgnoreCase("gpl_pre_pay")) {
            // The meter lookup chains the kWh estimate (ResponseHandler cases 11 and 13).
            JsonObject body = new JsonObject();
            body.addProperty("accountNumber", firstValue);
            billRepository.api.lookupGplPrepaid(token, cd, cor, body).enqueue(new GplPrepaidLookUpCallback(liveData));
            liveData.observe(fragment.getActivity(), new ResponseHandler(11, this, amount, metadata));
        } else if (tag.equalsIgnoreCase("gttcompany")) {
            JsonObject body = new JsonObject();
            body.addProperty("accountNumber", firstValue);
            billRepository.api.lookupBillPayment(token, cd, cor, body).enqueue(new GttBillLookupCallback(liveData));
            liveData.observe(fragment.getActivity(), new BillLookupObserver(this, metadata, 1));
        } else if (service.getIsViewOffline() != null && service.getIsViewOffline().equalsIgnoreCase("yes")) {
            billRepository.api.getOfflineBiller(token, firstValue, cd, cor).enqueue(new OfflineBillerCallback(liveData));
            liveData.observe(fragment.getActivity(), new BillLookupObserver(this, metadata, 0));
        } else if (tag.equalsIgnoreCase("ojha") && transType.equalsIgnoreCase("ojha_billpay")) {
            billRepository.api.getOfflineBiller(token, firstValue, cd, cor).enqueue(new OfflineBillerCallback(liveData));
            liveData.observe(fragment.getActivity(), new BillLookupObserver(this, metadata, 2));
        } else if (tag.equalsIgnoreCase("thd")) {
            // A T&HD booking is checked against the amount; the observer pays with formParams.
            billRepository.api.verifyBookingNumber(token, firstValue, amount, cd, cor).enqueue(new BillerAccountValidationCallback(liveData));
            liveData.observe(fragment.getActivity(), new PaymentResponseObserver(this, 1));
        } else if (autoPayPending) {
            hideProgress();
            showSaveAutoPayDialog(null, null);
        } else if (pendingSave) {
            hideProgress();
            showSaveAsDialog(null, categoryIndex, billerIndex, null);
        } else {
            submitTransaction(metadata);
        }
    }

    /**
     * The row holds one EditText per validation kind; the fragment shows the one that applies.
     */
    private static EditText visibleInput(ViewGroup row) {
        if (row == null) {
            return null;
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText inner = visibleInput((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Quotes the payment to the biller's account; PaymentResponseObserver shows the fee and turns
     * the label into "Pay Now".
     */
    private void requestFee(String amount) {
        showProgress();
        JSONObject request = AppHelper.buildRequestJson(amount + ".00", subType, AppUtils.getCurrentUserId(), billerCode, "", "", "");
        billRepository.getQuotes(request).observe(fragment.getActivity(), new PaymentResponseObserver(this, 2));
    }

    /**
     * Shows the confirmation dialog for the payment: the biller, the service, the looked-up
     * account holder and the charges. Confirm sends it with pay.
     */
    public final void submitTransaction(final JSONArray metadata) {
        hideProgress();
        ConfirmTransactionBinding confirmBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
        confirmBinding.setPayBillsPresenter(this);
        final Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(confirmBinding.getRoot());
        confirmBinding.headerText.setText("PAY BILLS");
        confirmBinding.titleText.setText(viewBinding.labelText5.getText().toString());
        confirmBinding.recipientText.setText(viewBinding.labelText7.getText().toString());
        confirmBinding.amountText.setText(CurrencyFormatter.formatAmount(plainAmount()));
        // An empty description (no lookup for this biller) hides its row.
        if (paymentDescription == null || paymentDescription.equalsIgnoreCase("")) {
            confirmBinding.nameText.setVisibility(View.GONE);
        } else {
            confirmBinding.nameText.setText(paymentDescription);
        }
        confirmBinding.agentView.setVisibility(View.GONE);
        confirmBinding.disclaimerText.setText("By clicking Confirm below, your transaction will be completed");
        confirmBinding.serviceChargeText.setText(serviceChargeNote);
        confirmBinding.confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                pay(metadata);
            }
        });
        confirmBinding.cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        DialogUtils.applyDialogLayout(0, dialog.getWindow(), dialog, -1, -1);
        dialog.show();
    }

    /**
     * Pays the bill: the biller is the credit party and the input values go as metadata, with the
     * looked-up account holder (or the agent's customer number) as recipient. GPL prepaid buys a
     * token with the estimate's uuid. ResponseHandler case 12 shows the receipt.
     */
    private void pay(JSONArray metadata) {
        showProgress();
        viewBinding.closeButton.setEnabled(false);
        JSONObject request = AppHelper.buildTransferJson(plainAmount() + ".00", "transfer", subType, AppUtils.getCurrentUserId(), billerCode, "", "", "", "");
        boolean gplPrepaid = subType.toLowerCase(Locale.ROOT).startsWith("gpl_pre_pay");
        try {
            JSONArray requestMetadata = new JSONArray(metadata.toString());
            String recipient = paymentDescription;
            if (userCategory.equalsIgnoreCase("agent") && viewBinding.maskedInput.getRawText() != null && !viewBinding.maskedInput.getRawText().isEmpty()) {
                recipient = viewBinding.maskedInput.getRawText();
            }
            requestMetadata.put(new JSONObject().put("key", "recipient").put("value", recipient));
            if (gplPrepaid) {
                requestMetadata.put(new JSONObject().put("key", "uuid").put("value", uuid));
                requestMetadata.put(new JSONObject().put("key", "accountNumber").put("value", accountNumber));
            }
            request.put("metadata", requestMetadata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MutableLiveData liveData;
        if (gplPrepaid) {
            liveData = new MutableLiveData<>();
            JsonObject body = (JsonObject) JsonUtils.parse(request.toString());
            billRepository.api.requestGplPrepaidToken(billRepository.bearerToken, AppUtils.getCurrentUserId(), body, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SendMoneyStatusCallback(liveData));
        } else {
            liveData = billRepository.submitPayment(request);
        }
        liveData.observe(fragment.getActivity(), new ResponseHandler(12, this, paymentDescription == null ? "" : paymentDescription, serviceType == null ? "" : serviceType));
    }

    /**
     * The supreme court fee card: PaymentResponseObserver case 0 fills the amount and the payer.
     */
    public final void searchSupremeCourt(EditText cardField) {
        String cardNo = cardField.getText().toString().trim();
        if (cardNo.isEmpty()) {
            cardField.setError("Enter " + (inputHint == null ? "card number" : inputHint));
            cardField.requestFocus();
            return;
        }
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        showProgress();
        viewBinding.fourthLayout.setEnabled(false);
        MutableLiveData liveData = new MutableLiveData<>();
        billRepository.api.getSupremeCourtTransactions(cardNo, billRepository.bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new SuoremeCrtAmountCallback(liveData));
        liveData.observe(fragment.getActivity(), new PaymentResponseObserver(this, 0));
    }

    /**
     * The receipt's "save as QuikPay" button.
     */
    public final void processTransaction(TransactionResponse response, int which, int whichSub, Dialog dialog) {
        showSaveAsDialog(response, which, whichSub, dialog);
    }

    private Dialog newDialog(int layout) {
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Asks for the QuikPay nickname. With a transaction the paid bill is saved, otherwise the
     * selected service with the entered values.
     */
    public final void showSaveAsDialog(TransactionResponse response, int which, int whichSub, Dialog parentDialog) {
        Dialog dialog = newDialog(R.layout.popup_addquickpay);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("SAVE AS QUIKPAY");
        dialog.findViewById(R.id.spinner_subbillers).setVisibility(View.GONE);
        dialog.findViewById(R.id.cl_btn_okay).setVisibility(View.GONE);
        EditText nameInput = dialog.findViewById(R.id.edt_nickname);
        TextView errorView = dialog.findViewById(R.id.txt_selectservice);
        errorView.setText("Enter a valid nickname");
        errorView.setVisibility(View.GONE);
        viewBinding.fourthLayout.setEnabled(false);
        dialog.findViewById(R.id.cl_ok).setOnClickListener(new SaveQuickPayClickListener(this, dialog, nameInput, errorView, response, which, whichSub, parentDialog));
        ConfirmClickListener cancelListener = new ConfirmClickListener(this, dialog, 1);
        dialog.findViewById(R.id.cl_cancel).setOnClickListener(cancelListener);
        dialog.findViewById(R.id.imgClose).setOnClickListener(cancelListener);
        dialog.show();
    }

    /**
     * Asks for the AutoPay nickname and the next payment date.
     */
    public final void showSaveAutoPayDialog(TransactionResponse response, Dialog parentDialog) {
        savedTransaction = response;
        label = "";
        Dialog dialog = newDialog(R.layout.popup_addautopay);
        EditText nameInput = dialog.findViewById(R.id.edt_nickname);
        TextView nameError = dialog.findViewById(R.id.txt_nickname_error);
        EditText dateField = dialog.findViewById(R.id.et_autopay_date);
        TextView dateHint = dialog.findViewById(R.id.txt_date_hint);
        TextView dateError = dialog.findViewById(R.id.txt_date_error);
        viewBinding.thirdLayout.setEnabled(false);
        dateField.setOnClickListener(new DatePickerClickListener(this, dateField, dateHint, dateError));
        dialog.findViewById(R.id.cl_ok).setOnClickListener(new TaggedActionClickListener(this, dialog, nameInput, nameError, response, parentDialog, dateError));
        ConfirmClickListener cancelListener = new ConfirmClickListener(this, dialog, 0);
        dialog.findViewById(R.id.cl_cancel).setOnClickListener(cancelListener);
        dialog.findViewById(R.id.imgClose).setOnClickListener(cancelListener);
        dialog.show();
    }

    /**
     * Saves the selected service with the entered values as a QuikPay, before any payment.
     */
    public final void saveQuickPay(ServiceRequest request, String name, Dialog dialog) {
        ArrayList<MetadataEntry> metadata = new ArrayList<>();
        metadata.add(entry("favoritename", name));
        metadata.add(entry("transaction_type", subType));
        metadata.add(entry("biller", billerCode));
        metadata.add(entry("amount", plainAmount()));
        addFormValues(metadata);
        request.setNoFundType();
        request.setSubType("add_quick_pay");
        request.setRequestDate(CurrencyFormatter.currentRequestDate());
        request.setMetadata(metadata);
        updateQuickPayFavorite(request, dialog, categoryIndex, billerIndex, null);
    }

    /**
     * Sends the QuikPay; QuickpayResultObserver closes the dialogs or shows the error.
     */
    public final void updateQuickPayFavorite(ServiceRequest request, Dialog dialog, int which, int whichSub, Dialog parentDialog) {
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        showProgress();
        dialog.findViewById(R.id.edt_nickname).setEnabled(false);
        MutableLiveData liveData = new MutableLiveData<>();
        billRepository.api.addQuickPay(billRepository.bearerToken, request, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new QuickpayOutputCreatedCallback(liveData));
        liveData.observe(fragment.getActivity(), new QuickpayResultObserver(this, dialog, which, whichSub, parentDialog));
    }

    /**
     * Adds an AutoPay for the paid bill or the selected service: nickname, biller, account
     * reference, amount, next payment date and the entered values.
     */
    public final void saveAutoPay(ServiceRequest request, String name, String nextDate, Dialog dialog, Dialog parentDialog) {
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        ArrayList<MetadataEntry> metadata = new ArrayList<>();
        metadata.add(entry("nick_name", name));
        metadata.add(entry("biller", billerCode));
        metadata.add(entry("transaction_type", subType));
        String amount = savedTransaction != null ? CurrencyFormatter.toWholeAmount(savedTransaction.getAmount()) : plainAmount();
        metadata.add(entry("amount", amount));
        metadata.add(entry("next_payment_date", nextDate));
        if (savedTransaction != null) {
            metadata.add(entry("favoritetransid", savedTransaction.getTransactionreceipt()));
        }
        addFormValues(metadata);
        request.setNoFundType();
        request.setSubType("add_auto_pay");
        request.setRequestDate(CurrencyFormatter.currentRequestDate());
        request.setMetadata(metadata);
        showProgress();
        MutableLiveData liveData = new MutableLiveData<>();
        billRepository.api.addAutoPay(billRepository.bearerToken, request, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new AddAutoPayCallback(liveData));
        liveData.observe(fragment.getActivity(), new AutoPayResultObserver(this, dialog, parentDialog, categoryIndex, billerIndex, request));
    }

    private void addFormValues(ArrayList<MetadataEntry> metadata) {
        if (formParams == null) {
            return;
        }
        for (int i = 0; i < formParams.length(); i++) {
            JSONObject value = formParams.optJSONObject(i);
            if (value != null) {
                metadata.add(entry(value.optString("key"), value.optString("value")));
            }
        }
    }

    private static MetadataEntry entry(String key, String value) {
        MetadataEntry entry = new MetadataEntry();
        entry.setKey(key);
        entry.setValue(value);
        return entry;
    }

    /**
     * Opens the dashboard as a new task; posted with a delay when the QuikPay list is full.
     */
    public static final class DashboardLauncher implements Runnable {
        public final PayBillsPresenter presenter;

        public DashboardLauncher(PayBillsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void run() {
            if (presenter.fragment.getActivity() != null) {
                Intent intent = new Intent(presenter.fragment.getActivity(), DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                presenter.fragment.startActivity(intent);
            }
        }
    }
}
