/*
 * Binds a layout holding an image, a PDFView and a proof-type label to a KycDocumentsController.
 * The constructor hands the mapped views to PdfViewBinding and schedules a first pass, which only
 * attaches the back button's click listener; a click then dismisses the controller's
 * bigImageDialog. dirtyFlags is the state shared by setViewModel(), onFieldChange() and
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.quamemex.mmgplus.R;

import app.callback.ClickListener;
import app.transfer.KycDocumentsController;

public final class ImagePdfBinding
extends PdfViewBinding
implements ClickListener.ClickHandler {
    /**
     * Maps layout ids to slots in the array mapBindings() fills; for example R.id.pdf_view lands
     * in views[3] and is cast to PDFView. Slots 0 and 1 have no entry here and come from the
     * layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bit 0: model, bit 1: initial binding.
    public long dirtyFlags = -1L;
    public final ClickListener backClickListener;

    static {
        VIEW_IDS.put(R.id.iv_big_image, 2);
        VIEW_IDS.put(R.id.pdf_view, 3);
        VIEW_IDS.put(R.id.proofType, 4);
    }

    public ImagePdfBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private ImagePdfBinding(View root, Object[] views) {
        super(root, (ImageView) views[2], (ImageView) views[1], (PDFView) views[3], (TextView) views[4]);
        this.backButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.backClickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Leaves only bit 1, so the first pass attaches the back listener; bit 0 is added
            // later by setViewModel().
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the initial-binding bit leads to view work here; a pass triggered by bit 0 alone
        // clears the mask and writes nothing.
        if ((l & 2L) != 0L) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void onClick(int id) {
        // The controller is read at click time, so a click before setViewModel() does nothing, and
        // a model change needs no listener update.
        KycDocumentsController kycDocumentsController = this.viewModel;
        if (kycDocumentsController == null) return;
        kycDocumentsController.bigImageDialog.dismiss();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        KycDocumentsController kycDocumentsController = (KycDocumentsController) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(KycDocumentsController kycDocumentsController) {
        this.updateRegistration(0, kycDocumentsController);
        this.viewModel = kycDocumentsController;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(47);
        this.requestRebind();
    }
}
