/*
 * Tests the What's new hub, which the home item "new" opens as a CheckBalanceCustomFragment, and
 * the tutorial video one of its rows starts. Each test opens the dashboard, opens the hub through
 * openHub, then taps a row and checks the navigation destination and arguments, or the activity
 * that was started. Because the hub asks the server for its list every time it is shown, both
 * openHub and back wait for the QuikPay row before any row is tapped.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;
import com.quamemex.mmgplus.views.activities.VideoViewActivity;
import com.quamemex.mmgplus.views.fragments.CheckBalanceCustomFragment;
import java.util.List;
import org.junit.Test;

/** The "What's new" hub and the tutorial video it opens. */
public class WhatsNewTest extends AppTestCase {

    static Fragment openHub(DashboardActivity dashboard) {
        Fragment hub = tapHomeItem(dashboard, "new");
        assertTrue(String.valueOf(hub), hub instanceof CheckBalanceCustomFragment);
        // QuikPay stands for the loaded list: until it appears the rows are not there to assert on
        // or tap.
        waitFor("the new features", () -> texts(dashboard).contains("QuikPay"));
        return hub;
    }

    @Test
    public void whatsNewListsTheFeaturesAndEachRowOpensItsService() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        Fragment hub = openHub(dashboard);
        List<String> texts = texts(dashboard);
        // All six feature rows must be on screen; the message lists every text shown so a missing
        // row can be found.
        for (String name : new String[]{"Check Balance", "View Bills", "AutoPay", "QuikPay", "Agent Locations", "Data Plans"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        tapText(hub.getView(), "View Bills");
        Bundle args = shownFragment(dashboard).getArguments();
        // View Bills must navigate to the GTT service destination and pass service type 2 with the
        // hub's flag set, so the service screen knows it was opened from the hub.
        assertEquals(R.id.nav_CheckBalance_GTTServiceFragment,
                androidx.navigation.Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals(2, args.getInt("SERVICE_TYPE"));
        assertTrue(args.getBoolean("fromnewfeautres"));
        hub = back(dashboard);
        tapText(hub.getView(), "AutoPay");
        assertEquals(R.id.nav_autopay,
                androidx.navigation.Navigation.findNavController(dashboard, R.id.nav_host_fragment).getCurrentDestination().getId());
        hub = back(dashboard);
        tapText(hub.getView(), "Agent Locations");
        Intent agents = shadowOf(dashboard).getNextStartedActivity();
        while (agents != null && agents.getComponent() == null) agents = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NearByAgentsActivity.class.getName(), agents.getComponent().getClassName());
    }

    @Test
    public void quikPayInfoPlaysTheTutorialVideo() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        Fragment hub = openHub(dashboard);
        // The row is found as an ll_item whose own texts include QuikPay, so its info button, not
        // another row's, is tapped.
        View row = findView(hub.getView(), v -> v.getId() == R.id.ll_item && texts(v).contains("QuikPay"));
        tap(row.findViewById(R.id.tv_info));
        Intent video = shadowOf(dashboard).getNextStartedActivity();
        while (video != null && video.getComponent() == null) video = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        VideoViewActivity player = open(video);
        // The player field is read straight from the activity; it must have been created during
        // open.
        assertTrue(player.player != null);
        // The player's current media item must point at the QuikPay help video on the CMS server.
        assertEquals("https://cms.wallet.example/wp-content/uploads/quickpayhelp.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The close image must finish the player activity.
        tap(player.findViewById(R.id.img_close));
        assertTrue(player.isFinishing());
    }

    /** Back to the hub, which asks the server again. */
    static Fragment back(DashboardActivity dashboard) {
        // Popping the back stack shows the hub again; the short idle lets the fragment swap finish
        // before the shown fragment is read.
        dashboard.onBackPressed();
        idleFor(300);
        Fragment hub = shownFragment(dashboard);
        assertTrue(String.valueOf(hub), hub instanceof CheckBalanceCustomFragment);
        waitFor("the new features", () -> texts(dashboard).contains("QuikPay"));
        return hub;
    }

    /**
     * A View version of texts, used on a single row, that gathers its texts with the shared
     * collect.
     */
    static List<String> texts(View root) {
        List<String> texts = new java.util.ArrayList<>();
        collect(root, texts);
        return texts;
    }
}
