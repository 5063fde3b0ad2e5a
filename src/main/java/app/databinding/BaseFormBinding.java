package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {
   public final TextView firstLabel;
   public final TextView secondLabel;
   public final TextView thirdLabel;
   public final TextView fourthLabel;
   public final ConstraintLayout firstLayout;
   public final ConstraintLayout secondLayout;
   public final ConstraintLayout thirdLayout;
   public final ConstraintLayout fourthLayout;
   public final EditText firstInput;
   public final EditText secondInput;
   public final EditText thirdInput;
   public final EditText fourthInput;
   public final EditText fifthInput;
   public final ImageView icon;
   public final TextView valueText1;
   public final TextView valueText2;
   public final TextView valueText3;

   public BaseFormBinding(View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                          TextView fourthLabel, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
                          ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, EditText firstInput,
                          EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput,
                          ImageView icon, TextView valueText1, TextView valueText2, TextView valueText3) {
      super(1, root, null);
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.thirdLayout = thirdLayout;
      this.fourthLayout = fourthLayout;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.thirdInput = thirdInput;
      this.fourthInput = fourthInput;
      this.fifthInput = fifthInput;
      this.icon = icon;
      this.valueText1 = valueText1;
      this.valueText2 = valueText2;
      this.valueText3 = valueText3;
   }

   public abstract void updateViews();
}
