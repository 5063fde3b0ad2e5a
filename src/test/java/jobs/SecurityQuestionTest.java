/*
 * Covers the security question: one set by a user who has none right after sign-in, and one
 * updated from the drawer. touchText presses a visible text with a real down and up touch at its
 * centre, so whichever view takes touches at that spot gets the click. The first test checks both
 * validation errors before the screen goes on to KYC. The second updates the question, then in a
 * finally block writes a fixed question and answer back through the API, so later tests find the
 * same account state whether or not it passed.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A user without a security question sets one after the sign-in, then goes on to KYC. */
public class SecurityQuestionTest extends AppTestCase {

    /** The user's finger on the visible text: the touch goes to the screen at that spot, to whatever takes it there. */
    static void touchText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // contentEquals compares the shown text with any CharSequence, including styled text.
        View v = findView(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
        // Zero width means the view has not been laid out, so it can't be touched.
        if (v == null || v.getWidth() == 0) throw new AssertionError("no visible \"" + text + "\"");
        // Lets layout and any pending work settle before the view's position is read.
        idleFor(700);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates: a view at (100, 400) that is 200 by 48 is
        // touched at (200, 424).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root so the touch goes wherever it lands, the same as a real finger; the up
        // comes 50 ms after the down at the same spot, which makes a click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click's handlers, toasts and validation run before the caller checks them.
        idleFor(300);
    }

    @Test
    public void aUserWithoutAQuestionSetsOneAfterSignInAndGoesOnToKyc() throws Exception {
        OtpAfterLoginActivity otp = SignInTest.otpStep("6123460");
        SignInTest.typeOtp(otp, lastOtp("6123460"));
        Intent next = nextActivity(otp);
        assertEquals(SetSecretQuestionActivity.class.getName(), next.getComponent().getClassName());
        SetSecretQuestionActivity screen = open(next);
        // The questions come from the server; more than one entry means the list has loaded.
        waitFor("the questions", () -> screen.viewModel.questionAdapter.getCount() > 1);
        // Next with no question chosen shows a toast rather than a field error.
        touchText(screen, "Next");
        assertEquals("Secret Question is required", ShadowToast.getTextOfLatestToast());
        screen.binding.questionSpinner.setSelection(2);
        // Runs the spinner's selection listener so the chosen question reaches the screen's state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "abc" has 3 characters, and the rule needs more than 3, so it is rejected.
        screen.binding.answerEditText.setText("abc");
        touchText(screen, "Next");
        assertEquals("Answer to secret question should be more than 3 characters", screen.binding.answerEditText.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.binding.answerEditText.setText("Georgetown");
        touchText(screen, "Next");
        next = nextActivity(screen);
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        // The user has not done KYC yet, so the KYC screen opens with status "no".
        assertEquals("no", next.getStringExtra("kycStatus"));
    }

    @Test
    public void theDrawerEntryUpdatesTheQuestionOfASignedInUser() throws Exception {
        com.quamemex.mmgplus.views.activities.DashboardActivity dashboard = openDashboard("6123457");
        drawerEntry(dashboard, "Update Security Question");
        Intent next = nextActivity(dashboard);
        // The drawer entry opens the same screen in update mode.
        assertEquals("update", next.getStringExtra("type"));
        SetSecretQuestionActivity screen = open(next);
        try {
            waitFor("the questions", () -> screen.viewModel.questionAdapter.getCount() > 1);
            screen.binding.questionSpinner.setSelection(5);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.binding.answerEditText.setText("Pepperpot");
            touchText(screen, "Next");
            waitFor("the confirmation", () -> dialogTexts().contains("Your security question and answer has been updated successfully"));
            // After an update the screen stays open, showing the confirmation.
            assertFalse(screen.isFinishing());
        } finally {
            // Puts back a fixed answer and question id for this user, passed or failed, so later
            // tests find the same account state.
            apiAs("6123457", "POST", "secret/6123457", "{\"accountData\":[{\"op\":\"add\",\"path\":\"/secret\",\"value\":\"linden\"},"
                    + "{\"op\":\"add\",\"path\":\"/secret_qid\",\"value\":\"2\"}]}");
        }
    }
}
