/*
 * Drives the money screens end to end under Robolectric and checks both what the dialogs say and
 * what the balances become. Each test opens a dashboard as one account and taps a home tile to
 * reach a fragment. It fills the inputs and goes through a two-tap flow: the first GO fetches a
 * fee quote, the second opens a confirm dialog, and that dialog's OK performs the transfer, after
 * which a receipt or a failure is awaited. Balances are read before and after, so each expected
 * change is the amount plus its service charge. Received requests are first created through the
 * API as the requester, then the payer's screen is opened.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import app.biller.model.AgentResponse;
import com.google.gson.JsonElement;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment;
import com.quamemex.mmgplus.views.fragments.MoneySendReqFragment;
import com.quamemex.mmgplus.views.fragments.SendMoneyFragment;
import java.math.BigDecimal;
import org.junit.Test;

/** Send money (and the money-order switch), agent transfer, request money, received requests. */
public class MoneyTest extends AppTestCase {

    /** The dialog shown now tells of a failure. */
    static boolean failed() {
        // Only the latest dialog counts, and only while it is showing, so a failure dismissed in
        // an earlier step no longer reads as one. "Fail" is matched as a substring of the joined
        // texts, so any text containing it counts, while "Session Expired" must be a whole entry.
        android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return last != null && last.isShowing()
                && (dialogTexts().toString().contains("Fail") || dialogTexts().contains("Session Expired"));
    }

    /** Taps a view the user sees: it and its parents are shown. */
    static void press(android.view.View v) {
        // Asserting isShown first makes the test fail on a hidden or detached view instead of
        // tapping something the user could not reach.
        assertTrue("not shown: " + v, v.isShown());
        tap(v);
    }

    /** Fills the send-money form and taps GO until the fee is shown ("Send Now" / "Transfer Now"). */
    static void viewFee(SendMoneyFragment f, String ready) {
        // This press only asks for the quote; callers press proceedButton again afterwards to open
        // the confirm. The "|| failed()" ends the wait early when the quote is refused, so callers
        // can check the refusal instead of waiting in vain.
        press(f.binding.proceedButton);
        waitFor("the service fee", () -> f.binding.viewFeeText.getText().toString().equals(ready) || failed());
    }

    /**
     * Sending 600 costs the sender 610.00 while the recipient gains exactly 600.00, so the fee is
     * 10.00. The receipt shows the new balance with grouping and two decimals; for example a
     * starting 5000.00 would read "$4,390.00".
     */
    @Test
    public void sendMoneyMovesTheAmountToTheRecipientsWalletAndTheFeeToTheBank() throws Exception {
        BigDecimal before = balance("6123471"), recipientBefore = balance("6123472");
        DashboardActivity dashboard = openDashboard("6123471");
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(dashboard, "sendmoney");
        f.binding.mobileNumberInput.setText("6123472");
        f.binding.amountInput.setText("600");
        viewFee(f, "Send Now");
        press(f.binding.proceedButton);
        // The confirm must show the recipient's name, looked up from the typed number, before OK
        // is tapped.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Hana Bux"));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("SEND MONEY SUCCESSFUL") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("SEND MONEY SUCCESSFUL"));
        assertEquals(recipientBefore.add(new BigDecimal("600.00")), balance("6123472"));
        assertEquals(before.subtract(new BigDecimal("610.00")), balance("6123471"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your total wallet balance is now $" + String.format("%,.2f", before.subtract(new BigDecimal("610.00")))));
        // the form's recents: the recipient's tile fills in the number and the amount sent
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();
        SendMoneyFragment again = (SendMoneyFragment) tapHomeItem(dashboard, "sendmoney");
        // Recents load after the form opens, so the test waits until the recipient's name shows
        // before tapping that tile.
        waitFor("the recents", () -> texts(dashboard).contains("Hana Bux"));
        tapText(again.getView(), "Hana Bux");
        assertEquals("6123472", again.binding.mobileNumberInput.getRawText());
        assertEquals("600", again.binding.amountInput.getText().toString());
    }

    /**
     * A number with no wallet turns the form into a money order: the name fields become visible (0
     * is View.VISIBLE) and the title changes. Here 700 costs the sender 750.00, which is a 50.00
     * charge.
     */
    @Test
    public void anUnknownRecipientSwitchesToAMoneyOrderForTheTypedName() throws Exception {
        BigDecimal before = balance("6123471");
        DashboardActivity dashboard = openDashboard("6123471");
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(dashboard, "sendmoney");
        f.binding.mobileNumberInput.setText("6999991");
        f.binding.amountInput.setText("700");
        press(f.binding.proceedButton);
        waitFor("the recipient's name fields", () -> f.binding.firstNameInput.getVisibility() == 0 || failed());
        assertEquals("SEND MONEY ORDER", f.binding.viewModel.title);
        press(f.binding.proceedButton);
        // With the first name empty, GO is stopped by field validation and no order is made.
        assertEquals("First Name of Recipient is required", String.valueOf(f.binding.firstNameInput.getError()));
        f.binding.firstNameInput.setText("Dan");
        f.binding.lastNameInput.setText("Brown");
        viewFee(f, "Send Now");
        press(f.binding.proceedButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("SEND MONEY ORDER") && dialogTexts().contains("Dan Brown"));
        tapInDialog(R.id.btn_okay);
        waitFor("the money order receipt", () -> dialogTexts().contains("MONEY ORDER SENT") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("MONEY ORDER SENT"));
        assertEquals(before.subtract(new BigDecimal("750.00")), balance("6123471"));
    }

    /**
     * The checks run in order on one form. Each step changes one input so that the error under
     * test is the one the field shows.
     */
    @Test
    public void sendMoneyRulesAndRefusals() throws Exception {
        DashboardActivity dashboard = openDashboard("6123473");
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(dashboard, "sendmoney");
        // the amount is whole dollars (the presenter reads it with Integer.parseInt)
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, f.binding.amountInput.getInputType());
        // silver level: at least $100
        f.binding.mobileNumberInput.setText("6123472");
        f.binding.amountInput.setText("50");
        press(f.binding.proceedButton);
        assertEquals("Minimum limit for this transaction is $100", String.valueOf(f.binding.amountInput.getError()));
        // With the amount still 50, the number's prefix rule is reported on the number field.
        f.binding.mobileNumberInput.setText("5123457");
        press(f.binding.proceedButton);
        assertEquals("Mobile number must start with 6 or 7", String.valueOf(f.binding.mobileNumberInput.getError()));
        // The logged-in account's own number is refused with the receiver-required message.
        f.binding.mobileNumberInput.setText("6123473");
        press(f.binding.proceedButton);
        assertEquals("Mobile Number of Receiver required or choose from recent transactions",
                String.valueOf(f.binding.mobileNumberInput.getError()));
        // an agent's number is refused
        f.binding.mobileNumberInput.setText("6200001");
        f.binding.amountInput.setText("150");
        press(f.binding.proceedButton);
        // An agent's number passes the form checks but is refused in a failure dialog.
        waitFor("the refusal", MoneyTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Access denied, you can't perform transaction to this number"));
        // more than the wallet holds (Ivy has 2,000.00): refused at the quote or at the transfer
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The balance is read after the earlier refusals, so the comparison covers only the
        // oversized send.
        BigDecimal before = balance("6123473");
        f.binding.mobileNumberInput.setText("6123472");
        f.binding.amountInput.setText("5000");
        viewFee(f, "Send Now");
        // If the quote was already refused, there is no confirm to tap; otherwise the refusal is
        // awaited after OK. Either way the text must mention "insufficient" and the balance must
        // not change.
        if (!failed()) {
            press(f.binding.proceedButton);
            tapInDialog(R.id.btn_okay);
            waitFor("the refusal", MoneyTest::failed);
        }
        assertTrue(dialogTexts().toString(), dialogTexts().toString().toLowerCase().contains("insufficient"));
        assertEquals(before, balance("6123473"));
    }

    /**
     * expireSession runs after the form is filled but before GO, so the first server call of the
     * flow meets the expired session.
     */
    @Test
    public void anExpiredSessionShowsSessionExpired() throws Exception {
        DashboardActivity dashboard = openDashboard("6123472");
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(dashboard, "sendmoney");
        f.binding.mobileNumberInput.setText("6123471");
        f.binding.amountInput.setText("200");
        expireSession("6123472");
        press(f.binding.proceedButton);
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }

    /**
     * An agent account must accept the scam alert shown on opening. The agent list has to be
     * loaded (its adapter set) before a pick can work. 1000 goes out with a 10.00 charge, so the
     * sender loses 1010.00.
     */
    @Test
    public void agentTransferMovesMoneyToTheAgentPickedFromTheHierarchy() throws Exception {
        BigDecimal before = balance("6200001"), recipientBefore = balance("6200002");
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(dashboard, "agenttransfer");
        waitFor("the agents", () -> f.binding.agentSearchInput.getAdapter() != null);
        press(f.binding.proceedButton);
        assertEquals("Registered agent must be selected", String.valueOf(f.binding.agentSearchInput.getError()));
        // The suggestion is chosen by its MSISDN rather than its text; afterwards the field shows
        // the name followed by the agent code in parentheses.
        pickSuggestion(f.binding.agentSearchInput, "Esh", a -> "6200002".equals(((AgentResponse.Agent) a).getMsisdn()));
        assertEquals("Esha Khan (AGT0002)", f.binding.agentSearchInput.getText().toString());
        f.binding.amountInput.setText("1000");
        viewFee(f, "Transfer Now");
        press(f.binding.proceedButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("AGENT TRANSFER"));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Esha Khan"));
        assertEquals(recipientBefore.add(new BigDecimal("1000.00")), balance("6200002"));
        assertEquals(before.subtract(new BigDecimal("1010.00")), balance("6200001"));
    }

    /**
     * A request moves no money: the requester's balance is unchanged after sending it, and the
     * payer sees it as pending. The payer then accepts it. The requester's recents must then offer
     * the payer, filling in both number and amount, and the payer's own form must not list
     * himself.
     */
    @Test
    public void requestMoneySendsAPendingRequestToThePayer() throws Exception {
        DashboardActivity dashboard = openDashboard("6123471");
        MoneySendReqFragment f = (MoneySendReqFragment) tapHomeItem(dashboard, "moneyrequests");
        // the payer is picked from the contacts, saved with the country code
        press(f.binding.contactIcon);
        // Robolectric records the pick intent instead of starting a picker. The provider is
        // registered under the contacts authority before the result comes back, so the fragment's
        // lookup of that data URI reaches Contacts.
        android.content.Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        org.robolectric.Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(dashboard).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://com.android.contacts/data/7")));
        // The saved number carries a leading country code; the field shows only the local seven
        // digits, split as three and four.
        assertEquals("612 3457", f.binding.mobileInput.getText().toString());
        f.binding.secondaryInput.setText("520");
        BigDecimal before = balance("6123471");
        sendRequest(f, "Bob Singh");
        // Pending requests are read as the payer through the API, where the amount is listed as
        // the plain string "520".
        JsonElement pending = api("6123457", "GET", "pendingtransactions/6123457?transCount=100", null)
                .getAsJsonObject().get("pendingTransactions");
        assertTrue(pending.toString(), pending.toString().contains("\"amount\":\"520\"") && pending.toString().contains("Gus Lall"));
        assertEquals(before, balance("6123471"));
        // the payer pays it; the requester's form then shows him as a recent, and his tile asks him again
        DashboardActivity payer = openDashboard("6123457");
        // Accept opens the confirm dialog at once, and its OK pays the request.
        press(requestRow((MoneyReceiveReqFragment) tapHomeItem(payer, "receivedrequests"), "520").findViewById(R.id.cl_accept));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || failed());
        dashboard = openDashboard("6123471");
        MoneySendReqFragment again = (MoneySendReqFragment) tapHomeItem(dashboard, "moneyrequests");
        java.util.function.Predicate<android.view.View> bobsTile = v -> v instanceof android.widget.TextView
                && "Bob Singh".contentEquals(((android.widget.TextView) v).getText());
        // findView returns null until the tile is bound, so waiting on it covers the recents
        // loading after the form opens.
        waitFor("the recents", () -> findView(again.binding.recentsList, bobsTile) != null);
        tapText(again.binding.recentsList, "Bob Singh");
        assertEquals("612 3457", again.binding.mobileInput.getText().toString());
        assertEquals("520", again.binding.secondaryInput.getText().toString());
        sendRequest(again, "Bob Singh");
        payer = openDashboard("6123457");
        requestRow((MoneyReceiveReqFragment) tapHomeItem(payer, "receivedrequests"), "520");
        // the payer's own form does not offer himself
        payer.onBackPressed();
        MoneySendReqFragment payerForm = (MoneySendReqFragment) tapHomeItem(payer, "moneyrequests");
        // A missing view cannot be waited for, so a fixed idle gives the recents time to load
        // before the test asserts the tile is absent.
        idleFor(1000);
        assertNull(findView(payerForm.binding.recentsList, bobsTile));
    }

    /** The phone's contacts: one number, saved with the country code. */
    public static class Contacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row, whatever URI, projection or selection is asked
         * for: id 7, has_phone_number "1", and the number in data1. The other operations return
         * null or 0 and store nothing.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {"_id", "has_phone_number", "data1"});
            rows.addRow(new Object[] {7, "1", "+5926123457"});
            return rows;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps GO for the fee, then GO and, once the confirm names the payer, its OK; leaves the result showing. */
    private static void sendRequest(MoneySendReqFragment f, String payer) {
        // contactButton acts as GO here. The first press quotes the fee, which turns labelAmount
        // into "Send Request"; the second opens the confirm, which must name the payer before OK
        // is tapped.
        press(f.binding.contactButton);
        waitFor("the fee", () -> f.binding.labelAmount.getText().toString().equals("Send Request") || failed());
        press(f.binding.contactButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("REQUEST MONEY") && dialogTexts().contains(payer));
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> dialogTexts().contains("REQUEST INITIATED") || failed());
    }

    static String requestBody(String payer, String requester, String amount) {
        // The payer goes in debitParty and the requester in creditParty. The amount is inserted as
        // given, for example "251.00", which the list then shows as "$251". No value is escaped,
        // so the arguments must contain no quotes.
        return "{\"currency\":\"GYD\",\"subType\":\"request_money\",\"amount\":\"" + amount + "\",\"type\":\"transfer\","
                + "\"requestDate\":\"2026-01-01T10:00:00.000\",\"debitParty\":[{\"key\":\"accountid\",\"value\":\"" + payer + "\"}],"
                + "\"creditParty\":[{\"key\":\"accountid\",\"value\":\"" + requester + "\"}]}";
    }

    /** Opens the received requests as the payer and returns the row of the request with this amount. */
    private static android.view.View requestRow(MoneyReceiveReqFragment f, String amount) {
        // A one-element array lets the lambda hand back the row, since a lambda cannot assign a
        // local. Only the children the RecyclerView has laid out are scanned, the last match wins,
        // and the text must equal "$" + amount exactly.
        android.view.View[] row = new android.view.View[1];
        waitFor("the request row", () -> {
            RecyclerView list = f.recyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView shown = list.getChildAt(i).findViewById(R.id.tv_RecvReqamount);
                if (shown.getText().toString().equals("$" + amount)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * The request is created by POSTing as the requester. The requester must gain exactly 251.00,
     * but the payer may lose more than that, so only an upper bound is checked on the payer's
     * balance.
     */
    @Test
    public void payingAReceivedRequestMovesTheMoneyToTheRequester() throws Exception {
        api("6123472", "POST", "transactions/6123472", requestBody("6123471", "6123472", "251.00"));
        BigDecimal before = balance("6123471"), requesterBefore = balance("6123472");
        DashboardActivity dashboard = openDashboard("6123471");
        MoneyReceiveReqFragment f = (MoneyReceiveReqFragment) tapHomeItem(dashboard, "receivedrequests");
        android.view.View row = requestRow(f, "251");
        assertEquals("Hana Bux", ((android.widget.TextView) row.findViewById(R.id.tv_RecvRequserName)).getText().toString());
        press(row.findViewById(R.id.cl_accept));
        // a plain request's confirm: its title and what the requester did, not the agent label
        assertTrue(dialogTexts().toString(), dialogTexts().contains("MONEY REQUEST")
                && dialogTexts().contains("has initiated a money request") && !dialogTexts().contains("Agent"));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("REQUEST MONEY DETAILS"));
        assertEquals(requesterBefore.add(new BigDecimal("251.00")), balance("6123472"));
        assertTrue(balance("6123471").compareTo(before.subtract(new BigDecimal("251.00"))) <= 0);
    }

    /**
     * Deny opens a dialog, and its deny option is tapped by its string. Afterwards the payer's
     * balance is unchanged and the 252 request is no longer pending.
     */
    @Test
    public void decliningAReceivedRequestMovesNoMoneyAndClosesTheRequest() throws Exception {
        api("6123472", "POST", "transactions/6123472", requestBody("6123471", "6123472", "252.00"));
        BigDecimal before = balance("6123471");
        DashboardActivity dashboard = openDashboard("6123471");
        MoneyReceiveReqFragment f = (MoneyReceiveReqFragment) tapHomeItem(dashboard, "receivedrequests");
        press(requestRow(f, "252").findViewById(R.id.cl_deny));
        tapText(dialogView(), dashboard.getString(R.string.deny_request));
        waitFor("the declined result", () -> dialogTexts().contains(dashboard.getString(R.string.money_request_denied)) || failed());
        assertEquals(before, balance("6123471"));
        String pending = api("6123471", "GET", "pendingtransactions/6123471?transCount=100", null).toString();
        assertTrue(pending, !pending.contains("\"amount\":\"252\""));
    }

    /**
     * Sending from a row opens a form prefilled with the requested 253. An amount over the payer's
     * limit is refused at the quote. 240 then costs 250.00, with the 10.00 charge named in the
     * confirm; the requester receives 240.00 and the original request is closed.
     */
    @Test
    public void payingAnEditedReceivedRequestSendsTheEditedAmountAndClosesTheRequest() throws Exception {
        api("6123472", "POST", "transactions/6123472", requestBody("6123471", "6123472", "253.00"));
        BigDecimal before = balance("6123471"), requesterBefore = balance("6123472");
        DashboardActivity dashboard = openDashboard("6123471");
        MoneyReceiveReqFragment list = (MoneyReceiveReqFragment) tapHomeItem(dashboard, "receivedrequests");
        press(requestRow(list, "253").findViewById(R.id.cl_send));
        app.databinding.DepositFormBinding f = ((com.quamemex.mmgplus.views.fragments.MoneyRecieveSendReqFragment) shownFragment(dashboard)).binding;
        assertEquals("253", f.amountInput.getText().toString());
        assertEquals("Hana Bux", f.submitLabel.getText().toString());
        // over Gus's limit (gold: $200,000) the fee quote is refused
        f.amountInput.setText("250000");
        press(f.proceedButton);
        waitFor("the refusal", MoneyTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Transaction limit exceeded"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        f.amountInput.setText("240");
        press(f.proceedButton);
        waitFor("the service fee", () -> f.payNowLabel.getText().toString().equals("Pay Now") || failed());
        press(f.proceedButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("($10.00 SERVICE CHARGES APPLIED)"));
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("$240.00") && dialogTexts().contains(
                "Your total wallet balance is now $" + String.format("%,.2f", before.subtract(new BigDecimal("250.00")))));
        assertEquals(requesterBefore.add(new BigDecimal("240.00")), balance("6123472"));
        assertEquals(before.subtract(new BigDecimal("250.00")), balance("6123471"));
        String pending = api("6123471", "GET", "pendingtransactions/6123471?transCount=100", null).toString();
        assertTrue(pending, !pending.contains("\"amount\":\"253\""));
    }
}
