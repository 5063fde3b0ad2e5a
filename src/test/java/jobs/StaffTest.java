/*
 * Tests for the staff and sub-agent drawer entries. A merchant opens "Staff Members" and sees its
 * list shown in a JointViewHoldersFragment, with no "Sub Agents" entry. A distributor closes the
 * scam alert, opens "Sub Agents", then has its session expired on the server. The next drawer
 * entry it opens must then report the ended session.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.JointViewHoldersFragment;
import java.util.List;
import org.junit.Test;

/** Staff members and sub-agents (drawer entries of agents, merchants and distributors). */
public class StaffTest extends AppTestCase {

    @Test
    public void merchantSeesItsStaffMembers() throws Exception {
        DashboardActivity dashboard = openDashboard("6400001");
        waitFor("the merchant's services", () -> texts(dashboard).contains("MERCHANT SERVICES"));
        drawerEntry(dashboard, "Staff Members");
        Fragment staff = shownFragment(dashboard);
        assertTrue(String.valueOf(staff), staff instanceof JointViewHoldersFragment);
        // Waits for a staff entry to load, then reads the screen texts once for all the checks
        // below.
        waitFor("the staff list", () -> texts(dashboard).contains("cashier@cornershop.example"));
        List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.contains("STAFF MEMBERS"));
        assertTrue(texts.toString(), texts.contains("Lisa Thomas ( MER0001 )"));
        // a merchant has no sub agents
        assertFalse(texts.toString(), texts.contains("Sub Agents"));
    }

    @Test
    public void distributorSeesItsSubAgentsAndAnEndedSessionIsReported() throws Exception {
        DashboardActivity dashboard = openDashboard("6300001");
        // The distributor's dashboard opens with a scam alert, which is closed before the drawer
        // is used.
        waitFor("the scam alert", () -> dialogTexts().contains("Beware of scammers"));
        tapInDialog(R.id.btn_okay);
        drawerEntry(dashboard, "Sub Agents");
        waitFor("the sub-agent list", () -> texts(dashboard).contains("Dev Ramdass ( 6200001 )"));
        assertTrue(texts(dashboard).contains("SUB AGENTS"));
        // The session ends on the server, so the next list request made by a drawer entry meets an
        // expired session.
        expireSession("6300001");
        drawerEntry(dashboard, "Staff Members");
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }
}
