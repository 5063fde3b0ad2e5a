/*
 * Checks the refer-a-friend screen reached from the dashboard's home item. The first test reads
 * the shortened link out of the shown message, follows it on the test server to the full referral
 * link and its query, then checks that share wraps the same message in a send intent and that copy
 * puts it on the clipboard. The second test opens the terms and FAQs pages, each in the policy
 * screen with its own address. next() skips the permission requests the screens start, so each
 * test sees only the screen it opened.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Refer a friend (home item): the referral link, shortened, to share or copy; its terms and FAQs. */
public class ReferTest extends AppTestCase {

    /**
     * Returns the next started intent whose action does not end in REQUEST_PERMISSIONS, or null
     * when none is left; String.valueOf turns a missing action into "null", so intents without one
     * are kept.
     */
    static Intent next(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void referralLinkIsShortenedAndCanBeSharedOrCopied() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        tapHomeItem(dashboard, "referafriend");
        Intent intent = next(dashboard);
        assertEquals(ReferFriend.class.getName(), intent.getComponent().getClassName());
        ReferFriend refer = open(intent);
        assertTrue(texts(refer).contains("Refer a Friend"));
        // The link is shortened by a server call, so the message is complete only once the short
        // link shows.
        waitFor("the short link", () -> refer.referLinkText.getText().toString().contains("https://tinyurl.com/"));
        String message = refer.referLinkText.getText().toString();
        assertTrue(message, message.startsWith("Congratulations! You were referred by Ann Lee for WalletGo!"));
        // the short link leads to the user's referral link
        Matcher link = Pattern.compile("https://tinyurl.com/(\\w+)").matcher(message);
        assertTrue(link.find());
        // The test server answers the short code itself; redirects are off so the Location header
        // of its redirect can be read instead of followed.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + link.group(1)).openConnection();
        c.setInstanceFollowRedirects(false);
        Uri target = Uri.parse(c.getHeaderField("Location"));
        // The full link carries the user's referral code and the referrer's name as query
        // parameters.
        assertEquals("SUB0001", target.getQueryParameter("ref_code"));
        assertEquals("Ann Lee", target.getQueryParameter("referredby"));
        // share
        tap(refer.shareLayout);
        Intent chooser = next(refer);
        // Share opens a chooser, which carries the real send intent as an extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(message, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // copy
        tap(refer.copyImage);
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referralTermsAndFaqsOpenTheirPages() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        tapHomeItem(dashboard, "referafriend");
        ReferFriend refer = open(next(dashboard));
        // Terms and FAQs both open the policy screen, each told a different page to load.
        tap(refer.termsText);
        PrivacyPolicyActivity terms = open(next(refer));
        assertTrue(texts(terms).contains("TERMS & CONDITIONS"));
        assertEquals("https://mobilewallet.example/refer-a-friend-tc/",
                shadowOf((WebView) terms.findViewById(R.id.webview_privacyPolicy)).getLastLoadedUrl());
        tap(refer.faqsText);
        PrivacyPolicyActivity faqs = open(next(refer));
        assertTrue(texts(faqs).contains("FAQ's"));
        assertEquals("https://mobilewallet.example/refer-a-friend-faqs/",
                shadowOf((WebView) faqs.findViewById(R.id.webview_privacyPolicy)).getLastLoadedUrl());
    }
}
