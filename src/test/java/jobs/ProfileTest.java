/*
 * Opens the profile screen from the drawer and checks the fields shown for user 6123459, that they
 * can't be edited, and that the header avatar opens the same screen. A second test ends the
 * session first and expects the expired-session dialog. next skips started intents without a
 * component and returns null when the queue is empty.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.ProfileActivity;
import org.junit.Test;

/** View my profile (drawer entry or the avatar in the header). */
public class ProfileTest extends AppTestCase {

    /**
     * Skips the same way PagesTest.page does but returns null instead of asserting, leaving the
     * check to the caller.
     */
    static Intent next(DashboardActivity dashboard) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(dashboard).getNextStartedActivity();
        return next;
    }

    @Test
    public void profileShowsTheUsersDetailsReadOnly() throws Exception {
        DashboardActivity dashboard = openDashboard("6123459");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        drawerEntry(dashboard, "Profile");
        Intent intent = next(dashboard);
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity profile = open(intent);
        EditText first = profile.binding.etFirstName;
        // The fields fill once the profile has loaded, so the first name is waited on before the
        // other fields are read straight away.
        waitFor("the profile", () -> "Dana".contentEquals(first.getText()));
        assertEquals("Ram", profile.binding.etLastName.getText().toString());
        assertEquals("dana.ram@mail.example", profile.binding.etEmail.getText().toString());
        // The phone number is shown in a spaced form rather than as the plain digits.
        assertEquals("612 3459", profile.binding.etPhone.getText().toString());
        assertEquals("SUB0004", profile.binding.etReference.getText().toString());
        assertEquals("Georgetown", profile.binding.etCity.getText().toString());
        assertEquals("subscriber", profile.binding.tvOne.getText().toString());
        // The initials of the first and last names appear on the screen.
        assertTrue(texts(profile).contains("DR"));
        // opened to view: nothing can be changed
        assertFalse(profile.binding.etFirstName.isEnabled());
        assertFalse(profile.binding.etEmail.isEnabled());
        // the header's avatar opens the same screen
        tap(dashboard.findViewById(R.id.iv_avatar));
        assertEquals(ProfileActivity.class.getName(), next(dashboard).getComponent().getClassName());
    }

    @Test
    public void profileOfAnEndedSessionAsksToSignInAgain() throws Exception {
        DashboardActivity dashboard = openDashboard("6123459");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        // Expiring after the dashboard has loaded means the profile screen's own request is the
        // one that meets the ended session.
        expireSession("6123459");
        drawerEntry(dashboard, "Profile");
        ProfileActivity profile = open(next(dashboard));
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }
}
