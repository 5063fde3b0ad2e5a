package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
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
        Bundle args = new Bundle();
        args.putString("TOOLBARNAME", "AutoPay");
        args.putBoolean("FROM_AUTOPAY", true);
        assertTrue(navigate(dashboard, R.id.nav_autopay, args) instanceof AutoPayListFragment);
        waitFor("the empty list", () -> texts(dashboard).contains("No transactions yet"));

        tap(dashboard.findViewById(R.id.fab_addnewautopay));
        assertTrue(shownFragment(dashboard) instanceof PayBillsServicesFragment);
        waitFor("the auto-pay billers", () -> texts(dashboard).contains("GTT"));
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Ojha"));
        assertFalse(texts(dashboard).contains("Court"));
        assertFalse(texts(dashboard).contains("Ferry"));
    }
}
