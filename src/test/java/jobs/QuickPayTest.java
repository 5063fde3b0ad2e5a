/*
 * Checks QuikPay favourites of a bill service through the dashboard. openGttServices opens the
 * dashboard for a user and reaches the service list with its Add New row, and saveAs fills in the
 * nickname dialog. The first test saves a favourite from Add New, checks its tile layout, pays
 * through it and deletes it. The second test saves a favourite from a payment receipt and then
 * tries a nickname that differs only in letter case.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;
import org.junit.Test;

/** QuikPay favourites of a biller service: save (before or after paying), list, pay with one, delete. */
public class QuickPayTest extends AppTestCase {
    private DashboardActivity dashboard;
    private View root;

    /** Pay Bills, GTT, its sub-biller: the service list with the QuikPay row. */
    private void openGttServices(String user) throws Exception {
        dashboard = openDashboard(user);
        tapHomeItem(dashboard, "paybills");
        root = dashboard.getWindow().getDecorView();
        waitFor("biller categories", () -> texts(dashboard).contains("GTT"));
        tapText(root, "GTT");
        tapText(root, "Select");
        waitFor("the QuikPay row", () -> texts(dashboard).contains("Add New"));
    }

    private void saveAs(String nickname) {
        // The dialog's title is waited on before its nickname field is touched.
        waitFor("the nickname dialog", () -> dialogTexts().contains("SAVE AS QUIKPAY"));
        ((EditText) dialogView().findViewById(R.id.edt_nickname)).setText(nickname);
        tap(dialogView().findViewById(R.id.cl_ok));
    }

    @Test
    public void savesAQuikPayBeforePayingPaysWithItAndDeletesIt() throws Exception {
        openGttServices("6123456");
        tapText(root, "Add New");
        Spinner services = dialogView().findViewById(R.id.spinner_subbillers);
        // setSelection delivers the selection callback through the looper, so the looper is idled
        // before Okay is tapped.
        services.setSelection(1);
        idleFor(100);
        tapText(dialogView(), "Okay");
        fieldWithHint(root, "Account").setText("2257788");
        ((EditText) dashboard.findViewById(R.id.et_amount)).setText("750");
        tapText(root, "Save as QuikPay");
        saveAs("Shop phone");
        waitFor("the saved QuikPay in the list", () -> texts(dashboard).contains("Shop phone"));
        // the tile has room for its nickname and, under it, its biller
        TextView nickname = (TextView) findView(root, v -> v.getId() == R.id.tvTitle && "Shop phone".contentEquals(((TextView) v).getText()));
        TextView biller = ((View) nickname.getParent()).findViewById(R.id.tvBillerName);
        // A zero width would mean a text view is in the tile but gets no room.
        assertTrue(nickname.getWidth() > 0 && biller.getWidth() > 0);
        assertEquals("GTT Postpaid", biller.getText().toString());
        // the cross stands apart from the logo, so all of the logo opens the payment
        View tile = (View) nickname.getParent().getParent();
        android.graphics.Rect logo = new android.graphics.Rect(), cross = new android.graphics.Rect();
        assertTrue(tile.findViewById(R.id.imgquickpay).getGlobalVisibleRect(logo) && tile.findViewById(R.id.img_close).getGlobalVisibleRect(cross));
        // getGlobalVisibleRect returns false if a view is not visible, which the assert above
        // rejects; the two on-screen rectangles must not overlap.
        assertFalse(android.graphics.Rect.intersects(logo, cross));

        tapText(root, "Shop phone");
        assertTrue(shownFragment(dashboard) instanceof PayBills_InputsFragment);
        assertEquals("2257788", fieldWithHint(root, "Account").getText().toString());
        // The saved amount comes back with a currency sign and two decimals: 750 becomes $750.00.
        assertEquals("$750.00", ((EditText) dashboard.findViewById(R.id.et_amount)).getText().toString());

        dashboard.onBackPressed();
        waitFor("the QuikPay list", () -> texts(dashboard).contains("Shop phone"));
        tap(findView(root, v -> v.getId() == R.id.img_close));
        // The prompt names both the nickname and the biller in upper case.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Are you sure you want to delete SHOP PHONE, GTT POSTPAID QuikPay?"));
        tap(dialogView().findViewById(R.id.cl_ok));
        waitFor("the deletion", () -> dialogTexts().contains("QuikPay Deleted Successfully"));
        tapText(dialogView(), "Okay");
        // Requiring both conditions, the tile gone and the list redrawn with Add New, keeps an
        // empty or half-loaded screen from passing.
        waitFor("the list without it", () -> !texts(dashboard).contains("Shop phone") && texts(dashboard).contains("Add New"));
    }

    @Test
    public void savesThePaidBillFromTheReceiptAndRefusesATakenNickname() throws Exception {
        openGttServices("6123457");
        tapText(root, "PAY");
        fieldWithHint(root, "Account").setText("2251234");
        ((EditText) dashboard.findViewById(R.id.et_amount)).setText("300");
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
        waitFor("the service fee", () -> texts(dashboard).contains("Pay Now"));
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
        waitFor("the confirmation", () -> dialogTexts().contains("Cancel"));
        tapText(dialogView(), "Confirm");
        waitFor("the receipt", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL"));
        // The receipt itself offers Save as QuikPay, which saves the account that was just paid.
        tapText(dialogView(), "Save as QuikPay");
        saveAs("Phone bill");
        waitFor("the QuikPay list with the paid bill", () -> texts(dashboard).contains("Phone bill"));

        tapText(root, "Add New");
        ((Spinner) dialogView().findViewById(R.id.spinner_subbillers)).setSelection(1);
        idleFor(100);
        tapText(dialogView(), "Okay");
        fieldWithHint(root, "Account").setText("2251234");
        ((EditText) dashboard.findViewById(R.id.et_amount)).setText("300");
        tapText(root, "Save as QuikPay");
        // This differs from Phone bill only in letter case and is still refused, so nicknames
        // clash regardless of case.
        saveAs("phone bill");
        waitFor("the refusal", () -> dialogTexts().contains("You have already saved a QuikPay with this name. Please try another Nickname to save."));
    }
}
