/*
 * Tests of how the splash routes a user at start. setCms posts a JSON document to the test
 * server's debug CMS endpoint, and maintenance builds the one-entry document whose status turns
 * the maintenance notice on or off. appLockOn signs a user in and accepts the dashboard's
 * screen-lock offer, so the app lock is stored before a new splash is opened. Each test then
 * follows the splash to the maintenance notice, to the credential screen, and then to the
 * dashboard or to sign-in.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MaintenanceWindow;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash's checks against the server, the maintenance screen and the app lock. */
public class StartTest extends AppTestCase {

    static Intent splash() {
        return new Intent().setClassName("com.quamemex.mmgplus", SplashActivity.class.getName());
    }

    /**
     * Sends the JSON as a UTF-8 POST body; setDoOutput must come before getOutputStream, and a 204
     * reply means the server took it.
     */
    static void setCms(String name, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/cms/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(204, c.getResponseCode());
    }

    static String maintenance(boolean on) {
        // The boolean is joined into the text as a JSON literal, so maintenance(true) gives
        // "status":true.
        return "[{\"type\":\"app\",\"status\":" + on + ",\"message\":{\"title\":\"Scheduled maintenance\","
                + "\"reason\":\"The wallet is being upgraded. Please try again later.\"},\"paymentMethods\":[]}]";
    }

    @Test
    public void duringMaintenanceTheSplashShowsTheNoticeAndOkGoesOnToSignInOnceItIsOver() throws Exception {
        setCms("maintenance", maintenance(true));
        // The finally block turns maintenance off even when an assertion fails, so later tests do
        // not start on the notice.
        try {
            SplashActivity splash = open(splash());
            Intent next = nextActivity(splash);
            assertEquals(MaintenanceWindow.class.getName(), next.getComponent().getClassName());
            MaintenanceWindow notice = open(next);
            assertTrue(texts(notice).containsAll(java.util.List.of("Scheduled maintenance",
                    "The wallet is being upgraded. Please try again later.")));
            // Maintenance is turned off before Okay is clicked, so the notice's next step is
            // sign-in.
            setCms("maintenance", maintenance(false));
            notice.findViewById(R.id.cl_btn_okay).performClick();
            assertEquals(LoginOauthActivity.class.getName(), nextActivity(notice).getComponent().getClassName());
        } finally {
            setCms("maintenance", maintenance(false));
        }
    }

    /** Signs the user in through the OTP step, so the app holds a session as it does after a sign-in. */
    static Intent signedIn(String user) throws Exception {
        // Reuses the sign-in steps of SignInTest, so the session comes from a real OTP exchange.
        OtpAfterLoginActivity otp = SignInTest.otpStep(user);
        SignInTest.typeOtp(otp, lastOtp(user));
        Intent dashboard = nextActivity(otp);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        return dashboard;
    }

    /**
     * On a phone with a screen lock, the user signs in and takes the dashboard's first-run offer to lock the app
     * (Allow, then the device credential).
     */
    static void appLockOn(String user) throws Exception {
        // Both the keyguard-secure and device-secure flags are set on the application's
        // KeyguardManager shadow, so the app sees a screen lock whichever check it makes.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        DashboardActivity dashboard = open(signedIn(user));
        waitFor("the screen-lock offer", () -> dialogTexts().contains("Would you like to Enable screen lock to secure your app"));
        tapText(dialogView(), "Allow");
        Intent prompt;
        // Skips other activities the dashboard started until it reaches the device-credential
        // screen.
        do {
            prompt = nextActivity(dashboard);
        } while (!KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL.equals(prompt.getAction()));
        shadowOf(dashboard).receiveResult(prompt, Activity.RESULT_OK, null);
        // The toast confirms that the lock was stored before this helper returns.
        assertEquals("App Lock Enabled", ShadowToast.getTextOfLatestToast());
        // Empties the dashboard's queue of started activities.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the dashboard's notification-permission request: not answered
        }
    }

    @Test
    public void withAppLockOnTheSplashAsksForTheDeviceCredentialAndThenOpensTheDashboard() throws Exception {
        appLockOn("6123456");
        SplashActivity splash = open(splash());
        // With the lock stored, the splash first asks for the device credential.
        Intent prompt = nextActivity(splash);
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.getAction());
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, null);
        assertEquals(DashboardActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void aFailedDeviceCredentialCheckSendsTheUserToSignIn() throws Exception {
        appLockOn("6123457");
        SplashActivity splash = open(splash());
        Intent prompt = nextActivity(splash);
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        // A cancelled credential check shows this toast and sends the user to sign-in instead of
        // the dashboard.
        assertEquals("Failure: Unable to verify user's identity", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginOauthActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
    }
}
