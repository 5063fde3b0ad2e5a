/*
 * Drives the receipt flows against the test server: a bill paid through the dashboard or earlier
 * through the API, its receipt screen, printing, and an SMS resend from the transaction details.
 * The two shadows let receipt PDFs render on the JVM. The renderer shadow reads the whole file as
 * Latin-1 text once and gives that same text to each page it opens. The page shadow takes its size
 * from the first MediaBox and draws each text-showing string as a line. The helpers run in flow
 * order: pay or pre-pay a bill, look it up or tap print, then open the receipt screen and play the
 * viewer's callbacks.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.databinding.TransactionDetailBinding;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.PrintTransactionRecipt;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** View, save and print a receipt; reprint a bill payment's receipt; resend a receipt by SMS. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ReceiptsTest.PdfPages.class, ReceiptsTest.PdfPage.class})
public class ReceiptsTest extends AppTestCase {

    /** The device's PDF renderer (pdfium), which this host lacks: the file's pages, each drawn as its lines of text. */
    @Implements(PdfRenderer.class)
    public static class PdfPages {
        /**
         * The renderer this shadow stands behind; openPage passes it to each page's constructor.
         */
        @RealObject PdfRenderer real;
        /**
         * The whole file as text, set once by the constructor and shared with every page opened
         * from it.
         */
        String pdf;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws Exception {
            // ISO-8859-1 maps each byte to exactly one char, so binary streams survive and the
            // regexes below can match PDF keywords anywhere in the file.
            pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        }

        @Implementation
        protected int getPageCount() {
            // Counts page objects by splitting on them: text with two "/Type /Page" splits into
            // three pieces, giving 2. With no match the result is 0. The \b keeps the page-tree
            // node "/Type /Pages" from counting, because the "s" after "Page" is a word character.
            return pdf.split("/Type /Page\\b").length - 1;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // The page constructor can't be called directly, so it is called by reflection; that
            // runs the empty shadow constructor, and the file text is set on the page's shadow
            // just after.
            PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
            ((PdfPage) Shadow.extract(page)).pdf = pdf;
            return page;
        }

        /**
         * Nothing is held open, so closing does nothing.
         */
        @Implementation
        protected void close() {
        }
    }

    // Every page reads the same whole-file text, so all pages report the same size and draw the
    // same lines.
    @Implements(PdfRenderer.Page.class)
    public static class PdfPage {
        /**
         * Set by openPage right after construction; each method below reads it, so it must be set
         * first.
         */
        String pdf;

        /**
         * Replaces the native setup; the page needs only the text that openPage supplies.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        /**
         * Reads one number from the first MediaBox, groups 1 and 2 being the lower-left corner and
         * 3 and 4 the upper-right. "/MediaBox [0 0 612 792]" gives width 612 and height 792. A
         * file with no all-integer box gives 0.
         */
        private int box(int i) {
            Matcher m = Pattern.compile("/MediaBox \\[(\\d+) (\\d+) (\\d+) (\\d+)\\]").matcher(pdf);
            return m.find() ? Integer.parseInt(m.group(i)) : 0;
        }

        @Implementation
        protected int getWidth() {
            return box(3);
        }

        @Implementation
        protected int getHeight() {
            return box(4);
        }

        /**
         * The clip, transform and mode are ignored; the whole bitmap is redrawn.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // Bitmap pixels per PDF point: a 1224-pixel bitmap on a 612-point page gives 2, so the
            // text is 24 pixels high and the first line sits at y 136.
            float scale = bitmap.getWidth() / (float) getWidth();
            Paint paint = new Paint();
            paint.setTextSize(12 * scale);
            // Matches each "(text) '" pair, the PDF operator that moves to the next line and shows
            // a string; group 1 is the text inside the parentheses.
            Matcher line = Pattern.compile("\\((.*)\\) '").matcher(pdf);
            // Lines start 68 points down and 50 in, 16 points apart, each scaled to bitmap pixels.
            for (int y = 68; line.find(); y += 16) canvas.drawText(line.group(1), 50 * scale, y * scale, paint);
        }

        @Implementation
        protected void close() {
        }
    }

    /** Pays a GTT postpaid bill from the open dashboard, as the agent does, up to its result; returns its transaction id. */
    private static String payGttBill(DashboardActivity dashboard, String amount) {
        // Leads to the biller categories, which arrive from the server, hence the wait below.
        tapHomeItem(dashboard, "paybills");
        View root = dashboard.getWindow().getDecorView();
        waitFor("biller categories", () -> texts(dashboard).contains("GTT"));
        tapText(root, "GTT");
        // Taps Select inside the row whose own texts include the postpaid biller, not the first
        // Select on the screen.
        tapText(findView(root, v -> v.getId() == R.id.ll_item && WhatsNewTest.texts(v).contains("GTT POSTPAID")), "Select");
        tapText(root, "PAY");
        fieldWithHint(root, "Account").setText("2251234");
        ((TextView) dashboard.findViewById(R.id.et_amount)).setText(amount);
        // The first arrow tap fetches the service fee and shows Pay Now; the second goes on to the
        // confirmation dialog.
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
        waitFor("the service fee", () -> texts(dashboard).contains("Pay Now"));
        tap(dashboard.findViewById(R.id.sendmoney_img_btn_arrow));
        waitFor("the confirmation", () -> dialogTexts().contains("Confirm"));
        tapText(dialogView(), "Confirm");
        waitFor("the result", () -> dialogTexts().contains("TRANSACTION SUCCESSFUL"));
        // "Transaction ID: " is 16 characters, so "Transaction ID: TX42" yields "TX42". With no
        // such line the call fails with every dialog text in the message.
        for (String t : dialogTexts()) if (t.startsWith("Transaction ID: ")) return t.substring(16);
        throw new AssertionError("no transaction id in " + dialogTexts());
    }

    /** A GTT bill of this amount the agent has paid before (through the stand-in's API); returns its transaction id. */
    private static String billPaidBefore(String agent, String amount) throws Exception {
        // The bill's fields go as a key/value JSON list, with the same account number the UI flow
        // types.
        return WalletTest.pay(agent, "gtt_postpaid", amount, "gttcompany", "[{\"key\":\"account\",\"value\":\"2251234\"}]");
    }

    /** Opens the drawer entry's transaction details and looks the transaction up by its id, as the agent types it. */
    private static TransactionDetailBinding details(DashboardActivity dashboard, String entry, String id) {
        drawerEntry(dashboard, entry);
        // The data-binding library keeps a view's binding under this tag, which is how the
        // fragment's binding is reached.
        TransactionDetailBinding b = (TransactionDetailBinding) shownFragment(dashboard).getView().getTag(R.id.dataBinding);
        fieldWithHint(b.getRoot(), "Transaction Id").setText(id);
        tap(b.ivSearch);
        // The lookup goes to the server, so the id line appears only once the reply is shown.
        waitFor("the transaction's details", () -> b.tvTransactionId.isShown());
        assertEquals("Transaction ID: " + id, b.tvTransactionId.getText().toString());
        return b;
    }

    /** The receipt screen the intent opens, once the outside viewer (the browser's part, played here) shows the receipt's link. */
    private static PrintTransactionRecipt receipt(android.content.Intent intent) throws Exception {
        PrintTransactionRecipt receipt = open(intent);
        WebView web = receipt.findViewById(R.id.webview);
        // The receipt's link is fetched before the page loads, so the load happens some time after
        // the screen opens.
        waitFor("the receipt's link", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The app shows the PDF through an embedded document viewer whose url parameter points to
        // the server's receipts folder.
        assertTrue(url, url.startsWith("https://docs.google.com/gview?embedded=true&url=" + server.baseUrl() + "wp-content/receipts/"));
        // Finished progress, then the page-finished callback, are what a real browser would send;
        // together they must hide the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, receipt.progressBar.getVisibility());
        return receipt;
    }

    // Latin-1 keeps the PDF's bytes one to one, so its text strings can be searched as in the
    // renderer shadow.
    private static String pdfText(String link) throws Exception {
        try (java.io.InputStream in = new java.net.URL(link).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void anAgentSavesABillPaymentsReceiptAndPrintsItOnThePosPrinter() throws Exception {
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        String id = payGttBill(dashboard, "300");
        // The print option on the payment's result dialog opens the receipt screen.
        tap(dialogView().findViewById(R.id.cl_print));
        PrintTransactionRecipt receipt = receipt(nextActivity(dashboard));
        // Print hands the receipt's page to the device's printing and keeps no copy in the app's files
        assertTrue(pdfText(receipt.pdfLink).contains("(Transaction ID: " + id + ")"));
        tap(receipt.printLayout);
        // The print request is seen only through the print manager's log.
        waitFor("the print job", () -> !ShadowLog.getLogsForTag("PrintManager").isEmpty());
        // The folder exists, since listFiles returns an array here, but it holds no file.
        assertEquals(0, new File(receipt.getFilesDir(), "shared_pdf").listFiles().length);
        // Print by POS: the page goes to the POS printer's driver, then the screen closes
        tap(receipt.printByPocLayout);
        waitFor("the printed receipt", receipt::isFinishing);
        // The driver logs each raster it receives; the receipt must have reached it.
        assertTrue(ShadowLog.getLogsForTag("GCPRN_DRV").stream().anyMatch(l -> l.msg.startsWith("raster 384 dots")));
        assertEquals("Finish!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAgentReprintsAnEarlierBillPaymentsReceiptFromTheDrawer() throws Exception {
        // The bill is paid before the dashboard opens, so the lookup below finds an existing
        // transaction.
        String id = billPaidBefore("6200001", "200");
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        TransactionDetailBinding b = details(dashboard, "Reprint Bill Payment Receipt", id);
        assertTrue(b.btnPrint.isShown());
        tap(b.btnPrint);
        receipt(nextActivity(dashboard));
    }

    @Test
    public void anAgentResendsATransactionsSmsToTheChosenParty() throws Exception {
        String id = billPaidBefore("6200001", "150");
        DashboardActivity dashboard = openDashboard("6200001");
        okScamAlert();
        TransactionDetailBinding b = details(dashboard, "Transaction details", id);
        assertTrue(b.btnResend.isShown());
        tap(b.btnResend);
        // no party chosen: the popup asks for one
        tapInDialog(R.id.btn_ok);
        assertTrue(dialogTexts().contains("Select who gets the SMS"));
        tapText(dialogView(), "Initiator");
        tapInDialog(R.id.btn_ok);
        waitFor("the result", () -> dialogTexts().contains("SMS SENT"));
        // The server's debug endpoint lists every SMS and e-mail it has sent.
        String sent = read(new java.net.URL(server.baseUrl() + "debug/notifications").openStream());
        // The initiator is the agent who paid, so the SMS goes to the agent's own number.
        assertTrue(sent, sent.contains("SMS/e-mail to 6200001: Transaction " + id));
    }
}
