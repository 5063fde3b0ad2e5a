/*
 * Drives a payment form in which the user picks a merchant or subscriber and requests a fee quote.
 * The constructor reads the user's stored category and folds agent and distributor roles into
 * "agent" and merchant_emp into "merchant". That category then sets the fee button wording, the
 * payment type and whether recipient metadata is added. Picking a recipient from recents, the
 * merchant list or a scanned QR code fills recipientId and recipientName and sets
 * merchantSelected, and any later edit of the recipient field clears that flag. Network results
 * arrive through LiveData observers that are given this presenter.
 */
package app.transfer;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.views.fragments.ShopNGoFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonSyntaxException;

import app.billpay.ui.MerchantSuggestionAdapter;
import app.billpay.ui.RecentsAdapter;
import app.biller.model.MerchantResponse;
import app.biller.model.QrCodeResponse;
import app.databinding.ProfileFormBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.GenericCallback;
import app.transaction.callbacks.ResponseHandler;
import app.util.DialogUtils;
import transaction.callbacks.ResponseCallback;

public final class ShopNGoPaymentPresenter extends BaseObservable implements RecentsAdapter.OnRecentClickListener {
    public final ShopNGoFragment fragment;
    public final View rootView;
    public final ProfileFormBindingBase binding;
    /**
     * Sent with ".00" appended by submitTransfer and by the confirm listener, so "25" goes out as
     * "25.00".
     */
    public String amount;
    /**
     * Set by onItemClick or selectMerchant and used as the receiving party in the quote and
     * transfer requests.
     */
    public String recipientId;
    public String recipientName;
    public String description;
    /**
     * Reset before every edit of the recipient field: subscriber_mpay, or agent_mpay_cust for
     * agents.
     */
    public String paymentType = "subscriber_mpay";
    public String reference;
    public String note;
    public ApiRepository paymentViewModel;
    public String category;
    public Boolean merchantSelected = false;
    /**
     * Reset to the zero-charge note each time a recipient is picked.
     */
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";

    public ShopNGoPaymentPresenter(ShopNGoFragment fragment, View rootView, ProfileFormBindingBase binding) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.binding = binding;
        fragment.getActivity();
        paymentViewModel = new ApiRepository();
        // The comparisons below call methods on this value directly, so a stored category is
        // assumed to exist.
        String userCategory = PrefsManager.getInstance().getString("pref_category");

        this.category = userCategory;
        binding.feeButton.setText("View Service Fee");
        // Agent and distributor roles, including their _emp variants, become "agent": they get a
        // commission button, and the commission view is hidden while keeping its layout space.
        if (userCategory.equalsIgnoreCase("agent") || userCategory.equalsIgnoreCase("agent_emp")
                || userCategory.equalsIgnoreCase("distributor") || userCategory.equalsIgnoreCase("distributor_emp")) {
            category = "agent";
            binding.feeButton.setText("View Commission");
            binding.commissionView.setVisibility(View.INVISIBLE);
        } else if (userCategory.equalsIgnoreCase("merchant_emp")) {
            category = "merchant";
        }

        final ProfileFormBindingBase binding1 = binding;
        binding1.recipientField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so paymentType returns to the category default whenever
                // the recipient text changes.
                paymentType = "subscriber_mpay";
                if (category.equalsIgnoreCase("agent"))
                    paymentType = "agent_mpay_cust";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including setText from a selection, clears the selection flag.
                merchantSelected = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding1.recipientNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the name field restores the fee button's label, which per the note on
                // fetchServiceFee makes the next press ask for a quote.
                binding1.feeButton.setText("View Service Fee");
                if (category.equalsIgnoreCase("agent"))
                    binding1.feeButton.setText("View Commission");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only subscribers load recents; every other category shows the service fee group and has
        // the remaining sections hidden.
        if (category.equalsIgnoreCase("subscriber")) {
            binding1.serviceFeeGroup.setVisibility(View.GONE);
            binding1.subscriberGroup.setVisibility(View.VISIBLE);

            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                // Requests recents for the two listed transaction types; RecentsObserver receives
                // them, bound to the activity's lifecycle.
                paymentViewModel.initiateMmoPayment("subscriber_mpay,scan_pay", "shopngo").observe(fragment.getActivity(), new RecentsObserver(this));
            } else {
                synchronized (AppHelper.class) {
                }
                // When offline, subscribers get the connection dialog and the form sections are
                // hidden.
                AppHelper.instance.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                hideServiceFields();
            }
        } else {
            binding1.serviceFeeGroup.setVisibility(View.VISIBLE);
            hideServiceFields();
        }
    }

    @Override
    public void onItemClick(String name, String description, String id, ModuleRecentsListResponse.Recentlist recentItem) {
        AppUtils.hideKeyboard(fragment.getActivity(), rootView);
        final String displayText = name + " (" + id + ")";
        final ProfileFormBindingBase b = binding;
        b.recipientField.setText(displayText);
        b.recipientField.setSelection(displayText.length());
        b.recipientNameField.setText(description);
        b.recipientNameField.setSelection(description.length());
        b.recipientField.setError(null);
        b.recipientNameField.setError(null);
        recipientId = id;
        recipientName = name;
        // Set after the setText calls above, because they fire the recipient watcher that clears
        // this flag.
        merchantSelected = true;
        serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
        b.feeButton.setText("View Service Fee");
        if (category.equalsIgnoreCase("agent"))
            b.feeButton.setText("View Commission");
    }

    /**
     * Shows a progress dialog and then either fetches merchants from the server, handing the code,
     * the name and the dialog to ResponseCallback, or matches against the list held in
     * NetworkState.offerListeners, or reports failure; the last two paths dismiss the dialog here.
     */
    public final void loadMerchants(String merchantCode, String merchantName) {
        final Dialog merchantLoading = ProgressDialogs.create(fragment.getActivity());
        merchantLoading.show();
        boolean connected = NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance());
        AppHelper helper = AppHelper.instance;

        if (connected) {
            // The server is asked whenever isPinSet is false; the held list is used only when
            // isPinSet is true and the list exists.
            if (!NetworkState.isPinSet) {
                // Fetch the merchants list from the server and deliver it through a live data holder
                ApiRepository repository = paymentViewModel;
                MutableLiveData merchantsData = DialogUtils.createLiveData(repository);
                String authToken = repository.bearerToken;
                String sessionId = CurrencyFormatter.getSessionId();
                String deviceToken = CurrencyFormatter.getDeviceToken();
                repository.api.getMerchants(authToken, sessionId, deviceToken).enqueue(new GenericCallback(merchantsData));
                merchantsData.observe(fragment.getActivity(), new ResponseCallback(this, merchantCode, merchantName, merchantLoading, 6));
            } else if (NetworkState.offerListeners != null) {
                // Works on a copy, so later changes to the shared list do not affect this matching
                // or the adapter built from it.
                ArrayList<MerchantResponse.Merchant> merchantCopy = new ArrayList<>(NetworkState.offerListeners);
                // An empty code skips matching. Every merchant whose code or phone matches is
                // selected in turn, so the last match wins. The amount field gets merchantName (the
                // repeated row's amount) even when nothing matched.
                if (!merchantCode.equalsIgnoreCase("")) {
                    for (MerchantResponse.Merchant merchant : merchantCopy) {
                        if (merchantCode.equalsIgnoreCase(merchant.getCode()) || merchantCode.equalsIgnoreCase(merchant.getPhone())) {
                            selectMerchant(merchant.getName(), merchant.getCode());
                        }
                    }
                    binding.recipientNameField.setText(merchantName);
                }
                // Suggestions are installed even when no code was given.
                setupMerchantSuggestions(merchantCopy);
                merchantLoading.dismiss();
                AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_merchantslist", "1");
            } else {
                merchantLoading.dismiss();
                AppHelper.clearState();
                // isPinSet set but no held list is reported as a fetch failure.
                helper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch merchants list, Please try again", "fail");
                AppUtils.logEvent(fragment.getActivity(), "Shop N Go", "Shop N Go_merchantslist", "0");
            }
        } else {
            synchronized (AppHelper.class) {
            }
            helper.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            merchantLoading.dismiss();
        }
    }

    /**
     * Hides the fee notice, merchant, subscriber and confirm sections; the service fee group is
     * left as it is.
     */
    public final void hideServiceFields() {
        binding.feeNoticeView.setVisibility(View.GONE);
        binding.merchantGroup.setVisibility(View.GONE);
        binding.subscriberGroup.setVisibility(View.GONE);
        binding.confirmGroup.setVisibility(View.GONE);
    }

    /**
     * The pay button while it still reads "View Service Fee"/"View Commission"
     * (ShopNGoPaymentBindingImpl): asks for the quote, see submitTransfer.
     */
    public final void fetchServiceFee(ProgressDialog loading) {
        submitTransfer(loading);
    }

    public final void submitTransfer(final ProgressDialog loading) {
        synchronized (AppHelper.class) {
        }
        // Builds the quote request from the amount with ".00" appended, the current payment type,
        // the current user and the selected recipient id; the three trailing fields are empty.
        JSONObject transferJson = AppHelper.buildRequestJson(DialogUtils.concat(new StringBuilder(), amount, ".00"), paymentType,
                AppUtils.getCurrentUserId(), recipientId, "", "", "");
        // Agents add a recipient metadata entry holding the masked field's raw text; on a JSON
        // error the trace is printed and the request is sent without that entry.
        if (category.equalsIgnoreCase("agent")) {
            JSONObject recipientMeta = new JSONObject();
            try {
                recipientMeta.put("key", "recipient");
                recipientMeta.put("value", binding.recipientMaskedField.getRawText());
                transferJson.getJSONArray("metadata").put(recipientMeta);
            } catch (JSONException err) { err.printStackTrace(); }
        }

        // Recreated only if it is null, so the quote goes through whichever repository instance is
        // current, including one set by handleQrCode.
        if (paymentViewModel == null) {
            fragment.getActivity();
            paymentViewModel = new ApiRepository();
        }
        // The same observer class also receives the transfer result from
        // TransferConfirmClickListener, where it is built with a different final argument.
        paymentViewModel.getQuotes(transferJson).observe(fragment.getActivity(), new PaymentResultObserver(this, loading, 0));
    }

    public final void setupMerchantSuggestions(ArrayList<MerchantResponse.Merchant> merchants) {
        // Skips setup when the fragment is detached or the list is empty, leaving any earlier
        // adapter in place.
        if (fragment.getActivity() != null && merchants.size() > 0) {
            MerchantSuggestionAdapter suggestionAdapter = new MerchantSuggestionAdapter(fragment.getActivity(), merchants);
            // Suggestions appear after one typed character.
            binding.recipientField.setThreshold(1);
            binding.recipientField.setAdapter(suggestionAdapter);
            binding.recipientField.setOnItemClickListener(new SuggestionItemClickListener(3, this));
        }
    }

    public final void selectMerchant(String name, String id) {
        final String fullLabel = name + " (" + id + ")";
        final ProfileFormBindingBase b = binding;
        b.recipientField.setText(fullLabel);
        b.recipientField.setSelection(fullLabel.length());
        b.recipientField.setError(null);
        recipientId = id;
        recipientName = name;
        merchantSelected = true;
        serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
        b.feeButton.setText("View Service Fee");
        if (category.equalsIgnoreCase("agent"))
            b.feeButton.setText("View Commission");
    }

    public final void handleQrCode(String qrData) {
        // Only text containing "code" is parsed; Gson maps it to QrCodeResponse, and malformed
        // JSON shows the invalid-QR dialog without starting a lookup.
        if (qrData.contains("code")) {
            QrCodeResponse qrResponse;
            try {
                qrResponse = AppUtils.getGson().fromJson(qrData, QrCodeResponse.class);
            } catch (JsonSyntaxException e) {
                AppHelper.instance.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Not a valid QR Code", "fail");
                return;
            }
            final Dialog qrLoading = ProgressDialogs.create(fragment.getActivity());
            qrLoading.show();
            String scanId = qrResponse.getCode();
            fragment.getActivity();
            // A fresh repository replaces the current one before the lookup; ResponseHandler then
            // receives this presenter, the progress dialog and the "Scan" label.
            paymentViewModel = new ApiRepository();
            paymentViewModel.getUserDetails(scanId).observe(fragment.getActivity(), new ResponseHandler(16, this, qrLoading, "Scan"));
        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.instance.showStatusDialog(fragment.getActivity(), "Oops…Transaction Failed!", "Not a valid QR Code", "fail");
        }
    }
}
