/*
 * Holds typed references to the views of a form layout for data binding, leaving view updates to
 * subclasses through updateViews. The constructor stores each view it receives in one field and
 * stores several of them in a second field as well, so two names reach one widget, and a change
 * made through either name changes the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Every field is final and set only in the constructor; the pairs that share one view are
 * thirdLabel and proceedButton, fourthLabel and otpButton, secondLayout and optionTwo,
 * fourthLayout and detailsLayout, secondInput and amountInput, thirdInput and firstNameInput,
 * fourthInput and lastNameInput, fifthInput and otpLayout, valueText1 and closeButton, valueText2
 * and resetButton, and valueText3 and tvError.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
   public final TextView firstLabel;
   public final TextView secondLabel;
   public final TextView thirdLabel;
   public final TextView proceedButton;
   public final TextView fourthLabel;
   public final TextView otpButton;
   public final ConstraintLayout firstLayout;
   public final ConstraintLayout secondLayout;
   public final ConstraintLayout optionTwo;
   public final ConstraintLayout thirdLayout;
   public final ConstraintLayout fourthLayout;
   public final ConstraintLayout detailsLayout;
   public final EditText firstInput;
   public final EditText secondInput;
   public final EditText amountInput;
   public final EditText thirdInput;
   public final EditText firstNameInput;
   public final EditText fourthInput;
   public final EditText lastNameInput;
   public final EditText fifthInput;
   public final EditText otpLayout;
   public final ImageView icon;
   public final TextView valueText1;
   public final TextView closeButton;
   public final TextView valueText2;
   public final TextView resetButton;
   public final TextView valueText3;
   public final TextView tvError;

   public BaseFormBinding(View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                          TextView fourthLabel, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
                          ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, EditText firstInput,
                          EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput,
                          ImageView icon, TextView valueText1, TextView valueText2, TextView valueText3) {
      // Each view parameter is stored exactly as passed, so a null argument leaves both of the
      // fields that share it null.
      super(1, root, null);
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.proceedButton = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.otpButton = fourthLabel;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.optionTwo = secondLayout;
      this.thirdLayout = thirdLayout;
      this.fourthLayout = fourthLayout;
      this.detailsLayout = fourthLayout;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.amountInput = secondInput;
      this.thirdInput = thirdInput;
      this.firstNameInput = thirdInput;
      this.fourthInput = fourthInput;
      this.lastNameInput = fourthInput;
      this.fifthInput = fifthInput;
      this.otpLayout = fifthInput;
      this.icon = icon;
      this.valueText1 = valueText1;
      this.closeButton = valueText1;
      this.valueText2 = valueText2;
      this.resetButton = valueText2;
      this.valueText3 = valueText3;
      this.tvError = valueText3;
   }

   public abstract void updateViews();
}
