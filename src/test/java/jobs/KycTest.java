package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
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
        // the user has allowed the media and camera permissions the app asks for
        shadowOf(kyc.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        tapText(kyc.findViewById(document), "Upload");
        tapText(dialogView(), "Browse");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = nextActivity(kyc);
        while (!Intent.ACTION_CHOOSER.equals(picker.getAction())) picker = nextActivity(kyc);
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        shadowOf(kyc.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PDF));
        shadowOf(kyc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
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
        pickPdf(kyc, R.id.cl_identity_photo, "photo-id.pdf");
        // both documents are needed before anything is sent
        tapText(kyc.getWindow().getDecorView(), "Save");
        assertEquals("Valid Proof of Address Required. Please Upload Proof of Address", ShadowToast.getTextOfLatestToast());
        pickPdf(kyc, R.id.cl_address_proof, "address.pdf");
        tapText(kyc.getWindow().getDecorView(), "Save");
        waitFor("the upload confirmation", () -> dialogTexts().contains("DOCUMENTS UPLOADED SUCCESSFULLY"));
        assertTrue(texts(kyc).contains("Status: ID / proof of address is pending approval by mmg+"));
        for (String type : new String[] {"identityPhoto", "addressproof"}) {
            assertEquals(new String(PDF, StandardCharsets.US_ASCII), apiAs("6123490", "GET", type + "/6123490", null));
        }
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
