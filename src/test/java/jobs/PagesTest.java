/*
 * Opens three drawer entries from the dashboard and checks each started page's heading and the URL
 * its WebView loaded, then checks that the back arrow finishes the page. The static page and
 * loaded helpers are also used by PagesAndRequestsTest, which fetches the same URLs from the
 * server.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import org.junit.Test;

/** The terms, privacy and help pages of the drawer. */
public class PagesTest extends AppTestCase {

    /**
     * Skips started intents that have no component, such as implicit ones. It fails unless the
     * first explicit intent targets PrivacyPolicyActivity, the one screen used for all three
     * drawer pages. If the queue runs out, next is null and the assert line throws
     * NullPointerException.
     */
    static PrivacyPolicyActivity page(DashboardActivity dashboard, String entry) {
        drawerEntry(dashboard, entry);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    static String loaded(PrivacyPolicyActivity page) {
        // Reads the last URL handed to the page's WebView through its shadow; under Robolectric
        // nothing is fetched.
        return shadowOf((WebView) page.findViewById(R.id.webview_privacyPolicy)).getLastLoadedUrl();
    }

    @Test
    public void drawerPagesShowTermsPrivacyAndHelp() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        PrivacyPolicyActivity terms = page(dashboard, "Terms & conditions");
        assertTrue(texts(terms).contains("TERMS & CONDITIONS"));
        // The terms document is loaded through a viewer page that carries the document's address
        // in its url parameter, so only the ending of the loaded URL is compared.
        assertTrue(loaded(terms), loaded(terms).endsWith("url=https://www.mobilewallet.example/wp-content/uploads/Customer-Terms_and_Conditions.pdf"));
        PrivacyPolicyActivity privacy = page(dashboard, "Privacy Policy");
        assertTrue(texts(privacy).contains("PRIVACY POLICY"));
        assertEquals("https://www.mobilewallet.example/privacy-policy/", loaded(privacy));
        PrivacyPolicyActivity help = page(dashboard, "Help");
        assertTrue(texts(help).contains("HELP"));
        assertEquals("https://www.mobilewallet.example/works/", loaded(help));
        // the page's back arrow closes it
        tap(help.findViewById(R.id.backImg));
        assertTrue(help.isFinishing());
    }
}
