/*
 * Tests the app's update prompt from two sources: the server's appversion record, which here marks
 * an Android update as mandatory, and the PlayStore update manager that
 * ShadowAppUpdateManagerFactory hands the app, which here offers a newer version code. The first
 * test follows the splash through its prompt to the dashboard, checks that the AppUpdate
 * preference is stored, and expects a rejected update to finish the dashboard. The second test
 * accepts the update, drives the download to completion and taps Install on the snackbar that
 * follows.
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
import android.view.View;
import app.dialogs.PrefsManager;
import com.google.android.material.snackbar.Snackbar;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import start.ShadowAppUpdateManagerFactory;
import start.ShadowAppUpdateManagerFactory.PlayStore;

/** The update prompt (the server's mandatory-update flag, the Play in-app update and its Install offer). */
public class UpdateTest extends AppTestCase {

    @Test
    public void aMandatoryUpdateTheUserTurnsDownClosesTheApp() throws Exception {
        // A returning user with app lock: the splash goes on to the dashboard without a new sign-in (which would
        // clear the stored flag with the rest of the preferences).
        StartTest.appLockOn("6123456");
        // Only the Android fields matter here: latest version 2.0 with the mandatory flag set,
        // which the splash should turn into a prompt before the dashboard.
        StartTest.setCms("appversion", "{\"status\":true,\"androidlatestversion\":\"2.0\",\"isandroidmandatoryupdate\":true,"
                + "\"ioslatestversion\":\"1.0\",\"isiosmandatoryupdate\":false}");
        // The finally block puts back a non-mandatory record even when an assertion fails, so the
        // mandatory flag does not reach the tests that run after this one.
        try {
            PlayStore playStore = ShadowAppUpdateManagerFactory.playStore(RuntimeEnvironment.getApplication());
            // FakeAppUpdateManager.setUpdateAvailable takes the available version code, so the
            // app's update check sees an update from here on.
            playStore.setUpdateAvailable(2);
            SplashActivity splash = open(StartTest.splash());
            Intent prompt = nextActivity(splash);
            // Feeds RESULT_OK back to the splash as the result of the prompt activity it started,
            // as if the user confirmed the prompt, so the splash can move on.
            shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, null);
            Intent next = nextActivity(splash);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            // The preference is read with a default of false, so true here means the splash really
            // stored the mandatory-update flag.
            assertTrue(PrefsManager.getInstance().getBoolean(false, "AppUpdate"));
            DashboardActivity dashboard = open(next);
            // The dashboard starts the in-app flow by itself; startUpdateFlowForResult makes the
            // manager's confirmation dialog count as visible.
            waitFor("the update flow", playStore::isConfirmationDialogVisible);
            // PlayStore.userRejectsUpdate also dispatches RESULT_CANCELED under the flow's request
            // code to the activity that started the flow, and the dashboard's handling of that
            // result is what should finish it.
            playStore.userRejectsUpdate();
            assertTrue(dashboard.isFinishing());
        } finally {
            StartTest.setCms("appversion", "{\"status\":true,\"androidlatestversion\":\"1.0\",\"isandroidmandatoryupdate\":false,"
                    + "\"ioslatestversion\":\"1.0\",\"isiosmandatoryupdate\":false}");
        }
    }

    @Test
    public void aDownloadedUpdateIsOfferedWithInstallWhichInstallsIt() throws Exception {
        // The Play Store stand-in offers a newer version; the dashboard that sign-in opens starts the flexible flow.
        PlayStore playStore = ShadowAppUpdateManagerFactory.playStore(RuntimeEnvironment.getApplication());
        playStore.setUpdateAvailable(2);
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the update flow", playStore::isConfirmationDialogVisible);
        // Accepting dispatches RESULT_OK to the dashboard; the two calls that follow then move the
        // fake's install state through downloading to downloaded.
        playStore.userAcceptsUpdate();
        playStore.downloadStarts();
        playStore.downloadCompletes();
        // Gives the main looper time to react to the downloaded state and show the snackbar before
        // the screen texts are read.
        idleFor(500);
        View bar = findView(dashboard.getWindow().getDecorView(), v -> v instanceof Snackbar.SnackbarLayout);
        assertTrue(texts(dashboard).contains("New app is ready!"));
        tapText(bar, "Install");
        // FakeAppUpdateManager reports the install splash as visible once completeUpdate has been
        // called, so this checks that Install asked the manager to install.
        assertTrue(playStore.isInstallSplashScreenVisible());
    }
}
