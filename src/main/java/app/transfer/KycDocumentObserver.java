/*
 * Observes LiveData results for the KYC screen; the type decides how each emitted object is read.
 * Type 0 takes a downloaded document body, shows it in the slot picked by the tag, keeps PDF bytes
 * on the controller, and requests the next document in the chain: addr, then brs or idp, then
 * docs. Any other type takes an upload result. On success it starts the next upload in the order
 * idp or brs, then addr, then docs; on failure it re-enables the form and shows a status dialog.
 */
package app.transfer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import okhttp3.ResponseBody;

import app.databinding.BillDetailsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.views.activities.KYCActivity;

import java.io.IOException;

public final class KycDocumentObserver implements Observer {
    /**
     * Type 0 marks a download observer; any other value marks an upload observer.
     */
    public final int type;
    public final KycDocumentsController owner;
    /**
     * Names the slot a result belongs to: "addr" for the address proof, "idp" or "brs" for the ID
     * proof, and any other value for the supporting document.
     */
    public final String tag;

    @Override
    public final void onChanged(Object o) {
        int type = this.type;
        String idProofTag = "idp";
        String tag = this.tag;
        KycDocumentsController owner = this.owner;
        switch (type) {
            case 0:
                {
                    // Downloaded document: show it and load the next one
                    ResponseBody body = (ResponseBody) o;
                    KYCActivity activity = owner.activity;
                    // A null body is taken to mean there is no document for this slot; the else
                    // branch below handles that case.
                    if (body != null) {
                        boolean isAddress = tag.equals("addr");
                        BillDetailsBinding binding = owner.binding;
                        if (isAddress) {
                            // A PDF cannot be decoded as a bitmap, so the slot shows a PDF icon
                            // and the raw bytes are kept on the controller. Other content types
                            // are decoded straight from the stream.
                            if (body.contentType().toString().equals("application/pdf")) {
                                binding.addressProofImage.setImageResource(R.drawable.pdf_icon);
                                try {
                                    // If reading fails, the stack trace is printed,
                                    // addressPdfBytes keeps its previous value, and the slot still
                                    // shows the PDF icon.
                                    owner.addressPdfBytes = KycDocumentsController.readBytes(body.byteStream());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                                binding.addressProofImage.setImageBitmap(bitmap);
                            }
                            binding.addressProofPlaceholder.setVisibility(View.GONE);
                            binding.addressProofImage.setVisibility(View.VISIBLE);
                            // Chains the next download. Subscribers load the "idp" document next
                            // and all other categories load "brs"; both results land in the ID
                            // proof slot.
                            owner.loadDocument(!owner.userCategory.equals("subscriber") ? "brs" : idProofTag);
                        } else if (!tag.equals("idp") && !tag.equals("brs")) {
                            if (body.contentType().toString().equals("application/pdf")) {
                                binding.documentImage.setImageResource(R.drawable.pdf_icon);
                                try {
                                    owner.supportPdfBytes = KycDocumentsController.readBytes(body.byteStream());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                                binding.documentImage.setImageBitmap(bitmap);
                            }
                            binding.documentPlaceholder.setVisibility(View.GONE);
                            binding.documentImage.setVisibility(View.VISIBLE);
                            owner.setDocumentLoaded(Boolean.TRUE);
                        } else {
                            if (body.contentType().toString().equals("application/pdf")) {
                                binding.idProofImage.setImageResource(R.drawable.pdf_icon);
                                try {
                                    owner.idPdfBytes = KycDocumentsController.readBytes(body.byteStream());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                                binding.idProofImage.setImageBitmap(bitmap);
                            }
                            binding.idProofPlaceholder.setVisibility(View.GONE);
                            binding.idProofImage.setVisibility(View.VISIBLE);
                            owner.fetchDocument("docs");
                        }
                        AppUtils.logEvent(activity, "KYC View", "KYC View", "1");
                    } else {
                        // With no address proof the chain stops here. The progress bar is hidden,
                        // the form and submit button are shown, and the status panel with its
                        // proof-of-address text becomes visible.
                        if (tag.equals("addr")) {
                            owner.progressBar.setVisibility(View.GONE);
                            owner.contentLayout.setVisibility(View.VISIBLE);
                            owner.submitButton.setVisibility(View.VISIBLE);
                            owner.statusText.setText(R.string.status_id_proof_of_address_is_no_approval_by_mmg);
                            owner.statusText.setVisibility(View.VISIBLE);
                            owner.statusLayout.setVisibility(View.VISIBLE);
                            owner.statusLabel.setVisibility(View.VISIBLE);
                            owner.statusTitle.setVisibility(View.VISIBLE);
                        } else {
                            // A missing document in any other slot marks the document as not
                            // loaded, and no further download is started.
                            owner.setDocumentLoaded(Boolean.FALSE);
                        }
                        AppUtils.logEvent(activity, "KYC View", "KYC View", "0");
                    }
                    return;
                }
            default:
                {
                    // Upload result: upload the next document or report the error
                    PhotoAttachment attachment = (PhotoAttachment) o;
                    KYCActivity activity = owner.activity;
                    if (attachment != null) {
                        Log.e("response", String.valueOf(attachment));
                        // Upload order: a successful idp or brs upload starts addr, a successful
                        // addr starts docs when a supporting file path is set, and a successful
                        // docs upload ends with finishUpload(true).
                        if (attachment.isStatus()) {
                            if (!tag.equals("idp") && !tag.equals("brs")) {
                                if (tag.equals("addr")) {
                                    String documentPath = owner.supportPath;
                                    if (documentPath != null) {
                                        // finishUpload(false) runs right after this upload starts.
                                        // It also runs when there is no supporting file path, in
                                        // which case the progress bar is hidden first.
                                        owner.uploadFile(owner.supportUri, documentPath, owner.supportMimeType, "docs");
                                    } else {
                                        owner.progressBar.setVisibility(View.GONE);
                                    }
                                    owner.finishUpload(false);
                                } else {
                                    owner.progressBar.setVisibility(View.GONE);
                                    owner.finishUpload(true);
                                }
                            } else {
                                String addressPath = owner.addressPath;
                                // After the ID upload succeeds, the address proof follows, using
                                // the URI, path and MIME type stored on the controller.
                                owner.uploadFile(owner.addressUri, addressPath, owner.addressMimeType, "addr");
                            }
                        } else {
                            boolean status = attachment.isStatus();
                            BillDetailsBinding binding = owner.binding;
                            if (!status) {
                                // Re-enables detailText6 and hides the progress bar before any
                                // dialog is shown.
                                binding.detailText6.setEnabled(true);
                                owner.progressBar.setVisibility(View.GONE);
                                String statusMessage = attachment.getStatusMessage();
                                AppHelper helper = AppHelper.INSTANCE;
                                // Error reporting order: a non-null statusMessage gets a generic
                                // failure dialog whatever its text. Otherwise an UN_AUTHORIZED
                                // error title clears app state and reports an expired session.
                                // Otherwise the first error message is shown after clearing state.
                                // If none of these apply, no dialog appears.
                                if (statusMessage != null) {
                                    synchronized (AppHelper.class) {}
                                    helper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                                } else {
                                    // getErrors() is used without a null check, so a failed result
                                    // without a status message must carry an errors object.
                                    String title = attachment.getErrors().getTitle();
                                    if (title != null && title.equalsIgnoreCase("UN_AUTHORIZED")) {
                                        AppHelper.clearState();
                                        helper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
                                    } else if (attachment.getErrors().getMessage() != null) {
                                        String message = attachment.getErrors().getMessage().get(0);
                                        AppHelper.clearState();
                                        helper.showStatusDialog(activity, "ERROR", message, "fail");
                                    }
                                }
                            } else {
                                AppUtils.logEvent(activity, "KYC Upload", "KYC Upload", "0");
                                owner.progressBar.setVisibility(View.GONE);
                                binding.detailText6.setEnabled(true);
                            }
                        }
                    } else {
                        // A null upload result logs a failed KYC Upload event and leaves the
                        // progress bar and form as they are.
                        AppUtils.logEvent(activity, "KYC Upload", "KYC Upload", "0");
                    }
                    return;
                }
        }
    }

    /**
     * Arguments are controller, tag, then type; one instance serves either downloads or uploads,
     * never both.
     */
    public KycDocumentObserver(KycDocumentsController kycDocumentsController, String str, int i) {
        this.type = i;
        this.owner = kycDocumentsController;
        this.tag = str;
    }
}
