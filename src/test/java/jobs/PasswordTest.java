/*
 * Exercises the password flows by mixing app screens with direct HTTP posts to the server's
 * sign-in and change-password forms. The post helper plays the browser's role, and each redirect
 * it gets back is handed to the app's WebViewClient through shouldOverrideUrlLoading. That is how
 * the tests see the app react. The forgotten-password test walks through reset, OTP and security
 * question, then signs in with the texted temporary password and sets a new one. The two change
 * tests put the original password back in finally blocks, because other tests sign in as user
 * 6123457 with it.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.ResetPasswordActivity;
import com.quamemex.mmgplus.views.activities.SecurityQuestionUpdate;
import com.quamemex.mmgplus.views.activities.SetPasswordActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Reset a forgotten password, set the new one at the next sign-in, change the password. */
public class PasswordTest extends AppTestCase {

    /** The browser's part of a form on the stand-in's pages: posts it, returns the redirect or the page. */
    static HttpURLConnection post(String path, String hidden, String... fields) throws Exception {
        // hidden is a raw query string that is already encoded and goes first; fields are
        // name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException. For example,
        // hidden "a=1" with fields "username", "6123459" gives a=1&username=6123459. With an empty
        // hidden string no leading & is added.
        StringBuilder form = new StringBuilder(hidden);
        for (int i = 0; i < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Redirects are not followed so that callers can read the Location header, which is the
        // URL the app would be asked to load.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The response is only read when the caller asks for a header, the response code or the
        // input stream.
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return c;
    }

    /** Dana (6123459) answers her question with at least the 4 characters the app asks for. */
    @Test
    public void aForgottenPasswordIsResetWithOtpAndSecurityAnswerAndTheTemporaryOneIsReplacedAtSignIn() throws Exception {
        LoginOauthActivity login = open(new Intent().setClassName("com.quamemex.mmgplus", LoginOauthActivity.class.getName()));
        WebView webView = login.findViewById(R.id.webview);
        // Calls the client's hook directly, as the page would when navigating to the
        // forgot-password link; the app picks the next screen from the URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://app.example/forgotpin");
        Intent next = nextActivity(login);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity reset = open(next);
        fieldWithHint(reset.getWindow().getDecorView(), "Mobile number").setText("6123459");
        tapText(reset.getWindow().getDecorView(), "Proceed");
        next = nextActivity(reset);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        OtpActivity otp = open(next);
        fieldWithHint(otp.getWindow().getDecorView(), "Enter OTP").setText(lastOtp("6123459"));
        next = nextActivity(otp);
        assertEquals(SecurityQuestionUpdate.class.getName(), next.getComponent().getClassName());
        SecurityQuestionUpdate question = open(next);
        // The question comes from the server, so the test waits for its text before answering.
        waitFor("the user's question", () -> question.tvQuestion.getText().toString().equals("Q. What is the name of your first pet?"));
        // A three-letter answer is refused by the screen itself, as the error set on the field
        // shows.
        question.etAnswer.setText("rex");
        tapText(question.getWindow().getDecorView(), "Reset Password");
        assertEquals("Enter minimum 4 characters", String.valueOf(question.etAnswer.getError()));
        // An answer that is long enough but wrong uses up one attempt, and the dialog reports how
        // many are left.
        question.etAnswer.setText("Essequibo");
        tapText(question.getWindow().getDecorView(), "Reset Password");
        waitFor("the wrong-answer dialog", () -> dialogTexts().contains(
                "The answer you entered is incorrect. Please try again. You have 2 more attempts left."));
        // Dismissed so that the next dialog check reads the reset result and not this message.
        ShadowDialog.getLatestDialog().dismiss();
        question.etAnswer.setText("rover");
        tapText(question.getWindow().getDecorView(), "Reset Password");
        waitFor("the reset confirmation", () -> dialogTexts().contains("Password Reset Successful"));
        // Read before leaving the screen: the test takes the latest code sent to this number after
        // the reset as the temporary password.
        String temporary = lastOtp("6123459");
        tapText(dialogView(), "Take me to login");
        next = nextActivity(question);
        assertEquals(LoginOauthActivity.class.getName(), next.getComponent().getClassName());

        // The old password no longer signs in; the texted one does, and the page asks for a new password first.
        login = open(next);
        // The query of the app's own auth URL is posted as-is in front of the credentials, so the
        // form post carries what the WebView's page would.
        String query = URI.create(login.authUrl).getRawQuery();
        HttpURLConnection page = post("oauth2-endpoint/oauth/authorize", query, "username", "6123459", "password", "Test@1234");
        // A refused sign-in answers with a page rather than a redirect, so there is no Location
        // header.
        assertEquals(null, page.getHeaderField("Location"));
        page = post("oauth2-endpoint/oauth/authorize", query, "username", "6123459", "password", temporary);
        String html = read(page.getInputStream());
        // Pulls the ticket value out of the returned form. The pattern spans the whole string, so
        // replaceAll leaves only the captured value, but it returns the whole HTML unchanged if
        // the field is absent.
        String ticket = html.replaceAll("(?s).*name=ticket value=\"([^\"]*)\".*", "$1");
        // The new-password form carries only the ticket, so the hidden part is empty.
        page = post("oauth2-endpoint/oauth/authorize", "", "ticket", ticket, "new_password", "Test@1234", "confirm_password", "Test@1234");
        String redirect = page.getHeaderField("Location");
        assertNotNull(redirect);
        webView = login.findViewById(R.id.webview);
        // Handing the final redirect to the WebView client makes the app finish signing in, which
        // opens the OTP screen used after login.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        assertEquals(OtpAfterLoginActivity.class.getName(), nextActivity(login).getComponent().getClassName());
    }

    @Test
    public void theDrawersChangePasswordPageChangesThePasswordThenTheAppLogsOut() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        drawerEntry(dashboard, "Change Password");
        LoginOauthActivity page = open(nextActivity(dashboard));
        // The change-password page is the same WebView activity opened at a different URL, with
        // the user's number as login_hint at its end.
        assertTrue(page.authUrl, page.authUrl.contains("/web/change-password?") && page.authUrl.endsWith("login_hint=6123457"));
        assertTrue(texts(page).toString(), texts(page).contains("CHANGE PASSWORD"));
        WebView webView = page.findViewById(R.id.webview);
        try {
            // A wrong current password: the page answers result=1 and the app loads the change-password page again.
            HttpURLConnection c = post("oauth2-endpoint/web/change-password", "", "login_hint", "6123457",
                    "current_password", "Wrong@123", "new_password", "New@12345", "confirm_password", "New@12345");
            // Loading a blank page first means getLastLoadedUrl can equal authUrl afterwards only
            // if the redirect made the app load the page again.
            webView.loadUrl("about:blank");
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, c.getHeaderField("Location"));
            assertEquals(page.authUrl, shadowOf(webView).getLastLoadedUrl());
            c = post("oauth2-endpoint/web/change-password", "", "login_hint", "6123457",
                    "current_password", "Test@1234", "new_password", "New@12345", "confirm_password", "New@12345");
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, c.getHeaderField("Location"));
            waitFor("the success dialog", () -> dialogTexts().contains("Your password has been updated successfully"));
            tapInDialog(R.id.btn_okay);
            assertEquals(SplashActivity.class.getName(), nextActivity(page).getComponent().getClassName());
        } finally {
            post("oauth2-endpoint/web/change-password", "", "login_hint", "6123457",
                    "current_password", "New@12345", "new_password", "Test@1234", "confirm_password", "Test@1234").getResponseCode();
        }
    }

    /** SetPasswordActivity (nothing in the app starts it; opened as the screen): a signed-in user sets a new password. */
    @Test
    public void theSetPasswordScreenRefusesAMismatchThenChangesThePasswordAndLogsOut() throws Exception {
        StartTest.signedIn("6123457");
        SetPasswordActivity screen = open(new Intent().setClassName("com.quamemex.mmgplus", SetPasswordActivity.class.getName()));
        try {
            screen.binding.etPassword.setText("New@12345");
            screen.binding.etConfirmPassword.setText("New@12346");
            tap(screen.binding.btnSubmit);
            // The mismatch is reported as text on the screen, not in a dialog.
            assertTrue(texts(screen).contains("The passwords do not match"));
            screen.binding.etConfirmPassword.setText("New@12345");
            tap(screen.binding.btnSubmit);
            waitFor("the success dialog", () -> dialogTexts().contains("Your password has been updated successfully"));
            tapInDialog(R.id.btn_okay);
            assertEquals(SplashActivity.class.getName(), nextActivity(screen).getComponent().getClassName());
            // The new password is the one the sign-in page takes now.
            String query = URI.create(new LoginOauthActivity().authUrl).getRawQuery();
            // A redirect means the server accepted the new password.
            assertNotNull(post("oauth2-endpoint/oauth/authorize", query, "username", "6123457", "password", "New@12345").getHeaderField("Location"));
        } finally {
            post("oauth2-endpoint/web/change-password", "", "login_hint", "6123457",
                    "current_password", "New@12345", "new_password", "Test@1234", "confirm_password", "Test@1234").getResponseCode();
        }
    }
}
