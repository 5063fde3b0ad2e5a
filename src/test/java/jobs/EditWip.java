package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.MoneyReceiveReqFragment;
import java.math.BigDecimal;
import org.junit.Test;

public class EditWip extends AppTestCase {
    @Test
    public void edit() throws Exception {
        api("6123472", "POST", "transactions/6123472", MoneyTest.requestBody("6123471", "6123472", "253.00"));
        BigDecimal before = balance("6123471");
        DashboardActivity d = openDashboard("6123471");
        MoneyReceiveReqFragment f = (MoneyReceiveReqFragment) tapHomeItem(d, "receivedrequests");
        android.view.View[] row = new android.view.View[1];
        waitFor("row", () -> { for (int i = 0; i < f.recyclerView.getChildCount(); i++) { android.widget.TextView t = f.recyclerView.getChildAt(i).findViewById(R.id.tv_RecvReqamount); if (t.getText().toString().equals("$253")) row[0] = f.recyclerView.getChildAt(i); } return row[0] != null; });
        tap(row[0].findViewById(R.id.cl_send));
        androidx.fragment.app.Fragment e = shownFragment(d);
        System.out.println("FRAG " + e + " " + texts(d));
        app.databinding.DepositFormBinding b = ((com.quamemex.mmgplus.views.fragments.MoneyRecieveSendReqFragment) e).binding;
        System.out.println("AMT " + b.amountInput.getText() + " MOB " + b.mobileInput.getText() + " LBL " + b.payNowLabel.getText());
        tap(b.proceedButton);
        waitFor("fee", () -> b.payNowLabel.getText().toString().equals("Pay Now") || dialogTexts().toString().contains("Fail"));
        tap(b.proceedButton);
        System.out.println("DLG2 " + dialogTexts());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123471") + " PEND " + api("6123471", "GET", "pendingtransactions/6123471?transCount=100", null));
    }
}
