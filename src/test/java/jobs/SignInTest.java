package jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import org.junit.Test;

/** Jobs S1, L1, L7: from the launcher through the sign-in page and the OTP. */
public class SignInTest extends AppTestCase {

    @Test
    public void splashLeadsToSignInAndTheSignInPageToTheOtpStep() throws Exception {
        SplashActivity splash = open(new Intent().setClassName("com.quamemex.mmgplus", SplashActivity.class.getName()));
        Intent next = nextActivity(splash);
        assertEquals(LoginOauthActivity.class.getName(), next.getComponent().getClassName());
        LoginOauthActivity login = open(next);
        signIn(login, "6123456", "Test@1234");
        next = nextActivity(login);
        assertEquals(OtpAfterLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
