/*
 * Abstract holder for the viewer layout's views and its KycDocumentsController; ImagePdfBinding
 * supplies the views and implements setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import app.transfer.KycDocumentsController;

public abstract class PdfViewBinding
extends ViewDataBinding {
    public KycDocumentsController viewModel;
    public final ImageView bigImage;
    public final ImageView previewImage;
    public final ImageView backButton;
    public final PDFView pdfView;
    public final TextView proofTypeLabel;
    public final TextView titleText;

    /**
     * The first ImageView backs both bigImage and previewImage, and the TextView backs both
     * proofTypeLabel and titleText.
     */
    public PdfViewBinding(View view, ImageView imageView, ImageView imageView2, PDFView pDFView, TextView textView) {
        super(1, view, null);
        this.bigImage = imageView;
        this.previewImage = imageView;
        this.backButton = imageView2;
        this.pdfView = pDFView;
        this.proofTypeLabel = textView;
        this.titleText = textView;
    }

    public abstract void setViewModel(KycDocumentsController viewModel);

    /**
     * Forwards to setViewModel(), so callers may use either name with the same effect.
     */
    public void setController(KycDocumentsController viewModel) {
        setViewModel(viewModel);
    }
}
