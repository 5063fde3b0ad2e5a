/*
 * Drives the buy/sell data plan and top-up form. The constructor wires the bonus checkbox, the
 * field watchers and the arrow button, and decides whether the bonus option is shown. The pay-now
 * label acts as a two-step switch. While it reads "View Service Fee" or "View Commission",
 * performTransaction runs a subscriber lookup through TransferFlowObserver. With any other label
 * it opens the confirm dialog. The text watchers put the label back to "View Commission" after any
 * edit, which forces a new lookup. Confirming hands off to ConfirmTransactionListener, which reads
 * amount, paymentMethod, offerInfo and transactionType from this object.
 */
package app.transfer;

import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.ConfirmTransactionBinding;
import app.databinding.SendMoneyBaseBinding;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanServiceFragment;

public final class DataPlanTransactionPresenter extends BaseBindingObservable {
    public final BuyDataPlanServiceFragment fragment;
    public final SendMoneyBaseBinding binding;
    /**
     * Created in the constructor, and recreated by lookupSubscriber if it has been set to null,
     * since the field is public and mutable.
     */
    public ApiRepository repository;

    /**
     * Default payment method, which ConfirmTransactionListener places in the transfer JSON.
     */
    public String paymentMethod = "gtt_pre_pay";
    /**
     * Only infoText is initialised here. transactionType must be set from outside before the arrow
     * button does anything, and a null amount fails validation as "Amount is required".
     */
    public String transactionType, amount, dataPlanMsisdn,infoText = "";
    /**
     * accountCategory is filled in by the constructor. serviceChargeText is copied into the
     * confirm dialog's charges row.
     */
    public String accountCategory, serviceChargeText = "($0 SERVICE CHARGES APPLIED)";
    public OfferInfo offerInfo;
    public boolean bonusApplied = false;
    public String defaultOfferId = "";

    public DataPlanTransactionPresenter(BuyDataPlanServiceFragment fragment,
                                        SendMoneyBaseBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        fragment.getActivity();
        repository = new ApiRepository();

        binding.checkBox.setOnCheckedChangeListener(new ChoiceChangeListener(this, 0));

        // Starting with "View Commission" means the first valid arrow press runs the lookup step
        // rather than the confirm dialog.
        binding.payNowText.setText("View Commission");
        binding.serviceFeeLayout.setVisibility(View.INVISIBLE);

        // All agent and distributor variants collapse to "agent". The sell validation treats that
        // category the same way as a subscriber.
        accountCategory = PrefsManager.getInstance().getString("pref_category");
        if (accountCategory.equalsIgnoreCase("agent") || accountCategory.equalsIgnoreCase("agent_emp") || accountCategory.equalsIgnoreCase("distributor") || accountCategory.equalsIgnoreCase("distributor_emp")) {
            accountCategory = "agent";
            binding.payNowText.setText("View Commission");
        }

        binding.amountInput.addTextChangedListener(new AmountResetWatcher(binding));
        binding.mobileInput.addTextChangedListener(new MobileResetWatcher(binding));

        SelfViewResponse selfViewResponse = AppUtils.getSelfData();
        String betId = AppUtils.getBonusWalletBalance();
        // The formatted balance string is both parsed as an int for the visibility check and shown
        // in the checkbox text.
        betId = CurrencyFormatter.formatWholeAmount(betId);
        View checkBoxParent = binding.checkBoxContainer;
        // The bonus checkbox is hidden when there is no self data, when there is no program, when
        // the program is "no", or when the balance is zero or less.
        if (selfViewResponse == null || selfViewResponse.getProgram() == null)
            checkBoxParent.setVisibility(View.GONE);
        else if (selfViewResponse != null && selfViewResponse.getProgram() != null && (selfViewResponse.getProgram().equalsIgnoreCase("no") || Integer.parseInt(betId) <= 0))
            checkBoxParent.setVisibility(View.GONE);
        else {
            // For example, a formatted balance of "15" yields "Use Bonus wallet amount of $15".
            String text = "Use Bonus wallet amount of $" + betId;
            binding.checkBox.setText(text);
            checkBoxParent.setVisibility(View.VISIBLE);
        }

        // Validates input according to transactionType. Only when every check passes does it hide
        // the keyboard and call performTransaction. Each failure sets an error on the relevant
        // field and moves focus to it.
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clicks are ignored until a transaction type has been set.
                if (transactionType != null) {
                    boolean valid = true;
                    AppUtils.getSelfData();
                    // BUY DATA PLANS checks only the amount, because performTransaction takes the
                    // target number from the user's own self data.
                    if (transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                        if (!TextUtils.isEmpty(amount)) {
                            // The amount must parse as an int of at least 1. "1.5" or a value
                            // beyond int range is treated as invalid.
                            if (amount!=null && !CurrencyFormatter.isValidAmount(amount)) {
                                AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay);
                                etview.setError("Amount entered is invalid");
                                binding.amountInput.requestFocus();
                                valid = false;
                            }
                        } else {
                            AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay);
                            etview.setError("Amount is required");
                            binding.amountInput.requestFocus();
                            valid = false;
                        }
                    } else if (transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                        // SELL DATA PLANS checks run in this order: dataPlanMsisdn and the typed
                        // number are both non-empty, the first digit is allowed, the length is
                        // exactly 7, the number is not the user's own msisdn, and the amount is
                        // valid. The first failure stops the remaining checks.
                        if (!TextUtils.isEmpty(dataPlanMsisdn) && !TextUtils.isEmpty(binding.mobileInput.getRawText())) {
                            if (dataPlanMsisdn != null) {
                                // Only subscribers and agents are limited to numbers starting with 6, 7 or 8
                                if((!accountCategory.equalsIgnoreCase("subscriber") && !accountCategory.equalsIgnoreCase("agent")) || String.valueOf(binding.mobileInput.getRawText().charAt(0)).equalsIgnoreCase("6") || String.valueOf(binding.mobileInput.getRawText().charAt(0)).equalsIgnoreCase("7")||String.valueOf(binding.mobileInput.getRawText().charAt(0)).equalsIgnoreCase("8"))
                                {

                                    // For example, "6123456" passes both the first-digit and
                                    // length checks, while "612345" fails with "Mobile number is
                                    // invalid".
                                    if (!TextUtils.isEmpty(binding.mobileInput.getRawText()) && binding.mobileInput.getRawText().length() == 7) {

                                        String mobRaw = binding.mobileInput.getRawText();
                                        // The typed number is compared against the stored msisdn
                                        // preference, ignoring case.
                                        if (mobRaw.equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                            AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber);
                                            etview.setError("Sell Data plan can only be performed for another mobile number");
                                            binding.mobileInput.requestFocus();
                                            valid = false;
                                        } else {
                                            if (!TextUtils.isEmpty(amount)) {
                                                if ((amount != null && !CurrencyFormatter.isValidAmount(amount))) {
                                                    AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay);
                                                    etview.setError("Amount entered is invalid");
                                                    binding.amountInput.requestFocus();
                                                    valid = false;
                                                }
                                            } else {
                                                AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay);
                                                etview.setError("Amount is required");
                                                binding.amountInput.requestFocus();
                                                valid = false;
                                            }
                                        }

                                    } else {
                                        AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber);
                                        etview.setError("Mobile number is invalid");
                                        binding.mobileInput.requestFocus();
                                        valid = false;
                                    }
                                }
                                else
                                {
                                    AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber);
                                    etview.setError("Mobile number must start with 6,7 or 8");
                                    binding.mobileInput.requestFocus();
                                    valid = false;
                                }
                            }
                        } else {
                            AppCompatEditText etview = binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber);
                            etview.setError("Mobile number is required");
                            binding.mobileInput.requestFocus();
                            valid = false;
                        }
                    }

                    // SELL TOP-UP, BUY TOP-UP and any other type skip validation entirely, so
                    // valid stays true for them.
                    if (valid) {
                        AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());
                        // Both label branches call performTransaction, which repeats the label
                        // check itself to choose between lookup and confirmation.
                        if (binding.payNowText.getText().toString().equalsIgnoreCase("View Service Fee") || binding.payNowText.getText().toString().equalsIgnoreCase("View Commission")) {
                            performTransaction();
                        } else {
                            performTransaction();
                        }
                    }

                }
            }
        };
        binding.arrowButton.setOnClickListener(clickListener);
    }

    /**
     * Prefixes "592" to the local number, so "6123456" is looked up as "5926123456". The result is
     * observed with the activity as lifecycle owner, and TransferFlowObserver receives this
     * presenter and the progress dialog.
     */
    public final void lookupSubscriber(String msisdn, ProgressDialog progressDialog) {
        AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());
        String input = "592" + msisdn;
        if (repository == null) { fragment.getActivity(); repository = new ApiRepository(); }
        repository.lookupTopup(input).observe(fragment.getActivity(), new TransferFlowObserver(this, progressDialog, 0));
    }

    /**
     * Disables the pay-now label; within this class only showConfirmDialog makes it clickable
     * again. In the lookup step, BUY DATA PLANS looks up the user's own msisdn and SELL DATA PLANS
     * the typed number. Any other type, or a missing or empty own msisdn, just closes the progress
     * dialog. Outside the lookup step, each of the four known types opens the confirm dialog with
     * its target number.
     */
    public final void performTransaction() {
        binding.payNowText.setClickable(false);
        if (binding.payNowText.getText().toString().equalsIgnoreCase("View Service Fee") || binding.payNowText.getText().toString().equalsIgnoreCase("View Commission")) {
            ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
            if (transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                SelfViewResponse selfViewResponse = AppUtils.getSelfData();
                if (selfViewResponse != null && (selfViewResponse.getMsisdn() != null && !selfViewResponse.getMsisdn().equalsIgnoreCase(""))) {
                    lookupSubscriber(selfViewResponse.getMsisdn(), progressDialog);
                } else {
                    progressDialog.dismiss();
                }
            } else if (transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
                lookupSubscriber(binding.mobileInput.getRawText(), progressDialog);
            } else {
                progressDialog.dismiss();
            }
        } else if (transactionType.equalsIgnoreCase("SELL TOP-UP")) {
            // Every type passes an empty referral code.
            String code = "";
            showConfirmDialog(binding.mobileInput.getRawText(), amount, infoText, code);
        } else if (transactionType.equalsIgnoreCase("BUY TOP-UP")) {
            String code = "";
            // Both BUY types target the user's own msisdn from self data, while both SELL types
            // use the typed number.
            showConfirmDialog(AppUtils.getSelfData().getMsisdn(), amount, infoText, code);
        } else if (transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
            String code = "";
            showConfirmDialog(AppUtils.getSelfData().getMsisdn(), amount, infoText, code);
        } else if (transactionType.equalsIgnoreCase("SELL DATA PLANS")) {
            String code = "";
            showConfirmDialog(binding.mobileInput.getRawText(), amount, infoText, code);
        }
    }


    /**
     * BUY DATA PLANS is logged under its own name, and every other type is logged as SELL DATA
     * PLANS. Nothing is logged when getActivity() returns null.
     */
    public final void logTransaction(String status) {
        if (fragment.getActivity() != null) {
            if (transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
                AppUtils.logEvent(fragment.getActivity(), "BUY DATA PLANS", "BUY DATA PLANS_transaction", status);
            } else {
                AppUtils.logEvent(fragment.getActivity(), "SELL DATA PLANS", "SELL DATA PLANS_transaction", status);
            }
        }
    }

    /**
     * Builds the confirm dialog with the formatted amount, the info text, a title taken from
     * transactionType, the formatted recipient and the service charge text. Confirm goes to
     * ConfirmTransactionListener, which closes this dialog and sends the transfer, and cancel only
     * dismisses it.
     */
    public final void showConfirmDialog(String toAcc, String amount, String infoText, String referralCode) {
        ConfirmTransactionBinding confirmTransactionData = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
        confirmTransactionData.setDataPlanTransactionPresenter(this);

        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(confirmTransactionData.getRoot());

        confirmTransactionData.amountText.setText(CurrencyFormatter.formatAmount(amount));
        // An empty info text hides its row instead of showing a blank line.
        if (infoText.equalsIgnoreCase(""))
            confirmTransactionData.infoText.setVisibility(View.GONE);
        else
            confirmTransactionData.infoText.setText(infoText);

        confirmTransactionData.optionalRow.setVisibility(View.GONE);
        confirmTransactionData.confirmMessage.setText("By clicking Confirm below, your transaction will be completed");

        // The title defaults to the raw type, and the two data-plan types are overwritten below
        // with singular titles.
        confirmTransactionData.titleText.setText(transactionType);

        if (transactionType.equalsIgnoreCase("BUY DATA PLANS"))
            confirmTransactionData.titleText.setText("BUY DATA PLAN");

        if (transactionType.equalsIgnoreCase("SELL DATA PLANS"))
            confirmTransactionData.titleText.setText("SELL DATA PLAN");

        confirmTransactionData.recipientText.setText(CurrencyFormatter.formatPhoneNumber(toAcc));

        confirmTransactionData.confirmButton.setOnClickListener(new ConfirmTransactionListener(this, dialog, infoText, confirmTransactionData));
        confirmTransactionData.chargesText.setText(serviceChargeText);
        confirmTransactionData.cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        DialogUtils.applyDialogLayout(0, dialog.getWindow(), dialog, -1, -1);
        // Re-enables the pay-now label that performTransaction disabled.
        binding.payNowText.setClickable(true);
    }
}
