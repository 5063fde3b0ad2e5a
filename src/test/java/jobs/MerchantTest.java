/*
 * Exercises the merchant features from both sides: a subscriber paying a merchant picked from a
 * list or from a scanned QR code, a merchant's own QR code, today's collection, a refund and an
 * expired session. Payments that set the scene are made directly through the backend API with
 * payMerchant. Payments made on screen go through payNow, which expects the pay form to be filled
 * already. failed is the escape condition in most waits, so a failure dialog ends a wait at once
 * and the assertions after it report the dialog's texts. Scanning feeds the scanner activity a
 * camera frame built by qrFrame and hands its result back to the dashboard.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import app.biller.model.MerchantResponse;
import app.databinding.ProfileFormBindingBase;
import app.databinding.ShopNGoPaymentBinding;
import app.databinding.StoreBaseBinding;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.QRCodeScan;
import com.quamemex.mmgplus.views.fragments.HomeFragment;
import com.quamemex.mmgplus.views.fragments.MerchantInitiateRefundFragment;
import com.quamemex.mmgplus.views.fragments.ShopNGoFragment;
import com.quamemex.mmgplus.views.fragments.TodaysCollectionFragment;
import java.math.BigDecimal;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Pay a merchant (Shop-n-Go), scan to pay, my QR code, today's collection, refund. */
public class MerchantTest extends AppTestCase {

    /** The dialog shown now tells of a failure. */
    static boolean failed() {
        Dialog last = ShadowDialog.getLatestDialog();
        String texts = dialogTexts().toString();
        // isShowing keeps a dismissed failure dialog from counting. The four phrases are the
        // failure wordings these tests meet, so any other error text would not end a wait early.
        return last != null && last.isShowing()
                && (texts.contains("Fail") || texts.contains("Session Expired") || texts.contains("SOMETHING WENT WRONG")
                || texts.contains("ERROR"));
    }

    /** A customer's payment to a merchant made on the stand-in by its API (the Shop-n-Go request); returns the reply. */
    static JsonObject payMerchant(String customer, String merchant, String amount) throws Exception {
        // The body is built by string concatenation, with the amount sent as a string and a fixed
        // request date. The reply is returned whole, and the refund test reads its
        // transactionReceipt field.
        return api(customer, "POST", "transactions/" + customer, "{\"currency\":\"GYD\",\"subType\":\"subscriber_mpay\","
                + "\"amount\":\"" + amount + "\",\"type\":\"transfer\",\"requestDate\":\"2026-01-01T10:00:00.000\","
                + "\"debitParty\":[{\"key\":\"accountid\",\"value\":\"" + customer + "\"}],"
                + "\"creditParty\":[{\"key\":\"accountid\",\"value\":\"" + merchant + "\"}]}").getAsJsonObject();
    }

    /** From the fee to the receipt: taps Pay twice (quote, then confirm) and confirms. */
    static void payNow(ProfileFormBindingBase b) {
        // The first tap asks for the fee; the label turning to "Pay Now" marks the quote as done.
        tap(b.payNowButton);
        waitFor("the service fee", () -> b.payNowLabel.getText().toString().equals("Pay Now") || failed());
        // The second tap confirms the payment, and the dialog's OK sends it. If failed ended the
        // fee wait, these taps still run and the receipt wait then ends on the failure dialog.
        tap(b.payNowButton);
        tapInDialog(R.id.btn_okay);
        waitFor("the receipt", () -> dialogTexts().contains("PAYMENT SUCCESSFUL") || failed());
    }

    @Test
    public void payingAMerchantPickedFromTheListMovesTheAmountToTheMerchant() throws Exception {
        // Balances are read before the dashboard opens; both sides later move by exactly 400.00,
        // so this payment carries no fee.
        BigDecimal before = balance("6123472"), merchantBefore = balance("6400001");
        DashboardActivity dashboard = openDashboard("6123472");
        ShopNGoFragment f = (ShopNGoFragment) tapHomeItem(dashboard, "shopandngo");
        ProfileFormBindingBase b = f.shopNGoViewModel.binding;
        waitFor("the merchants", () -> b.recipientField.getAdapter() != null || failed());
        b.payNowAmount.setText("400");
        // Paying with no merchant chosen must stop at an error on the merchant code field.
        tap(b.payNowButton);
        assertEquals("Registered merchant code is required", String.valueOf(b.merchantCodeField.getError()));
        pickSuggestion(b.recipientField, "Cor", m -> "Corner Shop".equals(((MerchantResponse.Merchant) m).getName()));
        // The picked merchant shows as its name followed by its code in parentheses.
        assertEquals("Corner Shop (MER0001)", b.recipientField.getText().toString());
        payNow(b);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("PAYMENT SUCCESSFUL") && dialogTexts().contains("SHOP N GO"));
        assertEquals(merchantBefore.add(new BigDecimal("400.00")), balance("6400001"));
        assertEquals(before.subtract(new BigDecimal("400.00")), balance("6123472"));
    }

    /** A camera preview frame (NV21: the luminance plane, then chroma) of this size showing a QR code of the text. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The QR code is square and 40 px smaller than the frame's shorter side, so it fits with a
        // margin; each matrix cell maps to one luminance pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height) - 40, Math.min(width, height) - 40);
        // NV21 holds width*height luminance bytes plus half as many chroma bytes; for example,
        // 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte, chroma included, starts at one high value, and set modules are written with
        // a much lower luminance, so the code reads dark on a light frame.
        Arrays.fill(frame, (byte) 0xEB);
        // These offsets centre the code. For a 640x480 frame the code is 440 wide, so ox = (640 -
        // 440) / 2 = 100 and oy = (480 - 440) / 2 = 20.
        int ox = (width - m.getWidth()) / 2, oy = (height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Only the luminance plane is written, at row oy+y and column ox+x, counted from
                // the frame's start.
                if (m.get(x, y)) frame[(oy + y) * width + ox + x] = 16;
            }
        }
        return frame;
    }

    /** Taps Shop-n-Go's "Scan QR" row, lets the scanner's camera see a QR code of this text, returns its result. */
    private static void scan(DashboardActivity dashboard, ProfileFormBindingBase b, String text) throws Exception {
        // Drains intents started for a result earlier, so the one read next is the scanner's.
        while (shadowOf(dashboard).getNextStartedActivityForResult() != null) { }
        tapText(dashboard.getWindow().getDecorView(), "Scan QR");
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(QRCodeScan.class.getName(), started.intent.getComponent().getClassName());
        QRCodeScan scanner = open(started.intent);
        Camera probe = Camera.open();
        // The frame is built at the camera's own preview size, so its byte count matches what the
        // scanner reads for a preview frame.
        Camera.Size size = probe.getParameters().getPreviewSize();
        probe.release();
        // Hands the frame straight to the scanner's preview callback, as a camera would.
        scanner.codeScanner.onPreviewFrame(qrFrame(text, size.width, size.height), null);
        waitFor("the scanner's result", scanner::isFinishing);
        // Once the scanner has finished, its result code and intent are delivered to the dashboard
        // as the answer to the original request.
        shadowOf(dashboard).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanningAMerchantsQrCodePaysThatMerchant() throws Exception {
        // The camera permission is granted before the scanner opens, so it can use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        BigDecimal before = balance("6123472"), merchantBefore = balance("6400002");
        DashboardActivity dashboard = openDashboard("6123472");
        ShopNGoFragment f = (ShopNGoFragment) tapHomeItem(dashboard, "shopandngo");
        ProfileFormBindingBase b = f.shopNGoViewModel.binding;
        waitFor("the merchants", () -> b.recipientField.getAdapter() != null || failed());
        // a code that is no payment QR
        scan(dashboard, b, "https://example.com/menu");
        waitFor("the refusal", MerchantTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Not a valid QR Code"));
        // One refusal dialog is dismissed directly and the next through its OK button, so both
        // ways of closing leave the form ready for another scan.
        ShadowDialog.getLatestDialog().dismiss();
        // a web address that mentions "code" but is no JSON
        scan(dashboard, b, "https://example.com/qrcode");
        waitFor("the refusal", MerchantTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Not a valid QR Code"));
        tapInDialog(R.id.btn_okay);
        // a code no merchant has
        scan(dashboard, b, "{\"code\":\"MER9999\"}");
        waitFor("the refusal", MerchantTest::failed);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Merchant not found"));
        ShadowDialog.getLatestDialog().dismiss();
        // the merchant's own QR code (as "My QR code" shows it)
        scan(dashboard, b, "{\"code\":\"MER0002\"}");
        // merchantSelected is set once a code matches a merchant, and the recipient field then
        // shows the name with the account number rather than the merchant code.
        waitFor("the merchant from the code", () -> f.shopNGoViewModel.merchantSelected || failed());
        assertEquals("Fresh Market (6400002)", b.recipientInput.getText().toString());
        b.payNowAmount.setText("250");
        payNow(b);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("PAYMENT SUCCESSFUL"));
        assertEquals(merchantBefore.add(new BigDecimal("250.00")), balance("6400002"));
        assertEquals(before.subtract(new BigDecimal("250.00")), balance("6123472"));
    }

    @Test
    public void myQrCodeShowsTheStoreAndEncodesItsReference() throws Exception {
        DashboardActivity dashboard = openDashboard("6400001");
        androidx.fragment.app.Fragment f = tapHomeItem(dashboard, "myqrcode");
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("MER0001") && texts(dashboard).contains("CORNER SHOP "));
        // The binding is read from the tag that data binding stores on the fragment's root view.
        StoreBaseBinding b = (StoreBaseBinding) f.getView().getTag(R.id.dataBinding);
        Bitmap qr = ((BitmapDrawable) b.scanQrImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The bitmap's ARGB pixels are fed to the ZXing reader; the decoded payload must be the
        // same JSON code object that the scanner accepts as payment QR.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("{\"code\":\"MER0001\"}", decoded);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void todaysCollectionListsTodaysPaymentsToTheMerchant() throws Exception {
        // Paying through the API first gives today's list a known 321.00 entry from a known
        // customer.
        payMerchant("6123472", "6400001", "321.00");
        DashboardActivity dashboard = openDashboard("6400001");
        HomeFragment home = (HomeFragment) shownFragment(dashboard);
        // Waits for the view model's services and the tile label, so the grid is filled before its
        // labels are measured under native graphics.
        waitFor("today's collection", () -> home.viewModel.services != null && !home.viewModel.services.isEmpty()
                && texts(dashboard).contains("Today's Collection"));
        HomeTest.assertLabelsWhole(HomeTest.list(dashboard, R.id.rv_services));
        TodaysCollectionFragment f = (TodaysCollectionFragment) tapHomeItem(dashboard, "todaycollection");
        assertTrue(f.binding.todaysCollectionList.getAdapter().getItemCount() > 0);
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("$321.00") && texts(dashboard).contains("6123472"));
    }

    @Test
    public void aRefundReturnsTheCustomersPayment() throws Exception {
        // The reply's transactionReceipt is the id the refund form searches for further down.
        JsonObject paid = payMerchant("6123472", "6400001", "432.00");
        BigDecimal before = balance("6123472"), merchantBefore = balance("6400001");
        DashboardActivity dashboard = openDashboard("6400001");
        MerchantInitiateRefundFragment f = (MerchantInitiateRefundFragment) tapHomeItem(dashboard, "refundmoney");
        ShopNGoPaymentBinding b = f.binding;
        // At least two reasons must load, because the test later selects index 1.
        waitFor("the reasons", () -> b.feeSpinner.getAdapter().getCount() > 1 || failed());
        // an unknown transaction id
        b.tetFieldFour.setText("9999999999");
        // Tapping tvMerchantCodeTitle starts the search for the typed id; further down, tapping
        // tvCustomerTitle submits the refund.
        tap(b.tvMerchantCodeTitle);
        waitFor("the refusal", MerchantTest::failed);
        ShadowDialog.getLatestDialog().dismiss();
        b.tetFieldFour.setText(paid.get("transactionReceipt").getAsString());
        tap(b.tvMerchantCodeTitle);
        // 0 is View.VISIBLE: the refund button appears once the payment has been found.
        waitFor("the payment's details", () -> b.refundButton.getVisibility() == 0 || failed());
        // The amount is filled from the found payment without decimals, so 432.00 shows as "432".
        assertEquals("432", b.amountInput.getText().toString());
        tap(b.tvCustomerTitle);
        assertEquals("Reason for refund must be selected", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        b.feeSpinner.setSelection(1);
        // A short idle lets the spinner's selection take effect before the refund is pressed
        // again.
        idleFor(200);
        tap(b.tvCustomerTitle);
        waitFor("the confirmation", () -> dialogTexts().contains("CONFIRM REFUND DETAILS") || failed());
        // The confirmation names the paying customer and shows the phone number formatted with its
        // country code.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Hana Bux") && dialogTexts().contains("(592) 612-3472"));
        tapInDialog(R.id.btn_okay);
        waitFor("the result", () -> dialogTexts().contains("REFUND MONEY INITIATED") || failed());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("REFUND MONEY INITIATED"));
        // The customer gets the full 432.00 back and the merchant loses exactly that, so no fee
        // applies to a refund.
        assertEquals(before.add(new BigDecimal("432.00")), balance("6123472"));
        assertEquals(merchantBefore.subtract(new BigDecimal("432.00")), balance("6400001"));
    }

    @Test
    public void anExpiredSessionShowsSessionExpiredInsteadOfTheFee() throws Exception {
        DashboardActivity dashboard = openDashboard("6123473");
        ShopNGoFragment f = (ShopNGoFragment) tapHomeItem(dashboard, "shopandngo");
        ProfileFormBindingBase b = f.shopNGoViewModel.binding;
        waitFor("the merchants", () -> b.recipientField.getAdapter() != null || failed());
        pickSuggestion(b.recipientField, "Fre", m -> "Fresh Market".equals(((MerchantResponse.Merchant) m).getName()));
        b.payNowAmount.setText("100");
        // The session expires after the form is filled, so the first request the tap makes, the
        // fee quote, must bring up the session dialog instead of a fee.
        expireSession("6123473");
        tap(b.payNowButton);
        waitFor("the session dialog", () -> dialogTexts().contains("Session Expired"));
    }
}
