/*
 * Drives the sign-in flow one activity at a time. Each screen is opened from the intent the
 * previous one started (nextActivity), and the OTP is read back from the test server with lastOtp.
 * The tests check each step by class name. otpStep and typeOtp are also used by StartTest to reach
 * a signed-in dashboard. The tests cover the full path from the splash to the dashboard, OTP
 * checks and resend, and a session that expires at the OTP step.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher through the sign-in page and the OTP to the dashboard. */
public class SignInTest extends AppTestCase {

    /** The sign-in page (stand-in) for this user, up to the OTP screen the app opens once the OTP is sent. */
    static OtpAfterLoginActivity otpStep(String user) throws Exception {
        // Opens the sign-in activity directly, without going through the splash.
        LoginOauthActivity login = open(new Intent().setClassName("com.quamemex.mmgplus", LoginOauthActivity.class.getName()));
        signIn(login, user, "Test@1234");
        Intent next = nextActivity(login);
        // The OTP screen must follow the sign-in; any other screen means the sign-in failed.
        assertEquals(OtpAfterLoginActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    static void typeOtp(OtpAfterLoginActivity otp, String code) {
        // The code is set straight into the bound field, and Proceed is clicked without a UI tap.
        otp.binding.inputField.setText(code);
        otp.findViewById(R.id.btn_proceed).performClick();
    }

    @Test
    public void splashSignInAndOtpLeadToTheDashboardWithTheUsersBalances() throws Exception {
        // Other tests move this user's money, so the expected balance is the server's own.
        String normal = "$" + new java.text.DecimalFormat("#,##0.00").format(balance("6123456"));
        SplashActivity splash = open(new Intent().setClassName("com.quamemex.mmgplus", SplashActivity.class.getName()));
        // With no session stored, the splash has to go to sign-in.
        Intent next = nextActivity(splash);
        assertEquals(LoginOauthActivity.class.getName(), next.getComponent().getClassName());
        LoginOauthActivity login = open(next);
        signIn(login, "6123456", "Test@1234");
        next = nextActivity(login);
        assertEquals(OtpAfterLoginActivity.class.getName(), next.getComponent().getClassName());
        OtpAfterLoginActivity otp = open(next);
        typeOtp(otp, lastOtp("6123456"));
        next = nextActivity(otp);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = open(next);
        waitFor("the balances", () -> texts(dashboard).contains(normal));
        assertEquals("Ann Lee", ((TextView) dashboard.findViewById(R.id.tv_profileName)).getText().toString());
        assertTrue(texts(dashboard).containsAll(java.util.List.of("Send Money", "Pay Bills", "Cash Out", "Refer a Friend")));
    }

    @Test
    public void aWrongOtpShowsTheAttemptsLeftAndAResentCodeSignsIn() throws Exception {
        OtpAfterLoginActivity otp = otpStep("6123457");
        // An empty code and a five-digit code are each rejected with their own message, before a
        // wrong six-digit code is sent.
        typeOtp(otp, "");
        assertTrue(texts(otp).contains("OTP cannot be empty"));
        typeOtp(otp, "12345");
        assertTrue(texts(otp).contains("Enter valid otp"));
        String code = lastOtp("6123457");
        // Picks a six-digit code that is sure to differ from the real one: "111111" if the real
        // code is "000000", otherwise "000000".
        typeOtp(otp, code.equals("000000") ? "111111" : "000000");
        waitFor("the mismatch dialog", () -> dialogTexts().contains(
                "The OTP you entered does not match the one we sent via SMS and email. Please try again. You have 2 more attempts left."));
        ShadowDialog.getLatestDialog().dismiss();
        // Resend is taken only once the two-minute validity has run out; the new code signs in.
        tap(otp.findViewById(R.id.tv_resend));
        // The first Resend tap comes while the code is still valid and must not change it.
        assertEquals(code, lastOtp("6123457"));
        // Moves the looper on 120 seconds, past the two-minute validity, so the second Resend
        // issues a new code.
        idleFor(120_000);
        tap(otp.findViewById(R.id.tv_resend));
        waitFor("the resend confirmation", () -> dialogTexts().contains("OTP resent Successfully"));
        ShadowDialog.getLatestDialog().dismiss();
        String resent = lastOtp("6123457");
        typeOtp(otp, resent);
        assertEquals(DashboardActivity.class.getName(), nextActivity(otp).getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionAtTheOtpStepAsksToLogInAgainAndLogsOut() throws Exception {
        OtpAfterLoginActivity otp = otpStep("6123456");
        // POST to the test server's debug endpoint ends this user's session; 204 confirms it was
        // done.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/expire/6123456").openConnection();
        c.setRequestMethod("POST");
        assertEquals(204, c.getResponseCode());
        typeOtp(otp, lastOtp("6123456"));
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
        // The Okay button of the session dialog's own layout is clicked, which must lead back to
        // the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertEquals(SplashActivity.class.getName(), nextActivity(otp).getComponent().getClassName());
    }
}
