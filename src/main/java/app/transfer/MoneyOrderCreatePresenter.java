/*
 * Drives the money-order creation form. The constructor labels the fee hint and registers watchers
 * that put that label back whenever the name or phone text changes. onItemClick copies a chosen
 * recent recipient into the form fields. sendMoney posts a quote request built from the amount,
 * type, user and phone, and observes the result with a ResponseHandler. sendMoneyApi is shared
 * with ConfirmSendClickListener, which replaces it with its own repository before creating the
 * order.
 */
package app.transfer;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.views.fragments.MoneyOrdersCreateFragment;

import org.json.JSONObject;

import app.billpay.ui.RecentsAdapter.OnRecentClickListener;
import app.databinding.RegistrationFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;

public final class MoneyOrderCreatePresenter extends BaseBindingObservable implements OnRecentClickListener {
    public final RegistrationFormBinding binding;
    /**
     * Both request builders append ".00" to amount, so it must be set before either sendMoney or
     * the confirm click runs.
     */
    public String amount;
    /**
     * mmoType is sent both in the quote request and in the create request.
     */
    public String mmoType = "self_create_mmo";
    public String serviceChargeLabel = "($0 SERVICE CHARGES APPLIED)";
    public String recipientType = "subscriber";
    public ApiRepository sendMoneyApi;
    public final MoneyOrdersCreateFragment fragment;
    public String reference;

    public MoneyOrderCreatePresenter(MoneyOrdersCreateFragment moneyOrdersCreateFragment, RegistrationFormBinding registrationFormBinding) {
        this.fragment = moneyOrdersCreateFragment;
        this.binding = registrationFormBinding;
        registrationFormBinding.hintText.setText("View Service Fee");
        registrationFormBinding.nameInput.addTextChangedListener(new ServiceFeeWatcher(registrationFormBinding));
        registrationFormBinding.maskedPhoneInput.addTextChangedListener(new ServiceFeeWatcherAlt(registrationFormBinding));
    }

    @Override
    public void onItemClick(String str, String toString, String masked, ModuleRecentsListResponse.Recentlist recentlist) {
        // The keyboard is hidden first, then each text field is filled and its cursor moved to the
        // end of its new text.
        AppUtils.hideKeyboard(this.fragment.getActivity(), binding.getRoot());
        binding.maskedPhoneInput.setText(masked);
        binding.maskedPhoneInput.setSelection(masked.length());
        binding.nameInput.setText(toString);
        binding.nameInput.setSelection(toString.length());
        binding.maskedPhoneInput.setError(null);
        binding.maskedPhoneInput.setEnabled(true);
        binding.infoIcon.setClickable(true);
        binding.nameInput.setError(null);
        // The cursor is moved to the end of the masked text again, after the field's error is
        // cleared and the field re-enabled.
        binding.maskedPhoneInput.setSelection(binding.maskedPhoneInput.getText().length());
        // First and last names go into phoneInput and passwordInput; ConfirmSendClickListener
        // later reads these same fields into the transfer JSON.
        binding.phoneInput.setText(recentlist.getFirstName());
        binding.passwordInput.setText(recentlist.getLastName());
        // Remarks are copied only while emailInput is visible. A null remark, or any exception
        // while setting it, leaves the field empty with no error.
        if (binding.emailInput.getVisibility() == View.VISIBLE) {
            try {
                if (recentlist.getRemarks() != null) {
                    binding.emailInput.setText(recentlist.getRemarks());
                } else {
                    binding.emailInput.setText("");
                }
                binding.emailInput.setError(null);
            } catch (Exception unused) {
                binding.emailInput.setText("");
                binding.emailInput.setError(null);
            }
        }
        binding.formLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the fee-related views; setupForm does nothing beyond calling this.
     */
    public void hideFeeViews() {
        binding.secondaryLabel.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.GONE);
        binding.itemList.setVisibility(View.GONE);
    }

    public void setupForm() {
        hideFeeViews();
    }

    public void sendMoney(ProgressDialog progressDialog, String remittanceDocument, String referenceId, String note) {
        Fragment fragment = this.fragment;
        synchronized (AppHelper.class) {
        }
        // The request carries, in order: the amount with ".00", mmoType, the current user id, the
        // raw masked phone and the three caller arguments.
        JSONObject buildRequestJson = AppHelper.buildRequestJson(DialogUtils.buildString(new StringBuilder(), this.amount, ".00"), mmoType, AppUtils.getCurrentUserId(), binding.maskedPhoneInput.getRawText(), remittanceDocument, referenceId, note);
        Log.d("SendMoneyJson_Object", buildRequestJson.toString());
        // The repository is created lazily and reused on later calls, including one left on the
        // presenter by ConfirmSendClickListener.
        if (this.sendMoneyApi == null) {
            fragment.getActivity();
            this.sendMoneyApi = new ApiRepository();
        }
        // The progress dialog is only handed to ResponseHandler; this method never shows or
        // dismisses it.
        this.sendMoneyApi.getQuotes(buildRequestJson).observe(fragment.getActivity(), new ResponseHandler(10, this, progressDialog));
    }
}
