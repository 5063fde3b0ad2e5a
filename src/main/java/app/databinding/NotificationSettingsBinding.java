/*
 * Binds a layout with two toggles to an AppLockController: toggleOn mirrors the model's
 * appLockEnabled and toggleOff mirrors notificationsEnabled, while inverse listeners write user
 * changes back to the model. Model property events arrive through onFieldChange and
 * onChangeViewModel, which set bits in mDirtyFlags. requestRebind then leads to executeBindings,
 * which clears the bits and refreshes only the views whose bits were set. Clicks on the toggles
 * reach onClick through two ClickListener callbacks. A click on toggleOff saves the notification
 * choice and then uploads or deletes the push token while a progress dialog is shown.
 */
package app.databinding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.ObservableModel;

import app.adapters.CheckedListener;
import app.dialogs.AppUtils;
import app.dialogs.FirebaseTokenTask;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.transfer.EnableActionListener;
import app.transfer.EnableNotificationRunnable;
import app.transfer.ProgressDialogObserver;
import app.transfer.AppLockController;
import app.callback.ClickListener;
import androidx.core.content.ContextCompat;
import app.util.IndexedRunnable;

public final class NotificationSettingsBinding extends ToggleButtonsBinding implements ClickListener.ClickHandler {
   /**
    * Maps the layout ids of views that carry no binding expression to their slots (3 to 8) in the
    * array filled by mapBindings; slots 0 to 2 hold the tagged root and the two toggles.
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   /**
    * Runs when toggleOn's checked state changes, once executeBindings has wired it up. It stores
    * the state as appLockEnabled and raises 131, which onChangeViewModel turns into bit 8, so only
    * toggleOn is re-synced.
    */
   public final InverseBindingListener mNotificationPushToggleListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
         ToggleButtonsBinding binding = NotificationSettingsBinding.this;
         boolean checked = binding.toggleOn.isChecked();
         AppLockController viewModel = binding.viewModel;
         if (viewModel != null) {
            viewModel.appLockEnabled = checked;
            viewModel.notifyPropertyChanged(131);
         }
      }
   };
   /**
    * Passes toggleOff's checked state to setNotificationsEnabled; unlike the listener above, it
    * raises no property id itself.
    */
   public final InverseBindingListener mNotificationPasscodeToggleListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
         ToggleButtonsBinding binding = NotificationSettingsBinding.this;
         boolean checked = binding.toggleOff.isChecked();
         AppLockController viewModel = binding.viewModel;
         if (viewModel != null) {
            viewModel.setNotificationsEnabled(checked);
         }
      }
   };
   /**
    * Bit meanings: 1 is ObservableModel field 0; 2 is model replaced or its field 0; 4 is field
    * 73, read as notificationsEnabled; 8 is field 131; 16 is the initial pass that attaches
    * listeners. The -1 start marks everything dirty until the constructor narrows it to 16.
    */
   public long mDirtyFlags = -1L;
   public final ClickListener mCallback3;
   public final ClickListener mCallback4;

   static {
      sViewIds.put(R.id.cl_identity_photo, 3);
      sViewIds.put(R.id.tv_notification, 4);
      sViewIds.put(R.id.tv_notification_text, 5);
      sViewIds.put(R.id.cl_off_button, 6);
      sViewIds.put(R.id.tv_fingerprint, 7);
      sViewIds.put(R.id.tv_fingerprint_text, 8);
   }

   /**
    * Resolves 9 view slots from the inflated root and hands them to the private constructor.
    */
   public NotificationSettingsBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewIds));
   }

   // The bound views have to be resolved before the base binding can be constructed.
   private NotificationSettingsBinding(View view, Object[] bindings) {
      super(view, (ConstraintLayout) bindings[0], (ToggleButton) bindings[2], (ToggleButton) bindings[1]);
      ConstraintLayout identityPhotoLayout = (ConstraintLayout) bindings[3];
      ConstraintLayout offButtonLayout = (ConstraintLayout) bindings[6];
      TextView fingerprintView = (TextView) bindings[7];
      TextView fingerprintTextView = (TextView) bindings[8];
      TextView notificationView = (TextView) bindings[4];
      TextView notificationTextView = (TextView) bindings[5];
      // Clears the binding tags that mapBindings used to locate these views; the root then carries
      // this binding under R.id.dataBinding.
      this.toggleLayout.setTag(null);
      this.toggleOn.setTag(null);
      this.toggleOff.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // executeBindings() attaches id 2 to toggleOn and id 1 to toggleOff, and handleAction dispatches on these
      // ids.
      this.mCallback3 = new ClickListener(this, 2);
      this.mCallback4 = new ClickListener(this, 1);
      // Only bit 16 is set, so the first executeBindings attaches the click and checked-change
      // listeners. Because 16 is in masks 0x16 and 0x1a, that pass also writes both toggles, as
      // false while viewModel is null.
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(int id) {
      if (id != 1) {
         if (id == 2) {
            AppLockController viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.onFingerprintToggleClicked();
            }
         }
      } else {
         AppLockController viewModel = this.viewModel;
         // Clicks are ignored when there is no model or clickEnabled is false. The flow works on
         // the binding held by the model (viewModel.binding), not necessarily this one, and
         // disables that binding's toggleOff until the enable paths below turn it back on.
         if (viewModel != null && viewModel.clickEnabled) {
            Log.e("isenabled", "" + viewModel.clickEnabled);
            ToggleButtonsBinding binding = viewModel.binding;
            binding.toggleOff.setEnabled(false);
            Log.e("buttonenabled", "disabled");
            Activity activity = viewModel.activity;
            ProgressDialog dialog = ProgressDialogs.create(activity);
            dialog.show();
            // Persists the current notificationsEnabled value under "notifications" before any
            // network work, so the choice is stored whatever the upload or delete below does.
            SharedPreferences.Editor editor = viewModel.preferences.edit();
            editor.putBoolean("notifications", viewModel.notificationsEnabled);
            editor.apply();
            if (viewModel.notificationsEnabled) {
               int sdkVersion = Build.VERSION.SDK_INT;
               View toggle = binding.toggleOff;
               ApiRepository repository = viewModel.repository;
               // API level 33 and newer check POST_NOTIFICATIONS here; older levels go straight to
               // the token upload.
               if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                  // Without the permission, the dialog is closed, the model is switched back to
                  // off and a snackbar offers an Enable action; setDuration overrides LENGTH_LONG
                  // with 10 seconds. The early return also skips the one-second
                  // EnableNotificationRunnable posted at the end.
                  if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                     dialog.dismiss();
                     viewModel.setNotificationsEnabled(false);
                     Snackbar snackbar = Snackbar.make(binding.toggleLayout, "Please enable notifications from settings", Snackbar.LENGTH_LONG);
                     snackbar.setAction("Enable", new EnableActionListener(viewModel));
                     snackbar.setDuration(10000);
                     snackbar.show();
                     toggle.setEnabled(true);
                     viewModel.clickEnabled = true;
                     return;
                  }
                  // Uploads the saved FCM token, or an empty string if none was stored, and lets
                  // ProgressDialogObserver handle the result on the activity's lifecycle. The
                  // activity must be a LifecycleOwner or the cast throws. Mode 0 is used here and
                  // mode 1 on older levels.
                  repository.setFcmToken(activity.getSharedPreferences("FCM_TOKEN_PREFERENCES", Context.MODE_PRIVATE).getString("fcmToken", ""), "")
                        .observe((LifecycleOwner) activity, new ProgressDialogObserver(viewModel, dialog, 0));
                  Log.e("setfcm", "setfcm");
                  AppUtils.logEvent(activity, "Setting", "Settingpushnotification_ON", "1");
                  toggle.setEnabled(true);
                  viewModel.clickEnabled = true;
               } else {
                  repository.setFcmToken(activity.getSharedPreferences("FCM_TOKEN_PREFERENCES", Context.MODE_PRIVATE).getString("fcmToken", ""), "")
                        .observe((LifecycleOwner) activity, new ProgressDialogObserver(viewModel, dialog, 1));
                  Log.e("setfcm", "setfcm");
                  AppUtils.logEvent(activity, "Setting", "Settingpushnotification_ON", "1");
               }
               toggle.setEnabled(true);
               viewModel.clickEnabled = true;
            } else {
               Log.e("deletefcm", "deletefcm");
               Gson gson = AppUtils.gson;
               // Turning off runs the token task in the background and posts IndexedRunnable with
               // the dialog after 3 seconds. On this path, this method does not re-enable
               // toggleOff or reset clickEnabled.
               new FirebaseTokenTask().execute(new Void[0]);
               new Handler();
               new Handler().postDelayed(new IndexedRunnable(6, dialog), 3000L);
               AppUtils.logEvent(activity, "Setting", "Settingpushnotification_OFF", "1");
            }
            // Posted one second after the click for every branch that reaches here, whether
            // notifications were turned on or off.
            new Handler().postDelayed(new EnableNotificationRunnable(viewModel), 1000L);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AppLockController viewModel = this.viewModel;
      boolean fingerprintEnabled = false;
      boolean notificationsEnabled;
      if ((0x1eL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x16L) != 0L && viewModel != null) {
            notificationsEnabled = viewModel.notificationsEnabled;
         } else {
            notificationsEnabled = false;
         }
         if ((dirtyFlags & 0x1aL) != 0L && viewModel != null) {
            fingerprintEnabled = viewModel.appLockEnabled;
         }
      } else {
         notificationsEnabled = false;
      }
      if ((0x1aL & dirtyFlags) != 0L) {
         CompoundButton toggle = this.toggleOn;
         // Writes only when the state differs, so a value that just came from the toggle through
         // the inverse listener is not pushed back into it.
         if (toggle.isChecked() != fingerprintEnabled) {
            toggle.setChecked(fingerprintEnabled);
         }
      }
      // Listeners are attached only on a pass with bit 16, which the constructor sets. A null
      // model leaves the values false, but the listeners are still attached.
      if ((0x10L & dirtyFlags) != 0L) {
         this.toggleOn.setOnClickListener(this.mCallback3);
         CompoundButton toggle = this.toggleOn;
         InverseBindingListener listener = this.mNotificationPushToggleListener;
         if (listener == null) {
            toggle.setOnCheckedChangeListener(null);
         } else {
            toggle.setOnCheckedChangeListener(new CheckedListener(listener));
         }
         this.toggleOff.setOnClickListener(this.mCallback4);
         CompoundButton otherToggle = this.toggleOff;
         InverseBindingListener otherListener = this.mNotificationPasscodeToggleListener;
         if (otherListener == null) {
            otherToggle.setOnCheckedChangeListener(null);
         } else {
            otherToggle.setOnCheckedChangeListener(new CheckedListener(otherListener));
         }
      }
      if ((dirtyFlags & 0x16L) != 0L) {
         CompoundButton toggle = this.toggleOff;
         if (toggle.isChecked() != notificationsEnabled) {
            toggle.setChecked(notificationsEnabled);
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         AppLockController viewModel = (AppLockController) object;
         return this.onChangeViewModel(fieldId);
      }
      ObservableModel observable = (ObservableModel) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setViewModel(AppLockController viewModel) {
      this.updateRegistration(1, viewModel);
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(139);
      this.requestRebind();
   }

   /**
    * Maps model property ids to dirty bits: 0, the all-properties id, to bit 2; 73 to bit 4; 131
    * to bit 8. Returning true tells the base class to schedule a rebind.
    */
   public final boolean onChangeViewModel(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      if (fieldId == 73) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      if (fieldId == 131) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void bindListeners() {
   }
}
