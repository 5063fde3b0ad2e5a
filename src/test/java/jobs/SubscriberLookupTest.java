/*
 * Tests of an agent looking up a subscriber. A home item opens the search dialog. search fills the
 * dialog's mobile-number field and taps Search. The result is checked as an error on the field, a
 * not-found dialog, or a profile activity that RegistrationTest.nextScreen finds among the started
 * activities.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;
import java.util.List;
import org.junit.Test;

/** An agent looks a subscriber up by mobile number and views the profile. */
public class SubscriberLookupTest extends AppTestCase {

    /**
     * Finds the field by its hint in the dialog showing now and returns it, so callers can read
     * its error or its formatted text.
     */
    static EditText search(DashboardActivity dashboard, String number) {
        EditText field = fieldWithHint(dialogView(), "Mobile number");
        field.setText(number);
        tapText(dialogView(), "Search");
        return field;
    }

    @Test
    public void anAgentFindsASubscriberByMobileNumberAndSeesTheProfile() throws Exception {
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        tapHomeItem(dashboard, "subscribermodify");
        // The dialog must show exactly these texts, in this order.
        assertEquals(List.of("Search Subscriber", "Enter the subscriber's mobile number", "Search", "Cancel"), dialogTexts());
        EditText field = search(dashboard, "6123457");
        // The seven typed digits are shown back in this formatted pattern.
        assertEquals("(592) 612-3457", field.getText().toString());
        // The profile screen is taken with RegistrationTest's helper, not with nextActivity.
        Intent next = RegistrationTest.nextScreen(dashboard);
        assertEquals(ViewSubscriberActivity.class.getName(), next.getComponent().getClassName());
        ViewSubscriberActivity profile = open(next);
        waitFor("the profile", () -> texts(profile).contains("Bob Singh"));
        assertTrue(texts(profile).containsAll(List.of("BS", "SILVER MEMBER", "Bob", "Singh", "NID", "ID7654321")));
    }

    @Test
    public void aShortNumberTheAgentsOwnAndAnUnknownOneFindNoSubscriber() throws Exception {
        DashboardActivity dashboard = openDashboard("6200002");
        okScamAlert();
        tapHomeItem(dashboard, "subscribermodify");
        // Each search runs in the same dialog field, so every check reads the error left by the
        // last search. A short number and the agent's own number set field errors, and an unknown
        // number brings a dialog.
        EditText field = search(dashboard, "61234");
        assertEquals("Mobile number is invalid", String.valueOf(field.getError()));
        search(dashboard, "6200002");
        assertEquals("Mobile Number matches Agent. Transaction invalid", String.valueOf(field.getError()));
        search(dashboard, "6999998");
        waitFor("the not-found dialog", () -> dialogTexts().contains("Customer not found. Please recheck mobile number"));
    }
}
