/*
 * Drives the top-up form held in a LoginFormBinding: the constructor wires watchers and listeners,
 * requests the promotion offer, decides whether the bonus-wallet row shows, and installs the
 * submit handler that validates input by transaction type, user category and user level. A valid
 * submit moves through stages keyed on the text of C: while C reads "View Commission" or "View
 * Service Fee", submitTopUp runs checkRecipient, whose ResponseObserver handles the lookup; once C
 * reads anything else, submitTopUp opens showConfirmDialog, whose Confirm button hands off to
 * ConfirmTransferClickListener. showPromotion may run before that and can set the amount in z to
 * the promotion threshold. transactionType, amount, recipientNumber, promotion and
 * commissionOverride are read here but never assigned in this file.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.biller.model.Promotion;
import app.databinding.ConfirmTransactionBinding;
import app.databinding.LoginFormBinding;
import app.databinding.TopUpDialogBaseBinding;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;
import app.network.callback.ApiRepository;
import app.network.callback.RegisterCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.fragments.BuyTopUpServiceFragment;

public final class TopUpPresenter extends BaseBindingObservable {

    public final BuyTopUpServiceFragment fragment;
    public final LoginFormBinding binding;
    /**
     * Replaced with a new ApiRepository by the constructor and by checkRecipient whenever it is
     * null.
     */
    public ApiRepository viewModel;

    /**
     * Read from preferences in the constructor; the agent and distributor categories, including
     * their _emp variants, collapse to "agent", so later checks compare only against "agent" and
     * "subscriber".
     */
    public String userCategory;

    /**
     * Sent as the payment channel of the transfer request built by ConfirmTransferClickListener.
     */
    public String paymentChannel = "acme_pre_pay";
    public String transactionType;
    /**
     * Expected as a whole-number string because validation parses it with Integer.parseInt.
     */
    public String amount;
    /**
     * SELL TOP-UP validation requires this to be non-empty in addition to the text in A.
     */
    public String recipientNumber;
    public boolean paymentFlag = false;
    public Promotion promotion;
    /**
     * While null, a valid submit may route through showPromotion; any non-null value sends it
     * straight to submitTopUp.
     */
    public String commissionOverride;
    /**
     * Boxed Boolean set true only when the user accepts the promotion amount; checkRecipient and
     * the decline buttons reset it, so the offer can be shown again on a later submit.
     */
    public Boolean promoAccepted = false;
    /**
     * Shown in the confirmation dialog's z view.
     */
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
    /**
     * Passed to showConfirmDialog as its subtitle; while it is empty the subtitle view B is
     * hidden.
     */
    public String serviceChargeText = "";

    /**
     * fragment.getActivity() supplies the context for every dialog created here and the lifecycle
     * owner for the LiveData observers, so the fragment is expected to be attached when this runs.
     */
    public TopUpPresenter(BuyTopUpServiceFragment fragment, LoginFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        fragment.getActivity();
        viewModel = new ApiRepository();

        // Check changes on r are handed to a ChoiceChangeListener holding this presenter.
        binding.r.setOnCheckedChangeListener(new ChoiceChangeListener(this, 1));
        final AppCompatTextView tvCommission = binding.C;
        tvCommission.setText("View Commission");
        final View topUpLine = binding.v;
        // Invisible, so the line keeps its layout space while hidden.
        topUpLine.setVisibility(View.INVISIBLE);

        // The category is compared case-insensitively below, so "Agent" or "AGENT" collapse the
        // same way.
        userCategory = PrefsManager.getInstance().getString("pref_category");
        // Example: "distributor_emp" becomes "agent", while "subscriber" or any other value is
        // kept as read.
        if (userCategory.equalsIgnoreCase("agent") || userCategory.equalsIgnoreCase("agent_emp") || userCategory.equalsIgnoreCase("distributor") || userCategory.equalsIgnoreCase("distributor_emp")) {
            userCategory = "agent";
            tvCommission.setText("View Commission");
        }

        // z holds the amount and A the mobile number, going by the errors and focus requests in
        // the submit handler; both watchers receive the whole binding.
        AmountTextWatcher amountWatcher = new AmountTextWatcher(binding);
        binding.z.addTextChangedListener(amountWatcher);
        MobileTextWatcher mobileWatcher = new MobileTextWatcher(binding);
        binding.A.addTextChangedListener(mobileWatcher);

        // This dialog is handed only to the ResponseObserver created below, so closing it is left
        // to that observer.
        ProgressDialog dialog = ProgressDialogs.create(fragment.getActivity());
        dialog.show();
        if (viewModel == null) {
            fragment.getActivity();
            viewModel = new ApiRepository();
        }
        final ApiRepository repo = viewModel;
        final FragmentActivity activity = fragment.getActivity();
        // result is passed to RegisterCallback for the promotion request, and the observer below
        // watches the same LiveData with the activity as lifecycle owner, so updates arrive only
        // while that activity is active.
        MutableLiveData result = DialogUtils.liveDataOf(repo);
        JsonObject headers = DialogUtils.buildHeaders("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        repo.api.getPromotionOffer(headers).enqueue(new RegisterCallback(result, activity));
        result.observe(fragment.getActivity(), new ResponseObserver(this, dialog, 0));

        SelfViewResponse selfData = AppUtils.getSelfData();
        // The visibility check below parses this with Integer.parseInt, so it has to be a plain
        // whole number.
        String bonusBalance = CurrencyFormatter.formatWholeAmount(AppUtils.getBonusWalletBalance());
        View infoSection = binding.s;
        View linePromo = infoSection;
        // The bonus row is hidden when there is no self
        // data, when the program is missing, is "no", or the bonus balance is zero or less.
        if (selfData == null || selfData.getProgram() == null) {
            linePromo.setVisibility(View.GONE);
        } else {
            if (selfData != null && selfData.getProgram() != null && (selfData.getProgram().equalsIgnoreCase("no") || Integer.parseInt(bonusBalance) <= 0)) {
                linePromo.setVisibility(View.GONE);
            } else {
                // The bonus amount becomes the label of r, the same control whose check changes
                // reach ChoiceChangeListener.
                String promoText = DialogUtils.concat("Use Bonus wallet amount of $", bonusBalance);
                binding.r.setText(promoText);
                linePromo.setVisibility(View.VISIBLE);
            }
        }

        // Does nothing until transactionType is set; every validation branch assigns isValid
        // before it is read, and each failure sets an error on the offending field and focuses it.
        binding.B.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSafeClick(View v) {
                if (transactionType != null) {
                    SelfViewResponse currentSelfData = AppUtils.getSelfData();
                    // Validate the recipient and amount for the selected transaction type.
                    boolean isValid;
                    // SELL TOP-UP checks run in order: recipientNumber and A non-empty, then for
                    // subscribers and agents a first digit of 6, 7 or 8, then exactly 7 characters
                    // for everyone, then a number different from the stored msisdn, then the
                    // amount.
                    if (transactionType != null && transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                        if (!(TextUtils.isEmpty(recipientNumber) || TextUtils.isEmpty(binding.A.getRawText()) || recipientNumber == null)) {
                            // charAt(0) always has a character to read because A's raw text was
                            // checked non-empty just above.
                            if ((userCategory.equalsIgnoreCase("subscriber") || userCategory.equalsIgnoreCase("agent"))
                                    && !String.valueOf(binding.A.getRawText().charAt(0)).equalsIgnoreCase("6") && !String.valueOf(binding.A.getRawText().charAt(0)).equalsIgnoreCase("7") && !String.valueOf(binding.A.getRawText().charAt(0)).equalsIgnoreCase("8")) {
                                ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number must start with 6,7 or 8");
                                binding.A.requestFocus();
                                isValid = false;
                            } else if (binding.A.getRawText().length() != 7) {
                                ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number is invalid");
                                binding.A.requestFocus();
                                isValid = false;
                            } else if (binding.A.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Sell top-up can only be performed for another mobile number");
                                binding.A.requestFocus();
                                isValid = false;
                            } else if (!TextUtils.isEmpty(amount)) {
                                String amountValue = amount;
                                if (amountValue == null) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (Integer.parseInt(amountValue) < 1) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount entered is invalid");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(amount) > Integer.parseInt("10000")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt(amount) > Integer.parseInt("10000")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("agent") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("agent") && Integer.parseInt(amount) > Integer.parseInt("10000")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else {
                                    isValid = true;
                                }
                            } else {
                                ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                binding.z.requestFocus();
                                isValid = false;
                            }
                        } else {
                            ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enterMobileNumber)).setError("Mobile number is required");
                            binding.A.requestFocus();
                            isValid = false;
                        }
                    } else {
                        String buyType = transactionType;
                        // BUY TOP-UP skips every recipient check and applies the same amount
                        // ladder as SELL TOP-UP.
                        if (buyType != null && buyType.equalsIgnoreCase("BUY TOP-UP")) {
                            if (!TextUtils.isEmpty(amount)) {
                                String amountValue = amount;
                                if (amountValue == null) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (Integer.parseInt(amountValue) < 1) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount entered is invalid");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(amount) > Integer.parseInt("10000")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("subscriber") && currentSelfData != null && currentSelfData.getUserLevel() != null && currentSelfData.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt(amount) > Integer.parseInt("10000")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (userCategory.equalsIgnoreCase("agent") && Integer.parseInt(amount) < Integer.parseInt("200")) {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Minimum limit for this transaction is $200");
                                    binding.z.requestFocus();
                                    isValid = false;
                                } else if (!userCategory.equalsIgnoreCase("agent") || Integer.parseInt(amount) <= Integer.parseInt("10000")) {
                                    isValid = true;
                                } else {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("You have exceeded the maximum allowed limit for this transaction");
                                    binding.z.requestFocus();
                                    isValid = false;
                                }
                            } else {
                                ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                binding.z.requestFocus();
                                isValid = false;
                            }
                        } else {
                            String dataType = transactionType;
                            // BUY DATA PLANS only needs an amount of at least 1; any other
                            // transaction type is accepted without checks.
                            if (dataType != null && dataType.equalsIgnoreCase("BUY DATA PLANS")) {
                                if (!TextUtils.isEmpty(amount)) {
                                    String amountValue = amount;
                                    if (amountValue == null) {
                                        ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                        binding.z.requestFocus();
                                        isValid = false;
                                    } else if (Integer.parseInt(amountValue) >= 1) {
                                        isValid = true;
                                    } else {
                                        ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount entered is invalid");
                                        binding.z.requestFocus();
                                        isValid = false;
                                    }
                                } else {
                                    ((AppCompatEditText) binding.getRoot().findViewById(R.id.sendmoney_et_enter_amount_to_pay)).setError("Amount is required");
                                    binding.z.requestFocus();
                                    isValid = false;
                                }
                            } else {
                                isValid = true;
                            }
                        }
                    }
                    // The keyboard is hidden, then C's text picks the path: anything other than
                    // the two placeholder labels goes straight to submitTopUp, skipping the
                    // promotion.
                    if (isValid) {
                        AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());
                        AppCompatTextView tvCommission2 = binding.C;
                        if (!tvCommission2.getText().toString().equalsIgnoreCase("View Service Fee") && !tvCommission2.getText().toString().equalsIgnoreCase("View Commission")) {
                            submitTopUp();
                        } else if (promotion != null) {
                            // Offer the promotion first when it is enabled for the user's category.
                            if (commissionOverride == null) {
                                // Any category other than "agent" reads the subscriber promo's
                                // threshold; z's text is parsed as a double against it, so z must
                                // hold a number.
                                String threshold = userCategory.equalsIgnoreCase("agent") ? promotion.agent().getThreshold() : promotion.subscriber().getThreshold();
                                if (Double.parseDouble(binding.z.getText().toString()) >= Double.parseDouble(threshold)) {
                                    // The promotion shows only when the user's category is agent
                                    // or subscriber and that promo is enabled as "yes"; otherwise
                                    // the flow continues with submitTopUp.
                                    if (userCategory.equalsIgnoreCase("agent") && promotion.agent().getEnabled().equalsIgnoreCase("yes") || userCategory.equalsIgnoreCase("subscriber") && promotion.subscriber().getEnabled().equalsIgnoreCase("yes")) {
                                        showPromotion();
                                    } else {
                                        submitTopUp();
                                    }
                                } else if (promotion != null) {
                                    if (userCategory.equalsIgnoreCase("agent") && promotion.agent().getEnabled().equalsIgnoreCase("yes") || userCategory.equalsIgnoreCase("subscriber") && promotion.subscriber().getEnabled().equalsIgnoreCase("yes")) {
                                        showPromotion();
                                    } else {
                                        submitTopUp();
                                    }
                                } else {
                                    submitTopUp();
                                }
                            } else {
                                submitTopUp();
                            }
                        } else {
                            submitTopUp();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears promoAccepted, prefixes "592" to the number through DialogUtils.concat, and observes
     * lookupTopup with a ResponseObserver that receives the caller's progress dialog; this method
     * never closes that dialog itself.
     */
    public final void checkRecipient(String number, final ProgressDialog progressDialog) {
        final BuyTopUpServiceFragment buyTopUpServiceFragment = fragment;
        AppUtils.hideKeyboard(buyTopUpServiceFragment.getActivity(), binding.getRoot());
        promoAccepted = false;
        String str = DialogUtils.concat("592", number);
        if (viewModel == null) {
            buyTopUpServiceFragment.getActivity();
            viewModel = new ApiRepository();
        }
        viewModel.lookupTopup(str).observe(buyTopUpServiceFragment.getActivity(), new ResponseObserver(this, progressDialog, 1));
    }

    /**
     * C is made unclickable on entry; in this file only showConfirmDialog sets it clickable again.
     */
    public final void submitTopUp() {
        LoginFormBinding binding = this.binding;
        binding.C.setClickable(false);
        AppCompatTextView tvCommission = binding.C;
        // With a placeholder label in C the recipient is looked up first; any other label opens
        // the confirmation dialog directly, showing A's raw text for SELL TOP-UP or the user's own
        // msisdn for BUY TOP-UP.
        if (!tvCommission.getText().toString().equalsIgnoreCase("View Service Fee") && !tvCommission.getText().toString().equalsIgnoreCase("View Commission")) {
            // transactionType is non-null here for every call in this file, since each is reached
            // from the submit handler's null check.
            if (transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                showConfirmDialog(binding.A.getRawText(), amount, serviceChargeText, "");
            } else if (transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                showConfirmDialog(AppUtils.getSelfData().getMsisdn(), amount, serviceChargeText, "");
            }
        } else {
            final ProgressDialog progressDialog = ProgressDialogs.create(fragment.getActivity());
            progressDialog.show();
            if (transactionType.equalsIgnoreCase("SELL TOP-UP")) {
                checkRecipient(binding.A.getRawText(), progressDialog);
            } else if (transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                SelfViewResponse selfData = AppUtils.getSelfData();
                // Without self data or with an empty msisdn the progress dialog is closed and
                // nothing more happens; other transaction types end the same way.
                if (selfData != null && selfData.getMsisdn() != null && !selfData.getMsisdn().equalsIgnoreCase("")) {
                    checkRecipient(selfData.getMsisdn(), progressDialog);
                } else {
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Logs an analytics event under the Buy labels for BUY TOP-UP and the Sell labels for any
     * other type, and nothing when the fragment has no activity.
     */
    public final void trackEvent(String value) {
        if (fragment.getActivity() != null) {
            if (transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                AppUtils.logEvent(fragment.getActivity(), "Top Up - Buy", "Top Up - Buy_transaction", value);
            } else {
                AppUtils.logEvent(fragment.getActivity(), "Top Up - Sell", "Top Up - Sell_transaction", value);
            }
        }
    }

    /**
     * Builds the final confirmation dialog. item is formatted with CurrencyFormatter.formatPhoneNumber
     * into the y view, and ConfirmTransferClickListener reads that view back.
     */
    public final void showConfirmDialog(final String item, String amount, String subTitle, String value) {
        // Inflated with no parent; the layout gets this presenter through setTopUpPresenter.
        ConfirmTransactionBinding confirmBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
        confirmBinding.setTopUpPresenter(this);
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(confirmBinding.getRoot());
        // Example: amount "250" is shown as "$250", with no decimal formatting.
        String amountDisplay = "$" + amount;
        confirmBinding.v.setText(amountDisplay);
        // An empty subtitle hides B instead of showing blank text.
        if (subTitle.equalsIgnoreCase("")) {
            confirmBinding.B.setVisibility(View.GONE);
        } else {
            confirmBinding.B.setText(subTitle);
        }
        // u is always hidden here, t gets a fixed notice, and x shows the transaction type as
        // stored.
        confirmBinding.u.setVisibility(View.GONE);
        confirmBinding.t.setText("By clicking Confirm below, your transaction will be completed");
        confirmBinding.x.setText(transactionType);
        confirmBinding.y.setText(CurrencyFormatter.formatPhoneNumber(item));
        // q confirms through ConfirmTransferClickListener and w cancels through
        // DismissClickListener; both close this dialog.
        confirmBinding.q.setOnClickListener(new ConfirmTransferClickListener(this, dialog, subTitle, confirmBinding));
        confirmBinding.z.setText(serviceChargeNote);
        confirmBinding.w.setOnClickListener(new DismissClickListener(dialog));
        DialogUtils.setWindowSize(0, dialog.getWindow(), dialog, -1, -1);
        // Re-enables C, which submitTopUp disabled before calling this.
        binding.C.setClickable(true);
    }

    /**
     * An accepted promotion or a null promotion skips the dialog and continues with submitTopUp;
     * otherwise the dialog is built for the user's category.
     */
    public final void showPromotion() {
        String msg;
        if (!promoAccepted.booleanValue()) {
            if (promotion != null) {
                TopUpDialogBaseBinding promoBinding = (TopUpDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.topup_promotion, null, false);
                promoBinding.updateUi();

                Dialog dialog = new Dialog(fragment.getActivity());
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(promoBinding.getRoot());
                final Dialog promoDialog = dialog;

                // Only "subscriber" uses the subscriber promo; every other category, "agent"
                // included, uses the agent promo.
                String threshold;
                if (userCategory.equalsIgnoreCase("subscriber")) {
                    Promotion.SubscriberPromo subscriberData = promotion.subscriber();
                    threshold = subscriberData.getThreshold();
                    // Glide loads the image into x at 200 by 200, center-cropped; a null or empty
                    // URL leaves x as inflated.
                    if (subscriberData.getImageUrl() != null && (!subscriberData.getImageUrl().isEmpty())) {
                        ((RequestBuilder) ((RequestBuilder) Glide
                                .with(fragment.getActivity())
                                .load(subscriberData.getImageUrl())
                                .override(200, 200))
                                .centerCrop())
                                .into(promoBinding.x);
                    }

                    // Below the threshold the dialog offers to raise the amount, with YES and NO
                    // THANK YOU buttons.
                    if (Double.parseDouble(binding.z.getText().toString()) < Double.parseDouble(threshold)) {
                        if (transactionType.equalsIgnoreCase("BUY TOP-UP"))
                            msg = subscriberData.getBuyAboveText();
                        else
                            msg = subscriberData.getSellAboveText();
                        // Every "$" in the message is followed by the shortfall, which needs
                        // threshold and z to be whole numbers. Example: threshold "500" and amount
                        // "300" turn "Add $ more" into "Add $200 more".
                        if (msg.contains("$")) {
                            String difference = String.valueOf(Integer.parseInt(threshold) - Integer.parseInt(binding.z.getText().toString()));
                            msg = msg.replace("$", "$" + difference);
                        }
                        promoBinding.y.setText(msg);
                        promoBinding.s.setText("YES");
                        promoBinding.q.setText("NO THANK YOU");
                    } else {
                        // At or above the threshold every "#" in the message is replaced by A's
                        // raw text, the w and v buttons are hidden and u is shown.
                        if (transactionType.equalsIgnoreCase("BUY TOP-UP"))
                            msg = subscriberData.getBuyBelowText();
                        else
                            msg = subscriberData.getSellBelowText();
                        if (msg.contains("#"))
                            msg = msg.replace("#", binding.A.getRawText().toString());

                        promoBinding.y.setText(msg);
                        promoBinding.w.setVisibility(View.GONE);
                        promoBinding.v.setVisibility(View.GONE);
                        promoBinding.u.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Mirrors the subscriber branch with the agent promo's texts and threshold.
                    final Promotion.AgentPromo agentPromo = promotion.agent();
                    threshold = agentPromo.getThreshold();
                    if (agentPromo.getImageUrl() != null && (!agentPromo.getImageUrl().isEmpty())) {
                        ((RequestBuilder) ((RequestBuilder) Glide
                                .with(fragment.getActivity())
                                .load(agentPromo.getImageUrl())
                                .override(200, 200))
                                .centerCrop())
                                .into(promoBinding.x);
                    }

                    if (Double.parseDouble(binding.z.getText().toString()) < Double.parseDouble(threshold)) {
                        if (transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                            msg = agentPromo.getBuyAboveText();
                        } else {
                            msg = agentPromo.getSellAboveText();
                        }
                        if (msg.contains("$")) {
                            String difference = String.valueOf(Integer.parseInt(threshold) - Integer.parseInt(binding.z.getText().toString()));
                            msg = msg.replace("$", "$" + difference);
                        }
                        promoBinding.y.setText(msg);
                        promoBinding.s.setText("YES");
                        promoBinding.q.setText("NO THANK YOU");
                    } else {
                        if (transactionType.equalsIgnoreCase("BUY TOP-UP"))
                            msg = agentPromo.getBuyBelowText();
                        else
                            msg = agentPromo.getSellBelowText();
                        if (msg.contains("#"))
                            msg = msg.replace("#", binding.A.getRawText());
                        promoBinding.y.setText(msg);
                        promoBinding.w.setVisibility(View.GONE);
                        promoBinding.v.setVisibility(View.GONE);
                        promoBinding.u.setVisibility(View.VISIBLE);
                    }
                }

                // u, r and v all decline the offer the same way: close the dialog, clear
                // promoAccepted and continue with submitTopUp.
                promoBinding.u.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        promoDialog.dismiss();
                        promoAccepted = false;
                        submitTopUp();
                    }
                });

                // r and v use the debounced listener, while u takes plain clicks.
                promoBinding.r.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onSafeClick(View v) {
                        promoDialog.dismiss();
                        promoAccepted = false;
                        submitTopUp();
                    }
                });

                promoBinding.v.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onSafeClick(View v) {
                        promoDialog.dismiss();
                        promoAccepted = false;
                        submitTopUp();
                    }
                });

                // Copied into a final local so the accept handler can capture it.
                final String promoThreshold = threshold;

                // Accepting writes the threshold into z, marks promoAccepted and closes without
                // submitting; on the next submit tap showPromotion sees the flag and goes straight
                // to submitTopUp.
                promoBinding.w.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onSafeClick(View v) {
                        binding.z.setText(promoThreshold);
                        promoAccepted = true;
                        promoDialog.dismiss();
                    }
                });

                promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                promoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (!promoDialog.isShowing())
                    promoDialog.show();

            } else {
                submitTopUp();
            }
        } else {
            submitTopUp();
        }
    }


}
