/*
 * Binds the KYC address proof layout for a KycDocumentsController. The constructor resolves the
 * views through the slot table, creates three ClickListeners with ids 1 to 3 and sets the dirty
 * flags, so the first executeBindings pass attaches the listeners. Each click comes back to
 * onClick, which reads the current controller: id 1 (the close icon) dismisses its kycDialog, id 2
 * (browse) dismisses it and opens a gallery, PDF or cancel chooser, and id 3 (the main area) asks
 * for camera permissions. setViewModel registers the controller as observed field 0, so later
 * changes reach onFieldChange.
 */
package app.databinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.ImagePickerListener;
import app.transfer.KycDocumentsController;
import app.callback.ClickListener;

/**
 * Only click listeners are bound. Handlers read viewModel at click time, so a new one needs no
 * rebind: bit 1 is recorded, but executeBindings() acts only on bit 2, the first bind.
 */
public final class AddressProofBinding extends AddressProofBindingBase implements ClickListener.ClickHandler {
   /**
    * Maps each view id to its slot in the array that mapBindings returns. The constructor casts
    * slots by number, so moving a slot here means changing those casts too.
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public final ClickListener mCallback17;
   public final ClickListener mCallback18;
   public final ClickListener mCallback19;
   /**
    * The constructor overwrites this with 2 before the first pass.
    */
   public long mDirtyFlags = -1L;
   public final ImageView ivClose;

   static {
      sViewIds.put(R.id.cl_main, 4);
      sViewIds.put(R.id.tv_address_proof, 5);
      sViewIds.put(R.id.cl_browse_scan, 6);
      sViewIds.put(R.id.iv_browse, 7);
      sViewIds.put(R.id.tv_browse, 8);
      sViewIds.put(R.id.iv_scan, 9);
      sViewIds.put(R.id.tv_scan, 10);
      sViewIds.put(R.id.tv_somethingWrong, 11);
      sViewIds.put(R.id.cl_contactCustomerCare, 12);
      sViewIds.put(R.id.iv_ContactCustomerCare, 13);
      sViewIds.put(R.id.tv_ContactCustorCare, 14);
   }

   public AddressProofBinding(View view) {
      // 15 is one more than the highest slot, 14, so every slot fits in the array.
      this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewIds));
   }

   // The bound views have to be resolved before the base binding can be constructed.
   private AddressProofBinding(View view, Object[] bindings) {
      super(view, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[3], (TextView) bindings[5]);
      ConstraintLayout browseScanLayout = (ConstraintLayout) bindings[6];
      ConstraintLayout mainLayout = (ConstraintLayout) bindings[4];
      ImageView browseImage = (ImageView) bindings[7];
      ImageView contactCustomerCareImage = (ImageView) bindings[13];
      ImageView scanImage = (ImageView) bindings[9];
      TextView browseView = (TextView) bindings[8];
      TextView contactCustomerCareView = (TextView) bindings[14];
      TextView scanView = (TextView) bindings[10];
      TextView somethingWrongView = (TextView) bindings[11];
      // The root is tagged with this binding so the binding can be found again from its view.
      this.clBrowse.setTag(null);
      this.clBrowseScan.setTag(null);
      this.clMain.setTag(null);
      this.ivClose = (ImageView) bindings[1];
      this.ivClose.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // executeBindings() wires id 3 to clMain, id 2 to clBrowseScan and id 1 to ivClose.
      this.mCallback18 = new ClickListener(this, 3);
      this.mCallback19 = new ClickListener(this, 1);
      this.mCallback17 = new ClickListener(this, 2);
      // The flags are written under the same lock that executeBindings and hasPendingBindings use
      // to read them.
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(int id) {
      // For example, a tap on the close icon arrives as id 1 and only dismisses the dialog. An id
      // other than 1, 2 or 3 does nothing.
      if (id != 1) {
         if (id != 2) {
            if (id == 3) {
               KycDocumentsController viewModel = this.viewModel;
               if (viewModel != null) {
                  // From Android 13 on the controller asks for the media permissions; before that
                  // it asks for the storage permissions, with the same arguments.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     viewModel.requestMediaPermissions("camera", true);
                  } else {
                     viewModel.requestStoragePermissions("camera", true);
                  }
               }
            }
         } else {
            KycDocumentsController viewModel = this.viewModel;
            if (viewModel != null) {
               Dialog kycDialog = viewModel.kycDialog;
               if (kycDialog != null) {
                  kycDialog.dismiss();
               }
               // The listener gets the same array, so it can tell which entry was chosen.
               CharSequence[] items = {"Pick Image from Gallery", "Pick PDF file", "Cancel"};
               AlertDialog.Builder builder = new AlertDialog.Builder(viewModel.activityContext);
               builder.setTitle("Choose your image/pdf");
               builder.setItems(items, new ImagePickerListener(viewModel, items));
               builder.show();
            }
         }
      } else {
         KycDocumentsController viewModel = this.viewModel;
         if (viewModel != null) {
            Dialog kycDialog = viewModel.kycDialog;
            if (kycDialog != null) {
               kycDialog.dismiss();
            }
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // Bit 2 is set only in the constructor, so the listeners are attached just once. The same
      // listener objects are kept for the life of the binding.
      if ((dirtyFlags & 2L) != 0L) {
         this.clBrowseScan.setOnClickListener(this.mCallback17);
         this.clMain.setOnClickListener(this.mCallback18);
         this.ivClose.setOnClickListener(this.mCallback19);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only field 0, the controller registered in setViewModel, is observed. A change to one of
      // its fields other than 0 returns false and marks nothing.
      if (localFieldId != 0) {
         return false;
      }
      KycDocumentsController controller = (KycDocumentsController) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setViewModel(KycDocumentsController viewModel) {
      // The controller is registered as observed field 0 before it is stored, which is how its
      // changes reach onFieldChange.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(140);
      this.requestRebind();
   }
}
