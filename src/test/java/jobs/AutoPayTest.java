package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;
import org.junit.Test;

/** The AutoPay list (drawer "Autopay"), adding an AutoPay from its add button, enabling, disabling, deleting. */
public class AutoPayTest extends AppTestCase {

    /** Drawer "Autopay", once the list and the user's free slots have arrived. */
    private static AutoPayListFragment openList(DashboardActivity dashboard) {
        drawerEntry(dashboard, "Autopay");
        // A fragment check alone could pass before the list's replies arrive; a firstIndex above
        // zero is what this test takes as the free slots having come in.
        waitFor("the AutoPay list and slots", () -> shownFragment(dashboard) instanceof AutoPayListFragment
                && ((AutoPayListFragment) shownFragment(dashboard)).firstIndex > 0);
        return (AutoPayListFragment) shownFragment(dashboard);
    }

    @Test
    public void autoPayListAndItsAddButtonOfferOnlyAutoPayBillers() throws Exception {
        DashboardActivity dashboard = openDashboard("6123458");
        openList(dashboard);
        waitFor("the empty AutoPay list", () -> texts(dashboard).contains("No AutoPays yet"));

        tap(dashboard.findViewById(R.id.fab_addnewautopay));
        waitFor("the auto-pay billers", () -> shownFragment(dashboard) instanceof PayBillsServicesFragment && texts(dashboard).contains("GTT"));
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Ojha"));
        // Besides GTT and Ojha being shown, Court and Ferry must be left out of the list the add
        // button opens.
        assertFalse(texts(dashboard).contains("Court"));
        assertFalse(texts(dashboard).contains("Ferry"));
    }

    @Test
    public void addsAnAutoPayThenDisablesEnablesAndDeletesIt() throws Exception {
        DashboardActivity dashboard = openDashboard("6123481");
        openList(dashboard);
        tap(dashboard.findViewById(R.id.fab_addnewautopay));
        View root = dashboard.getWindow().getDecorView();
        waitFor("the auto-pay billers", () -> texts(dashboard).contains("GTT"));
        tapText(root, "GTT");
        tapText(root, "Select");
        tapText(root, "PAY");
        fieldWithHint(root, "Account").setText("2251234");
        ((EditText) dashboard.findViewById(R.id.et_amount)).setText("500");
        tapText(root, "Save AutoPay");
        waitFor("the AutoPay dialog", () -> dialogTexts().contains("SAVE AS AUTOPAY"));
        View popup = dialogView();
        ((EditText) popup.findViewById(R.id.edt_nickname)).setText("Home phone");
        tap(popup.findViewById(R.id.et_autopay_date));
        // The date picker is found by the tag it was shown under; its OK accepts the date it
        // opened on.
        DialogFragment picker = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("");
        tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        tap(popup.findViewById(R.id.cl_ok));
        waitFor("the saved AutoPay", () -> dialogTexts().contains("New AutoPay has been successfully created."));
        tapText(dialogView(), "Okay");

        // Okay on the success dialog starts a new dashboard, so the list is opened again from that
        // one.
        DashboardActivity home = open(nextActivity(dashboard));
        openList(home);
        waitFor("the new AutoPay", () -> texts(home).contains("Home phone"));
        // The 500 typed into the amount field comes back in the list as "$500".
        assertTrue(texts(home).toString(), texts(home).contains("$500"));
        View row = findView(home.getWindow().getDecorView(), v -> v.getId() == R.id.cl_transaction_detailsDialogue);
        androidx.appcompat.widget.SwitchCompat enabled = row.findViewById(R.id.swt_enableautopay);
        assertTrue(enabled.isChecked());

        tap(enabled);
        answer("Disable AutoPay", "AutoPay Disabled Successfully");
        assertEquals("0", status());
        assertFalse(enabled.isChecked());
        tap(enabled);
        answer("Enable AutoPay", "AutoPay Enabled Successfully");
        assertEquals("1", status());
        tapText(row, "Delete");
        answer("Delete AutoPay", "AutoPay Deleted Successfully");
        assertEquals(0, api("6123481", "GET", "transactions/viewautopay?limit=50", null).getAsJsonArray().size());
        waitFor("the empty list", () -> texts(home).contains("No AutoPays yet"));
    }

    /** The confirm dialog with this title: YES, then the result's Okay. */
    private static void answer(String confirm, String result) {
        // Checking the title first makes sure cl_ok is tapped in the confirm dialog and not in an
        // earlier one.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(confirm));
        tap(dialogView().findViewById(R.id.cl_ok));
        waitFor(result, () -> dialogTexts().contains(result));
        tapText(dialogView(), "Okay");
    }

    private static String status() throws Exception {
        // Reads the first AutoPay in the reply, which in this test is the only one the user has.
        return api("6123481", "GET", "transactions/viewautopay?limit=50", null).getAsJsonArray().get(0).getAsJsonObject()
                .get("Autopay_Status").getAsString();
    }
}
