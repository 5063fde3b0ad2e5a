package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.biller.model.AgentResponse;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import java.math.BigDecimal;
import org.junit.Test;

public class AgentWip extends AppTestCase {
    static boolean failed() {
        android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return last != null && last.isShowing()
                && (dialogTexts().toString().contains("Fail") || dialogTexts().contains("Session Expired") || dialogTexts().contains("ERROR") || dialogTexts().contains("SOMETHING WENT WRONG"));
    }

    @Test
    public void cashOut() throws Exception {
        BigDecimal before = balance("6123457"), aBefore = balance("6200001");
        DashboardActivity d = openDashboard("6123457");
        com.quamemex.mmgplus.views.fragments.CashOutServiceFragment f = (com.quamemex.mmgplus.views.fragments.CashOutServiceFragment) tapHomeItem(d, "cashout");
        waitFor("agents", () -> f.binding.autoCompleteText.getAdapter() != null || failed());
        pickSuggestion(f.binding.autoCompleteText, "Dev", a -> "6200001".equals(((AgentResponse.Agent) a).getMsisdn()));
        f.binding.editText.setText("500");
        tap(f.binding.closeButton);
        waitFor("fee", () -> !f.binding.actionText.getText().toString().equals("View Service Fee") || failed());
        System.out.println("LBL " + f.binding.actionText.getText() + " " + dialogTexts());
        tap(f.binding.closeButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123457") + " ; " + aBefore + " -> " + balance("6200001"));
    }

    @Test
    public void deposit() throws Exception {
        BigDecimal before = balance("6200001"), sBefore = balance("6123458");
        DashboardActivity d = openDashboard("6200001");
        okScamAlert();
        com.quamemex.mmgplus.views.fragments.SubscriberServicesDepositFragment f = (com.quamemex.mmgplus.views.fragments.SubscriberServicesDepositFragment) tapHomeItem(d, "subscriberdeposit");
        f.binding.mobileNumberInput.setText("6123458");
        f.binding.editText.setText("1000");
        tap(f.binding.closeButton);
        waitFor("fee", () -> !f.binding.okayText.getText().toString().equals("View Commission") || failed());
        System.out.println("LBL " + f.binding.okayText.getText() + " " + dialogTexts());
        tap(f.binding.closeButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6200001") + " ; " + sBefore + " -> " + balance("6123458"));
    }

    @Test
    public void withdrawal() throws Exception {
        BigDecimal before = balance("6200001"), sBefore = balance("6123456");
        DashboardActivity d = openDashboard("6200001");
        okScamAlert();
        com.quamemex.mmgplus.views.fragments.SubscriberServicesWithdrawalFragment f = (com.quamemex.mmgplus.views.fragments.SubscriberServicesWithdrawalFragment) tapHomeItem(d, "subscriberwithdrawal");
        waitFor("id types", () -> f.binding.idTypeSpinner.getAdapter().getCount() > 1 || failed());
        f.binding.mobileInput.setText("6123456");
        f.binding.amountEditText.setText("800");
        f.binding.idTypeSpinner.setSelection(1);
        idleFor(200);
        System.out.println("SEL " + f.binding.viewModel.selectedIdType);
        f.binding.subscriberIdInput.setText("ID12345");
        tap(f.binding.confirmButton);
        waitFor("fee", () -> !f.binding.actionButton.getText().toString().equals("View Commission") || failed());
        System.out.println("LBL " + f.binding.actionButton.getText() + " " + dialogTexts() + " " + f.binding.viewModel.selectedIdType);
        tap(f.binding.confirmButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("PENDING " + api("6123456", "GET", "pendingtransactions/6123456?transCount=100", null));
        System.out.println("BAL " + before + " -> " + balance("6200001") + " ; " + sBefore + " -> " + balance("6123456"));
    }

    @Test
    public void ownWithdrawal() throws Exception {
        BigDecimal before = balance("6200001");
        DashboardActivity d = openDashboard("6200001");
        okScamAlert();
        androidx.fragment.app.Fragment f = tapHomeItem(d, "ownwithdrawal");
        app.databinding.EditFormBindingBase b = (app.databinding.EditFormBindingBase) f.getView().getTag(R.id.dataBinding);
        b.nameInput.setText("900");
        b.emailInput.setText("Float top-up");
        tap(b.submitButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6200001"));
    }

    @Test
    public void createMmo() throws Exception {
        BigDecimal before = balance("6123456");
        DashboardActivity d = openDashboard("6123456");
        com.quamemex.mmgplus.views.fragments.MoneyOrdersCreateFragment f = (com.quamemex.mmgplus.views.fragments.MoneyOrdersCreateFragment) tapHomeItem(d, "mobilemoneyorder");
        idleFor(500);
        f.binding.phoneInput.setText("Eve");
        f.binding.passwordInput.setText("Ng");
        f.binding.maskedPhoneInput.setText("6999992");
        f.binding.nameInput.setText("600");
        tap(f.binding.closeButton);
        System.out.println("ERR " + f.binding.phoneInput.getError() + f.binding.maskedPhoneInput.getError() + f.binding.nameInput.getError() + " " + f.binding.primaryLabel.getText());
        waitFor("fee", () -> !f.binding.primaryLabel.getText().toString().equals("View Service Fee") || failed());
        System.out.println("LBL " + f.binding.primaryLabel.getText() + " " + dialogTexts());
        tap(f.binding.closeButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123456"));
    }

    static String newMmo(String creator, String recipient, String amount) throws Exception {
        return newMmo(creator, recipient, amount, "Gil", "Roy");
    }

    static String newMmo(String creator, String recipient, String amount, String fname, String lname) throws Exception {
        com.google.gson.JsonObject o = api(creator, "POST", "moneyorders/" + creator, "{\"currency\":\"GYD\",\"subType\":\"self_create_mmo\",\"originalAmount\":\"" + amount
                + "\",\"recipient\":[{\"key\":\"accountid\",\"value\":\"" + recipient + "\"}],\"metadata\":[{\"key\":\"fname\",\"value\":\"" + fname + "\"},{\"key\":\"lname\",\"value\":\"" + lname + "\"}]}").getAsJsonObject();
        return o.get("mmoId").getAsString();
    }

    @Test
    public void cashoutMmo() throws Exception {
        String mmo = newMmo("6123456", "6999993", "1500.00");
        BigDecimal before = balance("6200001");
        DashboardActivity d = openDashboard("6200001");
        okScamAlert();
        com.quamemex.mmgplus.views.fragments.CashoutMMOFragment f = (com.quamemex.mmgplus.views.fragments.CashoutMMOFragment) tapHomeItem(d, "cashoutmmo");
        waitFor("id types", () -> f.binding.idTypeSpinner.getAdapter().getCount() > 1 || failed());
        f.binding.amountInput.setText(mmo);
        System.out.println("FL " + f.binding.feeLabel.getText());
        tap(f.binding.feeLabel);
        waitFor("otp sent", () -> f.binding.feeLabel.getText().toString().equals("Verify OTP") || failed());
        f.binding.agentNumberInput.setText(lastOtp(mmo));
        tap(f.binding.feeLabel);
        waitFor("otp ok", () -> f.binding.feeLabel.getText().toString().equals("View Commission") || failed());
        System.out.println("NAMES " + f.binding.firstNameInput.getText() + " " + f.binding.lastNameInput.getText() + " " + dialogTexts());
        f.binding.idTypeSpinner.setSelection(1);
        idleFor(200);
        f.binding.recipientInput.setText("PP998877");
        tap(f.binding.contactPickButton);
        waitFor("commission", () -> !f.binding.withdrawNowText.getText().toString().equals("View Commission") || failed());
        System.out.println("LBL " + f.binding.withdrawNowText.getText() + " " + dialogTexts());
        tap(f.binding.contactPickButton);
        System.out.println("DLG2 " + dialogTexts());
        if (!dialogTexts().contains("Please wait...")) tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6200001"));
    }

    @Test
    public void addBalance() throws Exception {
        String mmo = newMmo("6123456", "6123457", "700.00", "Bob", "Singh");
        BigDecimal before = balance("6123457");
        DashboardActivity d = openDashboard("6123457");
        tapHomeItem(d, "addbalance");
        app.databinding.BaseFormBinding b = (app.databinding.BaseFormBinding) dialogView().findViewById(android.R.id.content).getRootView().getTag(R.id.dataBinding);
        if (b == null) { android.view.View v = findView(dialogView(), x -> x.getTag(R.id.dataBinding) != null); b = (app.databinding.BaseFormBinding) v.getTag(R.id.dataBinding); }
        app.databinding.BaseFormBinding f = b;
        f.firstInput.setText(mmo);
        System.out.println("BTN " + f.fourthLabel.getText() + " " + f.fourthLabel.isEnabled());
        tap(f.fourthLabel);
        waitFor("otp sent", () -> f.fourthLabel.getText().toString().equals("Verify OTP") || failed());
        f.fifthInput.setText(lastOtp(mmo));
        tap(f.fourthLabel);
        idleFor(1000);
        System.out.println("AFTER VERIFY " + dialogTexts() + " proceed=" + f.proceedButton.getText());
        tap(f.proceedButton);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123457"));
    }
}
