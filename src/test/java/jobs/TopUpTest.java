/*
 * Tests of the top-up hub. openHubRow signs in, taps a home tile and a hub row, and keeps
 * dashboard and root in fields for the other helpers. goConfirmAndPay taps GO for a quote, GO
 * again for the confirmation, and Okay to pay. It waits for success or for a failure dialog and
 * returns the confirmation's texts. Purchase tests compare the server balance before and after.
 * The data-plan test counts the hub's visible clickable views with rows.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanServiceFragment;
import com.quamemex.mmgplus.views.fragments.BuyTopUpServiceFragment;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The top-up hub (home "Top Up" and "Data Plans"), buying and selling airtime, buying a data plan. */
public class TopUpTest extends AppTestCase {
    /**
     * Set by openHubRow, or by the test directly; JUnit makes a new instance for each test, so
     * nothing carries over.
     */
    private DashboardActivity dashboard;
    private View root;

    /** The hub's tappable rows that show. */
    private static List<View> rows(View v, List<View> out) {
        // A view that is not visible ends the descent, so rows inside a hidden group are never
        // counted.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.hasOnClickListeners()) out.add(v);
        // Clickable groups are added and still searched, so a clickable row holding a clickable
        // button counts as two.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The dialog shown now tells of a failure. */
    private static boolean failed() {
        // Counts as a failure only when the latest dialog is showing with one of these texts, so a
        // waitFor using it ends as soon as a purchase fails.
        String texts = dialogTexts().toString();
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (texts.contains("Fail") || texts.contains("SOMETHING WENT WRONG") || texts.contains("Session Expired"));
    }

    /** Signs in, taps the home tile and then the hub's row with this label. */
    private void openHubRow(String user, String tile, String row) throws Exception {
        dashboard = openDashboard(user);
        tapHomeItem(dashboard, tile);
        root = dashboard.getWindow().getDecorView();
        tapText(root, row);
    }

    /** GO for the quote, GO again for the confirmation (returned), Okay, and the result. */
    private List<String> goConfirmAndPay() {
        // The same arrow button asks for the quote and then confirms.
        View go = dashboard.findViewById(R.id.sendmoney_img_btn_arrow);
        tap(go);
        waitFor("the quote", () -> texts(dashboard).contains("Proceed") || failed());
        tap(go);
        // The confirmation texts are read before Okay closes the dialog; afterwards dialogTexts
        // shows the result.
        List<String> confirm = dialogTexts();
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> dialogTexts().contains("RECHARGE SUCCESSFUL") || failed());
        return confirm;
    }

    @Test
    public void buyingTopUpForTheOwnNumberNeedsAnAmountAndDebitsTheWallet() throws Exception {
        BigDecimal before = balance("6123458");
        openHubRow("6123458", "topup", "Buy Top Up");
        assertTrue(shownFragment(dashboard) instanceof BuyTopUpServiceFragment);
        assertEquals("BUY TOP-UP", ((TextView) dashboard.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("612 3458"));
        // GO with the amount left empty stops at a field error, and no quote is asked for.
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
        assertEquals("Amount is required", String.valueOf(fieldWithHint(root, "amount").getError()));
        fieldWithHint(root, "amount").setText("500");
        List<String> confirm = goConfirmAndPay();
        assertTrue(confirm.toString(), confirm.contains("BUY TOP-UP") && confirm.contains("(592) 612-3458"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("$500.00") && dialogTexts().contains("(592) 612-3458"));
        // assertEquals uses BigDecimal.equals, which also compares scale, so "500.00" and "500"
        // would not match.
        assertEquals(before.subtract(new BigDecimal("500.00")), balance("6123458"));
    }

    @Test
    public void sellingTopUpToAnotherNumberDebitsTheSeller() throws Exception {
        BigDecimal before = balance("6123457");
        openHubRow("6123457", "topup", "Sell Top Up");
        fieldWithHint(root, "Mobile").setText("6551234");
        fieldWithHint(root, "amount").setText("300");
        List<String> confirm = goConfirmAndPay();
        assertTrue(confirm.toString(), confirm.contains("Mona Jagan (700004)") && confirm.contains("(592) 655-1234"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("SELL TOP-UP") && dialogTexts().contains("$300.00"));
        assertEquals(before.subtract(new BigDecimal("300.00")), balance("6123457"));
    }

    @Test
    public void buyingADataPlanPaysThePickedPlansPrice() throws Exception {
        BigDecimal before = balance("6123456");
        openHubRow("6123456", "dataplan", "Buy Data Plan");
        // The plan list loads from the server before a plan can be tapped.
        waitFor("the plans", () -> texts(dashboard).contains("Weekly 5GB"));
        tapText(root, "Weekly 5GB");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("5GB, 7 Days validity"));
        // Selecting the plan opens the buy fragment with the plan's price already filled in.
        tapText(dialogView(), "Select plan");
        assertTrue(shownFragment(dashboard) instanceof BuyDataPlanServiceFragment);
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("1500"));
        List<String> confirm = goConfirmAndPay();
        assertTrue(confirm.toString(), confirm.contains("BUY DATA PLAN") && confirm.contains("(592) 612-3456"));
        // The result shows the price with grouping and two decimals, so 1500 appears as
        // "$1,500.00".
        assertTrue(dialogTexts().toString(), dialogTexts().contains("$1,500.00"));
        assertEquals(before.subtract(new BigDecimal("1500.00")), balance("6123456"));
    }

    @Test
    public void dataPlanHubShowsOnlyTheDataPlanRows() throws Exception {
        dashboard = openDashboard("6123457");
        tapHomeItem(dashboard, "dataplan");
        assertEquals("DATA PLAN", ((TextView) dashboard.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        assertTrue(texts(dashboard).contains("Currently only supporting data plans for"));
        // Only the two data-plan rows (buy, sell) are offered; the top-up rows are hidden.
        assertEquals(2, rows(shownFragment(dashboard).getView(), new ArrayList<>()).size());
        assertTrue(!texts(dashboard).contains("Buy Top Up") && texts(dashboard).contains("Sell Data Plan"));
    }
}
