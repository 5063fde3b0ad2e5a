/*
 * Drives the request-money form. The constructor adapts labels and visibility to the user's
 * category. Recents clicks fill the form, agent suggestions feed an autocomplete field, and the
 * confirmation dialog sends the request. The category read from preferences is narrowed: agent and
 * distributor variants become "agent" and merchant_emp becomes "merchant", and every later branch
 * compares against these values. For agents, agentAccount replaces the typed number as the
 * recipient. withdrawalService is created on first use in both sending paths.
 */
package app.transfer;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.views.fragments.MoneySendReqFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import app.biller.model.AgentResponse;
import app.billpay.ui.MerchantListAdapter;
import app.billpay.ui.RecentsAdapter;
import app.databinding.ConfirmTransactionBinding;
import app.databinding.TransferFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;
import transaction.callbacks.ResponseCallback;

public final class RequestMoneyController extends BaseBindingObservable implements RecentsAdapter.OnRecentClickListener {
    public final TransferFormBinding binding;
    public final MoneySendReqFragment fragment;
    /**
     * For the agent category, agentAccount is used as the recipient instead of the mobile field.
     * categoryLabel becomes the type text in the merchant confirmation dialog.
     */
    public String amount, agentAccount, recipientNumber, recipientName, ownerLabel = "", categoryLabel = "";
    /**
     * Passed as the type in both the quote payload and the transfer payload.
     */
    public String transactionType = "request_money";
    /**
     * Overwritten in the constructor with the stored preference.
     */
    public String userCategory = "subscriber";
    public String subscriberName;
    /**
     * Created lazily wherever a request is sent, when it is still null.
     */
    public ApiRepository withdrawalService;
    public Boolean isFeeShown = Boolean.FALSE;
    /**
     * Shown as the charges line in the confirmation dialog except for subscribers.
     */
    public String serviceChargeText = "($0 SERVICE CHARGES APPLIED)";
    public String feeLabel = "";

    public RequestMoneyController(MoneySendReqFragment fragment, TransferFormBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        // The stored value is used directly in equalsIgnoreCase, so a null preference would throw
        // NullPointerException here.
        userCategory = PrefsManager.getInstance().getString("pref_category");
        binding.labelAmount.setText("View Service Fee");

        // For example, "distributor_emp" becomes "agent": the label reads "View Commission" and
        // the mobile layout is hidden.
        if (userCategory.equalsIgnoreCase("agent") ||
                userCategory.equalsIgnoreCase("agent_emp") ||
                userCategory.equalsIgnoreCase("distributor") ||
                userCategory.equalsIgnoreCase("distributor_emp")) {
            userCategory = "agent";
            binding.labelAmount.setText("View Commission");
            binding.layoutMobile.setVisibility(View.INVISIBLE);
        } else if (userCategory.equalsIgnoreCase("merchant_emp")) {
            userCategory = "merchant";
        }

        // Accounts stored as merchant_emp also reach this branch after the narrowing above.
        if (userCategory.equalsIgnoreCase("merchant")) {
            hideFeeViews();
            binding.labelBottom.setVisibility(View.VISIBLE);
            binding.labelBottom.setText("SEND PAYMENT REQUEST");
            binding.mobileInput.setHint(R.string.enter_mobile_number_customer);
            binding.secondaryInput.setHint(R.string.enter_amount_customer);
            binding.labelTop.setText("Service charges applicable for customer");
        }

        // Matches only when the stored preference itself is "subscriber", since the field's
        // default was overwritten.
        if (userCategory.equalsIgnoreCase("subscriber")) {
            binding.layoutMobile.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onItemClick(String mobile_number, String amount, String customer_name, ModuleRecentsListResponse.Recentlist item) {
        final TransferFormBinding binding = this.binding;
        binding.mobileInput.setText(customer_name);
        binding.secondaryInput.setText(amount);
        binding.mobileInput.setError(null);
        binding.secondaryInput.setError(null);
        binding.mobileInput.setSelection(binding.mobileInput.getText().length());
    }

    public final void hideFeeViews() {
        final TransferFormBinding binding = this.binding;
        binding.labelBonus.setVisibility(View.GONE);
        binding.layoutCharges.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    public final void setupForm() {
        hideFeeViews();
    }

    public final void hideRecents() {
        hideFeeViews();
    }

    /**
     * Requests quotes for the current form. The recipient is resolved the same way as on
     * confirmation.
     */
    public final void sendMoneyRequest(ProgressDialog progressDialog) {
        final TransferFormBinding binding = this.binding;
        String type = transactionType;
        String recipient = binding.mobileInput.getRawText();
        // Agents send to the selected agent account instead of the typed number.
        if (userCategory.equalsIgnoreCase("agent")) recipient = agentAccount;

        final String target = recipient;
        // The amount field of the payload is built by DialogUtils.concat from amount and ".00".
        final JSONObject payload = AppHelper.buildRequestJson(
                DialogUtils.concat(new StringBuilder(), amount, ".00"), type, target,
                AppUtils.getCurrentUserId(), "", "", "");

        Log.d("SendMoneyJson_Object", payload.toString());

        final ApiRepository repo = this.withdrawalService;
        final Fragment owner = this.fragment;
        if (repo == null) {
            owner.getActivity();
            this.withdrawalService = new ApiRepository();
        }
        // Observed with the fragment's activity. RequestMoneyObserver index 2 receives this
        // controller and the progress dialog.
        this.withdrawalService.getQuotes(payload).observe(
                owner.getActivity(),
                new RequestMoneyObserver(this, progressDialog, 2));
    }

    public final void showSuggestions(ArrayList<AgentResponse.Agent> agents) {
        Fragment hostFragment = fragment;
        // Nothing is attached when fragment.getActivity() returns null.
        if (hostFragment.getActivity() != null) {
            MerchantListAdapter adapter = new MerchantListAdapter(hostFragment.getActivity(), agents);
            final TransferFormBinding binding = this.binding;
            // A threshold of 1 makes suggestions appear after the first typed character.
            binding.accountInput.setThreshold(1);
            AutoCompleteTextView accountInput = binding.accountInput;
            accountInput.setAdapter(adapter);
            // Picks from the list are handled by SuggestionItemClickListener case 1 with this
            // controller.
            accountInput.setOnItemClickListener(new SuggestionItemClickListener(1, this));
        }
    }

    public final void setAgents(ArrayList<AgentResponse.Agent> agents) {
        showSuggestions(agents);
    }

    /**
     * Builds the confirmation dialog. Its texts depend on the category, and its confirm button
     * sends the cashout request.
     */
    public final void showConfirmDialog(final String displayNumber, final String displayAmount, final String customerName, final String reference) {
        Fragment fragment = this.fragment;
        ConfirmTransactionBinding confirmBinding =
                (ConfirmTransactionBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(fragment.getActivity()),
                        R.layout.dialogue_confirm_transaction, null, false);
        // Binds this controller into the layout as its requestMoneyController variable.
        confirmBinding.setRequestMoneyController(this);

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(confirmBinding.getRoot());

        confirmBinding.amountText.setText("$" + displayAmount);
        confirmBinding.headerText.setText("TRANSACTION CONFIRMATION");
        TextView txtLabel = confirmBinding.typeText;
        txtLabel.setText("REQUEST MONEY");

        // An empty customer name hides the name line rather than showing a blank one.
        if (customerName.equalsIgnoreCase(""))
            confirmBinding.nameText.setVisibility(View.GONE);
        else
            confirmBinding.nameText.setText(customerName);

        confirmBinding.disclaimerText.setText("By clicking Confirm below, your request will be initiated, pending customer's approval.");

        String category = userCategory;
        // Agents get their own wording. The name is shown under a message after two line
        // separators, the type reads "AGENT WITHDRAWAL", and the agent info view replaces the
        // subscriber one.
        if (category.equalsIgnoreCase("agent")) {
            if (customerName.equalsIgnoreCase(""))
                confirmBinding.nameText.setVisibility(View.GONE);
            else
                confirmBinding.nameText.setText("An Agent withdrawal request was initiated by" +
                        System.lineSeparator() + System.lineSeparator() + customerName);

            confirmBinding.headerText.setText("TRANSACTION CONFIRMATION");
            txtLabel.setText("AGENT WITHDRAWAL");
            confirmBinding.subscriberInfoView.setVisibility(View.GONE);
            confirmBinding.agentInfoView.setVisibility(View.VISIBLE);
            confirmBinding.disclaimerText.setText("By clicking Confirm below, withdrawal request will be initiated pending agent's approval");
        } else if (category.equalsIgnoreCase("merchant")) {
            // Merchants see categoryLabel as the type, which is empty unless set elsewhere.
            txtLabel.setText(categoryLabel);
        }

        confirmBinding.recipientText.setText(displayNumber);

        // The debounced listener ignores rapid repeat taps. It closes the dialog, shows progress,
        // then sends the transfer.
        DebouncedClickListener confirmListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                Fragment frag = fragment;
                Dialog pd = ProgressDialogs.create(frag.getActivity());
                pd.show();

                // The recipient is read when confirm is pressed, using the same agent rule as
                // sendMoneyRequest.
                String recipient = binding.mobileInput.getRawText();
                if (userCategory.equalsIgnoreCase("agent"))
                    recipient = agentAccount;

                // The payload is typed "transfer" with transactionType as its subtype. The
                // remaining fields are empty strings.
                JSONObject payload = AppHelper.buildTransferJson(
                        DialogUtils.concat(new StringBuilder(), amount, ".00"), "transfer", transactionType,
                        recipient, AppUtils.getCurrentUserId(),
                        "", "", "", "");

                if (withdrawalService == null) {
                    frag.getActivity();
                    withdrawalService = new ApiRepository();
                }
                // Observed with the fragment as lifecycle owner. ResponseCallback index 4 gets
                // this controller, the customer name, the reference and the progress dialog.
                withdrawalService.requestCashout(payload)
                        .observe(frag, new ResponseCallback(
                                RequestMoneyController.this,
                                customerName,
                                reference,
                                pd, 4));
            }
        };

        confirmBinding.confirmButton.setOnClickListener(confirmListener);

        confirmBinding.disclaimerText.setVisibility(View.VISIBLE);
        confirmBinding.chargesText.setText(serviceChargeText);
        // Subscribers do not see the service charge line.
        if (category.equalsIgnoreCase("subscriber"))
            confirmBinding.chargesText.setVisibility(View.GONE);

        DismissClickListener dismissListener = new DismissClickListener(dialog);
        confirmBinding.cancelButton.setOnClickListener(dismissListener);

        // Shows the dialog through DialogUtils.showFullScreen, passing its window with -1 for both
        // sizes.
        DialogUtils.showFullScreen(0, dialog.getWindow(), dialog, -1, -1);
        // Makes the fee label and the button clickable again.
        binding.labelAmount.setClickable(true);
        binding.contactButton.setClickable(true);

        // Records a "Request Money" event through AppUtils.logEvent each time this dialog is
        // shown.
        AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_userdetails", "1");
    }
}
