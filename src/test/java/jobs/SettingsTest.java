/*
 * Robolectric tests of the dashboard's settings tab, run against the test server set up by
 * AppTestCase. openSettings waits for the home services and then switches to the settings bottom
 * tab. answerCredential takes the device-credential screen the app started and sends a result back
 * to the dashboard. The app-lock tests mark the KeyguardManager shadow as secure first, then check
 * the toggle and the "appLock" flag in the "MyPREFERENCES" preferences after each answer. The
 * notification test gives the app a device token before the dashboard starts, then checks the
 * "notifications" flag and the push toggle with and without the notification permission.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ToggleButton;
import app.transfer.AppLockController;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.services.MyFirebaseMessagingService;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.SettingsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The app lock and push notifications, turned on and off on the settings tab. */
public class SettingsTest extends AppTestCase {

    static SettingsFragment openSettings(DashboardActivity dashboard) {
        // The home tab must show its services before the settings tab is picked, so the switch
        // happens on a dashboard that has loaded.
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        SettingsFragment settings = (SettingsFragment) bottomTab(dashboard, R.id.navigation_settings);
        // Gives pending main-looper work 100 ms to run before the fragment is handed back and its
        // binding is read.
        idleFor(100);
        return settings;
    }

    /** The device credential screen the app started, answered by the user. */
    static void answerCredential(DashboardActivity dashboard, int result) {
        // The next activity started for a result is popped from the queue, and its action is
        // checked so that a different screen fails here. receiveResult sends the same intent back,
        // so the dashboard matches it to its pending request.
        Intent confirm = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        shadowOf(dashboard).receiveResult(confirm, result, null);
        // Lets the result's handling (toggle state, preference write, toast) finish before the
        // caller asserts.
        idleFor(300);
    }

    @Test
    public void appLockIsSetOnlyAfterTheDeviceCredentialIsConfirmed() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        // Without a secure device the toggle opens the security settings instead, as the third
        // test shows, so the shadow is made secure first.
        shadowOf((KeyguardManager) dashboard.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        SettingsFragment settings = openSettings(dashboard);
        // The fragment's settingsViewModel is an AppLockController; its binding holds toggleOn for
        // the app lock and toggleOff for push notifications.
        AppLockController controller = settings.settingsViewModel;
        ToggleButton appLock = controller.binding.toggleOn;
        SharedPreferences prefs = dashboard.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        assertFalse(appLock.isChecked());
        // turned on, then the credential screen is cancelled: the lock stays off
        tap(appLock);
        // A cancelled credential screen has to leave both the switch and the stored flag off.
        answerCredential(dashboard, Activity.RESULT_CANCELED);
        assertFalse(appLock.isChecked());
        assertFalse(prefs.getBoolean("appLock", false));
        // turned on and confirmed
        tap(appLock);
        answerCredential(dashboard, Activity.RESULT_OK);
        assertTrue(appLock.isChecked());
        assertTrue(prefs.getBoolean("appLock", false));
        assertEquals("App Lock Enabled Successful", ShadowToast.getTextOfLatestToast());
        // turned off again, confirmed
        tap(appLock);
        answerCredential(dashboard, Activity.RESULT_OK);
        assertFalse(appLock.isChecked());
        // The default here is true, so the check passes only if "appLock" was written as false,
        // not just missing.
        assertFalse(prefs.getBoolean("appLock", true));
        assertEquals("App Lock Disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDashboardsFirstRunOfferSetsTheAppLockToo() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        shadowOf((KeyguardManager) dashboard.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        // Scans every dialog shown so far and keeps the last AlertDialog still showing, which is
        // expected to be the dashboard's first-run screen-lock offer.
        androidx.appcompat.app.AlertDialog screenLock = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) screenLock = (androidx.appcompat.app.AlertDialog) d;
        }
        // If no such dialog is found, the failure message lists the texts of the dialogs that are
        // showing.
        assertTrue(dialogTexts().toString(), screenLock != null);
        // The positive button accepts the offer, which starts the same credential screen that the
        // settings toggle uses.
        tap(screenLock.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        answerCredential(dashboard, Activity.RESULT_OK);
        // The offer's toast reads "App Lock Enabled", not the toggle's "App Lock Enabled
        // Successful"; the settings switch then has to show the saved lock.
        assertEquals("App Lock Enabled", ShadowToast.getTextOfLatestToast());
        SettingsFragment settings = openSettings(dashboard);
        assertTrue(settings.settingsViewModel.binding.toggleOn.isChecked());
    }

    @Test
    public void withoutAScreenLockTheSecuritySettingsOpen() throws Exception {
        // The keyguard shadow is not made secure here, so the device has no screen lock.
        DashboardActivity dashboard = openDashboard("6123457");
        SettingsFragment settings = openSettings(dashboard);
        tap(settings.settingsViewModel.binding.toggleOn);
        Intent next = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.SECURITY_SETTINGS", next.getAction());
    }

    @Test
    public void pushNotificationsTurnOffAndOnAgainWithTheDeviceToken() throws Exception {
        // The service gets a token before the dashboard opens, so that turning notifications back
        // on later has a token to register.
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        messaging.onNewToken("device-token-42");
        DashboardActivity dashboard = openDashboard("6123457");
        SettingsFragment settings = openSettings(dashboard);
        AppLockController controller = settings.settingsViewModel;
        ToggleButton push = controller.binding.toggleOff;
        SharedPreferences prefs = dashboard.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // the dashboard's first start turned notifications on, but without the permission the switch shows off
        assertTrue(prefs.getBoolean("notifications", false));
        assertFalse(push.isChecked());
        // on without the notification permission: the switch stays off and the user is sent to the settings
        tap(push);
        // Gives the tap's handling 1000 ms to run; without the permission the switch is put back
        // to off.
        idleFor(1000);
        assertFalse(push.isChecked());
        assertTrue(texts(dashboard).contains("Please enable notifications from settings"));
        // with the permission granted the switch shows the saved state, and turns off
        shadowOf(dashboard.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        bottomTab(dashboard, R.id.nav_home);
        // The earlier ToggleButton belongs to the old fragment, so the switch is looked up again
        // on the new one.
        push = openSettings(dashboard).settingsViewModel.binding.toggleOff;
        assertTrue(push.isChecked());
        tap(push);
        // Gives the turn-off 3000 ms before the switch and the stored flag are checked.
        idleFor(3000);
        assertFalse(push.isChecked());
        // The default true means only a stored false passes.
        assertFalse(prefs.getBoolean("notifications", true));
        // back to the settings from home: the switch starts as saved
        bottomTab(dashboard, R.id.nav_home);
        push = openSettings(dashboard).settingsViewModel.binding.toggleOff;
        assertFalse(push.isChecked());
        // on again: the device's token is registered with the server
        tap(push);
        // Waits until the latest dialog has closed, which is taken as the end of the registration
        // call.
        waitFor("the registration", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        idleFor(1000);
        assertTrue(push.isChecked());
        assertTrue(prefs.getBoolean("notifications", false));
    }
}
