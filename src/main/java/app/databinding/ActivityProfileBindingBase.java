/*
 * Declares the shared shape of a data-binding class for a screen with many views: one public final
 * reference per view, a mutable view-model slot, and an abstract setter for that slot. A concrete
 * subclass builds it by passing every view to the constructor, which copies each argument into the
 * field of the same name. After construction the view references never change, while mViewModel
 * can still be replaced. No view is read or written in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.OtpDialogHolder;

/**
 * Abstract, so it can't be built directly; a subclass has to supply every view in constructor
 * order and implement setViewModel.
 */
public abstract class ActivityProfileBindingBase extends ViewDataBinding {
   /**
    * There are ten ConstraintLayout fields. The order the fields are declared in differs from the
    * constructor's parameter order, so when adding a view, match it by name, not by position.
    */
   public final ConstraintLayout clAmount;

   public final ConstraintLayout clBtnOkay;

   public final ConstraintLayout clCheckBalance;

   public final ConstraintLayout clIconPhone;

   public final ConstraintLayout clInsert;

   public final ConstraintLayout clRoot;

   public final ConstraintLayout clService;

   public final ConstraintLayout clSpinner;

   public final ConstraintLayout clSuccess;

   public final ConstraintLayout clTransfer;

   public final EditText etAlt;

   public final EditText etAlt2;

   public final EditText etAmount;

   /**
    * etConfirmPhone, etMask, etPhone and etPin are typed MaskEditText rather than EditText, so a
    * subclass has to pass that type for these four.
    */
   public final MaskEditText etConfirmPhone;

   public final EditText etCity;

   public final EditText etCountry;

   public final EditText etEmail;

   public final EditText etExtra;

   public final EditText etFirstName;

   public final EditText etLast;

   public final EditText etLastName;

   public final EditText etMiddleName;

   public final MaskEditText etMask;

   public final EditText etName;

   public final EditText etNote;

   public final MaskEditText etPhone;

   public final MaskEditText etPin;

   public final EditText etPostal;

   public final EditText etReference;

   public final EditText etRegion;

   /**
    * A ConstraintLayout Guideline, a layout anchor that draws no content of its own.
    */
   public final Guideline glBottom;

   public final ImageView ivCheck;

   public final ImageView ivIcon;

   public final ProgressBar progressBar;

   /**
    * The only non-final field. The constructor never assigns it, so it starts as null; it is the
    * slot setViewModel is declared to fill, and being public it can also be read directly.
    */
   public OtpDialogHolder mViewModel;

   public final TextView tvAgentText;

   public final TextView tvEight;

   public final TextView tvEighteen;

   public final TextView tvEleven;

   public final TextView tvFifteen;

   public final TextView tvFive;

   public final TextView tvFour;

   public final TextView tvFourteen;

   public final TextView tvMmoName;

   public final TextView tvNine;

   public final TextView tvNineteen;

   public final TextView tvNumber;

   /**
    * tvOne through tvTwentyOne are 21 number-named TextViews that the constructor takes last, in
    * counting order.
    */
   public final TextView tvOne;

   public final TextView tvPlaceholder;

   public final TextView tvSeven;

   public final TextView tvSeventeen;

   public final TextView tvSix;

   public final TextView tvSixteen;

   public final TextView tvTen;

   public final TextView tvThirteen;

   public final TextView tvThree;

   public final TextView tvTitle;

   public final TextView tvTwelve;

   public final TextView tvTwenty;

   public final TextView tvTwentyOne;

   public final TextView tvTwo;

   public final TextView tvUpdated;

   /**
    * Receives 61 views after the root. Many parameters share a type, for example all 27 TextViews,
    * so two swapped arguments still compile but bind the wrong view to a name.
    */
   public ActivityProfileBindingBase(View _root, ImageView ivIcon, ConstraintLayout clRoot,
       ConstraintLayout clSuccess, ConstraintLayout clIconPhone, ConstraintLayout clBtnOkay,
       ConstraintLayout clSpinner, ConstraintLayout clCheckBalance, ConstraintLayout clInsert,
       ConstraintLayout clAmount, ConstraintLayout clService, ConstraintLayout clTransfer,
       TextView tvTitle, EditText etAmount,
       TextView tvUpdated, TextView tvAgentText,
       MaskEditText etPhone, MaskEditText etConfirmPhone, TextView tvNumber, EditText etName,
       TextView tvMmoName, EditText etReference, EditText etNote, MaskEditText etPin,
       TextView tvPlaceholder, EditText etFirstName, EditText etLastName, EditText etEmail,
       EditText etMiddleName, EditText etCity, EditText etRegion, EditText etCountry,
       EditText etPostal, EditText etExtra, MaskEditText etMask, EditText etAlt,
       EditText etAlt2, EditText etLast, Guideline glBottom, ImageView ivCheck,
       ProgressBar progressBar, TextView tvOne, TextView tvTwo, TextView tvThree,
       TextView tvFour, TextView tvFive, TextView tvSix, TextView tvSeven,
       TextView tvEight, TextView tvNine, TextView tvTen, TextView tvEleven,
       TextView tvTwelve, TextView tvThirteen, TextView tvFourteen,
       TextView tvFifteen, TextView tvSixteen, TextView tvSeventeen,
       TextView tvEighteen, TextView tvNineteen, TextView tvTwenty, TextView tvTwentyOne) {
      // Java requires this call to come first, so the superclass constructor runs while every view
      // field here is still null.
      super(1, _root, null);
      // Each line copies one argument into the same-named final field. A final field left
      // unassigned fails compilation, so adding a view means adding both a parameter and a line
      // here.
      this.ivIcon = ivIcon;
      this.clRoot = clRoot;
      this.clSuccess = clSuccess;
      this.clIconPhone = clIconPhone;
      this.clBtnOkay = clBtnOkay;
      this.clSpinner = clSpinner;
      this.clCheckBalance = clCheckBalance;
      this.clInsert = clInsert;
      this.clAmount = clAmount;
      this.clService = clService;
      this.clTransfer = clTransfer;
      this.tvTitle = tvTitle;
      this.etAmount = etAmount;
      this.tvUpdated = tvUpdated;
      this.tvAgentText = tvAgentText;
      this.etPhone = etPhone;
      this.etConfirmPhone = etConfirmPhone;
      this.tvNumber = tvNumber;
      this.etName = etName;
      this.tvMmoName = tvMmoName;
      this.etReference = etReference;
      this.etNote = etNote;
      this.etPin = etPin;
      this.tvPlaceholder = tvPlaceholder;
      this.etFirstName = etFirstName;
      this.etLastName = etLastName;
      this.etEmail = etEmail;
      this.etMiddleName = etMiddleName;
      this.etCity = etCity;
      this.etRegion = etRegion;
      this.etCountry = etCountry;
      this.etPostal = etPostal;
      this.etExtra = etExtra;
      this.etMask = etMask;
      this.etAlt = etAlt;
      this.etAlt2 = etAlt2;
      this.etLast = etLast;
      this.glBottom = glBottom;
      this.ivCheck = ivCheck;
      this.progressBar = progressBar;
      this.tvOne = tvOne;
      this.tvTwo = tvTwo;
      this.tvThree = tvThree;
      this.tvFour = tvFour;
      this.tvFive = tvFive;
      this.tvSix = tvSix;
      this.tvSeven = tvSeven;
      this.tvEight = tvEight;
      this.tvNine = tvNine;
      this.tvTen = tvTen;
      this.tvEleven = tvEleven;
      this.tvTwelve = tvTwelve;
      this.tvThirteen = tvThirteen;
      this.tvFourteen = tvFourteen;
      this.tvFifteen = tvFifteen;
      this.tvSixteen = tvSixteen;
      this.tvSeventeen = tvSeventeen;
      this.tvEighteen = tvEighteen;
      this.tvNineteen = tvNineteen;
      this.tvTwenty = tvTwenty;
      this.tvTwentyOne = tvTwentyOne;
    }

    /**
     * This class fixes only the signature; each concrete subclass decides whether it stores the
     * model in mViewModel and how it reacts.
     */
    public abstract void setViewModel(OtpDialogHolder viewModel);
}
