/*
 * Drives subscriber registration up to the OTP step, reached either from the sign-in page's
 * Register link or from an agent's dashboard. subscriberForm fetches the sign-in page from the
 * test server, pulls out the Register link and hands it to the login WebView's client, which opens
 * the registration screen. fillCustomer then fills every field through pick, which waits for each
 * picklist to load. nextScreen steps past permission requests to the screen that opens next. The
 * tests check what the OTP screen receives, and the last one checks the mobile number's mask and
 * its two validation errors.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.RegistrationActivity;
import java.net.URI;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Registration from the sign-in page's link and by an agent, up to the OTP step. */
public class RegistrationTest extends AppTestCase {

    /** The sign-in page's "Register" link, followed as the WebView hands it to the app; then the Subscriber option. */
    static RegistrationActivity subscriberForm() throws Exception {
        // The login screen builds its sign-in address when it opens; its path and query are
        // replayed on the test server to get the page.
        LoginOauthActivity login = open(new Intent().setClassName("com.quamemex.mmgplus", LoginOauthActivity.class.getName()));
        URI auth = URI.create(login.authUrl);
        String page = read(new URL(server.baseUrl() + auth.getRawPath().substring(1) + "?" + auth.getRawQuery()).openStream());
        WebView webView = login.findViewById(R.id.webview);
        // (?s) lets the pattern span lines, and because it matches the whole page the replacement
        // leaves only the link's href. With no such anchor the page would come back unchanged.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                page.replaceAll("(?s).*<a id=register href=\"([^\"]*)\".*", "$1"));
        Intent next = nextScreen(login);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        RegistrationActivity form = open(next);
        // The choice page shows exactly these three texts in this order.
        assertEquals(java.util.List.of("Choose your account type", "Subscriber", "Interested in becoming an agent or merchant"), texts(form));
        tapText(form.getWindow().getDecorView(), "Subscriber");
        return form;
    }

    /** The next screen the activity opens, past the system's permission requests (the dashboard asks for some). */
    static Intent nextScreen(android.app.Activity activity) {
        // Implicit intents, such as permission requests, have no component; they are skipped until
        // a screen intent comes up.
        Intent next = nextActivity(activity);
        while (next.getComponent() == null) next = nextActivity(activity);
        return next;
    }

    static void pick(RegistrationActivity form, int spinner, String item) {
        Spinner s = form.findViewById(spinner);
        // The list is filled from the server, and lists such as state depend on the country picked
        // before, so each pick waits for more than one entry.
        waitFor("the picklist", () -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Entries are compared as adapter items, so an item must equal the shown label.
            if (item.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                // Gives the selection listener time to run, which can load the next dependent
                // list.
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Fills the customer form as a new subscriber does and taps Next. */
    static void fillCustomer(RegistrationActivity form, String mobile) {
        View root = form.findViewById(R.id.cl_customer);
        fieldWithHint(root, "First name").setText("Maya");
        fieldWithHint(root, "Last name").setText("Persaud");
        fieldWithHint(root, "Mobile number").setText(mobile);
        fieldWithHint(root, "Email address").setText("maya@example.com");
        fieldWithHint(root, "Alternate contact number").setText("6999999");
        // Date of birth is a tappable text field found by its hint; the tap opens a date picker
        // dialog.
        tap(findView(root, v -> v instanceof TextView && "Date of birth".equals(String.valueOf(((TextView) v).getHint()))));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months start at zero, so 4 is May: 17 May 1990.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(form, R.id.et_gender, "Female");
        pick(form, R.id.et_occupation, "Student");
        fieldWithHint(root, "Address").setText("12 Main Street");
        pick(form, R.id.et_country, "Guyana");
        pick(form, R.id.et_state, "Demerara-Mahaica");
        // Types "Geo" and takes a suggestion, accepting any candidate.
        pickSuggestion((AutoCompleteTextView) fieldWithHint(root, "City"), "Geo", c -> true);
        pick(form, R.id.et_nationality, "Guyana");
        pick(form, R.id.et_id_types, "Passport");
        fieldWithHint(root, "ID number").setText("P1234567");
        fieldWithHint(root, "TIN").setText("123456789");
        tapText(form.getWindow().getDecorView(), "Next");
    }

    @Test
    public void aNewSubscriberRegistersFromTheSignInPageWithDocuments() throws Exception {
        RegistrationActivity form = subscriberForm();
        fillCustomer(form, "6551234");
        Intent next = nextScreen(form);
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        KYCActivity kyc = open(next);
        assertTrue(texts(kyc).containsAll(java.util.List.of("KYC DOCUMENTS", "Submit", "Skip")));
        // the photo ID from a gallery that gives no type for it
        KycTest.pickPhoto(kyc, R.id.cl_identity_photo);
        KycTest.pickPdf(kyc, R.id.cl_address_proof, "bill.pdf");
        tapText(kyc.getWindow().getDecorView(), "Submit");
        next = nextScreen(kyc);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kyc", next.getStringExtra("ComeFrom"));
        // The payload is a list: entry 0 holds the customer's details and entry 2 the address
        // proof.
        JSONArray sent = new JSONArray(next.getStringExtra("registerArray"));
        assertEquals("6551234", sent.getJSONObject(0).getString("msisdn"));
        assertEquals("6999999", sent.getJSONObject(0).getString("contact_no"));
        assertEquals("addr", sent.getJSONObject(2).getString("PhotoType"));
        // Reaching the OTP screen has already sent a six-digit OTP to the new number.
        assertEquals(6, lastOtp("6551234").length());
        OtpActivity otp = open(next);
        // There is no submit tap: entering the OTP is what sends the registration.
        fieldWithHint(otp.getWindow().getDecorView(), "Enter OTP").setText(lastOtp("6551234"));
        waitFor("the registration", () -> dialogTexts().contains("Registration Submitted"));
    }

    @Test
    public void anAgentRegistersASubscriberUpToTheOtp() throws Exception {
        DashboardActivity dashboard = openDashboard("6200011");
        okScamAlert();
        tapHomeItem(dashboard, "subscriberregister");
        Intent next = nextScreen(dashboard);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        RegistrationActivity form = open(next);
        // The agent's form shows the referral and promo section with the agent's code filled in.
        assertTrue(texts(form).containsAll(java.util.List.of("Register as a Customer", "Referral Code & Promo Code", "AGT0001")));
        fillCustomer(form, "7551234");
        next = nextScreen(form);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("registerbyAgent", next.getStringExtra("ComeFrom"));
        // An agent's registration sends one JSON object instead of the subscriber's list.
        JSONObject sent = new JSONObject(next.getStringExtra("JSONOBJECT"));
        assertEquals("7551234", sent.getString("msisdn"));
        assertEquals("AGT0001", sent.getString("promo_code"));
        assertEquals(6, lastOtp("7551234").length());
        open(next);
    }

    @Test
    public void theMobileNumberIsTypedIntoTheMaskAndChecked() throws Exception {
        RegistrationActivity form = subscriberForm();
        EditText mobile = fieldWithHint(form.findViewById(R.id.cl_customer), "Mobile number");
        // Five digits fill the mask only partly, "(592) 612-34", and fail the length check.
        fillCustomer(form, "61234");
        assertEquals("(592) 612-34", mobile.getText().toString());
        assertEquals("Mobile number is invalid", String.valueOf(mobile.getError()));
        // Seven digits pass the length check but fail the prefix rule, which only allows 6 or 7.
        mobile.setText("8123456");
        tapText(form.getWindow().getDecorView(), "Next");
        assertEquals("(592) 812-3456", mobile.getText().toString());
        assertEquals("Mobile number must start with 6 or 7", String.valueOf(mobile.getError()));
        // Neither error lets the form move on.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
