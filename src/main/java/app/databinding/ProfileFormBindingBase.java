/*
 * Holds typed references to the views of one payment form layout, all filled once by the
 * constructor. Many fields are extra names for the same view object, so a change made through one
 * name, such as text or visibility, shows through every other name for that view. The only field
 * that is not final is viewModel, and only a subclass's setViewModel assigns it.
 */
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
   /**
    * billTypeLayout, commissionView and bonusLayout all hold one ConstraintLayout, so hiding any
    * of them hides the other two.
    */
   public final ConstraintLayout billTypeLayout;
   public final ConstraintLayout commissionView;
   public final ConstraintLayout bonusLayout;
   public final ConstraintLayout bottomLayout;
   /**
    * emptyView holds the same view as bottomLayout.
    */
   public final ConstraintLayout emptyView;
   public final EditText shopngoPaymentPayeeRemarksInput;
   /**
    * tvMerchantName, recipientNameField, payNowAmount and amountInput all hold the view passed as
    * editTextToName. Setting the amount through amountInput also changes what tvMerchantName
    * returns.
    */
   public final EditText tvMerchantName;
   public final EditText recipientNameField;
   /**
    * All four autocomplete fields hold the single editTextMerchant view.
    */
   public final AppCompatAutoCompleteTextView merchantCodeField;
   public final AppCompatAutoCompleteTextView recipientInput;
   public final AppCompatAutoCompleteTextView recipientField;
   public final AppCompatAutoCompleteTextView merchantInput;
   public final AppCompatEditText payNowAmount;
   public final AppCompatEditText amountInput;
   /** The payer's (customer's) mobile number section, which an agent paying for a customer fills in: shown with the
    * service fee group (agents), hidden for subscribers, who pay from their own wallet. */
   public final View payerMobileLayout;
   public final FrameLayout subscriberGroup;
   /**
    * subscriberGroup and inputLayout both hold frameLayout3.
    */
   public final FrameLayout inputLayout;
   public final ImageView imageViewCountryFlag;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final AppCompatImageButton payNowButton;
   /**
    * payNowLabel, serviceFeeText, serviceFeeLink, payButton and feeButton are one view
    * (textViewExchangeText). Setting text or a click listener through one of them replaces what
    * the others show or do.
    */
   public final AppCompatTextView payNowLabel;
   public final AppCompatTextView serviceFeeText;
   public final AppCompatTextView serviceFeeLink;
   public final AppCompatTextView payButton;
   public final AppCompatTextView feeButton;
   public final TextView textViewHeading;
   /**
    * totalText holds the same view as textViewHeading.
    */
   public final TextView totalText;
   /**
    * These three MaskEditText fields all hold textViewMobileNumber.
    */
   public final MaskEditText sendMoneyMobileNumberInput;
   public final MaskEditText recipientText;
   public final MaskEditText recipientMaskedField;
   public final TextView textViewPay;
   /**
    * bonusAmount holds the same view as textViewPay.
    */
   public final TextView bonusAmount;
   public final TextView textViewStart;
   /**
    * feeText holds the same view as textViewStart.
    */
   public final TextView feeText;
   public final AppCompatTextView textViewTo;
   public final TextView textViewVOA;
   /**
    * noteText and feeNoticeView both hold textViewVOA.
    */
   public final TextView noteText;
   public final TextView feeNoticeView;
   /**
    * viewNameAccountNumber, merchantGroup, detailsLayout, confirmGroup and collapsibleView are one
    * layout under five names.
    */
   public final ConstraintLayout viewNameAccountNumber;
   public final ConstraintLayout merchantGroup;
   public final ConstraintLayout detailsLayout;
   public final ConstraintLayout confirmGroup;
   public final ConstraintLayout collapsibleView;
   /**
    * scanQrLayout is the only field that keeps the viewWalletNumber parameter.
    */
   public final ConstraintLayout scanQrLayout;
   /** The icon that opens the breakdown of charges (the fragment's toggle), not the scan-QR layout. */
   public final View scanButton;
   public final ConstraintLayout viewWalletNumber2;
   /**
    * serviceFeeGroup and payerMobileLayout both hold viewWalletNumber2, so showing the fee group
    * also shows the payer section.
    */
   public final ConstraintLayout serviceFeeGroup;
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
      this.commissionView = billTypeLayout;
      this.bonusLayout = billTypeLayout;
      this.viewNameAccountNumber = viewNameAccountNumber;
      this.merchantGroup = viewNameAccountNumber;
      this.detailsLayout = viewNameAccountNumber;
      this.confirmGroup = viewNameAccountNumber;
      this.collapsibleView = viewNameAccountNumber;
      this.scanQrLayout = viewWalletNumber;
      // scanButton is the same ImageView as imageViewCountryFlag. Because it is typed as View,
      // ImageView calls on it need a cast.
      this.scanButton = imageViewCountryFlag;
      this.viewWalletNumber2 = viewWalletNumber2;
      this.serviceFeeGroup = viewWalletNumber2;
      // editTextAmount is stored only under this name. No field called amount refers to it.
      this.shopngoPaymentPayeeRemarksInput = editTextAmount;
      this.tvMerchantName = editTextToName;
      this.recipientNameField = editTextToName;
      this.payerMobileLayout = viewWalletNumber2;
      this.subscriberGroup = frameLayout3;
      this.inputLayout = frameLayout3;
      this.imageViewCountryFlag = imageViewCountryFlag;
      this.progressBar = progressBar;
      this.bottomLayout = bottomLayout;
      this.emptyView = bottomLayout;
      this.recyclerView = recyclerView;
      this.sendMoneyMobileNumberInput = textViewMobileNumber;
      this.recipientText = textViewMobileNumber;
      this.recipientMaskedField = textViewMobileNumber;
      this.payNowAmount = editTextToName;
      this.amountInput = editTextToName;
      this.merchantCodeField = editTextMerchant;
      this.recipientInput = editTextMerchant;
      this.recipientField = editTextMerchant;
      this.merchantInput = editTextMerchant;
      // payNowButton is the only field that keeps textViewEnd.
      this.payNowButton = textViewEnd;
      this.payNowLabel = textViewExchangeText;
      this.serviceFeeText = textViewExchangeText;
      this.serviceFeeLink = textViewExchangeText;
      this.payButton = textViewExchangeText;
      this.feeButton = textViewExchangeText;
      this.textViewHeading = textViewHeading;
      this.totalText = textViewHeading;
      this.textViewPay = textViewPay;
      this.bonusAmount = textViewPay;
      this.textViewStart = textViewStart;
      this.feeText = textViewStart;
      this.textViewTo = textViewTo;
      this.textViewVOA = textViewVOA;
      this.noteText = textViewVOA;
      this.feeNoticeView = textViewVOA;
   }

   /**
    * This class never reads viewModel, so whatever the layout does with it depends on the
    * subclass.
    */
   public abstract void setViewModel(ShopNGoPaymentPresenter viewModel);
}
