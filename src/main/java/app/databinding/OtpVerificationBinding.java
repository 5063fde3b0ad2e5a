/*
 * Binds an OTP screen to a TransferPresenter: etOTP shows the presenter's otp and tv_Header shows
 * header.text. Text watchers installed on the first pass copy user edits back to the presenter.
 * Presenter events come through onFieldChange as dirty bits, and executeBindings clears them and
 * rewrites only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.quamemex.mmgplus.R;

import app.adapters.BindingAdapters;
import app.transfer.TransferPresenter;

public final class OtpVerificationBinding extends ActionButtonsBinding {
   public static final SparseIntArray sViewIds = new SparseIntArray();
   /**
    * Copies etOTP's text into otp and raises 76, which onFieldChange() turns into bit 2.
    */
   public final InverseBindingListener mPhoneListValidator = new InverseBindingListener() {
      @Override
      public final void onChange() {
         ActionButtonsBinding binding = OtpVerificationBinding.this;
         String text = BindingAdapters.getTextString(binding.etOTP);
         TransferPresenter viewModel = binding.viewModel;
         if (viewModel != null) {
            viewModel.otp = text;
            viewModel.notifyPropertyChanged(76);
         }
      }
   };
   /**
    * Copies tv_Header's text into header.text and raises 0, which onFieldChange() turns into bit 1.
    */
   public final InverseBindingListener mPinListValidator = new InverseBindingListener() {
      @Override
      public final void onChange() {
         ActionButtonsBinding binding = OtpVerificationBinding.this;
         String text = BindingAdapters.getTextString(binding.tv_Header);
         TransferPresenter viewModel = binding.viewModel;
         if (viewModel != null) {
            viewModel.header.text = text;
            viewModel.notifyPropertyChanged(0);
         }
      }
   };
   /**
    * Bit meanings: 1 is presenter replaced or its field 0 (header); 2 is field 76 (otp); 4 is the
    * initial pass that installs the text watchers. The -1 start marks all dirty until the
    * constructor narrows it to 4.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewIds.put(R.id.progressBarOtp, 3);
      sViewIds.put(R.id.constraintLayout6, 4);
      sViewIds.put(R.id.guideline, 5);
      sViewIds.put(R.id.guideline_horizantal, 6);
      sViewIds.put(R.id.guideline_vertical, 7);
      sViewIds.put(R.id.iv_logo, 8);
      sViewIds.put(R.id.tv_more, 9);
      sViewIds.put(R.id.tv_logonToContinue, 10);
      sViewIds.put(R.id.tv_verifyPhone, 11);
      sViewIds.put(R.id.tv_enterOtpText, 12);
      sViewIds.put(R.id.fl_otp, 13);
      sViewIds.put(R.id.guideline8, 14);
      sViewIds.put(R.id.txt_error, 15);
      sViewIds.put(R.id.tv_resend, 16);
      sViewIds.put(R.id.btn_cancel, 17);
      sViewIds.put(R.id.btn_proceed, 18);
      sViewIds.put(R.id.guideline7, 19);
   }

   /**
    * Resolves 20 view slots. Slots 0, 1 and 2 are the tagged scroll root, etOTP and tv_Header, and
    * the rest are filled from sViewIds.
    */
   public OtpVerificationBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 20, null, sViewIds));
   }

   // The bound views have to be resolved before the base binding can be constructed.
   private OtpVerificationBinding(View view, Object[] bindings) {
      // Passes the cancel and proceed buttons, the two bound text views, the resend text and the
      // error text to the base class in that order.
      super(view, (AppCompatButton) bindings[17], (AppCompatButton) bindings[18], (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[15]);
      ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
      FrameLayout otpLayout = (FrameLayout) bindings[13];
      Guideline guideline = (Guideline) bindings[5];
      Guideline guideline7 = (Guideline) bindings[19];
      Guideline guideline8 = (Guideline) bindings[14];
      Guideline guidelineHorizontal = (Guideline) bindings[6];
      Guideline guidelineVertical = (Guideline) bindings[7];
      AppCompatImageView logoView = (AppCompatImageView) bindings[8];
      ProgressBar progressBar = (ProgressBar) bindings[3];
      AppCompatTextView enterOtpTextView = (AppCompatTextView) bindings[12];
      AppCompatTextView logonToContinueView = (AppCompatTextView) bindings[10];
      AppCompatTextView moreView = (AppCompatTextView) bindings[9];
      AppCompatTextView verifyPhoneView = (AppCompatTextView) bindings[11];
      this.etOTP.setTag(null);
      ((NestedScrollView) bindings[0]).setTag(null);
      this.tv_Header.setTag(null);
      view.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Only bit 4 is set, so the first pass installs the watchers and, since 4 lies in masks 7
         // and 5, also writes both text views.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      TransferPresenter viewModel = this.viewModel;
      String otp = null;
      long otpFlags = 7L & dirtyFlags;
      String headerText;
      if (otpFlags != 0L) {
         headerText = (dirtyFlags & 5L) != 0L && viewModel != null ? viewModel.header.text : null;
         if (viewModel != null) {
            otp = viewModel.otp;
         }
      } else {
         headerText = null;
      }
      if (otpFlags != 0L) {
         BindingAdapters.setText(this.etOTP, otp);
      }
      // The watchers go on only in the initial pass, after etOTP has already been written.
      if ((4L & dirtyFlags) != 0L) {
         BindingAdapters.setTextWatcher(this.etOTP, this.mPhoneListValidator);
         BindingAdapters.setTextWatcher(this.tv_Header, this.mPinListValidator);
      }
      if ((dirtyFlags & 5L) != 0L) {
         BindingAdapters.setText(this.tv_Header, headerText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Reports true until executeBindings has consumed the bits, including right after
      // construction when bit 4 is set.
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
      if (localFieldId != 0) {
         return false;
      }
      TransferPresenter presenter = (TransferPresenter) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }
      } else {
         if (fieldId != 76) {
            return changed;
         }
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }
      }
      return true;
   }

   @Override
   public final void setViewModel(TransferPresenter viewModel) {
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(139);
      this.requestRebind();
   }
}
