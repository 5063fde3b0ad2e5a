/*
 * Drives the dashboard through the bill balance and bill list feature. Each test first calls
 * openFeature, which signs in, opens the home tile's feature list and picks a feature by its
 * label. It then calls submit, which types an account and presses the check button. openFeature
 * must run first, because it sets the dashboard and root fields that submit and the assertions
 * read. The tests check the amount shown, the order of the bill rows, the details screen, the PDF
 * handed to a chooser and saved under the app's downloads folder, the pay form the bill fills, and
 * the refusals.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.BillDetailsGTTServiceFragment;
import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;
import com.quamemex.mmgplus.views.fragments.ShowBalanceGTTServiceFragment;
import com.quamemex.mmgplus.views.fragments.ViewBillsGTTServicesFragment;
import org.junit.Test;

/** Check a GTT bill balance or view the bills (home "Check Balance / View Bills"), and open a bill's PDF. */
public class BillBalanceTest extends AppTestCase {
    private DashboardActivity dashboard;
    private View root;

    /** Signs in and opens the home tile's feature list, then the feature's Select. */
    private void openFeature(String feature) throws Exception {
        dashboard = openDashboard("6123456");
        tapHomeItem(dashboard, "new");
        root = dashboard.getWindow().getDecorView();
        // A one-element array lets the waitFor lambda keep the view it finds, since a lambda
        // cannot assign a local variable. The Select wanted is a tv_select view whose parent holds
        // a TextView reading exactly the feature's name, so rows are told apart by their labels.
        View[] select = new View[1];
        waitFor("the feature list", () -> (select[0] = findView(root, v -> v.getId() == R.id.tv_select && v.getParent() instanceof ViewGroup
                && findView((View) v.getParent(), t -> t instanceof TextView && ((TextView) t).getText().toString().equals(feature)) != null)) != null);
        tap(select[0]);
        // The first EditText under root is taken as the account field, here and in submit, so the
        // form must show no other EditText before it.
        waitFor("the account field", () -> findView(root, v -> v instanceof EditText) != null);
    }

    private void submit(String account) {
        ((EditText) findView(root, v -> v instanceof EditText)).setText(account);
        // The button is reached through the shown fragment's binding, so submit works only while
        // the account form is the shown fragment; any other fragment fails the cast.
        tap(((CheckBalanceOrViewBillsGTTServiceFragment) shownFragment(dashboard)).binding.ivCheckBalance);
    }

    @Test
    public void checkBalanceShowsTheAmountDue() throws Exception {
        openFeature("Check Balance");
        submit("2257788");
        waitFor("the balance", () -> shownFragment(dashboard) instanceof ShowBalanceGTTServiceFragment);
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("$3,990.00"));
    }

    @Test
    public void viewBillsListsTheCurrentBillFirstOpensItsPdfAndPaysIt() throws Exception {
        openFeature("View Bills");
        submit("2251234");
        // Waiting for the October row as well as the fragment makes sure the list is filled before
        // its texts are read.
        waitFor("the bills", () -> shownFragment(dashboard) instanceof ViewBillsGTTServicesFragment && texts(dashboard).contains("October Bill"));
        java.util.List<String> texts = texts(dashboard);
        assertTrue(texts.toString(), texts.indexOf("December Bill") < texts.indexOf("November Bill"));
        // The text two places after a bill's label is taken as its due line, so the test depends
        // on that fixed order inside a bill row.
        assertTrue(texts.toString(), texts.get(texts.indexOf("December Bill") + 2).startsWith("DUE $"));

        tap(findView(root, v -> v.getId() == R.id.cl_bill_item));
        assertTrue(shownFragment(dashboard) instanceof BillDetailsGTTServiceFragment);
        // substring(4) drops the "DUE " prefix, so "DUE $3,990.00" gives "$3,990.00", which the
        // details screen must show followed by " GYD".
        String due = texts.get(texts.indexOf("December Bill") + 2).substring(4);
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains(due + " GYD"));
        // Drains the activities started earlier, so the next one read is the one the download
        // starts.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        tapText(root, "Download invoice");
        Intent[] chooser = new Intent[1];
        waitFor("the PDF viewer chooser", () -> (chooser[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        Uri pdf = view.getData();
        // The saved file is found by the URI's last segment in the app's external Downloads
        // directory, so the content URI must end with the saved file's name.
        java.io.File saved = new java.io.File(dashboard.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), pdf.getLastPathSegment());
        assertTrue(pdf.toString(), pdf.toString().startsWith("content://com.quamemex.mmgplus.fileprovider/downloads/"));
        // Reading back the saved bytes shows a real PDF was written: its first four ASCII
        // characters must be "%PDF".
        assertEquals("%PDF", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "US-ASCII").substring(0, 4));

        tap(dashboard.findViewById(R.id.iv_pay_bills));
        // The bill's Pay button opens the payment form for this account and the bill's total.
        assertTrue(shownFragment(dashboard) instanceof com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment);
        assertEquals("2251234", fieldWithHint(root, "Account").getText().toString());
        // The amount field holds the due total without "$", commas or a ".00" ending, so
        // "$3,990.00" becomes "3990".
        assertEquals(due.replaceAll("[$,]|\\.00", ""), ((EditText) dashboard.findViewById(R.id.et_amount)).getText().toString());
    }

    @Test
    public void refusesAnEmptyOrUnknownAccount() throws Exception {
        openFeature("View Bills");
        submit("");
        EditText account = (EditText) findView(root, v -> v instanceof EditText);
        // An empty account is refused in the form, with the field's hint as its error.
        // String.valueOf turns a null on either side into "null" rather than throwing.
        assertEquals(String.valueOf(account.getHint()), String.valueOf(account.getError()));
        submit("2250000");
        // An unregistered number passes the form check and is refused in a dialog instead.
        waitFor("the refusal", () -> dialogTexts().contains("This number is not registered for view bills"));
    }
}
