package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.OtpAfterLoginActivity;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job R3: KYC documents picked through the app's chooser and uploaded. */
public class KycTest extends AppTestCase {

    static final byte[] PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Picks a PDF for one document as the user does: its Upload link, Browse, "Pick PDF file"; the
     * system's document picker hands back a content URI that the test's document provider serves.
     */
    static void pickPdf(KYCActivity kyc, int section, String name) {
        // the user has allowed the media and camera permissions the app asks for
        shadowOf(kyc.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        tapText(kyc.findViewById(section), "Upload");
        System.out.println("DIALOG " + dialogTexts());
        tapText(dialogView(), "Browse");
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("CHOOSER " + shadowOf(chooser).getItems().length);
        shadowOf(chooser).clickOnItem(1);
        idleFor(300);
        Intent picker = nextActivity(kyc);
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
        Intent next = nextActivity(otp);
        assertEquals(KYCActivity.class.getName(), next.getComponent().getClassName());
        KYCActivity kyc = open(next);
        waitFor("the documents", () -> kyc.findViewById(R.id.cl_main).getVisibility() == android.view.View.VISIBLE);
        System.out.println("TEXTS " + texts(kyc));
        pickPdf(kyc, R.id.cl_identity_photo, "photo-id.pdf");
        pickPdf(kyc, R.id.cl_address_proof, "address.pdf");
        System.out.println("TEXTS " + texts(kyc));
        tap(kyc.findViewById(R.id.tv_save));
        waitFor("the upload confirmation", () -> dialogTexts().contains("DOCUMENTS UPLOADED SUCCESSFULLY"));
    }
}
