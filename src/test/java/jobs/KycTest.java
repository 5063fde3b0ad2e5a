package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** KYC documents picked through the app's chooser and uploaded; My Documents shows them. */
public class KycTest extends AppTestCase {

    static final byte[] PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Picks a PDF for one document as the user does: the document's Upload, Browse, "Pick PDF file"; the
     * system's document picker that the app started hands back a content URI of a document provider.
     */
    static void pickPdf(KYCActivity kyc, int document, String name) {
        Intent picker = browse(kyc, document, 1);
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        shadowOf(kyc.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PDF));
        shadowOf(kyc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idleFor(300);
    }

    /** The document's Upload, Browse and the chooser's item; returns the picker that the app started. */
    static Intent browse(KYCActivity kyc, int document, int item) {
        // the user has allowed the media and camera permissions the app asks for
        shadowOf(kyc.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        tapText(kyc.findViewById(document), "Upload");
        tapText(dialogView(), "Browse");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent picker = nextActivity(kyc);
        while (!Intent.ACTION_CHOOSER.equals(picker.getAction())) picker = nextActivity(kyc);
        return picker;
    }

    /** A gallery app whose provider gives a photo's file but no type for its URIs. */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {photo.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Picks a photo as the user does: "Pick Image from Gallery", and the gallery hands back its photo's URI. */
    static void pickPhoto(KYCActivity kyc, int document) throws Exception {
        Gallery.photo = new File(kyc.getCacheDir(), "IMG_0001.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        Intent picker = browse(kyc, document, 0);
        shadowOf(kyc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/photos/1")));
        idleFor(300);
    }

    @Test
    public void aSubscriberWithoutKycUploadsPhotoIdAndAddressProofAfterSignIn() throws Exception {
        app.network.callback.ApiRepository.instance = null;
        OtpAfterLoginActivity otp = SignInTest.otpStep("6123490");
        SignInTest.typeOtp(otp, lastOtp("6123490"));
        Intent next = RegistrationTest.nextScreen(otp);
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        KYCActivity kyc = open(next);
        waitFor("the documents", () -> kyc.findViewById(R.id.cl_main).getVisibility() == View.VISIBLE);
        assertTrue(texts(kyc).contains("Status: ID / proof of address is not approved by mmg+"));
        // the photo ID from a gallery that gives no type for it
        pickPhoto(kyc, R.id.cl_identity_photo);
        // both documents are needed before anything is sent
        tapText(kyc.getWindow().getDecorView(), "Save");
        assertEquals("Valid Proof of Address Required. Please Upload Proof of Address", ShadowToast.getTextOfLatestToast());
        pickPdf(kyc, R.id.cl_address_proof, "address.pdf");
        tapText(kyc.getWindow().getDecorView(), "Save");
        waitFor("the upload confirmation", () -> dialogTexts().contains("DOCUMENTS UPLOADED SUCCESSFULLY"));
        assertTrue(texts(kyc).contains("Status: ID / proof of address is pending approval by mmg+"));
        assertEquals(new String(Files.readAllBytes(Gallery.photo.toPath()), StandardCharsets.UTF_8), apiAs("6123490", "GET", "identityPhoto/6123490", null));
        assertEquals(new String(PDF, StandardCharsets.US_ASCII), apiAs("6123490", "GET", "addressproof/6123490", null));
    }

    @Test
    public void myDocumentsFromTheDrawerShowAnApprovedSubscribersDocumentsApproved() throws Exception {
        DashboardActivity dashboard = openDashboard("6123457");
        waitFor("the home services", () -> texts(dashboard).contains("Pay Bills"));
        drawerEntry(dashboard, "My Documents");
        KYCActivity kyc = open(ProfileTest.next(dashboard));
        waitFor("the documents", () -> kyc.findViewById(R.id.cl_main).getVisibility() == View.VISIBLE);
        List<String> texts = texts(kyc);
        assertFalse(texts.toString(), texts.contains("No identity photo uploaded") || texts.contains("No address proof uploaded"));
        assertFalse(texts.toString(), texts.contains("Status: ID / proof of address is not approved by mmg+"));
        // the stored ID and address proof (PDFs) are shown, each marked approved
        for (int[] doc : new int[][] {{R.id.iv_identity_photo, R.id.iv_identity_photo_verify}, {R.id.iv_proof_of_address, R.id.iv_address_proof_verify}}) {
            ImageView file = kyc.findViewById(doc[0]), status = kyc.findViewById(doc[1]);
            assertTrue(file.isShown() && status.isShown());
            assertEquals(R.drawable.pdf_icon, shadowOf(file.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.verified, shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }
}
