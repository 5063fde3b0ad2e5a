/*
 * Routes clicks on the KYC documents screen by an integer type: customer care, save, submit, skip,
 * and previews of the photo ID, address proof and supporting document. One listener class serves
 * all these views. The owner controller holds the binding, file paths, URIs and PDF bytes that
 * each preview needs. A preview opens only after the placeholder for that document has been
 * hidden.
 */
package app.transfer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.databinding.BillDetailsBinding;

import com.quamemex.mmgplus.views.activities.CustomerCareActivity;

public final class DocumentUploadClickListener implements View.OnClickListener {
    private final KycDocumentsController owner;
    // Selects which of the shared click actions this listener performs
    private final int type;

    public DocumentUploadClickListener(KycDocumentsController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                owner.activity.startActivity(new Intent(owner.activity, CustomerCareActivity.class));
            }break;

            case 1: {
                owner.onAction("save");
            }break;
            case 2: {
                owner.onAction("submit");
            }break;
            case 3: {
                owner.onAction("skip");
            }break;
            case 4: {
                BillDetailsBinding billDetailsBinding = owner.binding;
                // The preview opens only when the placeholder is GONE, and otherwise the click
                // does nothing. The cast expects the image view to hold a BitmapDrawable.
                if (billDetailsBinding.photoIdPlaceholder.getVisibility() == View.GONE) {
                    String captionValue;
                    // Subscribers see the photo ID caption, and every other category gets the
                    // business registration caption.
                    if (owner.userCategory.equals("subscriber")) {
                        captionValue = "Valid Photo ID";
                    } else {
                        captionValue = "Business Registration Document";
                    }
                    Bitmap imageBitmap = ((BitmapDrawable) billDetailsBinding.photoIdImage.getDrawable()).getBitmap();
                    // isFile is true when a file path was recorded for this document. The PDF
                    // bytes and URI are passed in either case.
                    boolean isFile = owner.idPath != null;
                    owner.showPdfDialog(imageBitmap, captionValue, owner.idPdfBytes, owner.idUri, isFile);
                }
            }break;
            case 5: {
                BillDetailsBinding billDetailsBinding = owner.binding;
                if (billDetailsBinding.addressPlaceholder.getVisibility() == View.GONE) {
                    Bitmap imageBitmap = ((BitmapDrawable) billDetailsBinding.addressImage.getDrawable()).getBitmap();
                    boolean isFile = owner.addressPath != null;
                    owner.showPdfDialog(imageBitmap, "Proof of Address", owner.addressPdfBytes, owner.addressUri, isFile);
                }
            }break;
            case 6: {
                BillDetailsBinding billDetailsBinding = owner.binding;
                if (billDetailsBinding.supportPlaceholder.getVisibility() == View.GONE) {
                    Bitmap imageBitmap = ((BitmapDrawable) billDetailsBinding.supportImage.getDrawable()).getBitmap();
                    boolean isFile = owner.supportPath != null;
                    owner.showPdfDialog(imageBitmap, "Supporting Document", owner.supportPdfBytes, owner.supportUri, isFile);
                }
            }break;

            // Any type outside 0 to 6 falls back to opening customer care, the same as type 0.
            default: {
                owner.activity.startActivity(new Intent(owner.activity, CustomerCareActivity.class));
            }break;
        }
    }
}
