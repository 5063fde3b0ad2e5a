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
        idleFor(3000);
        dump(d.getWindow().getDecorView());
        SendMoneyFragment f = (SendMoneyFragment) tapHomeItem(d, "agenttransfer");
        waitFor("agents", () -> f.binding.agentSearchInput.getAdapter() != null && f.binding.agentSearchInput.getAdapter().getCount() > 0);
        android.widget.ListAdapter a = f.binding.agentSearchInput.getAdapter();
        for (int k = 0; k < a.getCount(); k++) System.out.println("AGENT " + a.getItem(k) + " " + ((app.biller.model.AgentResponse.Agent) a.getItem(k)).getMsisdn());
        f.binding.agentSearchInput.setText("Esh");
        idleFor(300);
        f.binding.agentSearchInput.showDropDown();
        f.binding.agentSearchInput.setListSelection(0);
        f.binding.agentSearchInput.performCompletion();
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

    static void dump(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            Object a = ((androidx.recyclerview.widget.RecyclerView) v).getAdapter();
            System.out.println("RV " + v.getResources().getResourceEntryName(v.getId()) + " " + a);
            if (a instanceof app.billpay.ui.HomeItemAdapter) for (com.quamemex.mmgplus.model.MenuItemModel m : ((app.billpay.ui.HomeItemAdapter) a).items) System.out.println("  ITEM " + m.code + " " + m.title);
        }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
