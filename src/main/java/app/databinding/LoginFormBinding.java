/*
 * Declares the views of a form layout that works with a TopUpPresenter, for data binding, together
 * with a presenter field that subclasses deal with through setViewModel. The constructor stores
 * each widget in a descriptive field, and it stores most of them a second time under another
 * field, so both names reach one view. The presenter field is not assigned here, so it stays null
 * until something assigns it after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;
import app.transfer.TopUpPresenter;

public abstract class LoginFormBinding extends ViewDataBinding {
   /**
    * Every field except viewModel is final and set only in the constructor; wherever a later field
    * receives the same object as an earlier one, the two names can be used interchangeably.
    */
   public final ConstraintLayout rootLayout;
   public final CheckBox rememberCheckBox;
   public final CheckBox r;
   public final ConstraintLayout firstLayout;
   public final ConstraintLayout s;
   public final ConstraintLayout secondLayout;
   /**
    * collapsibleView is secondLayout and buyTopUpLayout is thirdLayout, so one ConstraintLayout
    * sits behind each pair.
    */
   public final ConstraintLayout collapsibleView;
   public final ConstraintLayout thirdLayout;
   public final ConstraintLayout buyTopUpLayout;
   public final ConstraintLayout fourthLayout;
   public final ConstraintLayout v;
   public final FrameLayout frameLayout;
   public final ImageView firstIcon;
   public final ImageView secondIcon;
   public final EditText amountInput;
   public final EditText z;
   public final MaskEditText maskedInput;
   public final MaskEditText A;
   public final AppCompatImageButton nextButton;
   public final AppCompatImageButton B;
   public final AppCompatTextView titleText;
   public final AppCompatTextView C;
   public final TextView labelText1;
   public final TextView labelText2;
   public final TextView labelText3;
   public final TextView labelText4;
   /**
    * This is the only non-final field, and the constructor leaves it null.
    */
   public TopUpPresenter viewModel;

   public LoginFormBinding(View root, ConstraintLayout rootLayout, CheckBox rememberCheckBox,
                           ConstraintLayout firstLayout, ConstraintLayout secondLayout,
                           ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, FrameLayout frameLayout,
                           ImageView firstIcon, ImageView secondIcon, EditText amountInput,
                           MaskEditText maskedInput, AppCompatImageButton nextButton,
                           AppCompatTextView titleText, TextView labelText1, TextView labelText2,
                           TextView labelText3, TextView labelText4) {
      // The root and the remaining arguments go to ViewDataBinding before the fields are assigned.
      super(1, root, null);
      this.rootLayout = rootLayout;
      this.rememberCheckBox = rememberCheckBox;
      this.r = rememberCheckBox;
      this.firstLayout = firstLayout;
      this.s = firstLayout;
      this.secondLayout = secondLayout;
      this.collapsibleView = secondLayout;
      this.thirdLayout = thirdLayout;
      this.buyTopUpLayout = thirdLayout;
      this.fourthLayout = fourthLayout;
      this.v = fourthLayout;
      this.frameLayout = frameLayout;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.amountInput = amountInput;
      this.z = amountInput;
      this.maskedInput = maskedInput;
      this.A = maskedInput;
      this.nextButton = nextButton;
      this.B = nextButton;
      this.titleText = titleText;
      this.C = titleText;
      // The four labels, the two icons, rootLayout and frameLayout are each stored once, with no
      // second name.
      this.labelText1 = labelText1;
      this.labelText2 = labelText2;
      this.labelText3 = labelText3;
      this.labelText4 = labelText4;
   }

   /**
    * This method is abstract; how a presenter is stored or bound is left to subclasses.
    */
   public abstract void setViewModel(TopUpPresenter viewModel);
}
