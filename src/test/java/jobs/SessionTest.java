package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialogs.PrefsManager;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The session ends after the timeout in the background; log out from the drawer. */
public class SessionTest extends AppTestCase {

    /**
     * A process starts with no broadcast receivers. The host keeps LocalBroadcastManager's singleton from test to
     * test, and with it the "sessionlogout" receivers of earlier tests' screens, whose prompts would log this test's
     * user out; the singleton is dropped so this test's application gets its own.
     */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Signs the user in (sign-in page, OTP) and opens the dashboard the app starts, each screen under its own
     * controller so the screens the app finishes really end (the app's process lifecycle counts started screens).
     * The dashboard's first-run offers (screen lock, notification permission) are declined.
     */
    static ActivityController<DashboardActivity> dashboard(String user) throws Exception {
        ActivityController<LoginOauthActivity> login = Robolectric.buildActivity(LoginOauthActivity.class,
                new Intent().setClassName("com.quamemex.mmgplus", LoginOauthActivity.class.getName())).setup().visible();
        signIn(login.get(), user, "Test@1234");
        Intent next = nextActivity(login.get());
        login.pause().stop().destroy();
        ActivityController<OtpAfterLoginActivity> otp = Robolectric.buildActivity(OtpAfterLoginActivity.class, next).setup().visible();
        SignInTest.typeOtp(otp.get(), lastOtp(user));
        next = nextActivity(otp.get());
        otp.pause().stop().destroy();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().visible();
        idleFor(500);
        tapText(dialogView(), "Deny");
        while (shadowOf(dashboard.get()).getNextStartedActivity() != null) {
            // the notification-permission request: not answered
        }
        return dashboard;
    }

    /**
     * The app goes to the background for that long and comes back. The application hears of it through the process
     * lifecycle (ON_STOP, ON_START); the host's ProcessLifecycleOwner is a JVM-wide singleton that stays attached to
     * the first test's application, so the test hands the two events to this one. The app measures the time away
     * with the wall clock (System.currentTimeMillis, which the host does not move), so the moment it noted is moved
     * back by that much, as if the time had passed.
     */
    static void away(ActivityController<DashboardActivity> app, Duration howLong) {
        DarkLightInitApplication application = (DarkLightInitApplication) RuntimeEnvironment.getApplication();
        app.pause().stop();
        idleFor(1000);
        application.onAppBackgrounded();
        application.backgroundTime -= howLong.toMillis();
        ShadowSystemClock.advanceBy(howLong);
        app.restart().resume();
        application.onAppForegrounded();
        idleFor(1000);
    }

    @Test
    public void afterThirtyMinutesInTheBackgroundTheAppOffersToExtendAndLogsOutOnRequest() throws Exception {
        ActivityController<DashboardActivity> app = dashboard("6123456");
        away(app, Duration.ofMinutes(29));
        assertFalse(dialogTexts().contains("Session Timeout"));
        away(app, Duration.ofMinutes(30));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Session Timeout"));
        tapInDialog(R.id.btn_cancel);
        assertEquals(SplashActivity.class.getName(), nextActivity(app.get()).getComponent().getClassName());
        assertEquals("", PrefsManager.getInstance().getString("accessToken"));
    }

    @Test
    public void extendingKeepsTheUserSignedInAndAnUnansweredPromptLogsOutAfterFiveMinutes() throws Exception {
        ActivityController<DashboardActivity> app = dashboard("6123456");
        away(app, Duration.ofMinutes(31));
        assertTrue(app.get().sessionDialog.isShowing());
        tap(app.get().sessionDialog.findViewById(R.id.btn_okay));
        assertFalse(app.get().sessionDialog.isShowing());
        idleFor(6 * 60_000);
        assertNull(shadowOf(app.get()).getNextStartedActivity());
        away(app, Duration.ofMinutes(45));
        assertTrue(app.get().sessionDialog.isShowing());
        idleFor(5 * 60_000);
        assertEquals(SplashActivity.class.getName(), nextActivity(app.get()).getComponent().getClassName());
    }

    @Test
    public void logOutFromTheDrawerAsksFirstThenEndsTheSession() throws Exception {
        ActivityController<DashboardActivity> app = dashboard("6123457");
        drawerEntry(app.get(), "Log Out");
        assertTrue(dialogTexts().containsAll(java.util.List.of("LOGOUT !", "Are you sure you want to logout from the app?")));
        tapInDialog(R.id.btn_cancel);
        assertNull(shadowOf(app.get()).getNextStartedActivity());
        drawerEntry(app.get(), "Log Out");
        tapInDialog(R.id.btn_okay);
        assertEquals(SplashActivity.class.getName(), nextActivity(app.get()).getComponent().getClassName());
        assertEquals("", PrefsManager.getInstance().getString("accessToken"));
    }
}
