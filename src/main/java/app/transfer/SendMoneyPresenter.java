/*
 * Drives a send-money form: it holds the form state in public fields, adapts the form to the user
 * category read from preferences, validates input and turns it into transfer or money-order JSON
 * requests. validateInput gates the flow. showConfirmDialog then routes the confirm tap either to
 * createMmoRequest, when no recipient number is given, or to submitTransaction. Each request
 * method creates the shared ApiRepository on first use and observes the returned LiveData with the
 * fragment as lifecycle owner. The two result dialogs read the same fields and binding to show
 * receipt, recipient, amount, balance and date, with home and help navigation.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.fragments.SendMoneyFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.biller.model.AgentResponse;
import app.billpay.ui.MerchantListAdapter;
import app.billpay.ui.RecentsAdapter;
import app.databinding.CashOutInitiatedBinding;
import app.databinding.BillerDetailsBinding;
import app.databinding.ConfirmTransactionBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;
import app.format.CurrencyFormatter;

/**
 * Send money screen logic: validates the input, builds the transfer requests and shows
 * the confirmation and result dialogs.
 */
public final class SendMoneyPresenter extends BaseObservable implements RecentsAdapter.OnRecentClickListener {


    /**
     * Empty string means no agent is chosen; validateInput rejects an agent-category send while
     * this or agentAccountId is empty, and the success dialog shows it as the recipient for
     * agents.
     */
    public String agentName;


    /**
     * For the agent category this replaces the typed mobile number as the credit account in
     * getRecipientAccountId.
     */
    public String agentAccountId;
    public String serviceFee;
    public String recipientId;
    /**
     * Compared in validateInput against the sender's agent type to pick the amount limits; while
     * it stays empty no per-type limit rule matches and only the amount >= 1 check applies.
     */
    public String recipientUserType;
    /**
     * Sent as "subType" in every request. "self_create_mmo" switches submitTransaction to the
     * recipient/originalAmount body, and "redeem_mmo" or "cashout_mmo" get a two-entry debit
     * party.
     */
    public String subType ="send_money";
    /**
     * Chooses the allowed description length in validateInput (2–30 for "SEND MONEY", 2–100
     * otherwise) and is the heading of the confirm and success dialogs; onItemClick resets it to
     * "SEND MONEY".
     */
    public String title = "SEND MONEY";
    /**
     * validateInput requires this field and the input's raw text to both be non-empty before any
     * mobile-number check runs.
     */
    public String mobileNumber;
    /**
     * Whole-number string: validateInput parses it with Integer.parseInt, and the request builders
     * append ".00", so "250" is sent as "250.00".
     */
    public String amount;
    /**
     * Normalized category: the constructor maps agent, agent_emp, distributor and distributor_emp
     * to "agent" and merchant_emp to "merchant"; other values keep the raw preference value.
     */
    public String userCategory = "subscriber";
    /**
     * Null until the first request; submitTransaction, submitMmoRequest and createMmoRequest each
     * create it if missing and reuse it afterwards.
     */
    public ApiRepository transactionModel;
    /**
     * Must be true for an agent-category send to pass validateInput, even when the search field
     * has text.
     */
    public Boolean agentSelected = false;
    /**
     * Copied into the confirm dialog's service-charge line.
     */
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
    /**
     * Cleared by the constructor, by onItemClick and by the confirm dialog's cancel button.
     */
    public Boolean isConfirmed = false;
    /**
     * The fragment supplies the activity context for dialogs and is the lifecycle owner for every
     * LiveData observer; rootView is used to look up the mobile and amount fields by id when
     * setting errors.
     */
    public final SendMoneyFragment fragment;
    public final BillerDetailsBinding binding;
    public final View rootView;


    /**
     * Resets the form state, then adapts the form to the stored category: agents get the
     * commission label, a hidden non-agent view and a description field that the bundle can hide,
     * while subscribers get the receiver hint and a visible description.
     */
    public SendMoneyPresenter(SendMoneyFragment fragment,   View rootView, BillerDetailsBinding binding, Bundle bundle)
    {
        this.agentName  = "";
         this.agentAccountId = "";
        this.serviceFee = "";
        this.recipientId ="";
        this.recipientUserType="";
        this.subType = "send_money";
        this.title = "SEND MONEY";
        // The raw value of "pref_category" is both the starting userCategory and the input to the
        // category checks below.
        String category = PrefsManager.getInstance().getString("pref_category");
        this.userCategory = category;
        this.serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
        this.isConfirmed = false;
        this.fragment =  fragment;
        this.rootView = rootView;
        this.binding =  binding;
        binding.viewFeeText.setText("View Service Fee");
        // Example: "distributor_emp" matches here, so userCategory becomes "agent" and the agent
        // layout is applied.
        if (category.equalsIgnoreCase("agent")  ||category.equalsIgnoreCase("agent_emp")  ||category.equalsIgnoreCase("distributor")  ||category.equalsIgnoreCase("distributor_emp")) {
            userCategory = "agent";
            binding.viewFeeText.setText("View Commission");
            binding.nonAgentView.setVisibility(View.INVISIBLE);
            // A null bundle, or one without the "fromagenttransafer" flag, leaves the description
            // visible.
            if(bundle!=null && bundle.getBoolean("fromagenttransafer"))
                binding.descriptionInput.setVisibility(View.GONE);
            else
                binding.descriptionInput.setVisibility(View.VISIBLE);
        }
        else if (category.equalsIgnoreCase("subscriber")) {
            binding.mobileNumberInput.setHint("Enter Mobile Number of Receiver");
            binding.descriptionInput.setVisibility(View.VISIBLE);
        } else if (category.equalsIgnoreCase("merchant_emp")) {
            userCategory = "merchant";
        }
        // Names are capped at 20 characters, the same upper bound validateInput enforces for
        // visible name fields.
        InputFilter filter1 = new InputFilter.LengthFilter(20);
        binding.firstNameInput.setFilters(new InputFilter[]{filter1});
        InputFilter filter2 = new InputFilter.LengthFilter(20);
        binding.lastNameInput.setFilters(new InputFilter[]{filter2});
    }

    /**
     * Fills the form from a tapped recent transaction and returns it to the plain send-by-number
     * path: name fields and extra details are hidden, errors cleared, title reset to "SEND MONEY"
     * and isConfirmed cleared.
     */
    @Override
    public final void onItemClick(String recipientName, String amount, String phoneNumber, ModuleRecentsListResponse.Recentlist list) {
        AppUtils.hideKeyboard(fragment.getActivity(), rootView);
        binding.mobileNumberInput.setText(phoneNumber);
        binding.mobileNumberInput.setSelection(phoneNumber.length());
        binding.amountInput.setText(amount);
        binding.amountInput.setSelection(amount.length());
        binding.mobileNumberInput.setError(null);
        binding.amountInput.setError(null);
        // Places the cursor at the end of the text the field actually holds, not at the length of
        // the passed number.
        binding.mobileNumberInput.setSelection(binding.mobileNumberInput.getText().length());
        binding.mobileNumberInput.setEnabled(true);
        binding.proceedButton.setClickable(true);
        if (binding.firstNameInput.getVisibility() == View.VISIBLE) binding.firstNameInput.setVisibility(View.GONE);
        if (binding.lastNameInput.getVisibility() == View.VISIBLE) binding.lastNameInput.setVisibility(View.GONE);
        AppCompatEditText note2 = binding.descriptionInput;
        if(note2.getVisibility() == View.VISIBLE)
        {
            // Any exception while reading the entry, such as a null list, is caught and the
            // description is simply cleared.
            try {
            if (list.getDescription() != null )  note2.setText(list.getDescription());
            else   note2.setText("");

            note2.setError(null);
            }  catch (Exception ignored) {
                note2.setText("");
                note2.setError(null);
            }
        }
        if (binding.extraDetailsView.getVisibility() == View.VISIBLE) binding.extraDetailsView.setVisibility(View.GONE);
        // The 30-character cap matches the 2–30 description range validateInput uses once the
        // title is "SEND MONEY", which this method sets below.
        note2.setFilters( new InputFilter[] {  new InputFilter.LengthFilter(30) });
        binding.viewFeeText.setText("View Service Fee");
        isConfirmed = false;
        title = "SEND MONEY";

    }


    /**
     * Runs checks in order and stops at the first failure, setting an error on that field,
     * focusing it and returning false; true means every check passed. Agent-category users are
     * checked on agent selection and per-type limits, everyone else on mobile number, user-level
     * limits, description and recipient names. A non-integer amount such as "12.5" makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public final boolean validateInput()
    {
        // May be null; in the agent branch agentType then stays empty and no per-type limit rule
        // applies.
        SelfViewResponse selfResponse = AppUtils.getSelfData();
        if (this.userCategory.equalsIgnoreCase("agent")) {
            String agentType = "";
            // The sender type comes from agent_usertype for an "agent" profile and from usertype
            // for a "distributor" profile; any other profile leaves it empty.
            if (selfResponse != null && selfResponse.getCategory().equalsIgnoreCase("agent")  && selfResponse.getAgent_usertype() != null)
                agentType = selfResponse.getAgent_usertype();
                else if (selfResponse != null && selfResponse.getCategory().equalsIgnoreCase("distributor")  && selfResponse.getUsertype() != null)
                agentType = selfResponse.getUsertype();

            // Three separate conditions (empty search text, no selection flag, empty name or id)
            // all give the same error, so a typed but unselected agent is rejected.
            if (TextUtils.isEmpty(binding.agentSearchInput.getText().toString())  )
            {
                binding.agentSearchInput.setError("Registered agent must be selected");
                binding.agentSearchInput.requestFocus();
                return false;
            }
            else if (!agentSelected)
            {
                binding.agentSearchInput.setError("Registered agent must be selected");
                binding.agentSearchInput.requestFocus();
                return false;
            }
            else if (this.agentName.equalsIgnoreCase("") || this.agentAccountId.equalsIgnoreCase(""))
            {
                binding.agentSearchInput.setError("Registered agent must be selected");
                binding.agentSearchInput.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(amount) || amount == null) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ( Integer.parseInt(amount)<1) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount entered is invalid");
                binding.amountInput.requestFocus();
                return false;
            }
            // the limits depend on the sender's agent type and the recipient's
            else if ((agentType.equalsIgnoreCase("distributorsubagent") || agentType.equalsIgnoreCase("distributoradvance")) && (recipientUserType.equalsIgnoreCase("distributorsubagent") || recipientUserType.equalsIgnoreCase("agentbasic") || recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) < Integer.parseInt("1")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $1");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("distributorsubagent") || agentType.equalsIgnoreCase("distributoradvance")) && (recipientUserType.equalsIgnoreCase("distributorsubagent") || recipientUserType.equalsIgnoreCase("agentbasic") || recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) > Integer.parseInt("10000000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("agentbasic")) && (Integer.parseInt(amount) < Integer.parseInt("10")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $10");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("agentbasic")) && (Integer.parseInt(amount) > Integer.parseInt("100000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) < Integer.parseInt("500")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $500");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) > Integer.parseInt("160000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("distributoradvance")) && (Integer.parseInt(amount) < Integer.parseInt("1")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $1");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentbasic")) &&  (recipientUserType.equalsIgnoreCase("distributoradvance")) && (Integer.parseInt(amount) > Integer.parseInt("10000000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentsubagent")) &&  (recipientUserType.equalsIgnoreCase("agentbasic")) && (Integer.parseInt(amount) < Integer.parseInt("500")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $500");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentsubagent")) &&  (recipientUserType.equalsIgnoreCase("agentbasic")) && (Integer.parseInt(amount) > Integer.parseInt("10000000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentsubagent")) &&  (recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) < Integer.parseInt("50")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $50");
                binding.amountInput.requestFocus();
                return false;
            }
            else if ((agentType.equalsIgnoreCase("agentsubagent")) &&  (recipientUserType.equalsIgnoreCase("agentsubagent")) && (Integer.parseInt(amount) > Integer.parseInt("160000")) ) {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                binding.amountInput.requestFocus();
                return false;
            }
        }
        else {
            AppUtils.getSelfData();
            // Both the mobileNumber field and the input's raw text must be non-empty; otherwise
            // the final else reports that the number is required.
            if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(binding.mobileNumberInput.getRawText()) && mobileNumber != null)
            {
                // The first raw character is passed to AppUtils.isRestrictedType; a false result
                // rejects the number with the "start with 6 or 7" message.
                if (!AppUtils.isRestrictedType(String.valueOf(binding.mobileNumberInput.getRawText().charAt(0)))) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number must start with 6 or 7");
                    binding.mobileNumberInput.requestFocus();
                    return false;
                }
                else if (binding.mobileNumberInput.getRawText().length()!=7)
                {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number is invalid");
                    binding.mobileNumberInput.requestFocus();
                    return false;
                }
                else if (binding.mobileNumberInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile Number of Receiver required or choose from recent transactions");
                    binding.mobileNumberInput.requestFocus();
                    return false;
                }
                else if (TextUtils.isEmpty(amount) || amount == null) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if ( Integer.parseInt(amount)<1) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount entered is invalid");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if (selfResponse != null && selfResponse.getUserLevel() != null && (selfResponse.getUserLevel().equalsIgnoreCase("silver")) && Integer.parseInt(amount) < Integer.parseInt("100")) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $100");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if (selfResponse != null && selfResponse.getUserLevel() != null && (selfResponse.getUserLevel().equalsIgnoreCase("silver")) && Integer.parseInt(amount) > Integer.parseInt("160000")) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if (selfResponse != null && selfResponse.getUserLevel() != null && (selfResponse.getUserLevel().equalsIgnoreCase("gold")) && Integer.parseInt(amount) < Integer.parseInt("500")) {
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $500");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if (selfResponse != null && selfResponse.getUserLevel() != null && (selfResponse.getUserLevel().equalsIgnoreCase("gold")) && Integer.parseInt(amount) > Integer.parseInt("200000")){
                    ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                    binding.amountInput.requestFocus();
                    return false;
                }
                else if ((!title.equalsIgnoreCase("SEND MONEY")) && binding.descriptionInput.getVisibility() == View.VISIBLE && (!TextUtils.isEmpty(binding.descriptionInput.getText().toString())) && (binding.descriptionInput.getText().toString().length() < 2 || binding.descriptionInput.getText().toString().length() > 100) ) {
                    binding.descriptionInput.setError("Description should be 2 to 100 characters.");
                    binding.descriptionInput.requestFocus();
                    return false;

                }
                else if (title.equalsIgnoreCase("SEND MONEY") && binding.descriptionInput.getVisibility() == View.VISIBLE && !binding.descriptionInput.getText().toString().isEmpty() && (binding.descriptionInput.getText().toString().length() < 2 || binding.descriptionInput.getText().toString().length() > 30) ) {
                    binding.descriptionInput.setError("Description should be 2 to 30 characters.");
                    binding.descriptionInput.requestFocus();
                    return false;

                }
                else if (binding.firstNameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.firstNameInput.getText().toString())) {
                    binding.firstNameInput.setError("First Name of Recipient is required");
                    binding.firstNameInput.requestFocus();
                    return false;
                }
                else if (binding.firstNameInput.getVisibility() == View.VISIBLE && (binding.firstNameInput.getText().toString().length() < 2 || binding.firstNameInput.getText().length() > 20)) {
                    binding.firstNameInput.setError("First name of recipient should be 2 to 20 characters, no special characters or  numbers.");
                    binding.firstNameInput.requestFocus();
                    return false;

                }
                else if (binding.lastNameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.lastNameInput.getText().toString())) {
                    binding.lastNameInput.setError("Last Name of Recipient is required");
                    binding.lastNameInput.requestFocus();
                    return false;
                }
                else if (binding.lastNameInput.getVisibility() == View.VISIBLE && (binding.lastNameInput.getText().toString().length() < 2 || binding.firstNameInput.getText().length() > 20)) {
                    binding.lastNameInput.setError("Last name of recipient should be 2 to 20 characters, no special characters or numbers.");
                    binding.lastNameInput.requestFocus();
                    return false;

                }
            }
            else {
                ((AppCompatEditText) rootView.findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number is required");
                binding.mobileNumberInput.requestFocus();
                return false;
            }

        }
        // Agent-category input reaches this when no agent or limit rule failed; other input
        // reaches it after all mobile, amount, description and name checks.
        return true;
    }
    /**
     * Hides the four extra input rows; their contents stay as typed.
     */
    public final void hideExtraFields()
    {
        binding.firstExtraField.setVisibility(View.GONE);
        binding.secondExtraField.setVisibility(View.GONE);
        binding.thirdExtraField.setVisibility(View.GONE);
        binding.fourthExtraField.setVisibility(View.GONE);
    }

    /**
     * Returns the typed raw mobile number, except for the agent category, where the selected
     * agent's account id is used and the mobile field is ignored.
     */
    public final String  getRecipientAccountId()
    {
        String mobile = binding.mobileNumberInput.getRawText();
        if (userCategory.equalsIgnoreCase("agent")) mobile = this.agentAccountId;
        return mobile;
    }
    /**
     * Sends a transfer along one of two paths chosen by note. A null note builds the JSON inline;
     * a non-null note goes through AppHelper.buildTransferJson with the note as the last argument.
     * Both show a new progress dialog and hand it to a TransactionStatusObserver, tagged 0 or 1.
     * showConfirmDialog passes the recipient number as title.
     */
    public static void submitTransaction(SendMoneyPresenter presenter, String title, String category, String note) {
        SendMoneyFragment fragment = presenter.fragment;
        if (note == null) {
            ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
            // Only the inline path clears AppHelper's state before building.
            AppHelper.clearState();

            // The amount field holds whole units, so "250" becomes "250.00".
            String amount = presenter.amount + ".00";
            String subType = presenter.subType;
            // The sender is the current user's id; the recipient comes from getRecipientAccountId,
            // so agents credit the selected agent's account.
            String accountId = AppUtils.getCurrentUserId();

            String mobile = presenter.getRecipientAccountId();
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("currency", "GYD");
                jsonBody.put("subType", subType);
                // A "self_create_mmo" body carries originalAmount and a recipient array instead of
                // amount, type, request date and debit or credit parties.
                if (!subType.equalsIgnoreCase("self_create_mmo")) {
                    jsonBody.put("amount", amount);
                    jsonBody.put("type", "transfer");
                    jsonBody.put("requestDate", CurrencyFormatter.getCurrentDate());
                    JSONArray debitUser = new JSONArray();
                    // For "redeem_mmo" and "cashout_mmo" the debit party has two entries:
                    // "accountcategory" carrying the user id and an empty "accountid". Every other
                    // subtype sends one "accountid" entry.
                    if (subType.equalsIgnoreCase("redeem_mmo") || subType.equalsIgnoreCase("cashout_mmo")) {
                        JSONObject debitParty1 = new JSONObject();
                        debitParty1.put("key", "accountcategory");
                        debitParty1.put("value", accountId);
                        JSONObject debitParty2 = new JSONObject();
                        debitParty2.put("key", "accountid");
                        debitParty2.put("value", "");
                        debitUser.put(debitParty1);
                        debitUser.put(debitParty2);
                    } else {
                        JSONObject j2 = new JSONObject();
                        j2.put("key", "accountid");
                        j2.put("value", accountId);
                        debitUser.put(j2);
                    }
                    JSONArray creditUser = new JSONArray();
                    JSONObject j3 = new JSONObject();
                    j3.put("key", "accountid");
                    j3.put("value", mobile);
                    creditUser.put(j3);
                    jsonBody.put("debitParty", debitUser);
                    jsonBody.put("creditParty", creditUser);
                } else {
                    jsonBody.put("originalAmount", amount);
                    JSONArray recipients = new JSONArray();
                    JSONObject recipient = new JSONObject();
                    recipient.put("key", "accountid");
                    recipient.put("value", mobile);
                    recipients.put(recipient);
                    jsonBody.put("recipient", recipients);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (presenter.transactionModel == null) {
                fragment.getActivity();
                presenter.transactionModel = new ApiRepository();
            }
            // The observer is bound to the fragment's lifecycle, so it stops receiving updates
            // once that lifecycle is destroyed.
            presenter.transactionModel.sendMoney(jsonBody).observe(fragment, new TransactionStatusObserver(presenter, title, category, progressDialog, 0));
        } else {
            ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
            // only takes and releases the helper's class lock
            synchronized (AppHelper.class) {
            }
            // Argument order is amount with ".00", type "transfer", subtype, sender id, recipient
            // id, three empty strings, then the description note.
            JSONObject jsonBody = AppHelper.buildTransferJson(
                    presenter.amount + ".00",
                    "transfer",
                    presenter.subType,
                    AppUtils.getCurrentUserId(),
                    presenter.getRecipientAccountId(),
                    "", "",
                    "",
                    note
            );
            if (presenter.transactionModel == null) {
                fragment.getActivity();
                presenter.transactionModel = new ApiRepository();
            }
            presenter.transactionModel.sendMoney(jsonBody).observe(fragment, new TransactionStatusObserver(presenter, title, category, progressDialog, 1));
        }
    }


    /**
     * Requests quotes for a money order. An empty category switches the subtype to
     * "self_create_mmo". The request carries names and description from the form, and the caller's
     * progress dialog goes to the response handler, tagged 2, instead of a new one being created
     * here.
     */
    public final void submitMmoRequest(ProgressDialog progressDialog, String category) {
        String subType = this.subType;
        if (category.equalsIgnoreCase("")) subType =  "self_create_mmo";
        // only takes and releases the helper's class lock
        synchronized (AppHelper.class) {
        }
        String amount = this.amount + ".00";

        JSONObject jsonBody = AppHelper.buildRequestJson(amount, subType, AppUtils.getCurrentUserId(),
                        getRecipientAccountId(),
                         this.binding.firstNameInput.getText().toString(),
                        this.binding.lastNameInput.getText().toString(),
                        this.binding.descriptionInput.getText().toString());
        if (this.transactionModel == null) {
            fragment.getActivity();
            this.transactionModel = new ApiRepository();
        }
        this.transactionModel.getQuotes(jsonBody).observe(fragment, new TransferResponseHandler(this, progressDialog, 2));
    }

    /**
     * Builds a "self_create_mmo" body with an empty type and sender. The recipient is the raw
     * number from this presenter's binding, while names and description come from the binding
     * argument. The LiveData from createMmo is returned unobserved; showConfirmDialog observes it
     * with a handler tagged 3.
     */
    public final MutableLiveData createMmoRequest(BillerDetailsBinding binding) {
        // only takes and releases the helper's class lock
        synchronized (AppHelper.class) {
        }
        JSONObject jsonBody = AppHelper.buildTransferJson(
                this.amount + ".00",
                "",
                "self_create_mmo",
                "",
                this.binding.mobileNumberInput.getRawText(),
                "",
                binding.firstNameInput.getText().toString(),
                binding.lastNameInput.getText().toString(),
                binding.descriptionInput.getText().toString()
        );

        if (this.transactionModel == null) {
            fragment.getActivity();
            this.transactionModel = new ApiRepository();
        }
        return this.transactionModel.createMmo(jsonBody);
    }

    /**
     * Feeds the agent list into the agent search field's autocomplete. With threshold 1,
     * suggestions appear after the first typed character, and a tapped suggestion goes to a
     * SuggestionItemClickListener that receives 2 and this presenter.
     */
    public final void setRecentRecipients(ArrayList<AgentResponse.Agent> mRecentRecipients) {

        MerchantListAdapter adapter2 = new MerchantListAdapter(fragment.getActivity(), mRecentRecipients);
        binding.agentSearchInput.setThreshold(1);
        binding.agentSearchInput.setAdapter(adapter2);
        binding.agentSearchInput.setOnItemClickListener(new SuggestionItemClickListener(2, this));
     }

    public final void onAgentsLoaded(ArrayList<AgentResponse.Agent> mRecentRecipients) {
        setRecentRecipients(mRecentRecipients);
    }

    /**
     * Builds the confirmation dialog bound to this presenter. An empty number means the
     * money-order path: the recipient line is hidden unless the subscriber name case below
     * applies. Confirm dismisses the dialog, then either creates the money order with a fresh
     * progress dialog or calls submitTransaction. Subscribers send their description as the note
     * and others send null, which selects submitTransaction's path. Cancel clears isConfirmed.
     */
    public final void showConfirmDialog(String title, String amount, String number, String category, BillerDetailsBinding binding) {
        ConfirmTransactionBinding confirmBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                R.layout.dialogue_confirm_transaction, null, false);
        confirmBinding.setSendMoneyPresenter(this);

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(confirmBinding.getRoot());
        // Shown as typed with a "$" prefix, e.g. "250" becomes "$250".
        String amount2 = "$" + amount;
        confirmBinding.amountText.setText(amount2);
        if (number.equalsIgnoreCase("")) {
            confirmBinding.recipientText.setVisibility(View.GONE);
            // For a subscriber with a non-null binding, and when the title check passes, the typed
            // first and last names replace the hidden recipient line.
            if (this.title != "SEND MONEY" && category.equalsIgnoreCase("subscriber") && binding!=null) {
                confirmBinding.recipientText.setVisibility(View.VISIBLE);
                confirmBinding.recipientText.setText(binding.firstNameInput.getText().toString()+" "+binding.lastNameInput.getText().toString());
            }
         }
        else   confirmBinding.recipientText.setText(number);
        if (category.equalsIgnoreCase("agent")) {
            confirmBinding.subscriberView.setVisibility(View.GONE);
            confirmBinding.agentView.setVisibility(View.VISIBLE);
        }
        confirmBinding.noticeText.setText("By clicking Confirm below, your transaction will be completed");
         confirmBinding.serviceChargeText.setText(serviceChargeNote);
        // The heading shows the presenter's title field, while the label shows the title argument
        // passed in.
        confirmBinding.titleText.setText(this.title);
         confirmBinding.labelText.setText(title);
        DebouncedClickListener confirmClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                 if (number.equalsIgnoreCase(""))
                {
                    Fragment fragment2 = fragment;
                    ProgressDialog progressDialog = ProgressDialogs.create(fragment2.getActivity());
                    progressDialog.show();
                    // createMmoRequest dereferences the binding argument, so this path needs a
                    // non-null binding.
                    createMmoRequest(binding).observe(fragment2, new TransferResponseHandler(SendMoneyPresenter.this, progressDialog, 3));
                } else {
                    if (category.equalsIgnoreCase("subscriber"))
                        submitTransaction(SendMoneyPresenter.this, number, category,binding.descriptionInput.getText().toString());
                    else submitTransaction(SendMoneyPresenter.this, number, category, null);
                }
            }
        };

        confirmBinding.confirmButton.setOnClickListener(confirmClickListener);
        DebouncedClickListener cancelClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                isConfirmed = false;
                dialog.dismiss();
            }
        };
        confirmBinding.cancelButton.setOnClickListener(cancelClickListener);
        // Window sizing is delegated to DialogUtils; this method itself never calls dialog.show().
        DialogUtils.applyWindowLayout(0, dialog.getWindow(), dialog, -1, -1);
        // The fee link on the main form is made clickable again once the dialog is built.
        this.binding.viewFeeText.setClickable(true);

    }

    /**
     * Shows a full-screen, non-cancelable money-order result: receipt id, formatted first
     * recipient, original amount, today's date and the wallet balance. Home and help buttons
     * dismiss the dialog and then navigate.
     */
    public final void showCashoutInitiatedDialog(CreateMMOResponse cashoutInitiatedResponse) {
        CashOutInitiatedBinding stepThreeBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(
                LayoutInflater.from(fragment.getActivity()),
                R.layout.dialogue_cashout_initiated,
                null
        , false);
        stepThreeBinding.initViews();

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(stepThreeBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String transactionId;
        String dynamicString = cashoutInitiatedResponse.getTransactionreceipt();
        stepThreeBinding.statusText.setText("MONEY ORDER SENT"); transactionId = new StringBuilder("Transaction ID: ")
                .append(dynamicString).toString();
        stepThreeBinding.transactionIdText.setText(transactionId);
        stepThreeBinding.titleText.setText("SEND MONEY ORDER");
        stepThreeBinding.recipientNameText.setVisibility(View.GONE);
        // The recipient's typed names are shown only when the normalized category is "subscriber"
        // and a binding exists; otherwise that line stays hidden.
        if (AppUtils.getNormalizedCategory().equalsIgnoreCase("subscriber")) {
            if (binding!=null) {
                stepThreeBinding.recipientNameText.setVisibility(View.VISIBLE);
                stepThreeBinding.recipientNameText.setText(binding.firstNameInput.getText().toString() + " " + binding.lastNameInput.getText().toString());
            }
            }

        // Reads the first recipient entry, so an empty recipient list throws
        // IndexOutOfBoundsException here.
        String recipientName = CurrencyFormatter.formatAccount(cashoutInitiatedResponse.getRecipient().get(0).getValue());
        stepThreeBinding.recipientText.setText(recipientName);
        String amount= CurrencyFormatter.formatAmount(cashoutInitiatedResponse.getOriginalamount());
        stepThreeBinding.amountText.setText(amount); String date = new StringBuilder("Transaction Date \n")
                .append(CurrencyFormatter.formatDate(CurrencyFormatter.getCurrentDate())).toString();
        // The balance line first uses the locally stored wallet balance and is overwritten when
        // the response carries an available balance.
        stepThreeBinding.dateText.setText(date); String balance = new StringBuilder("Your total wallet balance is now ")
                .append(CurrencyFormatter.formatAmount(AppUtils.getNormalWalletBalance())).toString();
        stepThreeBinding.balanceText.setText(balance);
        if (cashoutInitiatedResponse.getNormalWalletAvailableBalance() != null) {
            String walletNote = "Your total wallet balance is now " + CurrencyFormatter.formatAmount(cashoutInitiatedResponse.getNormalWalletAvailableBalance());
            stepThreeBinding.balanceText.setText(walletNote);
        }

        // Navigation errors are swallowed, so the dialog still closes even if no nav controller is
        // found.
        DebouncedClickListener homeClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                {
                    try {
                        Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        stepThreeBinding.homeButton.setOnClickListener(homeClickListener);

        DebouncedClickListener helpClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                try{
                    Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                } catch (Exception ignored) {
                }
            }
        };
        stepThreeBinding.helpButton.setOnClickListener(helpClickListener);
        dialog.show();
    }

    /**
     * Shows a full-screen, non-cancelable transfer result. For agents the recipient is the
     * selected agent's name; for everyone else it is the formatted first credit-party value. The
     * balance comes from the response when present, otherwise from the stored balance minus the
     * amount. The date uses the response's creation date.
     */
    public final void showTransactionSuccessDialog(TransactionResponse response, String note, String category){
        CashOutInitiatedBinding stepThreeBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(
                LayoutInflater.from(fragment.getActivity()),
                R.layout.dialogue_cashout_initiated,
                null
        , false);
        stepThreeBinding.initViews();

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(stepThreeBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String dynamicString = response.getTransactionreceipt();
        stepThreeBinding.statusText.setText("SEND MONEY SUCCESSFUL"); String transactionId = new StringBuilder("Transaction ID: ")
                .append(dynamicString).toString();
        stepThreeBinding.transactionIdText.setText(transactionId);
        // The heading uses the presenter's title field, not an argument.
        stepThreeBinding.titleText.setText(title);

        // The note goes into the name line; its visibility changes here only in the subscriber
        // case below.
        stepThreeBinding.recipientNameText.setText(note);
        if (title != "SEND MONEY" && category.equalsIgnoreCase("subscriber") ) {
            if (binding!=null) {
                stepThreeBinding.recipientNameText.setVisibility(View.VISIBLE);
                stepThreeBinding.recipientNameText.setText(binding.firstNameInput.getText().toString() + " " + binding.lastNameInput.getText().toString());
            }
        }
        if (category.equalsIgnoreCase("agent")) {
            stepThreeBinding.statusText.setText("TRANSACTION SUCCESSFUL");
            stepThreeBinding.subscriberView.setVisibility(View.GONE);
            stepThreeBinding.agentView.setVisibility(View.VISIBLE);
            stepThreeBinding.recipientText.setText(this.agentName);
        } else {
            // Reads the first credit-party entry, so an empty list throws
            // IndexOutOfBoundsException.
            String recipientName = CurrencyFormatter.formatAccount(response.getCreditparty().get(0).getValue());
            stepThreeBinding.recipientText.setText(recipientName);
        }
         stepThreeBinding.amountText.setText(CurrencyFormatter.formatAmount(response.getAmount()));
        String walletNote = "";
        if (response.getNormalWalletAvailableBalance() != null) {
            walletNote = "Your total wallet balance is now " + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance());
            stepThreeBinding.balanceText.setText(walletNote);
        } else {
            // Fallback when the response has no balance: both plain amounts must parse as ints,
            // e.g. a stored 1000 and a sent 250 give "$750". This result is not passed through
            // formatAmount.
            String amountSent = CurrencyFormatter.toPlainAmount(response.getAmount());
            String balanceLeft = CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance());
            walletNote = "Your total wallet balance is now $" + (Integer.parseInt(balanceLeft) - Integer.parseInt(amountSent));
            stepThreeBinding.balanceText.setText(walletNote);
        }

        // walletNote is reused here for the date line.
        walletNote ="Transaction Date \n"+CurrencyFormatter.formatDate(response.getCreationdate());
        stepThreeBinding.dateText.setText(walletNote);

        DebouncedClickListener homeClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                {
                    try {
                        Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // Home navigates to the home destination, and help below to the help destination; both
        // swallow navigation errors after dismissing.
        stepThreeBinding.homeButton.setOnClickListener(homeClickListener);

        DebouncedClickListener helpClickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                 try{
                    Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                } catch (Exception ignored) {
                }
            }
        };
        stepThreeBinding.helpButton.setOnClickListener(helpClickListener);
        dialog.show();
    }

}
