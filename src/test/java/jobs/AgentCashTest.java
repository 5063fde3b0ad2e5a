/*
 * Runs the agent and subscriber cash services end to end through the app's screens: cash out at an
 * agent, deposit and withdrawal for a subscriber, own withdrawal, and creating money orders and
 * redeeming them by agent cash-out or Add Balance. Tests sign in through openService or
 * openDashboard, fill the form, then press through the fee or commission, the confirmation and the
 * receipt. Most of them compare wallet balances before and after as BigDecimal. failed() and
 * resultShown() let each wait end early when an error dialog appears, press() refuses views the
 * user cannot see, and moneyOrder() creates an order through the API for the redeeming tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import app.biller.model.AgentResponse;
import app.databinding.BaseFormBinding;
import app.databinding.EditFormBindingBase;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.CashOutServiceFragment;
import com.quamemex.mmgplus.views.fragments.CashoutMMOFragment;
import com.quamemex.mmgplus.views.fragments.MoneyOrdersCreateFragment;
import com.quamemex.mmgplus.views.fragments.SubscriberServicesDepositFragment;
import com.quamemex.mmgplus.views.fragments.SubscriberServicesWithdrawalFragment;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cash out at an agent, deposit, withdrawal for a subscriber, own withdrawal, money orders. */
public class AgentCashTest extends AppTestCase {

    /** The dialog shown now tells of a failure. */
    private static boolean failed() {
        // getLatestDialog is the last dialog created in the test and may already be closed, hence
        // the isShowing check.
        Dialog last = ShadowDialog.getLatestDialog();
        String texts = dialogTexts().toString();
        return last != null && last.isShowing()
                && (texts.contains("Fail") || texts.contains("Session Expired") || texts.contains("SOMETHING WENT WRONG")
                || texts.contains("Bad Request"));
    }

    private static boolean resultShown(String title) {
        // True on the expected title or on any failure, so a wait ends early either way and the
        // assertion after it reports which one appeared.
        return dialogTexts().contains(title) || failed();
    }

    /**
     * Signs the user in (an agent taps OK on the scam alert first) and taps the home tile with this code; returns the
     * screen it opens.
     */
    @SuppressWarnings("unchecked")
    private static <T> T openService(String user, String code) throws Exception {
        // Numbers starting with 62 are the agent accounts here, and they must close the scam alert
        // before the home tiles respond.
        DashboardActivity dashboard = openDashboard(user);
        if (user.startsWith("62")) okScamAlert();
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) tapHomeItem(dashboard, code);
    }

    /** Taps a view the user sees: it and its parents are shown. */
    private static void press(View v) {
        // Failing here instead of tapping catches a button the user could not reach, such as one
        // in a hidden step of the form.
        assertTrue("not shown: " + v, v.isShown());
        tap(v);
    }

    /** A money order created on the stand-in by its API (the creator's side is in aMoneyOrderTakesTheAmountAndFeeFromTheSendersWallet); returns its MMO id. */
    static String moneyOrder(String creator, String recipient, String amount, String fname, String lname) throws Exception {
        // The request is built as text holding the currency, the self_create_mmo sub type, the
        // amount, the recipient's account id and the name pair as metadata; redemption later
        // compares those names.
        JsonObject o = api(creator, "POST", "moneyorders/" + creator, "{\"currency\":\"GYD\",\"subType\":\"self_create_mmo\","
                + "\"originalAmount\":\"" + amount + "\",\"recipient\":[{\"key\":\"accountid\",\"value\":\"" + recipient + "\"}],"
                + "\"metadata\":[{\"key\":\"fname\",\"value\":\"" + fname + "\"},{\"key\":\"lname\",\"value\":\"" + lname + "\"}]}")
                .getAsJsonObject();
        // The reply must carry mmoId, since the OTP and redemption steps are keyed on that id.
        return o.get("mmoId").getAsString();
    }

    /** From the fee to the receipt of the cash-out at Dev Ramdass that the form holds. */
    static void cashOut(CashOutServiceFragment f) {
        // The first press fetches the fee; the button text turning into Initiate Now marks that
        // the fee arrived.
        press(f.binding.closeButton);
        waitFor("the service fee", () -> f.binding.actionText.getText().toString().equals("Initiate Now") || failed());
        // The second press opens the confirmation dialog naming the agent.
        press(f.binding.closeButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("INITIATE CASH OUT") && dialogTexts().contains("Dev Ramdass"));
        // OK in that dialog sends the cash-out, and the receipt title confirms it.
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> resultShown("CASH OUT INITIATED"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("CASH OUT INITIATED"));
    }

    @Test
    public void cashOutAtAnAgentMovesTheAmountToTheAgent() throws Exception {
        // Both balances are read before the flow so the final assertions can check the exact
        // amounts moved.
        BigDecimal before = balance("6123472"), agentBefore = balance("6200001");
        CashOutServiceFragment f = openService("6123472", "cashout");
        // The agent list must load before a suggestion can be picked.
        waitFor("the agents", () -> f.binding.autoCompleteText.getAdapter() != null || failed());
        f.binding.editText.setText("500");
        // With an amount but no agent chosen, the form stops at the agent field.
        press(f.binding.closeButton);
        assertEquals("Select agent", String.valueOf(f.binding.autoCompleteText.getError()));
        pickSuggestion(f.binding.autoCompleteText, "Dev", a -> "6200001".equals(((AgentResponse.Agent) a).getMsisdn()));
        // an amount too long for a whole number is refused, not sent
        f.binding.editText.setText("9999999999");
        press(f.binding.closeButton);
        assertEquals("Amount entered is invalid", String.valueOf(f.binding.editText.getError()));
        // The unchanged balance shows that the refused amount moved nothing.
        assertEquals(before, balance("6123472"));
        f.binding.editText.setText("500");
        cashOut(f);
        // assertEquals on BigDecimal also compares scale, so balance must return two decimals like
        // 500.00; a value of 500.0 would not match.
        assertEquals(agentBefore.add(new BigDecimal("500.00")), balance("6200001"));
        // The customer pays 520 for a 500 cash-out while the agent receives 500, so the fee is 20.
        assertEquals(before.subtract(new BigDecimal("520.00")), balance("6123472"));
    }

    @Test
    public void depositMovesTheAgentsCashIntoTheSubscribersWallet() throws Exception {
        BigDecimal before = balance("6200002"), subscriberBefore = balance("6123473");
        SubscriberServicesDepositFragment f = openService("6200002", "subscriberdeposit");
        f.binding.mobileNumberInput.setText("6123473");
        // Ivy is silver: at least $200
        f.binding.editText.setText("150");
        press(f.binding.closeButton);
        // The error is awaited rather than read at once, because it appears only after the limit
        // check completes.
        waitFor("the limit check", () -> f.binding.editText.getError() != null || failed());
        assertEquals("Minimum limit for this transaction is $200", String.valueOf(f.binding.editText.getError()));
        f.binding.editText.setText("1000");
        press(f.binding.closeButton);
        // Proceed on the button marks that the commission arrived; the next press opens the
        // confirmation.
        waitFor("the commission", () -> f.binding.okayText.getText().toString().equals("Proceed") || failed());
        press(f.binding.closeButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("SUBSCRIBER DEPOSIT") && dialogTexts().contains("Ivy Das"));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> resultShown("TRANSACTION SUCCESSFUL"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("TRANSACTION SUCCESSFUL"));
        assertEquals(subscriberBefore.add(new BigDecimal("1000.00")), balance("6123473"));
        // The agent's balance falls by exactly the 1000 deposited, so no fee is taken from the
        // agent here.
        assertEquals(before.subtract(new BigDecimal("1000.00")), balance("6200002"));
    }

    @Test
    public void withdrawalForASubscriberWaitsForTheSubscribersApprovalThenPaysTheAgent() throws Exception {
        BigDecimal agentBefore = balance("6200001"), before = balance("6123471");
        SubscriberServicesWithdrawalFragment f = openService("6200001", "subscriberwithdrawal");
        // More than one entry means the ID types have loaded on top of the first entry.
        waitFor("the ID types", () -> f.binding.idTypeSpinner.getAdapter().getCount() > 1 || failed());
        f.binding.mobileInput.setText("6123471");
        f.binding.amountEditText.setText("800");
        press(f.binding.confirmButton);
        // A missing ID type is reported by a toast, not as a field error.
        assertEquals("Subscriber ID type is required", ShadowToast.getTextOfLatestToast());
        f.binding.idTypeSpinner.setSelection(1);
        // Gives the selection time to be handled before the ID number is typed.
        idleFor(200);
        f.binding.subscriberIdInput.setText("ID12345");
        press(f.binding.confirmButton);
        waitFor("the commission", () -> f.binding.actionButton.getText().toString().equals("Initiate Withdrawal") || failed());
        press(f.binding.confirmButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("SUBSCRIBER WITHDRAWAL") && dialogTexts().contains("Gus Lall"));
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> resultShown("WITHDRAWAL INITIATED"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("WITHDRAWAL INITIATED"));
        // Initiating takes nothing from the subscriber; money moves only once they approve.
        assertEquals(before, balance("6123471"));
        // the subscriber approves the request (their side is in MoneyTest)
        String request = null;
        // Scans the subscriber's pending list for a swithdrawal of 800 and keeps its
        // serverCorrelationId; if several match, the last one wins.
        for (com.google.gson.JsonElement e : api("6123471", "GET", "pendingtransactions/6123471?transCount=100", null)
                .getAsJsonObject().getAsJsonArray("pendingTransactions")) {
            JsonObject q = e.getAsJsonObject();
            if ("swithdrawal".equals(q.get("transactionType").getAsString()) && "800".equals(q.get("amount").getAsString())) {
                request = q.get("serverCorrelationId").getAsString();
            }
        }
        assertTrue("the subscriber has the withdrawal to approve", request != null);
        // A JSON Patch replace of /status with completed is the approval.
        api("6123471", "POST", "requeststatus/" + request, "[{\"op\":\"replace\",\"path\":\"/status\",\"value\":\"completed\"}]");
        assertEquals(agentBefore.add(new BigDecimal("800.00")), balance("6200001"));
        // At least 800 is taken, and <= leaves room for a charge on the subscriber's side.
        assertTrue(balance("6123471").compareTo(before.subtract(new BigDecimal("800.00"))) <= 0);
    }

    @Test
    public void ownWithdrawalFilesARequestThatMovesMoneyOnceApproved() throws Exception {
        BigDecimal before = balance("6400002");
        androidx.fragment.app.Fragment fragment = openService("6400002", "ownwithdrawal");
        // The form's binding is read from the root view's tag, so the test does not name the
        // fragment class.
        EditFormBindingBase f = (EditFormBindingBase) fragment.getView().getTag(R.id.dataBinding);
        f.nameInput.setText("900");
        press(f.submitButton);
        // The amount alone is not enough: the reason is required, and its error shows on
        // emailInput.
        assertEquals("Reason is required", String.valueOf(f.emailInput.getError()));
        f.emailInput.setText("Float top-up");
        press(f.submitButton);
        // the merchant's own number, shown as a number (not as money)
        assertTrue(dialogTexts().toString(), dialogTexts().contains("OWN WITHDRAWAL") && dialogTexts().contains("(592) 640-0002"));
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> resultShown("WITHDRAWAL INITIATED"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("WITHDRAWAL INITIATED"));
        // Filing the request moves nothing; the 900 appears only in the pending list.
        assertEquals(before, balance("6400002"));
        String pending = api("6400002", "GET", "pendingtransactions/6400002?transCount=100", null).toString();
        assertTrue(pending, pending.contains("\"amount\":\"900\""));
    }

    @Test
    public void aMoneyOrderTakesTheAmountAndFeeFromTheSendersWallet() throws Exception {
        BigDecimal before = balance("6123471");
        MoneyOrdersCreateFragment f = openService("6123471", "mobilemoneyorder");
        // The four inputs take the recipient's first name, last name and number, then the amount
        // of 600.
        f.binding.phoneInput.setText("Eve");
        f.binding.passwordInput.setText("Ng");
        f.binding.maskedPhoneInput.setText("6123472");
        f.binding.nameInput.setText("600");
        // a registered number is refused: the sender is sent to Send Money
        press(f.binding.closeButton);
        // Waits for the failure dialog instead of the fee.
        waitFor("the refusal", AgentCashTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Transaction Failed. User is registered. Use \"Send Money\" option instead"));
        // Closed so that failed() in the next wait does not see this dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        // An unregistered number lets the order go ahead.
        f.binding.maskedPhoneInput.setText("6999992");
        press(f.binding.closeButton);
        waitFor("the service fee", () -> f.binding.primaryLabel.getText().toString().equals("Proceed") || failed());
        press(f.binding.closeButton);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Eve Ng"));
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> resultShown("MONEY ORDER SENT"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("MONEY ORDER SENT"));
        // The sender pays 650 for a 600 order, so the fee is 50.
        assertEquals(before.subtract(new BigDecimal("650.00")), balance("6123471"));
    }

    @Test
    public void anAgentCashesOutAMoneyOrderWithTheRecipientsOtp() throws Exception {
        // The order of 1500 to an unregistered number is made through the API, so only the agent's
        // redemption is driven through the screens.
        String mmo = moneyOrder("6123471", "6999993", "1500.00", "Gil", "Roy");
        BigDecimal before = balance("6200001");
        CashoutMMOFragment f = openService("6200001", "cashoutmmo");
        waitFor("the ID types", () -> f.binding.idTypeSpinner.getAdapter().getCount() > 1 || failed());
        f.binding.amountInput.setText(mmo);
        // feeLabel is the action button here, and its text tracks the step: Verify OTP, then View
        // Commission.
        press(f.binding.feeLabel);
        waitFor("the OTP", () -> f.binding.feeLabel.getText().toString().equals("Verify OTP") || failed());
        // a wrong OTP is refused and pays nothing
        String otp = lastOtp(mmo);
        // Picks a code certain to differ from the real OTP: 222222 if the real one is 111111,
        // otherwise 111111.
        f.binding.agentNumberInput.setText(otp.equals("111111") ? "222222" : "111111");
        press(f.binding.feeLabel);
        waitFor("the refusal", AgentCashTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Bad Request"));
        assertEquals(before, balance("6200001"));
        // Closed so that the next failed() check cannot match the refusal again.
        ShadowDialog.getLatestDialog().dismiss();
        f.binding.agentNumberInput.setText(otp);
        press(f.binding.feeLabel);
        waitFor("the OTP check", () -> f.binding.feeLabel.getText().toString().equals("View Commission") || failed());
        // Once the OTP passes, the first name is filled in from the money order.
        assertEquals("Gil", f.binding.firstNameInput.getText().toString());
        f.binding.idTypeSpinner.setSelection(1);
        idleFor(200);
        f.binding.recipientInput.setText("PP998877");
        // The first press fetches the commission; the second, once Proceed shows, redeems the
        // order.
        press(f.binding.contactPickButton);
        waitFor("the commission", () -> f.binding.withdrawNowText.getText().toString().equals("Proceed") || failed());
        press(f.binding.contactPickButton);
        waitFor("the receipt", () -> resultShown("Mobile Money Order Successfully redeemed"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Mobile Money Order Successfully redeemed"));
        // The agent gains the full 1500 of the order.
        assertEquals(before.add(new BigDecimal("1500.00")), balance("6200001"));
    }

    /**
     * Makes out a money order to Hana, opens Add Balance as Hana, enters its MMO ID and the OTP the stand-in texted and
     * returns the dialog's binding once the money order's details show.
     */
    private static BaseFormBinding addBalanceUpToDetails(String amount, String fname, String lname) throws Exception {
        String mmo = moneyOrder("6123471", "6123472", amount, fname, lname);
        tapHomeItem(openDashboard("6123472"), "addbalance");
        // Add Balance opens as a dialog, and its form is found by the binding stored on a view's
        // tag.
        View root = findView(dialogView(), v -> v.getTag(R.id.dataBinding) instanceof BaseFormBinding);
        BaseFormBinding f = (BaseFormBinding) root.getTag(R.id.dataBinding);
        f.firstInput.setText(mmo);
        press(f.fourthLabel);
        waitFor("the OTP", () -> f.fourthLabel.getText().toString().equals("Verify OTP") || failed());
        f.fifthInput.setText(lastOtp(mmo));
        press(f.fourthLabel);
        // The details count as loaded once the first name is non-empty.
        waitFor("the money order's details", () -> f.firstNameInput.getText().length() > 0 || failed());
        return f;
    }

    @Test
    public void addBalanceRedeemsAMoneyOrderMadeOutToTheSignedInSubscriber() throws Exception {
        BigDecimal before = balance("6123472");
        BaseFormBinding f = addBalanceUpToDetails("700.00", "Hana", "Bux");
        // The amount comes prefilled from the money order rather than typed.
        assertEquals("700.00", f.amountInput.getText().toString());
        press(f.proceedButton);
        waitFor("the result", () -> resultShown("Balance added"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Balance added"));
        assertEquals(before.add(new BigDecimal("700.00")), balance("6123472"));
    }

    @Test
    public void aMoneyOrderMadeOutToAnotherNameIsNotRedeemed() throws Exception {
        BigDecimal before = balance("6123472");
        BaseFormBinding f = addBalanceUpToDetails("300.00", "Gil", "Roy");
        press(f.proceedButton);
        // The names on the order differ from the signed-in subscriber's, so a toast refuses it and
        // the balance stays unchanged.
        assertEquals("The first name and last name are not matching with MMO ID to redeem.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, balance("6123472"));
    }

    @Test
    public void anExpiredSessionShowsSessionExpiredInsteadOfTheSubscriber() throws Exception {
        SubscriberServicesDepositFragment f = openService("6200002", "subscriberdeposit");
        f.binding.mobileNumberInput.setText("6123472");
        f.binding.editText.setText("500");
        // The session is expired after the form is filled and before the press, so that press
        // meets the expired session.
        expireSession("6200002");
        press(f.binding.closeButton);
        // Only the session dialog ends this wait; failed() is not offered as an exit.
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }
}
