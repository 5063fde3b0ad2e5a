/*
 * Decides, when run, where start-up goes next: it either asks for the device screen lock or calls
 * SelfViewLoader.fetchSelfView with one of several flag combinations. The lock prompt is used only
 * when the appLock preference is on and the stored access token is non-empty. Otherwise the cached
 * self data's KYC level, the isdestroy preference, the loader's isLoading flag and rememberLogin
 * choose the call. After that path the isdestroy preference is reset to false, so its value
 * affects only one run.
 */
package app.transfer;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;

import com.quamemex.mmgplus.network.response.SelfViewResponse;

public final class AppLockRunnable implements Runnable {
    public final SelfViewLoader presenter;
    public final String token;
    public final Boolean rememberLogin;

    /**
     * Arguments are loader, rememberLogin, token. rememberLogin is unboxed only in some branches
     * of run, so a null flag throws NullPointerException only when one of those branches is
     * reached.
     */
    public AppLockRunnable(SelfViewLoader selfViewLoader, Boolean bool, String str) {
        this.presenter = selfViewLoader;
        this.rememberLogin = bool;
        this.token = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String accessToken = PrefsManager.getInstance().getString("accessToken");
        SelfViewLoader selfViewLoader = this.presenter;
        // Read from the activity's private MyPREFERENCES file, defaulting to false when never
        // written.
        boolean appLockEnabled = selfViewLoader.activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("appLock", false);
        // An empty stored token counts as no token and sends control to the self-view path even
        // when app lock is on.
        if (!appLockEnabled || accessToken.equals("")) {
            SelfViewResponse selfData = AppUtils.getSelfData();
            // A KYC level of no or cancel, compared case-insensitively, takes precedence over
            // every other flag, and the cached selfData is passed on. A null selfData or null
            // level goes to the branches below.
            if (selfData != null && selfData.getKycLevel() != null && (selfData.getKycLevel().equalsIgnoreCase("no") || selfData.getKycLevel().equalsIgnoreCase("cancel"))) {
                Boolean yes = Boolean.TRUE;
                Boolean no = Boolean.FALSE;
                selfViewLoader.fetchSelfView(yes, no, no, selfData, no, no, "", "");
            } else {
                Boolean no = Boolean.FALSE;
                // If appLock is on but the token is empty, every branch below fails its
                // !appLockEnabled test and the final else runs. With isdestroy true and selfData
                // present, the result is the same call whether isLoading is true or false.
                if (PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && selfViewLoader.isLoading && selfData != null) {
                    selfViewLoader.fetchSelfView(no, no, Boolean.TRUE, null, no, no, "", "");
                } else if (PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && !selfViewLoader.isLoading && selfData != null) {
                    selfViewLoader.fetchSelfView(no, no, Boolean.TRUE, null, no, no, "", "");
                } else if (!PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && selfViewLoader.isLoading && selfData != null) {
                    if (this.rememberLogin.booleanValue()) {
                        selfViewLoader.fetchSelfView(no, no, no, null, no, Boolean.TRUE, accessToken, this.token);
                    } else {
                        selfViewLoader.fetchSelfView(no, Boolean.TRUE, no, null, no, no, "", "");
                    }
                } else if (!PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && selfData != null && !this.rememberLogin.booleanValue()) {
                    selfViewLoader.fetchSelfView(no, Boolean.TRUE, no, null, no, no, "", "");
                } else if (!PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && selfData != null) {
                    selfViewLoader.fetchSelfView(no, no, no, null, no, Boolean.TRUE, accessToken, this.token);
                } else if (PrefsManager.getInstance().getBoolean(no, "isdestroy") && !appLockEnabled && selfData != null) {
                    Boolean yes = Boolean.TRUE;
                    selfViewLoader.fetchSelfView(no, no, yes, null, no, yes, accessToken, this.token);
                } else {
                    // Covers a null selfData, or appLock on with an empty token. selfData is
                    // passed as it is, possibly null.
                    selfViewLoader.fetchSelfView(no, no, Boolean.TRUE, selfData, no, no, "", "");
                }
            }
            // Runs after every non-lock branch, so a stored isdestroy true is consumed by a single
            // run.
            PrefsManager.getInstance().putBoolean(Boolean.FALSE, "isdestroy");
        } else {
            try {
                KeyguardManager keyguardManager = (KeyguardManager) selfViewLoader.activity.getSystemService("keyguard");
                if (keyguardManager.isKeyguardSecure()) {
                    // 241 is the request code for the device credential confirmation
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // isDeviceLocked exists only from API 22, hence the version check. On
                        // newer devices the prompt is skipped while the device itself is locked.
                        if (!keyguardManager.isDeviceLocked()) {
                            selfViewLoader.activity.startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent("Enter phone screen lock pattern, PIN, password or fingerprint", "password"), 241);
                        }
                    } else {
                        selfViewLoader.activity.startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent("Enter phone screen lock pattern, PIN, password or fingerprint", "password"), 241);
                    }
                } else {
                    // No secure lock is configured: the user sees a toast, then the same
                    // fetchSelfView call used by the isdestroy branches runs.
                    Toast.makeText(selfViewLoader.activity, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
                    Boolean no = Boolean.FALSE;
                    selfViewLoader.fetchSelfView(no, no, Boolean.TRUE, null, no, no, "", "");
                }
            } catch (Exception e) {
            }
        }
    }
}
