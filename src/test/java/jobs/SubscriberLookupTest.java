package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;
import org.junit.Test;

/** Job R4: an agent looks a subscriber up and views the profile. */
public class SubscriberLookupTest extends AppTestCase {

    @Test
    public void anAgentFindsASubscriberByMobileNumberAndSeesTheProfile() throws Exception {
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        tapHomeItem(dashboard, "subscribermodify");
        System.out.println("DIALOG " + dialogTexts());
        EditText number = fieldWithHint(dialogView(), "Mobile number");
        number.setText("6123457");
        System.out.println("DIALOG " + dialogTexts() + " " + number.getText());
        tapText(dialogView(), "Search");
        Intent next = nextActivity(dashboard);
        assertEquals(ViewSubscriberActivity.class.getName(), next.getComponent().getClassName());
        ViewSubscriberActivity profile = open(next);
        waitFor("the profile", () -> texts(profile).contains("Bob Singh"));
        System.out.println("TEXTS " + texts(profile));
    }
}
