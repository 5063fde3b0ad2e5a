/*
 * Opens the dashboard for subscriber, agent and merchant accounts and checks what home shows. This
 * covers the balances and their order, the service tile codes, the scam alert agents get once a
 * day, the offers carousel's timing and taps, and recent transaction rows that reopen a payment
 * form filled from the earlier payment. Balances are read from the backend before and after each
 * repeated payment, so the tests assert the exact amounts moved, fees included. list and
 * assertLabelsWhole are shared with other test classes, which call them on the home fragment's
 * service grid.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.billpay.ui.HomeItemAdapter;
import app.billpay.ui.OffersAdapter;
import app.biller.model.AgentResponse;
import app.biller.model.MerchantResponse;
import app.databinding.ProfileFormBindingBase;
import app.format.CurrencyFormatter;
import app.dialogs.OfferData;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import com.quamemex.mmgplus.views.fragments.BuyTopUpServiceFragment;
import com.quamemex.mmgplus.views.fragments.CashOutServiceFragment;
import com.quamemex.mmgplus.views.fragments.ShopNGoFragment;
import com.quamemex.mmgplus.views.fragments.SendMoneyFragment;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard, its offers carousel and the recent transactions on home. */
public class HomeTest extends AppTestCase {

    static RecyclerView list(DashboardActivity dashboard, int id) {
        // Looks the list up in the currently shown fragment's view, so the fragment holding that
        // id must be on screen when this runs.
        return shownFragment(dashboard).getView().findViewById(id);
    }

    /** Every tile label of the grid breaks only between words and is shown whole (measured with real fonts). */
    static void assertLabelsWhole(RecyclerView grid) {
        // Needs labels that have been laid out, since a TextView's getLayout is null before
        // layout. Callers run under native graphics so that the fonts are really measured.
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView label = grid.getChildAt(i).findViewById(R.id.tvTitle);
            android.text.Layout layout = label.getLayout();
            String text = label.getText().toString();
            for (int line = 0; line < label.getLineCount(); line++) {
                int end = layout.getLineEnd(line);
                assertTrue("\"" + text + "\" breaks at " + end, end == text.length() || Character.isWhitespace(text.charAt(end - 1)));
            }
            // The last line must end at the text's length, so no part of the label is dropped by a
            // line limit or an ellipsis.
            assertEquals(text, layout.getLineEnd(label.getLineCount() - 1), text.length());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void subscriberHomeShowsTheRoleServicesAndTheWalletBalances() throws Exception {
        // The expected balance comes from the backend and is formatted with the app's own
        // formatter, so the check follows whatever the account holds.
        String normal = CurrencyFormatter.format(balance("6123459").toPlainString());
        DashboardActivity dashboard = openDashboard("6123459");
        waitFor("the wallet balance", () -> texts(dashboard).contains(normal));
        List<String> texts = texts(dashboard);
        // each balance under its label; the bonus wallet for a member of the bonus programme
        assertEquals(List.of("DASHBOARD", "Wallet Balance", normal, "Bonus Wallet", "$800.00", "Recents"), texts.subList(0, 6));
        // subscriber_services_raf: the subscriber grid, with its own items (no agent or merchant services)
        RecyclerView grid = list(dashboard, R.id.rv_services);
        // The codes are read from the adapter's items rather than from the screen, so tiles
        // scrolled out of the grid are checked as well. Each code is followed by a space, which is
        // why the expected string ends with one.
        List<com.quamemex.mmgplus.model.MenuItemModel> items = ((HomeItemAdapter) grid.getAdapter()).items;
        StringBuilder codes = new StringBuilder();
        for (com.quamemex.mmgplus.model.MenuItemModel item : items) codes.append(item.code).append(' ');
        assertEquals("new paybills topup sendmoney moneyrequests receivedrequests shopandngo mobilemoneyorder cashout "
                + "addbalance dataplan referafriend agentlocation ", codes.toString());
        assertTrue(texts.toString(), texts.contains("Refer a Friend"));
        assertLabelsWhole(grid);
        // no scam alert for a subscriber
        assertFalse(dialogTexts().contains("Beware of scammers"));
    }

    /** A German device's locale does not change the amounts: "$30,000.00", not "$30.000,00". */
    @Test
    @Config(qualifiers = "+de-rDE")
    public void amountsKeepTheirSeparatorsOnAGermanDevice() throws Exception {
        // Formatting with Locale.US gives the comma grouping and dot decimal that the screen must
        // keep while the device runs in German.
        String normal = String.format(java.util.Locale.US, "$%,.2f", balance("6123459"));
        DashboardActivity dashboard = openDashboard("6123459");
        // Waits until the bonus label sits at index 3 and a dollar amount follows the wallet
        // label, so both balances have loaded before the sublist is compared.
        waitFor("the balances", () -> texts(dashboard).indexOf("Bonus Wallet") == 3 && texts(dashboard).get(4).startsWith("$"));
        assertEquals(List.of("Wallet Balance", normal, "Bonus Wallet", "$800.00"), texts(dashboard).subList(1, 5));
    }

    /** A subscriber whose family name is blank (as the backend holds it) gets the dashboard. */
    @Test
    public void dashboardOpensForABlankFamilyName() throws Exception {
        // Sets the family name on the backend to a single space. The finally block restores it, so
        // later tests signing in as this account see it unchanged even if an assertion fails.
        apiAs("6123456", "POST", "modify/6123456", "{\"family_name\":\" \"}");
        try {
            DashboardActivity dashboard = openDashboard("6123456");
            waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
            // the initials are the first name's only
            assertEquals("A", ((android.widget.TextView) dashboard.findViewById(R.id.tv_firstName_lastName)).getText().toString());
        } finally {
            apiAs("6123456", "POST", "modify/6123456", "{\"family_name\":\"Lee\"}");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agentsSeeTheScamAlertBeforeTheirServicesAndOnlyOnceADay() throws Exception {
        DashboardActivity dashboard = openDashboard("6200001");
        // The alert must appear before the services; the next assertion shows the service grid
        // still has no adapter while it is up.
        waitFor("the scam alert", () -> dialogTexts().contains("Beware of scammers"));
        // Nothing is loaded behind the alert
        assertEquals(null, list(dashboard, R.id.rv_services).getAdapter());
        // Pressing the alert's OK is what the following waits depend on to see the services load.
        tapInDialog(R.id.btn_okay);
        String normal = CurrencyFormatter.format(balance("6200001").toPlainString());
        // Both the adapter type and a tile label are waited for, so the grid is filled and not
        // merely attached.
        waitFor("the agent's services", () -> list(dashboard, R.id.rv_services).getAdapter() instanceof HomeItemAdapter
                && texts(dashboard).contains("Pay Bills"));
        waitFor("the agent wallet and the month's commission", () -> texts(dashboard).contains(normal)
                && texts(dashboard).contains("Commission"));
        assertLabelsWhole(list(dashboard, R.id.rv_services));
        // The same day the alert is not shown again
        DashboardActivity again = open(new Intent().setClassName("com.quamemex.mmgplus", DashboardActivity.class.getName()));
        waitFor("the agent's services again", () -> texts(again).contains("Pay Bills"));
        // Every dialog shown so far is inspected, including the first visit's alert, which is no
        // longer showing. Only a dialog still showing with the alert's text fails the test.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            List<String> t = new java.util.ArrayList<>();
            collect(d.getWindow().getDecorView(), t);
            assertFalse(d.isShowing() && t.contains("Beware of scammers"));
        }
    }

    @Test
    public void offersCarouselTurnsEverySevenSecondsAndOpensTheOffer() throws Exception {
        DashboardActivity dashboard = openDashboard("6123459");
        waitFor("the offers", () -> list(dashboard, R.id.rv_offersForYou).getAdapter() instanceof OffersAdapter);
        RecyclerView carousel = list(dashboard, R.id.rv_offersForYou);
        OffersAdapter offers = (OffersAdapter) carousel.getAdapter();
        // the subscriber's banners: the defaults for everyone and for subscribers, then the promotions
        assertEquals(4, offers.getItemCount());
        // Index 2 is the refer-a-friend banner, which the taps at the end expect to open the
        // referral screen rather than a web page.
        assertEquals("https://www.wallet.example/refer-a-friend/", offers.items.get(2).url);
        com.quamemex.mmgplus.views.fragments.HomeFragment home = (com.quamemex.mmgplus.views.fragments.HomeFragment) shownFragment(dashboard);
        // a banner at a banner's proportions, about one to the carousel's width
        android.view.View banner = carousel.getChildAt(0).findViewById(R.id.itemImage);
        // The banner's width over height must be 2.4 within 0.01. The width must also exceed 80%
        // of the carousel's, checked as width*10 > carouselWidth*8 to stay in integers.
        assertEquals(2.4, (double) banner.getWidth() / banner.getHeight(), 0.01);
        assertTrue(banner.getWidth() + " of " + carousel.getWidth(), banner.getWidth() * 10 > carousel.getWidth() * 8);
        // 7100 ms covers one seven-second turn with a margin, moving the refresh task's index from
        // 0 to 1; a further 7000 ms takes it to 2.
        idleFor(7100);
        assertEquals(1, home.refreshTask.scrollIndex);
        // the list moved on to the next offer
        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) carousel.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        idleFor(7000);
        assertEquals(2, home.refreshTask.scrollIndex);
        // a web offer opens its page, the refer-a-friend promotion the referral screen
        carousel.scrollToPosition(0);
        idleFor(100);
        tap(carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemImage));
        Intent page = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), page.getComponent().getClassName());
        // The banner at position 0 opens the in-app web screen with its page address in the "URL"
        // extra.
        assertEquals("https://www.wallet.example/welcome/", page.getStringExtra("URL"));
        carousel.scrollToPosition(2);
        idleFor(100);
        tap(carousel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemImage));
        assertEquals(ReferFriend.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentTransactionsRepeatTheirPayment() throws Exception {
        // Both payments are made through the API before the dashboard opens, so they are among the
        // recent rows that home loads.
        WalletTest.pay("6123459", "gtt_pre_pay", "300.00", "acmecompany",
                "[{\"key\":\"gtt_mobile_no\",\"value\":\"5926123456\"},{\"key\":\"recipient\",\"value\":\"5926123456\"}]");
        WalletTest.pay("6123459", "send_money", "600.00", "6123457", "[{\"key\":\"description\",\"value\":\"lunch money\"}]");
        DashboardActivity dashboard = openDashboard("6123459");
        waitFor("the recents", () -> texts(dashboard).contains("lunch money"));
        List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.contains("Scan to Pay"));
        tapText(list(dashboard, R.id.rv_recents), "lunch money");
        Fragment send = shownFragment(dashboard);
        assertTrue(String.valueOf(send), send instanceof SendMoneyFragment);
        Bundle args = send.getArguments();
        // The repeated transfer carries its recipient to the send form in the "CreditParty"
        // argument.
        assertEquals("6123457", args.getString("CreditParty"));
        // the repeat pays the amount it fills in
        BigDecimal before = balance("6123459"), recipientBefore = balance("6123457");
        SendMoneyFragment sf = (SendMoneyFragment) send;
        MoneyTest.viewFee(sf, "Send Now");
        MoneyTest.press(sf.binding.proceedButton);
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("SEND MONEY SUCCESSFUL") || MoneyTest.failed());
        assertEquals(recipientBefore.add(new BigDecimal("600.00")), balance("6123457"));
        // The sender loses 610.00 for a 600.00 transfer while the recipient gains 600.00, so a
        // 10.00 fee is charged on top of the amount.
        assertEquals(before.subtract(new BigDecimal("610.00")), balance("6123459"));
        ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();
        waitFor("home again", () -> texts(dashboard).contains("lunch money"));
        tapText(list(dashboard, R.id.rv_recents), "gtt pre pay Acme Mobile Top-Up");
        waitFor("the top-up screen", () -> shownFragment(dashboard) instanceof BuyTopUpServiceFragment);
        // The repeated top-up passes the offer name and the mobile number through the OfferData
        // singleton, where the number sits in the imageUrl field.
        assertEquals("SELL TOP-UP", OfferData.INSTANCE.name);
        assertEquals("5926123456", OfferData.INSTANCE.imageUrl);

        // a cash-out and a Shop-n-Go payment made from their tiles are repeated from their rows
        dashboard.onBackPressed();
        // The cash-out and merchant payment are made from their tiles, not the API, and their
        // recent rows are tapped later to repeat them.
        CashOutServiceFragment cash = (CashOutServiceFragment) tapHomeItem(dashboard, "cashout");
        waitFor("the agents", () -> cash.binding.autoCompleteText.getAdapter() != null);
        cash.binding.editText.setText("540");
        pickSuggestion(cash.binding.autoCompleteText, "Dev", a -> "6200001".equals(((AgentResponse.Agent) a).getMsisdn()));
        AgentCashTest.cashOut(cash);
        ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();
        ShopNGoFragment shop = (ShopNGoFragment) tapHomeItem(dashboard, "shopandngo");
        ProfileFormBindingBase form = shop.shopNGoViewModel.binding;
        waitFor("the merchants", () -> form.recipientField.getAdapter() != null);
        form.payNowAmount.setText("375");
        pickSuggestion(form.recipientField, "Cor", m -> "Corner Shop".equals(((MerchantResponse.Merchant) m).getName()));
        MerchantTest.payNow(form);
        ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();
        // Both rows must be present before either is repeated, since each repeat below returns to
        // home and taps a row by its text.
        waitFor("both rows", () -> texts(dashboard).contains("withdrawal Dev Ramdass") && texts(dashboard).contains("subscriber mpay Corner Shop"));

        // Balances are read again here because the tile payments above changed them.
        before = balance("6123459");
        BigDecimal agentBefore = balance("6200001");
        tapText(list(dashboard, R.id.rv_recents), "withdrawal Dev Ramdass");
        CashOutServiceFragment cashAgain = (CashOutServiceFragment) shownFragment(dashboard);
        // The agent is restored from the row asynchronously, so the test waits for its name before
        // checking the amount filled in.
        waitFor("the agent", () -> cashAgain.binding.autoCompleteText.getText().toString().contains("Dev Ramdass"));
        assertEquals("540", cashAgain.binding.editText.getText().toString());
        AgentCashTest.cashOut(cashAgain);
        assertEquals(agentBefore.add(new BigDecimal("540.00")), balance("6200001"));
        // 560.00 leaves the subscriber for a 540.00 cash-out while the agent gains 540.00, so the
        // cash-out carries a 20.00 fee.
        assertEquals(before.subtract(new BigDecimal("560.00")), balance("6123459"));
        ShadowDialog.getLatestDialog().dismiss();
        dashboard.onBackPressed();

        BigDecimal merchantBefore = balance("6400001");
        waitFor("home again", () -> texts(dashboard).contains("subscriber mpay Corner Shop"));
        tapText(list(dashboard, R.id.rv_recents), "subscriber mpay Corner Shop");
        ProfileFormBindingBase shopAgain = ((ShopNGoFragment) shownFragment(dashboard)).shopNGoViewModel.binding;
        waitFor("the merchant", () -> shopAgain.recipientField.getText().toString().startsWith("Corner Shop"));
        assertEquals("375", shopAgain.payNowAmount.getText().toString());
        MerchantTest.payNow(shopAgain);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("PAYMENT SUCCESSFUL"));
        assertEquals(merchantBefore.add(new BigDecimal("375.00")), balance("6400001"));
        // before was read ahead of both repeats, so the drop is the cash-out's 560.00 plus the
        // merchant payment's 375.00, which carries no fee: 935.00.
        assertEquals(before.subtract(new BigDecimal("935.00")), balance("6123459"));
    }
}
