/*
 * Drives a reset-password form with two mutually exclusive contact fields, mobileInput and
 * secondaryEditText, plus a security-question spinner. The constructor wires text watchers so that
 * typing in either field disables and greys the other, and records which one is empty in
 * mobileEmpty and emailEmpty. requestReset then reads whichever field those flags select, checks
 * the network and posts the value to the OTP endpoint, leaving the reply to ResponseHandler.
 * applyFieldBackground is the shared helper both watchers use to swap a field's drawable.
 */
package app.transfer;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.MutableLiveData;
import app.databinding.PaymentFormBaseBinding;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.SecretQuestionCallback;
import app.transaction.callbacks.ResponseHandler;
import app.util.DialogUtils;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.ResetPasswordActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class ResetPasswordController extends BaseBindingObservable {
    public final ResetPasswordActivity activity;

    public final View emailView;

    public final PaymentFormBaseBinding binding;

    public String selectedQuestion;

    public String selectedAnswer;

    public String verificationCode;

    /**
     * True while secondaryEditText is empty. Only the watcher on that field sets it, so it stays
     * false until the field is edited and then cleared.
     */
    public boolean mobileEmpty;

    /**
     * True while mobileInput is empty, as tracked by the watcher on mobileInput. It starts true to
     * match an empty field, which makes requestReset read secondaryEditText until a number is
     * typed.
     */
    public boolean emailEmpty = true;

    public ResetPasswordController(ResetPasswordActivity contxt, View emailView, PaymentFormBaseBinding binding) {
        this.activity = contxt;
        this.emailView = emailView;
        this.binding = binding;
        ArrayList list = new ArrayList();
        // The spinner starts with the placeholder question as its only entry, at index 0.
        list.add(0, "Select Security Question*");
        ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.spinner, list);
        this.binding.idTypeSpinner.setAdapter(adapter);
        // Typing into one of the two fields locks the other one until it is cleared again.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any text in secondaryEditText, even one space, locks mobileInput. Clearing it
                // back to length 0 unlocks it and restores the normal background.
                if (charSequence.length() > 0) {
                    ResetPasswordController.this.binding.mobileInput.setEnabled(false);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "mobile", R.drawable.edittext_style_gray);
                    ResetPasswordController.this.mobileEmpty = false;
                } else {
                    ResetPasswordController.this.binding.mobileInput.setEnabled(true);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "mobile", R.drawable.edittext_style);
                    ResetPasswordController.this.mobileEmpty = true;
                }
            }
        };
        this.binding.secondaryEditText.addTextChangedListener(watcher);
        watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirror of the watcher above: it is driven by mobileInput and locks
                // secondaryEditText.
                if (charSequence.length() > 0) {
                    ResetPasswordController.this.binding.secondaryEditText.setEnabled(false);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "email", R.drawable.edittext_style_gray);
                    ResetPasswordController.this.emailEmpty = false;
                } else {
                    ResetPasswordController.this.binding.secondaryEditText.setEnabled(true);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "email", R.drawable.edittext_style);
                    ResetPasswordController.this.emailEmpty = true;
                }
            }
        };
        this.binding.mobileInput.addTextChangedListener(watcher);
    }

    /**
     * Sends the reset request for the number typed, or for the e-mail when no number is typed: the
     * OTP endpoint without a code texts the OTP, and ResponseHandler case 14 then opens the OTP
     * screen with the same request.
     */
    public final void requestReset() {
        // With mobileInput empty (emailEmpty true) the text of secondaryEditText is used.
        // Otherwise getRawText() gives the typed number without the mask characters.
        String number = emailEmpty ? binding.secondaryEditText.getText().toString() : binding.mobileInput.getRawText();
        if (TextUtils.isEmpty(number)) {
            binding.mobileInput.setError("Mobile Number is required");
            binding.mobileInput.requestFocus();
            return;
        }
        if (!NetworkState.isNetworkAvailable(activity)) {
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        ProgressDialog progressDialog = ProgressDialogs.create(activity);
        progressDialog.show();
        JsonObject request = new JsonObject();
        // The chosen value is sent under the key msisdn, whichever field it came from.
        request.addProperty("msisdn", number);
        ApiRepository repository = new ApiRepository();
        MutableLiveData resetRequest = DialogUtils.createLiveData(repository);
        repository.api.submitOtp(request, CurrencyFormatter.getSessionToken(), CurrencyFormatter.getSessionId())
                .enqueue(new SecretQuestionCallback(resetRequest));
        // Observing after enqueue still works, because LiveData hands an active observer its
        // latest value, so a reply posted before this line still reaches ResponseHandler.
        resetRequest.observe(activity, new ResponseHandler(14, this, request, progressDialog));
    }

    public static void applyFieldBackground(ResetPasswordController controller, String field, int drawableRes) {
        // Matching is case-insensitive, and any field name other than "mobile" falls through to
        // secondaryEditText.
        if (field.equalsIgnoreCase("mobile")) {
            controller.binding.mobileInput.setBackgroundDrawable(ContextCompat.getDrawable(controller.activity, drawableRes));
        } else {
            controller.binding.secondaryEditText.setBackgroundDrawable(ContextCompat.getDrawable(controller.activity, drawableRes));
        }

    }
}
