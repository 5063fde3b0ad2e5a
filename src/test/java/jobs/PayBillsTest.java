/*
 * Walks the bill-payment screens of the dashboard. openForm opens the dashboard for a user and
 * calls fillForm, which goes from the home tile through biller category, sub-biller and service to
 * the inputs form, and types in the account and amount. The pay arrow is tapped twice, once for
 * the fee and once for the account lookup and confirmation, and confirm then reads the receipt.
 * Each step waits on texts that match both the success and the failure dialogs, so a refusal also
 * ends the wait. The dashboard and root fields hold the screen between these helpers, and backHome
 * returns to the home fragment so a later fillForm in the same test starts there.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

/** Pay a bill (category, biller, sub-biller, service, inputs, fee, account lookup, confirm, receipt). */
public class PayBillsTest extends AppTestCase {
    private DashboardActivity dashboard;
    private View root;

    /** Home "Pay Bills" tile, the biller category, the sub-biller's Select, the service's PAY; fills the form. */
    private void openForm(String user, String biller, String subBiller, String hint, String value, String amount) throws Exception {
        dashboard = openDashboard(user);
        fillForm(biller, subBiller, hint, value, amount);
    }

    /** From the home screen of the open dashboard. */
    private void fillForm(String biller, String subBiller, String hint, String value, String amount) {
        tapHomeItem(dashboard, "paybills");
        root = dashboard.getWindow().getDecorView();
        waitFor("biller categories", () -> texts(dashboard).contains(biller));
        // Checked before the first biller tap, so the form fragment must not already be visible on
        // the category screen.
        assertFalse("the payment form shows before a biller is chosen", amountField().isShown());
        tapText(root, biller);
        // Several sub-biller rows each have their own Select button, so the row containing the
        // wanted name is found first and its own Select is tapped.
        tapText(findView(root, v -> v.getId() == R.id.ll_item && WhatsNewTest.texts(v).contains(subBiller)), "Select");
        // Add New belongs to the QuikPay row, which appears once the service list has loaded.
        waitFor("the services with their QuikPay row", () -> texts(dashboard).contains("Add New"));
        assertFalse("a progress dialog stays over the services", progressShowing());
        tapText(root, "PAY");
        assertFalse("a progress dialog stays over the form", progressShowing());
        fieldWithHint(root, hint).setText(value);
        amountField().setText(amount);
    }

    /**
     * The isShowing test leaves out dialogs that were shown earlier and have since closed; only
     * ProgressDialog instances count.
     */
    static boolean progressShowing() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** Closes the dialogs and presses back, each time once the screen behind has loaded, until the home screen shows. */
    private void backHome() {
        // Result and error dialogs are closed first so that the back presses reach the fragments
        // underneath.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) d.dismiss();
        // One back press per screen, each followed by a wait so the next press doesn't arrive
        // while a screen is still loading. The loop stops once HomeFragment is the shown fragment.
        while (!(shownFragment(dashboard) instanceof com.quamemex.mmgplus.views.fragments.HomeFragment)) {
            dashboard.onBackPressed();
            waitFor("the screen behind", () -> !progressShowing());
        }
        // Extra settling time before fillForm taps the home tile again.
        idleFor(500);
    }

    private EditText amountField() {
        return dashboard.findViewById(R.id.et_amount);
    }

    /** The pay button: the first tap shows the service fee, the next one looks the account up and asks to confirm. */
    private void tapPay() {
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
    }

    private void payToConfirmation() {
        tapPay();
        // Either the fee appears next to Pay Now or an error dialog with Okay shows. The second
        // tap is made either way, so a refusal shows up in the next wait.
        waitFor("the service fee", () -> texts(dashboard).contains("Pay Now") || dialogTexts().contains("Okay"));
        tapPay();
        // The confirmation dialog has Cancel; a failed lookup shows the failure title instead.
        waitFor("the confirmation", () -> dialogTexts().contains("Cancel") || dialogTexts().contains("Oops…Transaction Failed!"));
    }

    private void confirm() {
        tapText(dialogView(), "Confirm");
        waitFor("the receipt", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || dialogTexts().contains("Oops…Transaction Failed!"));
    }

    @Test
    public void paysAGttBillAfterTheFeeAndTheAccountLookup() throws Exception {
        BigDecimal before = balance("6123457");
        openForm("6123457", "GTT", "GTT POSTPAID", "Account", "2251234", "1000");
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Ann Lee (2251234)"));
        assertTrue(dialogTexts().contains("($20.00 SERVICE CHARGES APPLIED)"));
        confirm();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("TRANSACTION SUCCESSFUL"));
        assertTrue(dialogTexts().contains("Ann Lee (2251234)"));
        // Paying 1000 with the 20.00 service charge takes 1020.00, so the expected balance is
        // before minus 1020.00. BigDecimal.equals also compares scale, so the balance has to come
        // back with two decimals.
        assertEquals(before.subtract(new BigDecimal("1020.00")), balance("6123457"));
    }

    @Test
    public void gplPrepaidEstimatesTheKwhAndBuysAToken() throws Exception {
        openForm("6123457", "GPL", "GPL PREPAID", "Meter", "300100200", "1000");
        payToConfirmation();
        String confirmation = String.join("|", dialogTexts());
        // The texts are joined into one string because the kwh estimate is part of a longer text,
        // while contains on the list only matches a whole element.
        assertTrue(confirmation, confirmation.contains("Ann Lee (300100200)") && confirmation.contains("kwh"));
        confirm();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("TRANSACTION SUCCESSFUL"));
    }

    @Test
    public void offlineBillerAndFerryBookingLookupsNameTheHolder() throws Exception {
        openForm("6123457", "Ojha", "OJHA WATER", "Customer Account", "OJ-5001", "500");
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Ann Lee"));
        confirm();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("TRANSACTION SUCCESSFUL"));

        backHome();
        // This account's lookup fails on the server: the wait ends on the error dialog, and no
        // Confirm is offered.
        fillForm("Ojha", "OJHA WATER", "Customer Account", "OJ-9999", "500");
        tapPay();
        waitFor("the service fee", () -> texts(dashboard).contains("Pay Now") || dialogTexts().contains("Okay"));
        tapPay();
        waitFor("the lookup reply", () -> dialogTexts().contains("Cancel") || dialogTexts().contains("SOMETHING WENT WRONG"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please try after sometime"));
        assertFalse(dialogTexts().toString(), dialogTexts().contains("Confirm"));

        backHome();
        // The booking has a fixed amount: 1000 is refused as not matching it, while 1800 is
        // accepted further down.
        fillForm("Ferry", "FERRY BOOKINGS", "Booking", "BK2002", "1000");
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Amount does not match the booking"));
        backHome();
        fillForm("Ferry", "FERRY BOOKINGS", "Booking", "BK2002", "1800");
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Cara Persaud"));
        confirm();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("TRANSACTION SUCCESSFUL"));
    }

    @Test
    public void courtFeeCardFillsTheAmount() throws Exception {
        // The amount is left empty so the first pay tap can fill it from the card, here with
        // 3000.00.
        openForm("6123457", "Court", "SUPREME COURT", "Card", "SC100002", "");
        tapPay();
        waitFor("the card's fee", () -> amountField().getText().length() > 0);
        assertEquals("3000.00", amountField().getText().toString());
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Ann Lee"));
    }

    @Test
    public void refusesMissingAmountUnknownAccountLowFundsAndExpiredSession() throws Exception {
        // An empty amount is caught on the form itself; after that, 5000 is more than user 6123458
        // can pay, which the fee reply reports.
        openForm("6123458", "GTT", "GTT POSTPAID", "Account", "2251234", "");
        tapPay();
        assertEquals("Amount is required", String.valueOf(amountField().getError()));

        amountField().setText("5000");
        tapPay();
        waitFor("the fee reply", () -> dialogTexts().contains("Oops…Transaction Failed!"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Insufficient funds"));

        backHome();
        fillForm("GTT", "GTT POSTPAID", "Account", "2259999", "100");
        payToConfirmation();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Invalid account number"));
        // After the invalid-account error, the form's progress bar must be hidden again.
        assertEquals("the form's progress bar", View.GONE, shownFragment(dashboard).getView().findViewById(R.id.progressBar).getVisibility());

        backHome();
        fillForm("GTT", "GTT POSTPAID", "Account", "2251234", "100");
        // Ends the user's session on the server through its debug path, which answers 204. The
        // app's next request then gets the expired-session reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/expire/6123458").openConnection();
        c.setRequestMethod("POST");
        assertEquals(204, c.getResponseCode());
        tapPay();
        waitFor("the fee reply", () -> dialogTexts().contains("Session Expired"));
    }
}
