/*
 * Keeps direct references to the views of a document-upload screen so a subclass can bind a
 * KycDocumentsController to them. The constructor takes the views as positional parameters and
 * stores each one in one or more public final fields, so several field names point at the same
 * view object. A change made through one name shows through every alias. Nothing is looked up or
 * inflated here, and supplying the view model is left to the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.KycDocumentsController;

/**
 * Abstract: a concrete subclass must implement setViewModel and whatever binding work the layout
 * needs; this class only holds the view references.
 */
public abstract class BillDetailsBinding extends ViewDataBinding {
    public final TextView tvSupportingDocumentUpload;
    public final TextView changeSupportText;
    public final ConstraintLayout actionsLayout;
    public final ConstraintLayout uploadActionsLayout;
    public final ConstraintLayout actionLayout;
    public final TextView detailText1;
    public final TextView kycMessageText;
    public final TextView idProofPlaceholder;
    public final TextView idPlaceholder;
    public final TextView photoIdPlaceholder;
    public final TextView detailText3;
    public final TextView skipButton;
    public final TextView detailText4;
    public final TextView registrationHeader;
    public final TextView supportDocPlaceholder;
    public final TextView supportPlaceholder;
    public final TextView documentPlaceholder;
    public final TextView detailText6;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout supportUploadLayout;
    public final TextView extraText;
    public final TextView idDocumentLabel;
    public final ImageView firstImage;
    public final ImageView addressStatusIcon;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout addressUploadLayout;
    public final ImageView addressProofImage;
    public final ImageView addressPreview;
    public final ImageView addressImage;
    public final ImageView supportDocImage;
    public final ImageView supportPreview;
    public final ImageView supportImage;
    public final ImageView documentImage;
    public final TextView submitButton;
    public final TextView registrationActionButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout idUploadLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView registrationActionLayout;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout statusLayout;
    public final TextView tvValidIdUpload;
    public final TextView changeIdText;
    public final ProgressBar progressBar;
    public final ConstraintLayout registerLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView idProofImage;
    public final ImageView idPreview;
    public final ImageView photoIdImage;
    public final TextView tvAddressProofUpload;
    public final TextView changeAddressText;
    public final TextView statusText;
    public final TextView statusLabel;
    public final TextView addressProofPlaceholder;
    public final TextView addressPlaceholder;
    public final ImageView thirdImage;
    public final ImageView idStatusIcon;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView statusTitle;
    /**
     * The only mutable field, and the constructor never assigns it, so it reads null until some
     * code sets it and any reader must handle that case.
     */
    public KycDocumentsController viewModel;
    public final ImageView sixthImage;
    public final ImageView supportStatusIcon;

    public abstract void setViewModel(KycDocumentsController kycDocumentsController);

    // textView8 is accepted but not kept in a field
    public BillDetailsBinding(View view, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18) {
        // Only the root view reaches ViewDataBinding; every other argument is kept solely in the
        // fields below, so callers must pass views in exactly this parameter order or the fields
        // will name the wrong views.
        super(1, view, null);
        this.iconImage = imageView;
        this.mainLayout = constraintLayout;
        // Consecutive assignments of the same parameter create aliases: mainLayout and
        // statusLayout are one ConstraintLayout, so hiding either one hides both.
        this.statusLayout = constraintLayout;
        this.registerLayout = constraintLayout2;
        this.contentLayout = constraintLayout2;
        this.detailsLayout = constraintLayout3;
        this.supportUploadLayout = constraintLayout3;
        this.footerLayout = constraintLayout4;
        this.addressUploadLayout = constraintLayout4;
        // constraintLayout5 is reachable through three names, while each other layout parameter
        // has two.
        this.actionsLayout = constraintLayout5;
        this.uploadActionsLayout = constraintLayout5;
        this.actionLayout = constraintLayout5;
        this.headerLayout = constraintLayout6;
        this.idUploadLayout = constraintLayout6;
        this.firstImage = imageView2;
        this.addressStatusIcon = imageView2;
        this.idProofImage = imageView3;
        this.idPreview = imageView3;
        this.photoIdImage = imageView3;
        this.thirdImage = imageView4;
        this.idStatusIcon = imageView4;
        // imageView5 backs four fields, the most of any parameter; imageView3, imageView6,
        // textView4 and textView7 each back three.
        this.supportDocImage = imageView5;
        this.supportPreview = imageView5;
        this.supportImage = imageView5;
        this.documentImage = imageView5;
        this.addressProofImage = imageView6;
        this.addressPreview = imageView6;
        this.addressImage = imageView6;
        this.sixthImage = imageView7;
        this.supportStatusIcon = imageView7;
        // Like iconImage, titleText, detailText6 and footerText, progressBar has no alias: no
        // other field receives this parameter.
        this.progressBar = progressBar;
        this.titleText = textView;
        this.addressProofPlaceholder = textView2;
        this.addressPlaceholder = textView2;
        this.detailText1 = textView3;
        this.kycMessageText = textView3;
        this.idProofPlaceholder = textView4;
        this.idPlaceholder = textView4;
        this.photoIdPlaceholder = textView4;
        this.detailText3 = textView5;
        this.skipButton = textView5;
        this.detailText4 = textView6;
        this.registrationHeader = textView6;
        this.supportDocPlaceholder = textView7;
        this.supportPlaceholder = textView7;
        this.documentPlaceholder = textView7;
        this.detailText6 = textView9;
        this.labelText = textView10;
        this.registrationActionLayout = textView10;
        this.valueText = textView11;
        this.statusTitle = textView11;
        this.footerText = textView12;
        this.submitButton = textView13;
        this.registrationActionButton = textView13;
        this.statusText = textView14;
        this.statusLabel = textView14;
        this.tvAddressProofUpload = textView15;
        this.changeAddressText = textView15;
        // Each upload field shares its TextView with a change field, so setting text on
        // tvValidIdUpload also changes what changeIdText shows.
        this.tvValidIdUpload = textView16;
        this.changeIdText = textView16;
        this.tvSupportingDocumentUpload = textView17;
        this.changeSupportText = textView17;
        // Setting text through extraText or idDocumentLabel writes the same TextView, since both
        // receive textView18.
        this.extraText = textView18;
        this.idDocumentLabel = textView18;
    }
}
