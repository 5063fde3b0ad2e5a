package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;
import org.junit.Test;

/** Jobs F4/F5: the AutoPay list (drawer "Autopay") and its add button, which lists the billers that take auto-pay. */
public class AutoPayTest extends AppTestCase {

    @Test
    public void autoPayListAndItsAddButtonOfferOnlyAutoPayBillers() throws Exception {
        DashboardActivity dashboard = openDashboard("6123458");
        drawerEntry(dashboard, "Autopay");
        waitFor("the empty AutoPay list", () -> shownFragment(dashboard) instanceof AutoPayListFragment
                && texts(dashboard).contains("No AutoPays yet"));
        // The add button checks the user's free slots, which arrive with the AutoPay count reply.
        waitFor("the AutoPay slots", () -> ((AutoPayListFragment) shownFragment(dashboard)).secondIndex > 0);

        tap(dashboard.findViewById(R.id.fab_addnewautopay));
        waitFor("the auto-pay billers", () -> shownFragment(dashboard) instanceof PayBillsServicesFragment && texts(dashboard).contains("GTT"));
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Ojha"));
        assertFalse(texts(dashboard).contains("Court"));
        assertFalse(texts(dashboard).contains("Ferry"));
    }
}
