package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.SendMoneyFragment;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MoneyWip extends AppTestCase {
    @Test
    public void sendMoney() throws Exception {
        BigDecimal before = balance("6123456"), rBefore = balance("6123457");
        long t = System.currentTimeMillis();
        DashboardActivity d = openDashboard("6123456");
        System.out.println("OPEN " + (System.currentTimeMillis() - t));
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(d, "sendmoney");
        f.binding.mobileNumberInput.setText("6123457");
        f.binding.amountInput.setText("600");
        long t0 = System.currentTimeMillis();
        f.binding.proceedButton.performClick();
        System.out.println("ERR " + f.binding.mobileNumberInput.getError() + " / " + f.binding.amountInput.getError() + " / " + f.binding.viewModel.mobileNumber + " / " + f.binding.viewModel.amount + " / " + f.binding.firstNameInput.getVisibility()+ " / " + f.binding.descriptionInput.getError());
        waitFor("fee", () -> f.binding.viewFeeText.getText().toString().equals("Send Now") || dialogTexts().toString().contains("Fail"));
        System.out.println("DLG " + dialogTexts() + (System.currentTimeMillis() - t0));
        System.out.println("TEXTS " + texts(d));
        f.binding.proceedButton.performClick();
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> dialogTexts().contains("SEND MONEY SUCCESSFUL") || dialogTexts().toString().contains("Fail"));
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123456") + " ; " + rBefore + " -> " + balance("6123457"));
    }

    @Test
    public void mmo() throws Exception {
        BigDecimal before = balance("6123456");
        DashboardActivity d = openDashboard("6123456");
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(d, "sendmoney");
        f.binding.mobileNumberInput.setText("6999999");
        f.binding.amountInput.setText("700");
        tap(f.binding.proceedButton);
        waitFor("names", () -> f.binding.firstNameInput.getVisibility() == 0 || dialogTexts().toString().contains("Fail"));
        System.out.println("DLG " + dialogTexts());
        f.binding.firstNameInput.setText("Dan");
        f.binding.lastNameInput.setText("Brown");
        tap(f.binding.proceedButton);
        waitFor("fee", () -> f.binding.viewFeeText.getText().toString().equals("Send Now") || dialogTexts().toString().contains("Fail"));
        tap(f.binding.proceedButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> dialogTexts().contains("MONEY ORDER SENT") || dialogTexts().toString().contains("Fail"));
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123456") + " ; " + lastOtp("6999999"));
    }
    @Test
    public void agentTransfer() throws Exception {
        BigDecimal before = balance("6200001"), rBefore = balance("6200002");
        DashboardActivity d = openDashboard("6200001");
        okScamAlert();
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(d, "agenttransfer");
        waitFor("agents", () -> f.binding.agentSearchInput.getAdapter() != null && f.binding.agentSearchInput.getAdapter().getCount() > 0);
        android.widget.ListAdapter a = f.binding.agentSearchInput.getAdapter();
        for (int k = 0; k < a.getCount(); k++) System.out.println("AGENT " + a.getItem(k) + " " + ((app.biller.model.AgentResponse.Agent) a.getItem(k)).getMsisdn());
        pickSuggestion(f.binding.agentSearchInput, "Esh", a2 -> "6200002".equals(((app.biller.model.AgentResponse.Agent) a2).getMsisdn()));
        System.out.println("SEL " + f.binding.viewModel.agentAccountId + " " + f.binding.agentSearchInput.getText());
        f.binding.amountInput.setText("1000");
        tap(f.binding.proceedButton);
        waitFor("fee", () -> f.binding.viewFeeText.getText().toString().equals("Transfer Now") || dialogTexts().toString().contains("Fail"));
        tap(f.binding.proceedButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL") || dialogTexts().toString().contains("Fail"));
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6200001") + " ; " + rBefore + " -> " + balance("6200002"));
    }

    @Test
    public void requestMoney() throws Exception {
        DashboardActivity d = openDashboard("6123457");
        com.quamemex.mmgplus.views.fragments.MoneySendReqFragment f = (com.quamemex.mmgplus.views.fragments.MoneySendReqFragment) tapHomeItem(d, "moneyrequests");
        f.binding.mobileInput.setText("6123456");
        f.binding.secondaryInput.setText("300");
        tap(f.binding.contactButton);
        waitFor("fee", () -> !f.binding.labelAmount.getText().toString().startsWith("View") || dialogTexts().toString().contains("Fail"));
        System.out.println("LBL " + f.binding.labelAmount.getText() + " " + dialogTexts());
        tap(f.binding.contactButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
    }
    static String requestBody(String payer, String requester, String amount) {
        return "{\"currency\":\"GYD\",\"subType\":\"request_money\",\"amount\":\"" + amount + "\",\"type\":\"transfer\","
                + "\"requestDate\":\"2026-01-01T10:00:00.000\",\"debitParty\":[{\"key\":\"accountid\",\"value\":\"" + payer + "\"}],"
                + "\"creditParty\":[{\"key\":\"accountid\",\"value\":\"" + requester + "\"}]}";
    }

    @Test
    public void payReceived() throws Exception {
        System.out.println("REQ " + api("6123457", "POST", "transactions/6123457", requestBody("6123456", "6123457", "250.00")));
        BigDecimal before = balance("6123456"), rBefore = balance("6123457");
        DashboardActivity d = openDashboard("6123456");
        com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment f = (com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment) tapHomeItem(d, "receivedrequests");
        waitFor("rows", () -> f.recyclerView.getAdapter() != null && f.recyclerView.getChildCount() > 0 || dialogTexts().toString().contains("Fail"));
        System.out.println("ROWS " + f.recyclerView.getAdapter().getItemCount() + " " + texts(d));
        tap(f.recyclerView.getChildAt(0).findViewById(R.id.cl_accept));
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123456") + " ; " + rBefore + " -> " + balance("6123457"));
    }
}
