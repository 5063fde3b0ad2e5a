/*
 * Tests the wallet tab, the history tab and the transaction-details lookup against payments
 * created through the server API before the dashboard is opened. pay posts one transfer with a
 * chosen subtype, amount, credited account and metadata and returns its receipt number, which the
 * details test then types in. textsOf narrows the text search to one view subtree, so each page of
 * the wallet's pager can be checked without seeing the other page's texts. Amounts are expected as
 * "- $" followed by the amount for the paying user, and the bonus wallet is expected only for the
 * account the first test signs in with.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.format.CurrencyFormatter;
import com.google.gson.JsonParser;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.TransactionDetailFragment;
import com.quamemex.mmgplus.views.fragments.TransactionFragment;
import com.quamemex.mmgplus.views.fragments.WalletFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The wallet (mini statement and bonus wallet), the transaction history and a transaction's details. */
public class WalletTest extends AppTestCase {

    /** A payment made by the user elsewhere (the stand-in's API); returns its receipt number. */
    static String pay(String user, String subType, String amount, String credit, String metadata) throws Exception {
        // The JSON body is built by string concatenation: metadata must already be a JSON array
        // literal, and the other arguments must hold no quotes or the body breaks. The paying user
        // is the debit party and credit the credited account.
        String reply = apiAs(user, "POST", "transactions/" + user, "{\"currency\":\"GYD\",\"subType\":\"" + subType
                + "\",\"amount\":\"" + amount + "\",\"type\":\"transfer\",\"requestDate\":\"2026-01-05T10:00:00.000\","
                + "\"debitParty\":[{\"key\":\"accountid\",\"value\":\"" + user + "\"}],"
                + "\"creditParty\":[{\"key\":\"accountid\",\"value\":\"" + credit + "\"}],\"metadata\":" + metadata + "}");
        // The reply must be a JSON object holding transactionReceipt; without that field get
        // returns null and getAsString throws a NullPointerException.
        return JsonParser.parseString(reply).getAsJsonObject().get("transactionReceipt").getAsString();
    }

    static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        // The same collect the other helpers use, but started at one view, so only the texts of
        // that subtree are gathered.
        collect(root, texts);
        return texts;
    }

    @Test
    public void walletTabShowsTheMiniStatementAndForBonusMembersTheBonusWallet() throws Exception {
        // A gtt_pre_bns payment, expected only on the Bonus Wallet page, next to an ordinary
        // send_money payment expected only on My Wallet.
        pay("6123459", "gtt_pre_bns", "40.00", "acmecompany",
                "[{\"key\":\"gtt_mobile_no\",\"value\":\"5926123457\"},{\"key\":\"recipient\",\"value\":\"5926123457\"}]");
        pay("6123459", "send_money", "75.00", "6123457", "[{\"key\":\"description\",\"value\":\"bus fare\"}]");
        DashboardActivity dashboard = openDashboard("6123459");
        // The home shows a Bonus Wallet label only for bonus members, so waiting for it also
        // confirms the signed-in account is one.
        waitFor("the home balances", () -> texts(dashboard).contains("Bonus Wallet"));
        Fragment wallet = bottomTab(dashboard, R.id.navigation_wallet);
        assertTrue(String.valueOf(wallet), wallet instanceof WalletFragment);
        ViewPager pager = wallet.getView().findViewById(R.id.view_pagers);
        assertEquals("My Wallet", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Bonus Wallet", pager.getAdapter().getPageTitle(1).toString());
        // Relies on the pager having created both pages as children in page order, so child 0 is
        // My Wallet and child 1 is Bonus Wallet.
        View myWallet = pager.getChildAt(0);
        View bonusWallet = pager.getChildAt(1);
        // Both pages load separately, so the wait needs My Wallet's row plus a bonus page with
        // more than four texts and no empty-state message before either is asserted.
        waitFor("both statements", () -> textsOf(myWallet).contains("bus fare") && textsOf(bonusWallet).size() > 4
                && !textsOf(bonusWallet).contains("No transactions yet"));
        List<String> mine = textsOf(myWallet);
        assertTrue(mine.toString(), mine.contains("- $75.00"));
        List<String> bonus = textsOf(bonusWallet);
        assertTrue(bonus.toString(), bonus.contains("- $40.00"));
        // The send_money note must not leak into the bonus statement, so the two statements are
        // filtered by payment type.
        assertFalse(bonus.toString(), bonus.contains("bus fare"));
    }

    @Test
    public void outsideTheBonusProgramTheWalletIsOneStatement() throws Exception {
        // The expected balance is the API balance run through the same CurrencyFormatter, so the
        // text compared matches what the home shows.
        String normal = CurrencyFormatter.formatAmount(balance("6123457").toPlainString());
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home balances", () -> texts(dashboard).contains(normal));
        // the home shows the wallet balance under its label and no bonus wallet
        assertEquals(List.of("DASHBOARD", "Wallet Balance", normal, "Recents"), texts(dashboard).subList(0, 4));
        Fragment wallet = bottomTab(dashboard, R.id.navigation_wallet);
        // No pager in the wallet fragment means the single-statement layout was chosen.
        assertNull(wallet.getView().findViewById(R.id.view_pagers));
        waitFor("the statement", () -> texts(dashboard).contains("Credit debit history") && texts(dashboard).contains(normal));
    }

    @Test
    public void historyListsThePaymentsAndARowOpensItsDetails() throws Exception {
        // A 61.00 payment to the other account whose description becomes the row text the test
        // taps on.
        pay("6123457", "send_money", "61.00", "6123459", "[{\"key\":\"description\",\"value\":\"book club\"}]");
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home balances", () -> texts(dashboard).contains("Wallet Balance"));
        Fragment history = bottomTab(dashboard, R.id.navigation_transaction);
        assertTrue(String.valueOf(history), history instanceof TransactionFragment);
        waitFor("the history", () -> texts(dashboard).contains("book club"));
        List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.contains("- $61.00"));
        assertFalse(texts.toString(), texts.contains("No transactions yet"));
        tapText(history.getView(), "book club");
        waitFor("the details", () -> shownFragment(dashboard) instanceof TransactionDetailFragment
                && texts(dashboard).contains("BOOK CLUB"));
        texts = texts(dashboard);
        // Both parties appear as formatted numbers: account 6123457 is shown as (592) 612-3457,
        // with 592 put in front of the seven digits.
        assertTrue(texts.toString(), texts.contains("(592) 612-3457"));
        assertTrue(texts.toString(), texts.contains("(592) 612-3459"));
        assertTrue(texts.toString(), texts.contains("$61.00"));
        assertTrue(texts.toString(), texts.contains("Completed"));
    }

    @Test
    public void transactionDetailsLooksUpAnIdAndRefusesEmptyUnknownOrExpired() throws Exception {
        String receipt = pay("6123457", "send_money", "33.00", "6123459", "[{\"key\":\"description\",\"value\":\"tickets\"}]");
        String shopping = pay("6123457", "subscriber_mpay", "20.00", "6400001",
                "[{\"key\":\"description\",\"value\":\"lunch\"},{\"key\":\"creditor_name\",\"value\":\"Corner Shop\"}]");
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home balances", () -> texts(dashboard).contains("Wallet Balance"));
        drawerEntry(dashboard, "Transaction details");
        Fragment details = shownFragment(dashboard);
        assertTrue(String.valueOf(details), details instanceof TransactionDetailFragment);
        EditText id = details.getView().findViewById(R.id.et_transactionId);
        // The search control is taken to be the first ImageView with a click listener in the
        // details fragment.
        View search = findView(details.getView(), v -> v instanceof android.widget.ImageView && v.hasOnClickListeners());
        // empty: the field says so and nothing is requested
        tap(search);
        // With an empty field the fragment sets an error on the field itself instead of calling
        // the server.
        assertEquals("Enter Transaction ID", String.valueOf(id.getError()));
        // unknown id: the server's error
        id.setText("0000000000");
        tap(search);
        waitFor("the error", () -> dialogTexts().contains("ERROR"));
        // a receipt of the user's: the details
        id.setText(receipt);
        tap(search);
        waitFor("the details", () -> texts(dashboard).contains("Transaction ID: " + receipt));
        List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.contains("TICKETS"));
        assertTrue(texts.toString(), texts.contains("$33.00"));
        // a merchant payment: its note stays shown though the creditor's name follows it
        id.setText(shopping);
        tap(search);
        waitFor("the payment", () -> texts(dashboard).contains("Transaction ID: " + shopping));
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Note: lunch"));
        // an ended session
        expireSession("6123457");
        tap(search);
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }
}
