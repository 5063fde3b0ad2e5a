package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.BuyTopUpServiceFragment;
import com.quamemex.mmgplus.views.fragments.TopUpServiceFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Job G1: the top-up hub (home "Top Up" and "Data Plans") leading to buying airtime or data plans. */
public class TopUpTest extends AppTestCase {

    /** The hub's tappable rows, in layout order (buy top-up first). */
    private static List<View> rows(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void topUpHubOpensBuyTopUpForTheUsersOwnNumber() throws Exception {
        DashboardActivity dashboard = openDashboard("6123456");
        assertTrue(tapHomeItem(dashboard, "topup") instanceof TopUpServiceFragment);
        assertTrue(texts(dashboard).containsAll(List.of("TOPUP", "Buy Top Up", "Buy Data Plan", "Sell Data Plan")));
        List<View> rows = rows(shownFragment(dashboard).getView(), new ArrayList<>());
        assertEquals(4, rows.size());
        tap(rows.get(0));
        assertTrue(shownFragment(dashboard) instanceof BuyTopUpServiceFragment);
        assertEquals("BUY TOP-UP", ((TextView) dashboard.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("612 3456"));
    }

    @Test
    public void dataPlanHubShowsOnlyTheDataPlanRows() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        tapHomeItem(dashboard, "dataplan");
        assertEquals("DATA PLAN", ((TextView) dashboard.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        assertTrue(texts(dashboard).contains("Currently only supporting data plans for"));
        // Only the two data-plan rows (buy, sell) are offered; the top-up rows are hidden.
        assertEquals(2, rows(shownFragment(dashboard).getView(), new ArrayList<>()).size());
    }
}
