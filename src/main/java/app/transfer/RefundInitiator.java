/*
 * Controls a merchant refund screen. The constructor fills a reason spinner from the fetched
 * config picklist, fetchDetails looks up a user by uid, and showConfirmDialog's confirm button
 * posts a reversal request for transactionNumber. The body carries type "reversal", subType
 * "reverse", the request date, and metadata with fees and bonuses set to "true" plus the selected
 * reason. Results reach observers through LiveData, and those observers are handed this instance.
 * selectedReason and transactionNumber are read only when confirm is pressed.
 */
package app.transfer;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.databinding.ConfirmTransactionBinding;
import app.databinding.ShopNGoPaymentBinding;
import app.network.callback.ApiRepository;
import app.network.callback.InitiateRefundCallback;
import app.transaction.callbacks.ResponseHandler;
import transaction.callbacks.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.MerchantInitiateRefundFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RefundInitiator extends BaseObservable {

    public final MerchantInitiateRefundFragment fragment;
    public final ShopNGoPaymentBinding binding;
    public final View rootView;

    public ApiRepository viewModel;
    public ArrayAdapter reasonAdapter;

    /**
     * Index 0 is a placeholder, so the reasons from the picklist follow it.
     */
    public final ArrayList<String> reasons;

    public String selectedReason;
    public String reference;
    public String transactionNumber;
    public String remarks;
    public String currency;

    public RefundInitiator(MerchantInitiateRefundFragment fragment, View rootView, ShopNGoPaymentBinding binding) {

        this.fragment = fragment;
        this.binding = binding;
        this.rootView = rootView;

        PrefsManager.getInstance().getString("msisdn");

        String category = PrefsManager.getInstance().getString("pref_category");

        if (category.equalsIgnoreCase("agent_emp")
                || category.equalsIgnoreCase("merchant_emp")
                || category.equalsIgnoreCase("distributor_emp")) {

            PrefsManager.getInstance().getString("email");
        }

        reasons = new ArrayList<>();
        reasons.add(0, "Select reason*");

        // Starts as the same placeholder text that sits at spinner position 0.
        selectedReason = "Select reason*";

        reasonAdapter = new ArrayAdapter<>(
                fragment.getActivity(),
                R.layout.spinner,
                reasons
        );

        binding.feeSpinner.setAdapter(reasonAdapter);
        binding.payNowButton.setText("Proceed");
        
        // Offline: only a failure status dialog is shown, and the spinner keeps just the
        // placeholder.
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {

            AppHelper.clearState();
            AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection",
                    "Please check your connection and try again.", "fail");
        } else {

            // This progress dialog is handed to PicklistObserver (mode 0) together with this
            // instance.
            android.app.ProgressDialog dia = ProgressDialogs.create(fragment.getActivity());

            dia.show();

            if (viewModel == null) {

                fragment.getActivity();
                viewModel = new ApiRepository();
            }

            viewModel.fetchConfig(fragment.getActivity()).observe(fragment.getActivity(), new PicklistObserver(this, dia, 0));
        }
    }

    /**
     * Each call shows a new progress dialog and replaces viewModel with a new repository.
     * ResponseHandler (mode 8) then receives this instance, the dialog and the uid.
     */
    public final void fetchDetails(String uid) {

        Fragment fragment = this.fragment;

        Dialog dia = ProgressDialogs.create(fragment.getActivity());
        dia.show();

        fragment.getActivity();
        viewModel = new ApiRepository();

        viewModel.getUserDetails(uid).observe(fragment.getActivity(),
                new ResponseHandler(8, this, dia, uid));
    }

    /**
     * feeText is shown with a "$" prefix, so "25.00" becomes "$25.00". categoryParam fills the
     * details text. subCategoryParam, compared case-insensitively, shows the badge for "agent", or
     * shows it with the text "DISTRIBUTOR" for "distributor".
     */
    public final void showConfirmDialog(String feeText, String categoryParam, String subCategoryParam) {

        Fragment fragment = this.fragment;

        ConfirmTransactionBinding binding1 = (ConfirmTransactionBinding)
                DataBindingUtil.inflate(
                        LayoutInflater.from(fragment.getActivity()),
                        R.layout.dialogue_confirm_transaction,
                        null, false);

        // Binds this instance into the layout so its expressions can read the controller.
        binding1.setRefundInitiator(this);

        final Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;

        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding1.getRoot());

        String formattedFee = "$" + feeText;

        binding1.amountText.setText(formattedFee);
        binding1.title.setText("CONFIRM REFUND DETAILS");
        binding1.confirmButtonText.setText("INITIATE REFUND");
        binding1.detailsText.setText(categoryParam);

        if (subCategoryParam.equalsIgnoreCase("agent")) {
            binding1.agentBadge.setVisibility(View.VISIBLE);
        }

        if (subCategoryParam.equalsIgnoreCase("distributor")) {

            binding1.agentBadge.setVisibility(View.VISIBLE);
            binding1.agentBadge.setText(subCategoryParam.toUpperCase());
        }

        // The service charges row appears only while frameContainer on the main form is visible,
        // and shows payerNumberInput's raw text as a phone number.
        boolean totalVisible = binding.frameContainer.getVisibility() == View.VISIBLE;

        if (totalVisible) {

            String totalText = CurrencyFormatter.formatPhoneNumber(
                    binding.payerNumberInput.getRawText());

            binding1.serviceChargesText.setText(totalText);
        } else {

            binding1.serviceChargesLayout.setVisibility(View.GONE);
        }

        // Confirming closes the dialog, shows a new progress dialog and sends the reversal request
        // built from the current field values.
        DebouncedClickListener confirmListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                dialog.dismiss();

                String string = categoryParam;
                String string1 = subCategoryParam;

                RefundInitiator controller = RefundInitiator.this;
                Fragment fragment = controller.fragment;

                // This name hides the confirmation dialog. It is a new progress dialog, later
                // passed to ResponseCallback.
                Dialog dialog = ProgressDialogs.create(fragment.getActivity());
                dialog.show();

                JSONObject jsonObject = new JSONObject();

                // If a put throws, the trace is printed and the request still goes out with
                // whatever was added before the failure.
                try {
                    jsonObject.put("type", "reversal");
                    jsonObject.put("subType", "reverse");
                    jsonObject.put("requestDate", CurrencyFormatter.currentDate());

                    JSONArray metadataArray = new JSONArray();

                    JSONObject feesObj = new JSONObject();
                    feesObj.put("key", "fees");
                    feesObj.put("value", "true");
                    metadataArray.put(feesObj);

                    JSONObject bonusObj = new JSONObject();
                    bonusObj.put("key", "bonuses");
                    bonusObj.put("value", "true");
                    metadataArray.put(bonusObj);

                    JSONObject reasonObj = new JSONObject();
                    reasonObj.put("key", "reason");
                    reasonObj.put("value", controller.selectedReason);
                    metadataArray.put(reasonObj);

                    jsonObject.put("metadata", metadataArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("SendMoneyJson_Object", jsonObject.toString());

                fragment.getActivity();
                ApiRepository repository = new ApiRepository();

                String refundId = controller.transactionNumber;

                // InitiateRefundCallback fills this LiveData. It is observed after enqueue, which
                // still works because LiveData delivers its latest value to an observer that
                // subscribes later.
                MutableLiveData liveData =
                        new MutableLiveData<>();

                // Converts the org.json body into a Gson JsonObject. The cast expects the parsed
                // text to be an object.
                JsonObject requestBody =
                        (JsonObject) JsonUtils.parse(jsonObject.toString());

                // Sends the repository's bearer token and login id, transactionNumber as the
                // refund id, the body, and the current date and time.
                repository.api.initiateRequestMoneyReversal(
                        repository.bearerToken,
                        repository.loginId,
                        refundId,
                        requestBody,
                        CurrencyFormatter.currentDate(),
                        CurrencyFormatter.currentTime()).
                        enqueue(new InitiateRefundCallback(liveData));

                // Observed with the fragment's lifecycle. ResponseCallback gets this instance,
                // both category strings, the progress dialog and mode 2.
                liveData.observe(fragment,
                        new ResponseCallback(
                                controller,
                                string,
                                string1,
                                dialog,
                                2));
            }
        };

        binding1.confirmButton.setOnClickListener(confirmListener);

        binding1.noteText.setText(
                "By clicking Confirm below Transaction Refund will be initiated");

        // The note text is set but then hidden with GONE.
        binding1.serviceChargesNote.setText("($0 SERVICE CHARGES APPLIED)");
        binding1.serviceChargesNote.setVisibility(View.GONE);

        DismissListener dismissListener =
                new DismissListener(dialog);

        binding1.cancelButton.setOnClickListener(dismissListener);

        Window window = dialog.getWindow();

        DialogUtils.showWithLayout(
                0,
                window,
                dialog,
                -1,
                -1);
    }
}
