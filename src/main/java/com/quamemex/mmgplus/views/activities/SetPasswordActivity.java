/*
 * Lets the user set a new password, either as a normal change within a session or, when launched
 * from the expired-PIN flow, by replacing an old password with a new one. onCreate reads the
 * caller's extras and derives a fixed AES IV from the current user id, or from the mobile number
 * when none is stored; it then wires watchers and listeners. onClick validates the two fields and
 * requires all four rule labels to be green. It then encrypts the identity-prefixed password or
 * passwords before calling changePin or changeExpiredPin. encrypt relies on ivParameterSpec set in
 * onCreate, and responses come back through LiveData watched by SetPasswordResponseObserver with a
 * CHANGE or RESET mode.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;

import app.databinding.ToolbarLayoutBinding;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.DebouncedClickListener;
import app.dialogs.AppHelper;
import app.dialogs.PrefsManager;
import app.network.callback.ApiRepository;
import app.network.callback.ChangePasswordResponseCallback;
import app.network.callback.ChangePasswordStatusCallback;
import app.transfer.SetPasswordViewModel;
import app.format.CurrencyFormatter;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password setup
 */
public class SetPasswordActivity extends SessionActivity implements View.OnClickListener {

    public SetPasswordViewModel verifyObserver;

    /**
     * Mobile number from the msisdnentered extra; it prefixes the password and salts the key
     * whenever no current user id is stored, and it prefixes both passwords in the expired-PIN
     * flow.
     */
    public String msisdn;

    @Override
    public void onClick(View view) {
        // Cancel only closes the screen; nothing typed is kept.
        if (view.getId() == R.id.btn_cancel) {
            finish();
        } else if (view.getId() == R.id.btn_proceed) {
            if (NetworkState.isNetworkAvailable(SetPasswordActivity.this)) {
                // Stays false unless a branch below approves the input, so any failed check ends
                // in the hint handling at the bottom instead of a request.
                boolean allDataFlag = false;
                String confirmation = binding.etConfirmPassword.getText().toString();
                String password = binding.etPassword.getText().toString();
                // Checks run in order and stop at the first failure: confirmation empty,
                // confirmation containing a space, password empty, password containing a space,
                // then matching.
                if (confirmation.isEmpty()) {
                    binding.etConfirmPassword.requestFocus();
                    binding.etConfirmPassword.setError(getString(R.string.txt_valid_newpwd));
                    binding.tvTitle.setVisibility(View.GONE);
                    hideHints();
                    binding.ivInfo.setVisibility(View.GONE);
                } else if (confirmation.contains(" ")) {
                    binding.etConfirmPassword.requestFocus();
                    binding.etConfirmPassword.setError(getString(R.string.txt_valid_newpwd_valid));
                    binding.ivInfo.setVisibility(View.GONE);
                } else if (password.isEmpty()) {
                    binding.etPassword.requestFocus();
                    binding.etPassword.setError(getString(R.string.txt_valid_confirmpassword));
                    binding.ivHelp.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.GONE);
                    hideHints();
                } else if (password.contains(" ")) {
                    binding.etPassword.requestFocus();
                    binding.etPassword.setError(getString(R.string.txt_valid_newpwd_valid));
                    binding.ivHelp.setVisibility(View.GONE);
                } else if (confirmation.length() <= 0 || password.length() <= 0) {
                    if (binding.tvLabel.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvMessage.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvSubtitle.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvHint.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)) {
                        allFieldsGreen = true;
                    } else {
                        allFieldsGreen = false;
                    }
                    allDataFlag = true;
                } else if (confirmation.equals(password)) {
                    // Matching passwords are accepted only when all four rule labels currently
                    // have the green colour; allFieldsGreen records that result for the hint
                    // choice below.
                    if (binding.tvLabel.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvMessage.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvSubtitle.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)
                            && binding.tvHint.getCurrentTextColor() == ContextCompat.getColor(SetPasswordActivity.this, R.color.green)) {
                        allFieldsGreen = true;
                    } else {
                        allFieldsGreen = false;
                    }
                    allDataFlag = allFieldsGreen;
                } else {
                    // Mismatched passwords show the error text and leave allDataFlag false.
                    binding.tvTitle.setText(R.string.txt_valid_pwd_dont_match);
                    binding.passwordErrorText.setVisibility(View.VISIBLE);
                }
                if (allDataFlag) {
                    // Normal flow: one encrypted value, sent with the stored access token.
                    if (!fromExpiredPin) {//IF EXPIRE PIN IS NOT THERE
                        /*1.PROGRESSBAR HAS BEEN SHOWN*/
                        showProgressDialog();
                        String bearerToken = "Bearer " + PrefsManager.getInstance().getString("accessToken");
                        JsonObject headerValues = new JsonObject();
                        headerValues.addProperty("pinType", "1");
                        String currentPassword = "";
                        String currentUser = AppUtils.getCurrentUserId();
                        // The plaintext is the identity followed by the password; for example,
                        // user id "u1" and password "pass" give "u1pass". The mobile number takes
                        // the user id's place when none is stored.
                        if (currentUser != null && !currentUser.isEmpty()) {
                            currentPassword = currentUser + binding.etPassword.getText().toString();
                        } else {
                            currentPassword = msisdn + binding.etPassword.getText().toString();
                        }
                        // encrypt returns null after showing its own toast on failure, so the
                        // dialog is closed and no request is sent.
                        String newPassword = encrypt(currentPassword);

                        if (newPassword == null || newPassword.isEmpty()) {
                            dismissProgressDialog();
                            return;
                        }
                        /*2.API CALL*/
                        DarkLightInitApplication.getInstance();
                        ApiRepository apiRepository = ApiRepository.getInstance();
                        MutableLiveData liveData = new MutableLiveData<>();
                        apiRepository.apiClient.changePin(bearerToken, headerValues, CurrencyFormatter.getCountryCode(), CurrencyFormatter.getCurrencyCode(), newPassword).enqueue(new ChangePasswordResponseCallback(liveData));
                        // CHANGE tells the observer that this is the changePin response.
                        liveData.observe(SetPasswordActivity.this, new SetPasswordResponseObserver(SetPasswordActivity.this, CHANGE));
                    } else {
                        // FOR EXPIRED PIN FLOW
                        showProgressDialog();
                        JsonObject headerValues = new JsonObject();
                        headerValues.addProperty("pinType", "1");
                        // Both old and new passwords are prefixed with the mobile number.
                        // enteredPassword must have come from the enteredpwd extra, since concat
                        // on null throws NullPointerException.
                        String currentPassword = msisdn.concat(enteredPassword);
                        String newPassword = msisdn.concat(binding.etPassword.getText().toString());
                        String encryptedCurrent = encrypt(currentPassword);
                        String encryptedNew = encrypt(newPassword);
                        // Either encryption failing stops the flow before any request is made.
                        if (encryptedCurrent == null || encryptedNew == null) {
                            dismissProgressDialog();
                            return;
                        }
                        DarkLightInitApplication.getInstance();
                        ApiRepository apiRepository = ApiRepository.getInstance();
                        MutableLiveData liveData = new MutableLiveData<>();
                        // This call is identified by mobile number only and sends both encrypted
                        // values with no bearer token.
                        apiRepository.apiClient.changeExpiredPin(msisdn, headerValues, CurrencyFormatter.getCountryCode(), CurrencyFormatter.getCurrencyCode(), encryptedCurrent, encryptedNew).enqueue(new ChangePasswordStatusCallback(liveData));
                        liveData.observe(SetPasswordActivity.this, new SetPasswordResponseObserver(SetPasswordActivity.this, RESET));
                    }
                } else if (!allFieldsGreen) {
                    // allFieldsGreen is recomputed only in the matching branch, so after an
                    // earlier failed check it still holds the previous click's value and can bring
                    // back hints that branch just hid.
                    showHints();
                } else {
                    hideHints();
                }
            } else {
                AppHelper.INSTANCE.showStatusDialog(SetPasswordActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }
    }

    /**
     * Mode values handed to SetPasswordResponseObserver for the changePin and changeExpiredPin
     * responses.
     */
    private static final int CHANGE = 0;
    private static final int RESET = 1;

    /**
     * Set once in onCreate from generateIVS and reused by every encrypt call, so the same identity
     * always yields the same IV.
     */
    public IvParameterSpec ivParameterSpec;

    /**
     * Password input for the PBKDF2 key derivation in encrypt.
     */
    @Keep
    static String SECRET_KEY = "YOUR_SECRET_KEY";

    //encrypt the user entered password
    @Keep
    public String encrypt(final String input)
    {
        // Derives a 256-bit AES key with PBKDF2-HMAC-SHA256 from SECRET_KEY over 256 iterations,
        // salted with the current user id bytes or, without one, the mobile number. It then
        // encrypts the UTF-8 input with AES/CBC/PKCS5Padding and the IV from onCreate and returns
        // the result as Base64; the key is derived again on each call.
        try {
            Key key = null;
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            key = factory.generateSecret(AppUtils.getCurrentUserId() != null && !AppUtils.getCurrentUserId().isEmpty() ?
                    new PBEKeySpec(SECRET_KEY.toCharArray(), AppUtils.getCurrentUserId().getBytes(), 256, 256) :
                    new PBEKeySpec(SECRET_KEY.toCharArray(), msisdn.getBytes(), 256, 256));
            SecretKeySpec pbeKeySpec = new SecretKeySpec(key.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pbeKeySpec, ivParameterSpec);
            // java.util.Base64 exists only from API 26, so older devices get a toast and fall
            // through to return null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)));
            } else {
                final Toast toast = Toast.makeText(this, "your OS version doesn't support this functionality.Please update your OS version", Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            // Crypto failures are shown as a toast with the exception text, and the method then
            // returns null.
            final Toast toast = Toast.makeText(this, e.toString(), Toast.LENGTH_LONG);
            toast.show();
        }
        return null;
    }


    /**
     * generate the IV for the enc & dec
     *
     * @param algorithm Cipher transformation
     * @param key on which IV to be applied
     * @param salt to initiate IV
     * @param bytes IV array to be generated
     * @return IV array
     */
    @Keep
    public byte[] generateIVS(final String algorithm, final String key, final String salt, final int bytes) {
        // Hashes algorithm, key and salt in that order with SHA-1, skipping any that are null,
        // then folds the 20-byte digest into an array of the requested length by XOR.
        try {
            //Get MD object
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            if (algorithm != null) {
                md.update(algorithm.getBytes());
            }
            if (key != null) {
                md.update(key.getBytes());
            }
            if (salt != null) {
                md.update(salt.getBytes());
            }
            final byte[] ivmd = md.digest();
            final byte[] gen = new byte[bytes];
            // With bytes 16, digest bytes 0 to 15 fill positions 0 to 15 and bytes 16 to 19 are
            // XORed into positions 0 to 3. With more than 20 the tail stays zero, and a bytes
            // value of 0 makes the modulo throw ArithmeticException.
            for (int idx = 0; idx < ivmd.length; ++idx) {
                gen[idx % bytes] ^= ivmd[idx];
            }
            return gen;
        } catch (final NoSuchAlgorithmException nak) {
            // SHA-1 is a required MessageDigest algorithm in Java, so its absence is reported as
            // an unchecked state error.
            throw new IllegalStateException(nak.getMessage());
        }
    }

    public ToolbarLayoutBinding binding;
    /**
     * Old password from the enteredpwd extra, used only by the expired-PIN flow.
     */
    public String enteredPassword;
    /**
     * True when the caller passed fromexpirepin; it switches onClick to changeExpiredPin and skips
     * showing the toolbar.
     */
    public boolean fromExpiredPin = false;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setpassword);
        verifyObserver = new ViewModelProvider(this).get(SetPasswordViewModel.class);
        binding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Hints start hidden, and onClick shows them when the rules are unmet.
        hideHints();
        if (getIntent().getStringExtra("enteredpwd") != null) {
            enteredPassword = getIntent().getStringExtra("enteredpwd");
        }

        if (getIntent() != null && getIntent().getBooleanExtra("fromexpirepin", false)) {
            fromExpiredPin = getIntent().getBooleanExtra("fromexpirepin", false);
        }
        if (getIntent().getStringExtra("msisdnentered") != null) {
            msisdn = getIntent().getStringExtra("msisdnentered");
        }
        //for dec & enc the password
        if (AppUtils.getCurrentUserId() != null && !AppUtils.getCurrentUserId().isEmpty()) {
            // Uses the same identity that encrypt uses for its salt: "AES" plus the user id, or
            // plus the mobile number read just above, folded to 16 bytes for AES.
            byte[] iVS = generateIVS("AES", AppUtils.getCurrentUserId(), null, 16);
            ivParameterSpec = new IvParameterSpec(iVS);
        } else {
            byte[] iVS = generateIVS("AES", msisdn, null, 16);
            ivParameterSpec = new IvParameterSpec(iVS);
        }

        // All extras this screen needs are read above, before this clear call.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().getExtras().clear();
        }
        // Only the normal flow shows the toolbar and lets the logo act as back.
        if (!fromExpiredPin) {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.ivLogo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    SetPasswordActivity.this.onBackPressed();
                }
            });
        }
        binding.etConfirmPassword.addTextChangedListener(new PasswordRulesWatcher(SetPasswordActivity.this));
        binding.etPassword.addTextChangedListener(new PasswordInputWatcher(SetPasswordActivity.this));
        binding.btnSubmit.setOnClickListener(SetPasswordActivity.this);
        binding.btnCancel.setOnClickListener(SetPasswordActivity.this);
        // CURRENT and CONFIRM tag the two icons for the shared visibility toggle listener.
        binding.ivInfo.setOnClickListener(new PasswordVisibilityToggleListener(SetPasswordActivity.this, CURRENT));
        binding.ivHelp.setOnClickListener(new PasswordVisibilityToggleListener(SetPasswordActivity.this, CONFIRM));
        AppUtils.setScreenName(SetPasswordActivity.this, "SetPassword", null);
    }

    /**
     * Whether all four rule labels were green at the last matching-password check; onClick reads
     * it to choose between showing and hiding the hints.
     */
    public boolean allFieldsGreen = false;

    private static final int CURRENT = 0;
    private static final int CONFIRM = 1;

    /**
     * Hides the four rule-hint layouts together; showHints below reverses this.
     */
    public final void hideHints() {
        binding.layoutMiddle.setVisibility(View.GONE);
        binding.layoutFooter.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutTop.setVisibility(View.GONE);
    }

    public final void showHints() {
        binding.layoutMiddle.setVisibility(View.VISIBLE);
        binding.layoutFooter.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.layoutTop.setVisibility(View.VISIBLE);
    }
}
