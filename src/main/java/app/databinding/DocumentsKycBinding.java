/*
 * Binds the KYC documents screen by mapping 48 view slots into the fields of BillDetailsBinding
 * and wiring the three upload text views to ClickListeners. Each listener is built with a source
 * id, and onClick uses that id to pick the document label it passes to the KycDocumentsController
 * view model. dirtyFlags carries two bits: 0x2 asks executeBindings to attach the listeners, and
 * 0x1, set by setViewModel and onFieldChange, marks the view model as changed. setViewModel
 * registers the model as observable local field 0 before storing it and requesting a rebind.
 */
package app.databinding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.KycDocumentsController;
import app.callback.ClickListener;

public final class DocumentsKycBinding extends BillDetailsBinding implements ClickListener.ClickHandler {

    /**
     * Slots 4 to 47 are found by layout id; slots 0 to 3 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_kyc, 4);
        sViewsWithIds.put(R.id.backImg, 5);
        sViewsWithIds.put(R.id.tv_toolbarTitle, 6);
        sViewsWithIds.put(R.id.tv_logout, 7);
        sViewsWithIds.put(R.id.tv_save, 8);
        sViewsWithIds.put(R.id.tv_reupload, 9);
        sViewsWithIds.put(R.id.cl_reject, 10);
        sViewsWithIds.put(R.id.cl_documents_rejected, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.cl_main, 13);
        sViewsWithIds.put(R.id.tv_mydocument, 14);
        sViewsWithIds.put(R.id.cl_identity_photo, 15);
        sViewsWithIds.put(R.id.cl_valid_id, 16);
        sViewsWithIds.put(R.id.iv_identity_photo, 17);
        sViewsWithIds.put(R.id.tv_identity_photo_empty, 18);
        sViewsWithIds.put(R.id.iv_identity_photo_verify, 19);
        sViewsWithIds.put(R.id.tv_valid_id, 20);
        sViewsWithIds.put(R.id.tv_valid_id_text, 21);
        sViewsWithIds.put(R.id.tv_valid_id_list, 22);
        sViewsWithIds.put(R.id.cl_address_proof, 23);
        sViewsWithIds.put(R.id.cl_proof_of_address, 24);
        sViewsWithIds.put(R.id.iv_proof_of_address, 25);
        sViewsWithIds.put(R.id.tv_address_proof_empty, 26);
        sViewsWithIds.put(R.id.iv_address_proof_verify, 27);
        sViewsWithIds.put(R.id.tv_address_proof, 28);
        sViewsWithIds.put(R.id.tv_address_proof_text_des, 29);
        sViewsWithIds.put(R.id.tv_address_proof_text, 30);
        sViewsWithIds.put(R.id.cl_supporting_documents, 31);
        sViewsWithIds.put(R.id.cl_other_support_docs, 32);
        sViewsWithIds.put(R.id.iv_other_supporting_docs, 33);
        sViewsWithIds.put(R.id.tv_other_supporting_docs_empty, 34);
        sViewsWithIds.put(R.id.iv_support_docs_verify, 35);
        sViewsWithIds.put(R.id.tv_supporting_document, 36);
        sViewsWithIds.put(R.id.tv_supporting_document_text, 37);
        sViewsWithIds.put(R.id.tv_status_id_addproof, 38);
        sViewsWithIds.put(R.id.tv_somethingWrong, 39);
        sViewsWithIds.put(R.id.cl_contactCustomerCare, 40);
        sViewsWithIds.put(R.id.iv_ContactCustomerCare, 41);
        sViewsWithIds.put(R.id.tv_ContactCustorCare, 42);
        sViewsWithIds.put(R.id.tv_at_ccnum, 43);
        sViewsWithIds.put(R.id.tv_text, 44);
        sViewsWithIds.put(R.id.tv_submit, 45);
        sViewsWithIds.put(R.id.tv_skip, 46);
        sViewsWithIds.put(R.id.progressBar, 47);
    }

    /**
     * Bit 0x1 means the view model changed; bit 0x2 means the click listeners are still to be
     * attached.
     */
    public long dirtyFlags = -1L;

    public DocumentsKycBinding(View view) {
        // 48 slots cover the highest slot number, 47, plus one.
        this(view, ViewDataBinding.mapBindings(null, view, 48, null, sViewsWithIds));
    }

    private DocumentsKycBinding(View view, Object[] bindings) {
        // Each cast takes the slot listed in sViewsWithIds, and the argument order must match the
        // BillDetailsBinding constructor; a wrong slot gives a ClassCastException or a field
        // holding the wrong view. Slot 47, for example, is passed as the ProgressBar.
        super(view, (ImageView) bindings[5], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[16], (ImageView) bindings[27], (ImageView) bindings[17],
                (ImageView) bindings[19], (ImageView) bindings[33], (ImageView) bindings[25],
                (ImageView) bindings[35], (ProgressBar) bindings[47], (TextView) bindings[12],
                (TextView) bindings[26], (TextView) bindings[43], (TextView) bindings[18], (TextView) bindings[7],
                (TextView) bindings[14], (TextView) bindings[34], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[46], (TextView) bindings[39], (TextView) bindings[38], (TextView) bindings[45],
                (TextView) bindings[44], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[20]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvAddressProofUpload.setTag(null);
        this.tvValidIdUpload.setTag(null);
        this.tvSupportingDocumentUpload.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids match the onClick branches: 2 for address proof, 1 for the valid ID or
        // business document, 3 for supporting documents, so the first listener carries id 2.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 1);
        this.thirdClickListener = new ClickListener(this, 3);
        synchronized (this) {
            // Only bit 0x2 is set, so the first executeBindings attaches the listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a flag set during this pass for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 triggers work. After setViewModel the flags are 0x1, and 0x1 & 2 is 0, so
        // later passes just clear the flags and leave the listeners as attached.
        if ((dirtyFlags & 2) != 0) {
            this.tvAddressProofUpload.setOnClickListener(firstClickListener);
            this.tvValidIdUpload.setOnClickListener(secondClickListener);
            this.tvSupportingDocumentUpload.setOnClickListener(thirdClickListener);
        }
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



    public final ClickListener firstClickListener;

    public final ClickListener secondClickListener;

    public final ClickListener thirdClickListener;



    // Each document picker opens only while the progress bar is hidden.
    @Override
    public final void onClick(int sourceId) {
        // Reading the field once keeps the null check and the calls on the same reference.
        KycDocumentsController viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (sourceId == 1) {
            if (viewModelJavaLangObjectNull && viewModel.progressBar.getVisibility() == View.GONE) {
                // Any userCategory other than exactly "subscriber" (case-sensitive) sends the
                // business registration label instead of the valid ID one.
                viewModel.onDocumentClick(!viewModel.userCategory.equals("subscriber")
                        ? "BUSINESS Registration Document" : "VALID ID");
            }
        } else if (sourceId == 2) {
            if (viewModelJavaLangObjectNull) {
                // Logged on every click that has a view model, before the visibility test.
                Log.e("progressvisibility", "" + viewModel.progressBar.getVisibility());
                // Only GONE allows the picker; VISIBLE and INVISIBLE both block it.
                if (viewModel.progressBar.getVisibility() == View.GONE) {
                    viewModel.onDocumentClick("PROOF OF ADDRESS");
                }
            }
        } else if (sourceId == 3) {
            if (viewModelJavaLangObjectNull && viewModel.progressBar.getVisibility() == View.GONE) {
                viewModel.onDocumentClick("SUPPORT DOCUMENT");
            }
        }
    }

    // Local field 0 is the view model; field id 0 means all of its properties changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x1 (0x1 << 0 is 1); executeBindings clears it without acting on it.
                this.dirtyFlags = dirtyFlags | (0x1 << 0);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(KycDocumentsController ViewModel) {
        // Registering under local field id 0 routes the model's property changes to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | (0x1 << 0);
        }
        // Tells observers of this binding that the property with this id changed.
        notifyPropertyChanged(139);
        requestRebind();
    }
}
