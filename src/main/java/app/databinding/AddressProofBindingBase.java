/*
 * Abstract data-binding base that holds five address-proof views passed in by a subclass, plus a
 * KycDocumentsController model field; subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.KycDocumentsController;

public abstract class AddressProofBindingBase extends ViewDataBinding {
   public final ConstraintLayout clBrowse;
   public final ConstraintLayout clBrowseScan;
   public final ConstraintLayout clContactCustomerCare;
   public final ConstraintLayout clMain;
   public final TextView tvAddressProof;
   public KycDocumentsController viewModel;

   public AddressProofBindingBase(View view, ConstraintLayout clBrowse, ConstraintLayout clBrowseScan, ConstraintLayout clContactCustomerCare, ConstraintLayout clMain, TextView tvAddressProof) {
      super(1, view, (Object)null);
      this.clBrowse = clBrowse;
      this.clBrowseScan = clBrowseScan;
      this.clContactCustomerCare = clContactCustomerCare;
      this.clMain = clMain;
      this.tvAddressProof = tvAddressProof;
   }

   public abstract void setViewModel(KycDocumentsController viewModel);

   /**
    * Alias for setViewModel, so callers using either name reach the subclass implementation of
    * that abstract method.
    */
   public void setController(KycDocumentsController viewModel) {
       setViewModel(viewModel);
   }
}
