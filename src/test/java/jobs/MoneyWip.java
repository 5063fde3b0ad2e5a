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
    public void timing() throws Exception {
        long t = System.currentTimeMillis();
        DashboardActivity d = openDashboard("6123457");
        System.out.println("OPEN2 " + (System.currentTimeMillis() - t));
    }
}
