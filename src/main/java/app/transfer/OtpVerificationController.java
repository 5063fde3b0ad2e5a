/*
 * Sends OTP verification and registration requests and runs a shared resend countdown.
 * submitVerification checks connectivity and shows a progress dialog. It reads the stored
 * requestJson as an object, or as an array for the kyc flow, and inserts the entered otp when
 * asked. It then picks one of four repository calls from isNew, resetPassword and docsMode. The
 * chosen LiveData replaces resultLiveData and is observed by a ResponseHandler tied to the
 * activity. The constructor starts the resend timer; that timer is static, so a new controller
 * cancels the previous controller's countdown.
 */
package app.transfer;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.network.response.RegisterDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.AmountEntryBinding;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.SecretQuestionCallback;
import app.retry.OtpValidityText;
import app.transaction.callbacks.ResponseHandler;
import app.util.DialogUtils;
import app.util.JsonUtils;

public final class OtpVerificationController extends BaseBindingObservable {
    public final Activity activity;
    public final AmountEntryBinding binding;
    public final OtpValidityText otpValidity;
    public final ApiRepository repository;
    public MutableLiveData<RegisterDTO> resultLiveData;
    public String otp;
    /**
     * Static, so at most one resend timer is tracked across all controllers.
     */
    public static CountDownTimer resendTimer;
    public Dialog successDialog;
    /**
     * Must be set before submitVerification runs: a JSON object for most flows, and a JSON array
     * when flowType is "kyc".
     */
    public String requestJson;
    public Boolean isNew = Boolean.FALSE;
    public String msisdn = "";
    public String flowType = "";
    public String docsMode = "";
    public Boolean resetPassword = Boolean.FALSE;

    public OtpVerificationController(Activity activity1, AmountEntryBinding binding) {
        this.activity = activity1;
        this.binding = binding;
        this.otpValidity = new OtpValidityText(2);
        this.repository = new ApiRepository();
        this.resultLiveData = new MutableLiveData<>();
        startResendTimer();
    }

    public final void submitVerification(String toString) {
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            Dialog show = ProgressDialogs.create(this.activity);
            show.show();
            JSONArray jSONArray = null;
            JsonObject jsonBody = null;
            try {
                // Outside kyc the body becomes a Gson JsonObject and jSONArray stays null; in kyc
                // only jSONArray is built and jsonBody stays null. The flow flags must therefore
                // match the flow type.
                if (!this.flowType.equalsIgnoreCase("kyc")) {
                    JSONObject jSONObject = new JSONObject(this.requestJson);
                    if (!this.resetPassword) {
                        // The plus sign is stripped before storing, so "+123456" becomes "123456".
                        // This step is skipped when resetting a password.
                        String replace = jSONObject.getString("msisdn").replace("+", "");
                        this.msisdn = replace;
                        // Raises a property change right after msisdn is updated, so bound views
                        // can pick up the new value.
                        notifyPropertyChanged(67);
                    }
                    // Only the "otp" action adds oneTimeCode; other actions such as "resend" send
                    // the body unchanged.
                    if (toString.equalsIgnoreCase("otp")) {
                        jSONObject.put("oneTimeCode", this.otp);
                    }
                    jsonBody = (JsonObject) JsonUtils.parse(jSONObject.toString());
                } else {
                    jSONArray = new JSONArray(this.requestJson);
                    if (toString.equalsIgnoreCase("otp")) {
                        // In kyc the code is inserted only into the first element of the array.
                        jSONArray.getJSONObject(0).put("oneTimeCode", this.otp);
                    }
                }
            } catch (JSONException e) {
                // A parse error is only printed; the request still goes out with whatever body was
                // built, which may be null.
                e.printStackTrace();
            }
            Boolean bool = this.isNew;
            ApiRepository apiRepository = this.repository;
            // The checks run in order: isNew first, then resetPassword, then docsMode "skip" with
            // a resend or otp action, and otherwise the "Docs" variant.
            if (bool.booleanValue()) {
                this.resultLiveData = apiRepository.registerUser(jsonBody, this.activity);
            } else if (this.resetPassword.booleanValue()) {
                MutableLiveData<RegisterDTO> verifyUser = DialogUtils.createLiveData(apiRepository);
                // The reset-password path calls the API directly with the session token and id,
                // and SecretQuestionCallback feeds the result into the new LiveData.
                String sessionToken = CurrencyFormatter.getSessionToken();
                String sessionId = CurrencyFormatter.getSessionId();
                apiRepository.api.submitOtp(jsonBody, sessionToken, sessionId).enqueue(new SecretQuestionCallback(verifyUser));
                this.resultLiveData = verifyUser;
            } else if ((toString.equalsIgnoreCase("resend") && this.docsMode.equalsIgnoreCase("skip")) || (toString.equalsIgnoreCase("otp") && this.docsMode.equalsIgnoreCase("skip"))) {
                this.resultLiveData = apiRepository.registerWithDocuments(jSONArray, this.activity, "noDocs");
            } else {
                this.resultLiveData = apiRepository.registerWithDocuments(jSONArray, this.activity, "Docs");
            }
            // The activity must be a LifecycleOwner for this cast to work, and observation then
            // follows the activity's lifecycle.
            this.resultLiveData.observe((LifecycleOwner) this.activity, new ResponseHandler(10, this, toString, show));
            return;
        }
        synchronized (AppHelper.class) {
        }
        // With no network, no progress dialog is shown and no request is sent; only this status
        // dialog appears.
        AppHelper.INSTANCE.showStatusDialog(this.activity, "No Internet Connection", "Please check your connection and try again.", "fail");
    }

    public void startResendTimer() {
        // A running timer is cancelled before the new one starts, so two countdowns never overlap.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendCountDownTimer(this, 120000).start();
        Log.e("w1", "start: 120000");
    }
}
