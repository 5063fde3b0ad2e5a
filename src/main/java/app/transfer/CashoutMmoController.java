/*
 * Drives a cash-out form for an MMO ID. On construction it fills a customer ID-type spinner from a
 * config picklist, which is either fetched or read from a cache, and it turns the feeLabel view
 * into a two-mode button. When feeLabel reads "Send Otp", a 12-character MMO ID from amountInput
 * is sent as coupon_id in an mmo_otp_gen request. When it reads "Verify OTP", a 6-character code
 * from agentNumberInput is sent together with the stored couponId and btidOtpGen in an otp_val
 * request. Responses go to observers that are handed this controller, its binding and a progress
 * dialog, and they share this one repository instance.
 */
package app.transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.biller.model.FetchConfigResponse;
import app.databinding.SendMoneyFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.views.fragments.CashoutMMOFragment;
import app.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CashoutMmoController extends BaseBindingObservable {

    public final CashoutMMOFragment fragment;
    public final View rootView;
    public final SendMoneyFormBinding binding;

    /**
     * Only subType gets an initializer in this multi-variable declaration, so statusRef, payerRef,
     * receiverRef and customerRef start as null.
     */
    public String statusRef, payerRef, receiverRef, customerRef, subType = "cashout_mmo";
    /**
     * The adapter wraps customerIdTypes directly, so entries added to the list show up in the
     * spinner once the adapter is notified.
     */
    public final ArrayAdapter idTypeAdapter;
    public final ArrayList<String> customerIdTypes;
    public String idType;
    public ApiRepository repository;
    public ProgressDialog progressDialog;
    public FetchConfigResponse picklist;
    public String chargeText = "$0";
    public String feeText = "0";

    /**
     * couponId records the MMO ID that the OTP was requested for, so verification sends that ID
     * even if amountInput is edited later. btidOtpGen starts empty and is sent as the btid_otp_gen
     * metadata during verification.
     */
    public String btidOtpGen = "", couponId = "";
    public String otpValue;


    public CashoutMmoController(CashoutMMOFragment fragment, View rootView, SendMoneyFormBinding binding) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.binding = binding;

        // Index 0 holds a placeholder, so spinner position p maps to picklist entry p-1. idType
        // starts as the same text, which marks that no real type is chosen yet.
        customerIdTypes = new ArrayList<>();
        customerIdTypes.add(0, "Select Customer ID Type*");
        idType = "Select Customer ID Type*";
        idTypeAdapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.spinner, customerIdTypes);
        binding.countrySpinner.setAdapter(idTypeAdapter);

        // Starts filling the spinner right away, either over the network or from the cached
        // picklist.
        loadPicklist();

        binding.viewCommissionText.setText("View Commission");
        binding.tvChargesText.setText("Service charges applicable for customer");
        // Every edit to senderInput resets the commission label text.
        binding.senderInput.addTextChangedListener(new MmoIdTextWatcher(binding));

        // The handler chooses its mode from feeLabel's current text, compared case-insensitively.
        // Any other text leads only to the re-enable at the end.
        binding.feeLabel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Disabled while the click is handled. The unconditional setClickable(true) at the
                // end enables it again, even though the network request has only been queued by
                // then.
                binding.feeLabel.setClickable(false);

                if (binding.feeLabel.getText().toString().equalsIgnoreCase("Send Otp")) {

                    if (!binding.amountInput.getText().toString().isEmpty()) {
                        // Requires exactly 12 characters. For example, an 11-character entry gets
                        // the "MMO ID is invalid" error and the button is enabled again.
                        if (binding.amountInput.getText().toString().length() == 12) {
                            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                                // send otp
                                String receiverNumber = binding.amountInput.getText().toString();
                                if (fragment.getActivity() != null) {
                                    // The ID is stored before the request, so the later verify
                                    // step can reuse it.
                                    couponId = receiverNumber;
                                    showProgress();
                                    // The repository is created lazily and reused, so the verify
                                    // branch calls the same instance.
                                    if (repository == null) {
                                        fragment.getActivity();
                                        repository = new ApiRepository();
                                    }
                                    ServiceRequest serviceRequest = new ServiceRequest();
                                    serviceRequest.setNoFundType();
                                    serviceRequest.setSubType("mmo_otp_gen");
                                    serviceRequest.setRequestDate(CurrencyFormatter.currentDate());
                                    MetadataEntry metadataEntry = new MetadataEntry();
                                    metadataEntry.setKey("coupon_id");
                                    metadataEntry.setValue(receiverNumber);
                                    ArrayList<MetadataEntry> metadataList = new ArrayList<>();
                                    metadataList.add(metadataEntry);
                                    serviceRequest.setMetadata(metadataList);
                                    // The result is observed against the activity's lifecycle and
                                    // goes to TransactionResponseHandler together with this
                                    // controller.
                                    repository.submitTransfer(serviceRequest).observe(fragment.getActivity(), new TransactionResponseHandler(CashoutMmoController.this));
                                }
                            } else {
                                // Offline: the request is skipped and a failure status dialog is
                                // shown instead.
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                            }
                        } else {
                            binding.amountInput.setError("MMO ID is invalid");
                            binding.amountInput.requestFocus();
                            binding.feeLabel.setClickable(true);
                        }
                    } else {
                        binding.amountInput.setError("Enter MMOID");
                        binding.amountInput.requestFocus();
                        binding.feeLabel.setClickable(true);
                    }
                }
                // verify otp
                else if (binding.feeLabel.getText().toString().equalsIgnoreCase("Verify OTP")) {
                    if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                        if (!binding.agentNumberInput.getText().toString().isEmpty()) {
                            // The OTP must be exactly 6 characters. Five digits, for example,
                            // gives "Enter valid OTP".
                            if (binding.agentNumberInput.getText().toString().length() == 6) {
                                showProgress();
                                // The coupon ID comes from the send step, not from amountInput's
                                // current text.
                                String cpnId = couponId;
                                String btidOtp = btidOtpGen;
                                String mmoOtp = binding.agentNumberInput.getText().toString();
                                ServiceRequest serviceRequest = new ServiceRequest();
                                serviceRequest.setNoFundType();
                                serviceRequest.setSubType("otp_val");
                                serviceRequest.setRequestDate(CurrencyFormatter.currentDate());
                                MetadataEntry metadataEntry1 = new MetadataEntry();
                                metadataEntry1.setKey("coupon_id");
                                metadataEntry1.setValue(cpnId);
                                MetadataEntry metadataEntry2 = new MetadataEntry();
                                metadataEntry2.setKey("btid_otp_gen");
                                metadataEntry2.setValue(btidOtp);
                                MetadataEntry metadataEntry3 = new MetadataEntry();
                                metadataEntry3.setKey("mmo_otp");
                                metadataEntry3.setValue(mmoOtp);

                                ArrayList<MetadataEntry> metadataList = new ArrayList<>();
                                metadataList.add(metadataEntry1);
                                metadataList.add(metadataEntry2);
                                metadataList.add(metadataEntry3);
                                serviceRequest.setMetadata(metadataList);
                                // The reply is routed through ResponseHandler with mode 6 and with
                                // access to this controller and the binding.
                                repository.sendTransaction(serviceRequest).observe(fragment.getActivity(), new ResponseHandler(6, CashoutMmoController.this, binding));
                            } else {
                                binding.agentNumberInput.setError("Enter valid OTP");
                                binding.agentNumberInput.requestFocus();
                                binding.feeLabel.setClickable(true);
                            }
                        } else {
                            binding.agentNumberInput.setError("Enter OTP");
                            binding.agentNumberInput.requestFocus();
                            binding.feeLabel.setClickable(true);
                        }
                    } else {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                    }
                }

                // Runs after every branch, so each path leaves feeLabel clickable again.
                binding.feeLabel.setClickable(true);
            }


        });
    }

    /**
     * Online and not app-locked, it fetches the config, and CashOutObserver (mode 2) gets the
     * dialog. When locked, it rebuilds the picklist from the JSON stored under "picklistData". If
     * that JSON yields null, it clears the lock flag and calls itself once more, which then takes
     * the network path. Offline, the spinner keeps only the placeholder.
     */
    public void loadPicklist() {
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            // This local dialog hides the field of the same name, so dismissProgress does not
            // close it. It is either handed to the observer or dismissed here.
            ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
            if (!NetworkState.isAppLocked) {
                if (repository == null) {
                    fragment.getActivity();
                    repository = new ApiRepository();
                }
                repository.fetchConfig(fragment.getActivity()).observe(fragment.getActivity(), new CashOutObserver(this, progressDialog, 2));
            } else {
                FetchConfigResponse cashoutCustomerInfoResponse = AppUtils.getGson().fromJson(PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);
                if (cashoutCustomerInfoResponse != null) {
                    populatePicklist(cashoutCustomerInfoResponse);
                    progressDialog.dismiss();
                } else {
                    NetworkState.isAppLocked = false;
                    progressDialog.dismiss();
                    loadPicklist();
                }
            }
        } else {
            AppHelper.clearState();
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * Closes only the dialog created by showProgress, not the one loadPicklist creates.
     */
    public void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Appends each id-type label after the placeholder. Each call appends again, so calling it
     * twice lists every label twice.
     */
    public void populatePicklist(FetchConfigResponse cashoutCustomerInfoResponse) {
        picklist = cashoutCustomerInfoResponse;
        List<FetchConfigResponse.IdTypeItem> idTypeList = cashoutCustomerInfoResponse.getIdTypes();
        for (int i = 0; i < idTypeList.size(); i++) {
            String title = idTypeList.get(i).getLabel();
            customerIdTypes.add(title);
        }
        idTypeAdapter.setNotifyOnChange(true);
        idTypeAdapter.notifyDataSetChanged();
        // The selection maps back to the picklist: position 0 restores the placeholder, and any
        // other position p stores the value, not the label, of entry p-1. For example, position 2
        // stores the second entry's value. Both branches raise the same property-change
        // notification.
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                List<FetchConfigResponse.IdTypeItem> idTypes = cashoutCustomerInfoResponse.getIdTypes();
                if (position != 0) {
                    idType = idTypes.get(position - 1).getValue();
                    notifyPropertyChanged(44);
                } else {
                    idType = "Select Customer ID Type*";
                    notifyPropertyChanged(44);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Keeps one shared progress dialog: it is created on first use and only shown again when it is
     * hidden.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
