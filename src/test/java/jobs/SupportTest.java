/*
 * Tests of the Help tab and the customer care screen, which must offer the same contacts. callUs
 * checks the numbers dialog and the dial intent, and writeUs checks the e-mail chooser. next skips
 * started intents that name a component or ask for permissions, leaving the one a tap opens. The
 * Help tab test also checks the chat link, and the care screen test checks that back closes it.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.CustomerCareActivity;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.HelpFragment;
import java.util.List;
import org.junit.Test;

/** Customer care: the Help tab, and the customer care screen outside the dashboard. */
public class SupportTest extends AppTestCase {

    /**
     * Each getNextStartedActivity call removes an intent from the queue; the result is null once
     * the queue is empty.
     */
    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // (screens and the notification-permission request are not what a tap here opens)
        while (next != null && (next.getComponent() != null || String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS"))) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The numbers dialog: call-centre and direct numbers and the charges; a number opens the dialer. */
    static void callUs(Activity activity) {
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("555-0110"));
        assertTrue(texts.toString(), texts.contains("555-0120"));
        // The charges entry only has to start with this text.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Send money: 1%")));
        tapText(dialogView(), "555-0120");
        Intent dial = next(activity);
        // Tapping the number must open the dialer with it filled in, not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0120", dial.getDataString());
    }

    /** The "Email" of the Write Us an Email row opens an e-mail app on the care address. */
    static void writeUs(Activity activity, View screen) {
        tapText(screen, "Email");
        Intent chooser = next(activity);
        // The chooser holds the real e-mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare "mailto:"; the address is passed in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"care@wallet.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void helpTabOffersTheCareNumbersEmailAndChat() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        HelpFragment help = (HelpFragment) bottomTab(dashboard, R.id.nav_help);
        // The care details have loaded once the view model's directAdapter is set.
        waitFor("the care details", () -> help.viewModel.directAdapter != null);
        assertTrue(texts(dashboard).contains("SUPPORT"));
        View screen = help.getView();
        tapText(screen, "Call");
        callUs(dashboard);
        writeUs(dashboard, screen);
        // the Chat With Us row's "Chat" opens the website's chat
        tapText(screen, "Chat");
        Intent site = next(dashboard);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.wallet.example/", site.getDataString());
    }

    @Test
    public void customerCareScreenOffersTheSameContacts() throws Exception {
        CustomerCareActivity care = open(new Intent().setClassName("com.quamemex.mmgplus", CustomerCareActivity.class.getName()));
        waitFor("the care details", () -> care.viewModel.directAdapter != null);
        // On the activity, the window's decor view is the root that text taps search.
        View screen = care.getWindow().getDecorView();
        assertTrue(texts(care).contains("CUSTOMER CARE"));
        tapText(screen, "Call");
        callUs(care);
        writeUs(care, screen);
        tap(care.findViewById(R.id.backImg));
        // The back button must finish the screen.
        assertTrue(care.isFinishing());
    }
}
