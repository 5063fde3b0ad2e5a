/*
 * Loads a profile into the ProfileActivity form and saves edits through a two-step OTP exchange.
 * loadProfile fetches the details through ApiRepository; its observer stores them in
 * selfViewResponse, and refreshUi copies that into the inherited `profile` and calls fillProfile.
 * submit keeps the change as payload and sends it with an empty code. A "pending" reply opens the
 * OTP dialog, whose okay button resends the same payload with the six-digit code; an "updated"
 * reply closes that dialog and stops its countdown. sendChanges does nothing until submit has
 * stored a payload.
 */
package app.transfer;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.activities.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.biller.model.FetchConfigResponse;
import app.databinding.ActivityProfileBindingBase;
import app.databinding.OtpPopupBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.ModifyProfileCallback;
import app.util.JsonUtils;

/**
 * Controller of ProfileActivity: shows the profile of the signed-in user (loaded fresh) or of the
 * subscriber handed over by an agent, and saves a changed profile after the user confirms it with
 * the OTP sent to the profile's number.
 */
public final class OtpDialogHolder extends LockPromptController {
    public final ProfileActivity activity;
    public final ActivityProfileBindingBase binding;
    /**
     * One repository per holder, used both to load the profile and to send changes.
     */
    public final ApiRepository repository;
    /**
     * The one loaded from the server; the profile on screen is `profile`.
     */
    public SelfViewResponse selfViewResponse;
    /**
     * Only "EDIT", in any case, unlocks the form in fillProfile; null or any other value leaves it
     * read-only.
     */
    public String mode;
    public String inputText;
    public boolean fromArgs;
    /**
     * Set to true only after a successful update.
     */
    public boolean reloadOnBack;
    /**
     * Must be assigned before loadProfile, showCountries or sendChanges run, because they use it
     * without a null check.
     */
    public ProgressBar progressBar;
    /**
     * May be null; showCountries checks it before showing it.
     */
    public ConstraintLayout spinnerLayout;
    public TextView tvThree;
    /**
     * The OTP dialog's binding and its validity countdown (the dialog is `dialog`).
     */
    public OtpPopupBinding otpBinding;
    /**
     * Created and started by showOtpDialog, and cancelled by the cancel button or by an "updated"
     * reply.
     */
    public CountDownTimer countdownTimer;
    /**
     * The changed profile waiting to be sent, and whether it has gone through.
     */
    public JSONObject payload;
    public String pendingAction;
    /**
     * Set to true only after an "updated" reply; nothing here clears it again.
     */
    public boolean isSubmitted;

    public OtpDialogHolder(ProfileActivity activity, ActivityProfileBindingBase binding) {
        this.activity = activity;
        this.binding = binding;
        this.repository = new ApiRepository();
    }

    /**
     * Loads the signed-in user's details; ProfileDetailsObserver case 0 stores them and refreshes
     * the screen. token is the access token, empty for the stored one.
     */
    public final void loadProfile(String token) {
        progressBar.setVisibility(View.VISIBLE);
        // Offline, the spinner is hidden again and the locally stored profile from
        // AppUtils.getSelfData fills the form, so it still shows data.
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            progressBar.setVisibility(View.GONE);
            profile = AppUtils.getSelfData();
            fillProfile();
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        // The observer is bound to the activity's lifecycle, so it stops receiving once the
        // activity is destroyed.
        repository.getCustomerDetails(activity, token).observe(activity, new ProfileDetailsObserver(this, 0));
    }

    public final void refreshUi() {
        progressBar.setVisibility(View.GONE);
        // If selfViewResponse is still null, profile becomes null and fillProfile leaves the form
        // unchanged.
        profile = selfViewResponse;
        fillProfile();
    }

    /**
     * Writes the profile into the form. The fields stay read-only unless the screen was opened to
     * edit ("EDIT").
     */
    public final void fillProfile() {
        if (profile == null) {
            return;
        }
        binding.tvTitle.setText("PROFILE");
        binding.etFirstName.setText(profile.getName());
        binding.etLastName.setText(profile.getFamilyName());
        binding.etEmail.setText(profile.getNotifyEmail());
        binding.etPhone.setText(profile.getMsisdn());
        binding.etAlt.setText(profile.getContactNo());
        binding.etReference.setText(profile.getReference());
        binding.etName.setText(profile.getContactName());
        binding.etNote.setText(profile.getAddress());
        binding.etExtra.setText(profile.getAddress_2());
        binding.etCity.setText(profile.getCity());
        binding.etRegion.setText(profile.getRegion());
        binding.etCountry.setText(profile.getCountry());
        binding.tvOne.setText(profile.getCategory());
        binding.tvTwo.setText(profile.getKycLevel());
        // For example, mode "edit" enables the nine fields below, while a null mode disables them.
        boolean editable = mode != null && mode.equalsIgnoreCase("EDIT");
        binding.etFirstName.setEnabled(editable);
        binding.etLastName.setEnabled(editable);
        binding.etEmail.setEnabled(editable);
        binding.etAlt.setEnabled(editable);
        binding.etNote.setEnabled(editable);
        binding.etExtra.setEnabled(editable);
        binding.etCity.setEnabled(editable);
        binding.etRegion.setEnabled(editable);
        binding.etCountry.setEnabled(editable);
        // Phone, reference and contact name stay disabled in every mode.
        binding.etPhone.setEnabled(false);
        binding.etReference.setEnabled(false);
        binding.etName.setEnabled(false);
    }

    /**
     * The registration picklist has arrived (ProfileDetailsObserver); the country section can show.
     */
    public final void showCountries(FetchConfigResponse config) {
        progressBar.setVisibility(View.GONE);
        // A null or empty country list leaves spinnerLayout's visibility unchanged; this method
        // never hides it.
        if (spinnerLayout != null && config.countries() != null && !config.countries().isEmpty()) {
            spinnerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the changed profile without a code; the server answers "pending" and texts the OTP,
     * which the OTP dialog then asks for.
     */
    public final void submit(JSONObject changes) {
        if (changes == null) {
            return;
        }
        this.payload = changes;
        // The category only decides which account id is sent; the empty code makes sendChanges
        // omit oneTimeCode.
        if (profile != null && profile.getCategory() != null && profile.getCategory().equalsIgnoreCase("subscriber")) {
            submitSubscriberOtp("");
        } else {
            submitUserOtp("");
        }
    }

    public final void showOtpDialog() {
        // Each call inflates a new binding, dialog and timer, replacing the previous references
        // held in these fields.
        otpBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.otp_popup, null, false);
        otpBinding.updateUi();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, the cancel button (type 0) is the only way to
        // close it, and that button also stops the timer.
        dialog.setCancelable(false);
        dialog.setContentView(otpBinding.getRoot());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otpBinding.etOtp.addTextChangedListener(new OtpLengthWatcher(otpBinding));
        otpBinding.tvCancel.setOnClickListener(new OtpDialogClickListener(this, otpBinding, 0));
        otpBinding.clBtnOkay.setOnClickListener(new OtpDialogClickListener(this, otpBinding, 1));
        otpBinding.tvResendOtp.setOnClickListener(new ClickHandler(1, this));
        dialog.show();
        countdownTimer = new OtpCountdownTimer(this, otpBinding).start();
    }

    /**
     * A subscriber's own number receives the OTP.
     */
    public final void submitSubscriberOtp(String otp) {
        // profile must be set by this point; it is read without a null check.
        sendChanges(profile.getMsisdn(), otp);
    }

    /**
     * Other users are changed under their login id.
     */
    public final void submitUserOtp(String otp) {
        // The login id is preferred, and the MSISDN is used only when the login id is null.
        sendChanges(profile.getLoginId() != null ? profile.getLoginId() : profile.getMsisdn(), otp);
    }

    /**
     * The base class's flows map onto the same two submit methods as the dialog's okay button.
     */
    @Override
    public final void openSubscriberFlow(String otp) {
        submitSubscriberOtp(otp);
    }

    @Override
    public final void openDefaultFlow(String otp) {
        submitUserOtp(otp);
    }

    /**
     * An empty OTP asks for a (new) code; otherwise the change is sent with it.
     */
    public final void sendChanges(String account, String otp) {
        // Without a payload from submit there is nothing to send, so the call returns before any
        // network check.
        if (payload == null) {
            return;
        }
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        JSONObject body;
        try {
            // The payload is rebuilt from its JSON text, so adding oneTimeCode leaves the stored
            // payload unchanged and a later resend without a code stays code-free.
            body = new JSONObject(payload.toString());
            if (!otp.isEmpty()) {
                body.put("oneTimeCode", otp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        MutableLiveData<ModifyProfileDTO> liveData = new MutableLiveData<>();
        // ModifyProfileCallback posts the reply into liveData, which the observer below reads on
        // the activity's lifecycle.
        repository.api.modifyProfile(repository.bearerToken, (JsonObject) JsonUtils.parse(body.toString()), account, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader()).enqueue(new ModifyProfileCallback(liveData, activity));
        liveData.observe(activity, result -> {
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                return;
            }
            // Statuses are compared ignoring case; a null status becomes "" and falls through to
            // the generic error branch.
            String status = result.getStatus() == null ? "" : result.getStatus();
            if (status.equalsIgnoreCase("pending")) {
                // A "pending" reply to a resend while the dialog is already showing keeps the
                // current dialog and timer instead of stacking a second one.
                if (dialog == null || !dialog.isShowing()) {
                    showOtpDialog();
                }
            } else if (status.equalsIgnoreCase("updated")) {
                isSubmitted = true;
                reloadOnBack = true;
                // Both checks allow an update that completes when no OTP dialog was ever opened.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                AppHelper.INSTANCE.showStatusDialog(activity, "Update Successful !", "Your profile has been updated successfully", "success");
            } else if (status.equalsIgnoreCase("UN_AUTHORIZED")) {
                AppHelper.INSTANCE.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
            } else {
                // The server's message is shown when present; otherwise a fixed retry text is
                // shown.
                AppHelper.INSTANCE.showStatusDialog(activity, "Error", result.getMessage() != null ? result.getMessage() : "Please try after sometime", "fail");
            }
        });
    }
}
