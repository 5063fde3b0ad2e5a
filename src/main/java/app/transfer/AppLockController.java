/*
 * Backs the settings screen's app-lock toggle. requestScreenLock starts the device-credential
 * prompt through the settings fragment, so its result comes back to that fragment's
 * activity-result handling under request code 221, or 233 for the security-settings fallback.
 * toggleAppLock either announces the current state with a toast and an analytics event, or inverts
 * it. In both cases it notifies bound views and stores the value under "appLock" in the private
 * "MyPREFERENCES" preferences.
 */
package app.transfer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.databinding.ToggleButtonsBinding;
import app.dialogs.AppUtils;
import app.network.callback.ApiRepository;

import com.quamemex.mmgplus.views.fragments.SettingsFragment;

public final class AppLockController extends BaseBindingObservable {
    public final SettingsFragment settingsFragment;
    public final Activity activity;
    /**
     * binding and viewModel hold the same object passed to the constructor.
     */
    public final ToggleButtonsBinding binding;
    public final ToggleButtonsBinding viewModel;
    public final SharedPreferences preferences;
    /**
     * Starts false; this class writes it to "appLock" but never reads that key back.
     */
    public boolean appLockEnabled = false;
    public boolean notificationsEnabled = false;
    public final ApiRepository repository;

    public boolean clickEnabled = true;

    public AppLockController(FragmentActivity activity, ToggleButtonsBinding viewModel, SettingsFragment settingsFragment) {
        this.activity = activity;
        this.settingsFragment = settingsFragment;
        this.binding = viewModel;
        this.viewModel = viewModel;
        this.preferences = this.activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        this.repository = new ApiRepository();
    }

    public final void requestScreenLock() {
        KeyguardManager manager = (KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent confirmCredentialIntent = manager.createConfirmDeviceCredentialIntent("Enter phone screen lock pattern, PIN, password or fingerprint", "password");
        // If starting the confirm-credential prompt throws, the system security settings screen is
        // tried instead. Any failure there is swallowed, so the click then has no visible effect.
        try {
            this.settingsFragment.startActivityForResult(confirmCredentialIntent, 221);
        } catch (Exception e) {
            // fall back to the system security settings
            try {
                this.settingsFragment.startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 233);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The app lock toggle of the settings screen asks for the device credential first.
     */
    public final void onFingerprintToggleClicked() {
        requestScreenLock();
    }

    public final void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
        notifyPropertyChanged(73);
    }

    /**
     * With byUser true, appLockEnabled is left unchanged and only announced with a toast and a
     * SettingScreenLock_ON or _OFF event. With byUser false the flag is inverted with no toast,
     * e.g. true becomes false.
     */
    public final void toggleAppLock(boolean byUser) {
        if (byUser) {
            if (this.appLockEnabled) {
                Toast.makeText(this.activity, "App Lock Enabled Successful", Toast.LENGTH_SHORT).show();
                AppUtils.logEvent(this.activity, "Setting", "SettingScreenLock_ON", "1");
            } else {
                Toast.makeText(this.activity, "App Lock Disabled", Toast.LENGTH_SHORT).show();
                AppUtils.logEvent(this.activity, "Setting", "SettingScreenLock_OFF", "1");
            }
        } else if (this.appLockEnabled) {
            this.appLockEnabled = false;
            notifyPropertyChanged(131);
        } else {
            this.appLockEnabled = true;
            notifyPropertyChanged(131);
        }

        // Whichever branch ran, observers of property 131 are notified again and the current value
        // is persisted; apply() writes to disk asynchronously.
        this.appLockEnabled = this.appLockEnabled;
        notifyPropertyChanged(131);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("appLock", this.appLockEnabled);
        editor.apply();
    }
}
