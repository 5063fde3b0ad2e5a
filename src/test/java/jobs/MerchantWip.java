package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import app.biller.model.MerchantResponse;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MerchantWip extends AppTestCase {
    static boolean failed() {
        Dialog last = ShadowDialog.getLatestDialog();
        String texts = dialogTexts().toString();
        return last != null && last.isShowing() && (texts.contains("Fail") || texts.contains("Session Expired") || texts.contains("SOMETHING WENT WRONG") || texts.contains("Bad Request"));
    }

    @Test
    public void shopNGo() throws Exception {
        BigDecimal before = balance("6123472"), mBefore = balance("6400001");
        DashboardActivity d = openDashboard("6123472");
        com.quamemex.mmgplus.views.fragments.ShopNGoFragment f = (com.quamemex.mmgplus.views.fragments.ShopNGoFragment) tapHomeItem(d, "shopandngo");
        app.databinding.ProfileFormBindingBase b = f.shopNGoViewModel.binding;
        waitFor("merchants", () -> b.recipientField.getAdapter() != null || failed());
        android.widget.ListAdapter a = b.recipientField.getAdapter();
        for (int k = 0; k < a.getCount(); k++) { MerchantResponse.Merchant m = (MerchantResponse.Merchant) a.getItem(k); System.out.println("M " + m.getName() + " " + m.getCode() + " " + m.getMsisdn()); }
        pickSuggestion(b.recipientField, "Cor", m -> "Corner Shop".equals(((MerchantResponse.Merchant) m).getName()));
        b.payNowAmount.setText("400");
        System.out.println("VM note=" + f.shopNGoViewModel.note + " sel=" + f.shopNGoViewModel.merchantSelected + " name=" + f.shopNGoViewModel.recipientName + " amt=" + f.shopNGoViewModel.amount);
        tap(b.payNowButton);
        waitFor("fee", () -> !b.payNowLabel.getText().toString().startsWith("View") || failed());
        System.out.println("LBL " + b.payNowLabel.getText() + " " + dialogTexts());
        tap(b.payNowButton);
        System.out.println("DLG2 " + dialogTexts() + " errs " + b.merchantCodeField.getError() + "/" + b.payNowAmount.getError() + "/" + b.sendMoneyMobileNumberInput.getError() + " vis " + b.payerMobileLayout.getVisibility() + " note=" + f.shopNGoViewModel.note + " sel=" + f.shopNGoViewModel.merchantSelected + " name=" + f.shopNGoViewModel.recipientName + " amt=" + f.shopNGoViewModel.amount + " lblclick=" + b.payNowLabel.isClickable());
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123472") + " ; " + mBefore + " -> " + balance("6400001"));
    }
    /** A camera preview frame (NV21, luminance plane first) of the given size showing a QR code of this text. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, Math.min(width, height) - 20, Math.min(width, height) - 20);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xEB);
        int ox = (width - m.getWidth()) / 2, oy = (height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) frame[(oy + y) * width + ox + x] = 16;
        return frame;
    }

    @Test
    public void scanToPay() throws Exception {
        BigDecimal before = balance("6123472"), mBefore = balance("6400002");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DashboardActivity d = openDashboard("6123472");
        com.quamemex.mmgplus.views.fragments.ShopNGoFragment f = (com.quamemex.mmgplus.views.fragments.ShopNGoFragment) tapHomeItem(d, "shopandngo");
        app.databinding.ProfileFormBindingBase b = f.shopNGoViewModel.binding;
        waitFor("merchants", () -> b.recipientField.getAdapter() != null || failed());
        tap(b.scanQrLayout);
        android.content.Intent dexter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("DEXTER " + dexter);
        if (dexter != null) open(dexter);
        idleFor(300);
        org.robolectric.shadows.ShadowActivity.IntentForResult scanIntent = org.robolectric.Shadows.shadowOf(d).getNextStartedActivityForResult();
        System.out.println("SCAN " + (scanIntent == null ? null : scanIntent.intent));
        com.quamemex.mmgplus.views.activities.QRCodeScan scan = open(scanIntent.intent);
        android.hardware.Camera probe = android.hardware.Camera.open();
        android.hardware.Camera.Size size = probe.getParameters().getPreviewSize();
        probe.release();
        System.out.println("SIZE " + size.width + "x" + size.height);
        scan.codeScanner.onPreviewFrame(qrFrame("{\"code\":\"MER0002\"}", size.width, size.height), null);
        waitFor("decoded", () -> scan.isFinishing());
        org.robolectric.Shadows.shadowOf(d).receiveResult(scanIntent.intent, org.robolectric.Shadows.shadowOf(scan).getResultCode(), org.robolectric.Shadows.shadowOf(scan).getResultIntent());
        waitFor("merchant from QR", () -> f.shopNGoViewModel.merchantSelected || failed());
        System.out.println("REC " + b.recipientInput.getText() + " " + f.shopNGoViewModel.recipientId + " " + f.shopNGoViewModel.paymentType);
        b.payNowAmount.setText("250");
        tap(b.payNowButton);
        waitFor("fee", () -> !b.payNowLabel.getText().toString().startsWith("View") || failed());
        tap(b.payNowButton);
        tapInDialog(R.id.btn_okay);
        waitFor("result", () -> !dialogTexts().contains("Please wait...") && dialogTexts().size() > 1);
        System.out.println("DLG3 " + dialogTexts());
        System.out.println("BAL " + before + " -> " + balance("6123472") + " ; " + mBefore + " -> " + balance("6400002"));
    }
}
