/*
 * Drives the dashboard against the test server to check the received-requests list and the web
 * pages the app opens. The first test creates two requests through the API, then opens the
 * requests fragment. It collects the amount text of each bound row of the fragment's RecyclerView
 * until the older request shows, and then asserts that the newer one sits above it. The second
 * test opens drawer pages and offer-carousel items. For each, browse turns the URL the WebView was
 * given into a path on the server and fetches it, so the assertions check the content actually
 * served.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Received requests and the pages the app opens, as the backend stand-in answers them. */
public class PagesAndRequestsTest extends AppTestCase {

    @Test
    public void receivedRequestsListsEveryPendingRequestNewestFirst() throws Exception {
        // The two requests are created one after the other, the 112.00 one second, so it is the
        // newer of the two.
        api("6123472", "POST", "transactions/6123472", MoneyTest.requestBody("6123457", "6123472", "111.00"));
        api("6123473", "POST", "transactions/6123473", MoneyTest.requestBody("6123457", "6123473", "112.00"));
        DashboardActivity dashboard = openDashboard("6123457");
        MoneyReceiveReqFragment f = (MoneyReceiveReqFragment) tapHomeItem(dashboard, "receivedrequests");
        List<String> amounts = new ArrayList<>();
        waitFor("the requests", () -> {
            // The list is rebuilt on every check because rows bind over time. Only the children
            // currently attached are read, so both rows have to be laid out on screen for the
            // final order check.
            amounts.clear();
            RecyclerView list = f.recyclerView;
            for (int i = 0; i < list.getChildCount(); i++)
                amounts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_RecvReqamount)).getText().toString());
            return amounts.contains("$111");
        });
        // Newest first means the $112 row has a lower child index than the $111 row. indexOf gives
        // -1 if $112 never bound, and the first clause rejects that case.
        assertTrue(amounts.toString(), amounts.indexOf("$112") >= 0 && amounts.indexOf("$112") < amounts.indexOf("$111"));
    }

    /** The browser's part: fetches the page the WebView was given (the outside viewer fetches its url parameter). */
    private static String browse(PrivacyPolicyActivity page) throws Exception {
        String url = PagesTest.loaded(page);
        // When the loaded URL embeds another URL after url= (the outside viewer's case),
        // everything after the first url= is parsed as the target. Otherwise the loaded URL itself
        // is used.
        URI uri = URI.create(url.contains("url=") ? url.substring(url.indexOf("url=") + 4) : url);
        // Only the raw path of the target is kept and appended to the server's base URL. The
        // leading slash is cut because the base URL is joined directly, as with the other server
        // paths in these tests.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + uri.getRawPath().substring(1)).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        return read(c.getInputStream());
    }

    @Test
    public void thePagesTheAppOpensAreServed() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        assertTrue(browse(PagesTest.page(dashboard, "Terms & conditions")).startsWith("%PDF"));
        assertTrue(browse(PagesTest.page(dashboard, "Privacy Policy")).contains("<h2>Privacy Policy</h2>"));
        assertTrue(browse(PagesTest.page(dashboard, "Help")).contains("<h2>Help</h2>"));
        // the offers' pages
        waitFor("the offers", () -> ((RecyclerView) dashboard.findViewById(R.id.rv_offersForYou)).getAdapter() != null);
        RecyclerView carousel = dashboard.findViewById(R.id.rv_offersForYou);
        // Covers the first two carousel items. Each one is scrolled to and given time to lay out
        // first, because findViewHolderForAdapterPosition returns null for a position that is not
        // bound.
        for (int i = 0; i < 2; i++) {
            carousel.scrollToPosition(i);
            idleFor(100);
            tap(carousel.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemImage));
            Intent offer = shadowOf(dashboard).getNextStartedActivity();
            assertTrue(browse(open(offer)).contains(i == 0 ? "<h2>Welcome</h2>" : "<h2>Pay Bills</h2>"));
        }
        // an agent's second offer (the activities the subscriber's screens started are set aside first)
        while (shadowOf(dashboard).getNextStartedActivity() != null) continue;
        DashboardActivity agent = openDashboard("6200001");
        okScamAlert();
        waitFor("the agent's offers", () -> ((RecyclerView) agent.findViewById(R.id.rv_offersForYou)).getAdapter() != null);
        RecyclerView offers = agent.findViewById(R.id.rv_offersForYou);
        offers.scrollToPosition(1);
        idleFor(100);
        // Position 1 is the agent's second offer; the page it opens is expected to differ from the
        // subscriber's second offer.
        tap(offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImage));
        assertTrue(browse(open(shadowOf(agent).getNextStartedActivity())).contains("<h2>For Agents</h2>"));
    }
}
