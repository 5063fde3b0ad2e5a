/*
 * Checks the agent-locator screen against a set device position: the listed agents with their
 * distances, the map markers, a city search and an agent's photo pages. openAgents grants location
 * and sets the last known GPS fix before opening the dashboard, so the screen has a position when
 * it starts. Each test waits for the "Closest N Agents" heading before reading rows. Rows are
 * compared as the list's texts flattened in the order they are collected.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.biller.model.FetchConfigResponse;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.ImageScrollActivity;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Agents near the device's position, or in a city, and an agent's photos. */
public class NearbyAgentsTest extends AppTestCase {

    /**
     * The host's part: location allowed for the app and the device's position known to the platform (its last
     * known location); then the user opens Agent Locations from the home tile.
     */
    static NearByAgentsActivity openAgents(double latitude, double longitude) throws Exception {
        // Permissions and the last known fix are set before the dashboard opens, so they already
        // exist when the locator asks. The fix is stamped with the current time. nextActivity
        // takes the activity the tile started, and open brings it up.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        DashboardActivity dashboard = openDashboard("6123456");
        tapHomeItem(dashboard, "agentlocation");
        return open(nextActivity(dashboard));
    }

    static List<String> texts(View v) {
        // Gathers the texts into a fresh list in the order collect walks the views, so the row
        // assertions depend on that order.
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        return texts;
    }

    /**
     * The two rows come nearest first (0.03 then 0.57 miles), and the markers follow the same
     * order, so marker 1 belongs to the second row. The idle gives the camera time to move before
     * its target is compared.
     */
    @Test
    public void listsTheAgentsNearThePosition() throws Exception {
        NearByAgentsActivity agents = openAgents(6.8050, -58.1600);
        waitFor("the nearby agents", () -> texts(agents).contains("Closest 2 Agents"));
        List<String> rows = texts(agents.findViewById(R.id.rv_agents));
        assertEquals("[Dev's Agency, Stabroek Market, Stall 14, Georgetown, 0.03 Mile(s), open, See more, Guyana Cash Distribution, "
                + "1 Camp Street, Georgetown, 0.57 Mile(s), open, See more]", rows.toString());
        // each agent's pin is on the map
        assertEquals(2, agents.markers.size());
        assertEquals(6.8046, agents.markers.get(0).getPosition().latitude, 1e-9);
        // tapping a row turns the map to that agent's pin
        tapText(agents.findViewById(R.id.rv_agents), "Guyana Cash Distribution");
        idleFor(1500);
        assertEquals(agents.markers.get(1).getPosition(), agents.map.getCameraPosition().target);
        assertEquals(6.8130, agents.markers.get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void noAgentNearThePosition() throws Exception {
        // A position far from every agent gives the zero heading and the empty message, with the
        // list hidden and no markers.
        NearByAgentsActivity agents = openAgents(3.3803, -59.7980);
        waitFor("the empty result", () -> texts(agents).contains("Closest 0 Agents"));
        assertTrue(texts(agents).contains("No agents found nearby"));
        assertEquals(View.GONE, agents.findViewById(R.id.rv_agents).getVisibility());
        assertTrue(agents.markers.isEmpty());
    }

    /**
     * Picking the city and tapping search replaces the nearby list. The one agent's distance is
     * still measured from the device's position, which is why it reads 55.94 miles.
     */
    @Test
    public void aCitySearchListsThatCitysAgents() throws Exception {
        NearByAgentsActivity agents = openAgents(6.8050, -58.1600);
        waitFor("the nearby agents", () -> texts(agents).contains("Closest 2 Agents"));
        pickSuggestion(agents.searchEditText, "Lin", city -> "Linden".equals(((FetchConfigResponse.City) city).getName()));
        tap(agents.findViewById(R.id.iv_search));
        waitFor("Linden's agents", () -> texts(agents).contains("Closest 1 Agents"));
        List<String> rows = texts(agents.findViewById(R.id.rv_agents));
        assertEquals("[Khan's Pharmacy, 22 Republic Avenue, Linden, 55.94 Mile(s), open, See more]", rows.toString());
    }

    /**
     * The details dialog lists the name, phone, hours and the photos section. Tapping the second
     * photo opens the pager on page 1 of 2.
     */
    @Test
    public void anAgentsDetailsShowItsPhotos() throws Exception {
        NearByAgentsActivity agents = openAgents(6.8050, -58.1600);
        waitFor("the nearby agents", () -> texts(agents).contains("Closest 2 Agents"));
        View row = findView(agents.findViewById(R.id.rv_agents), v -> v.getId() == R.id.cl_main && texts(v).contains("Dev's Agency"));
        tap(row.findViewById(R.id.cl_see_more));
        List<String> details = dialogTexts();
        assertTrue(details.toString(), details.containsAll(List.of("Dev's Agency", "(592) 620-0001", "08:00-14:00", "Photos")));
        assertFalse(details.contains("No photos"));
        RecyclerView photos = dialogView().findViewById(R.id.rv_agents);
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(photos.getChildAt(1).findViewById(R.id.itemImage));
        ImageScrollActivity pager = open(nextActivity(agents));
        assertTrue(texts(pager).contains("Dev's Agency"));
        ViewPager pages = pager.findViewById(R.id.viewPagerMain);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // each photo is the agent's picture loaded from the stand-in: its 600x250 PNG fitted to the page's width
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView photo = pages.getChildAt(i).findViewById(R.id.imageViewMain);
            waitFor("the photo", () -> photo.getDrawable() instanceof BitmapDrawable);
            assertEquals(pages.getWidth(), photo.getDrawable().getIntrinsicWidth());
            // Each bitmap is scaled to the pager's width and keeps its 600:250 ratio; for example,
            // a width of 1200 expects a height of 500.
            assertEquals(pages.getWidth() * 250 / 600, photo.getDrawable().getIntrinsicHeight());
        }
    }
}
