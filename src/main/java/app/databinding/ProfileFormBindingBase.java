package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.ShopNGoPaymentPresenter;

/**
 * Abstract holder for this layout's views. Subclasses implement setViewModel for a
 * ShopNGoPaymentPresenter.
 */
public abstract class ProfileFormBindingBase extends ViewDataBinding {
   public final ConstraintLayout billTypeLayout;
   public final ConstraintLayout bottomLayout;
   public final EditText shopngoPaymentPayeeRemarksInput;
   public final AppCompatAutoCompleteTextView merchantCodeField;
   public final AppCompatEditText payNowAmount;
   public final FrameLayout payerMobileLayout;
   public final ImageView imageViewCountryFlag;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final AppCompatImageButton payNowButton;
   public final AppCompatTextView payNowLabel;
   public final TextView textViewHeading;
   public final MaskEditText sendMoneyMobileNumberInput;
   public final TextView textViewPay;
   public final TextView textViewStart;
   public final AppCompatTextView textViewTo;
   public final TextView textViewVOA;
   public final ConstraintLayout viewNameAccountNumber;
   public final ConstraintLayout scanQrLayout;
   public final ConstraintLayout viewWalletNumber2;
   /**
    * Stays null until a subclass's setViewModel assigns it.
    */
   public ShopNGoPaymentPresenter viewModel;

   /**
    * Parameter order differs from field declaration order, and many parameters share a type: five
    * ConstraintLayouts and several TextViews. A swapped argument compiles without error, so pass
    * them in exactly this order.
    */
   public ProfileFormBindingBase(View view, ConstraintLayout billTypeLayout, ConstraintLayout viewNameAccountNumber, ConstraintLayout viewWalletNumber, ConstraintLayout viewWalletNumber2, EditText editTextAmount, FrameLayout frameLayout3, ImageView imageViewCountryFlag, ProgressBar progressBar, ConstraintLayout bottomLayout, RecyclerView recyclerView, MaskEditText textViewMobileNumber, AppCompatEditText editTextToName, AppCompatAutoCompleteTextView editTextMerchant, AppCompatImageButton textViewEnd, AppCompatTextView textViewExchangeText, TextView textViewHeading, TextView textViewPay, TextView textViewStart, AppCompatTextView textViewTo, TextView textViewVOA) {
      super(1, view, (Object)null);
      this.billTypeLayout = billTypeLayout;
      this.viewNameAccountNumber = viewNameAccountNumber;
      this.scanQrLayout = viewWalletNumber;
      this.viewWalletNumber2 = viewWalletNumber2;
      this.shopngoPaymentPayeeRemarksInput = editTextAmount;
      this.payerMobileLayout = frameLayout3;
      this.imageViewCountryFlag = imageViewCountryFlag;
      this.progressBar = progressBar;
      this.bottomLayout = bottomLayout;
      this.recyclerView = recyclerView;
      this.sendMoneyMobileNumberInput = textViewMobileNumber;
      this.payNowAmount = editTextToName;
      this.merchantCodeField = editTextMerchant;
      this.payNowButton = textViewEnd;
      this.payNowLabel = textViewExchangeText;
      this.textViewHeading = textViewHeading;
      this.textViewPay = textViewPay;
      this.textViewStart = textViewStart;
      this.textViewTo = textViewTo;
      this.textViewVOA = textViewVOA;
   }

   public abstract void setViewModel(ShopNGoPaymentPresenter viewModel);
}
