package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import app.dialogs.PrefsManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job S5: the update prompt (the server's mandatory-update flag, the Play in-app update and its Install offer). */
public class UpdateTest extends AppTestCase {

    @Test
    public void aMandatoryUpdateTheUserTurnsDownClosesTheApp() throws Exception {
        // A returning user with app lock: the splash goes on to the dashboard without a new sign-in (which would
        // clear the stored flag with the rest of the preferences).
        StartTest.appLockOn("6123456");
        StartTest.setCms("appversion", "{\"status\":true,\"androidlatestversion\":\"2.0\",\"isandroidmandatoryupdate\":true,"
                + "\"ioslatestversion\":\"1.0\",\"isiosmandatoryupdate\":false}");
        try {
            SplashActivity splash = open(StartTest.splash());
            Intent prompt = nextActivity(splash);
            shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, null);
            Intent next = nextActivity(splash);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(PrefsManager.getInstance().getBoolean(false, "AppUpdate"));
            DashboardActivity dashboard = open(next);
            // The Play update screen (request 11) comes back turned down.
            dashboard.onActivityResult(11, Activity.RESULT_CANCELED, null);
            assertTrue(dashboard.isFinishing());
        } finally {
            StartTest.setCms("appversion", "{\"status\":true,\"androidlatestversion\":\"1.0\",\"isandroidmandatoryupdate\":false,"
                    + "\"ioslatestversion\":\"1.0\",\"isiosmandatoryupdate\":false}");
        }
    }

    @Test
    public void aDownloadedUpdateIsOfferedWithInstallWhichInstallsIt() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        // The Play Store's update service: the library's own fake stands in for it, with the app's listener.
        FakeAppUpdateManager playStore = new FakeAppUpdateManager(dashboard);
        dashboard.appUpdateManager = playStore;
        playStore.registerListener(dashboard.installStateListener);
        playStore.setUpdateAvailable(2);
        AppUpdateInfo info = playStore.getAppUpdateInfo().getResult();
        assertTrue(playStore.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, dashboard, 11));
        playStore.userAcceptsUpdate();
        playStore.downloadStarts();
        playStore.downloadCompletes();
        idleFor(500);
        assertTrue(texts(dashboard).contains("New app is ready!"));
        tapText(dashboard.getWindow().getDecorView(), "Install");
        assertTrue(playStore.isInstallSplashScreenVisible());
    }
}
