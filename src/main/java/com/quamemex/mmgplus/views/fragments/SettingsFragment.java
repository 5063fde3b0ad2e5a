/*
 * Runs the settings screen for app lock and notifications through an AppLockController bound to
 * the layout. onCreateView builds the controller, stores the shared preferences and signals the
 * host activity through ResultListener.onComplete. On API 33 and above, it also asks for the
 * notification permission when that permission is missing. The permission result either saves
 * notifications=true or explains the need in a dialog. onActivityResult passes the results of
 * request codes 221 and 233 to the controller, and onResume refreshes the controller from its
 * preferences and the current permission state, so onCreateView must have run before either.
 */
package com.quamemex.mmgplus.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import app.databinding.ToggleButtonsBinding;
import app.dialogs.AppUtils;
import app.dialogs.ResultListener;
import app.screens.BaseToolbarFragment;
import app.screens.NoOpDialogListener;
import app.screens.NotificationPermissionListener;
import app.transfer.AppLockController;

import java.util.Objects;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;

public class SettingsFragment extends BaseToolbarFragment {

    /**
     * Set in onCreateView; onActivityResult and onResume dereference it without a null check.
     */
    public AppLockController settingsViewModel;
    /**
     * Read by the permission callback, which can only fire after onCreateView has set this field
     * and launched the request.
     */
    public SharedPreferences preferences;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // In this callback, only a granted result writes the flag; a denial leaves the
                    // stored value as it was.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("notifications", true);
                    editor.apply();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                            com.quamemex.mmgplus.R.style.MyDialogTheme);
                    builder.setMessage("This app needs you to allow Notification permissions to receive them");
                    // "Yes" is handled by a NotificationPermissionListener that holds this
                    // fragment; "No" uses a NoOpDialogListener.
                    NotificationPermissionListener positiveListener = new NotificationPermissionListener(this);
                    builder.setPositiveButton("Yes", positiveListener);
                    NoOpDialogListener negativeListener = new NoOpDialogListener();
                    builder.setNegativeButton("No", negativeListener);
                    builder.create().show();
                }
            }
    );

    public SettingsFragment() {
        // Required empty public constructor
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ToggleButtonsBinding binding = (ToggleButtonsBinding) DataBindingUtil.inflate(inflater,
                com.quamemex.mmgplus.R.layout.fragment_settings, container, false);
        AppLockController settingsModel = new AppLockController(
                this.getActivity(), binding,SettingsFragment.this);
        // The activity, not the fragment, is the lifecycle owner for LiveData in this binding.
        binding.setLifecycleOwner(getActivity());
        binding.setViewModel(settingsModel);
        binding.bindListeners();
        settingsViewModel = settingsModel;
        preferences = getActivity().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // The host activity must implement ResultListener; otherwise the cast throws, and a
        // detached fragment fails the null check.
        ResultListener listener = (ResultListener) getActivity(); // Attached activity
        Objects.requireNonNull(listener).onComplete();
        AppUtils.setScreenName(getActivity(), "Setting","SettingFragment");
        // The request is made only when SDK_INT is 33 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            int currentNotificationPermissionStatus = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.POST_NOTIFICATIONS);
            // The request is made only when the permission is missing, and its result arrives in
            // the launcher callback above.
            if (currentNotificationPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                Log.e("notgranted", "not granted");
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
            else {
                Log.e("granted", "granted");
            }
        }

        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 221 carries the outcome of the app-lock confirmation: RESULT_OK turns the lock on,
        // and any other result turns it off.
        if (requestCode == 221) {
            Log.e("error", "error");
            if (resultCode == Activity.RESULT_OK) {
                settingsViewModel.toggleAppLock(true);
            } else {
                settingsViewModel.toggleAppLock(false);
            }
        } else if (requestCode == 233) {
            KeyguardManager km = (KeyguardManager) Objects.requireNonNull(getActivity()).
                    getSystemService(Context.KEYGUARD_SERVICE);
            if (Objects.requireNonNull(km).isKeyguardSecure()) {
                settingsViewModel.requestScreenLock();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLockController controller = this.settingsViewModel;
        // Re-enables clicks and the toggle each time the screen returns.
        controller.clickEnabled = true;
        controller.binding.settingsToggle.setEnabled(true);
        SharedPreferences prefs = controller.preferences;
        // Both flags default to false when they have never been stored.
        boolean appLock = prefs.getBoolean("appLock", false);
        boolean notifications = prefs.getBoolean("notifications", false);
        controller.appLockEnabled = appLock;
        controller.notifyPropertyChanged(131);
        boolean notificationsEnabled = notifications;
        // On API 33 and above notifications also need the runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(controller.activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // For example, a stored notifications=true with the permission denied on API 33 shows
            // the toggle as off, while the stored value is left unchanged.
            notificationsEnabled = false;
        }
        controller.setNotificationsEnabled(notificationsEnabled);
    }
}
