/*
 * Declares the view references for a screen layout bound through data binding, with three abstract
 * update hooks for the header, the list area and the footer that subclasses implement. The
 * constructor takes the root and each widget once and stores it in one field, while some widgets
 * are stored again under a second or third name. Beyond these final references there is no shared
 * state, and nothing shown here fixes an order for the hooks.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;

/**
 * All fields are final and assigned only in the constructor; a field with no constructor parameter
 * of its own is an extra name for another view.
 */
public abstract class HomeBinding extends ViewDataBinding {
   public final ConstraintLayout rootLayout;
   public final CheckBox checkBox;
   public final ConstraintLayout firstLayout;
   public final ConstraintLayout secondLayout;
   public final ConstraintLayout thirdLayout;
   public final ConstraintLayout fourthLayout;
   public final ConstraintLayout fifthLayout;
   public final ConstraintLayout sixthLayout;
   public final ConstraintLayout seventhLayout;
   public final EditText amountInput;
   public final EditText referenceInput;
   /**
    * imageTwo is declared as an EditText and holds the same object as amountInput.
    */
   public final EditText imageTwo;
   public final MaskEditText maskedInput;
   public final ImageView firstIcon;
   public final ImageView secondIcon;
   public final ImageView thirdIcon;
   public final LinearLayout detailsLayout;
   public final ConstraintLayout footerLayout;
   public final ProgressBar progressBar;
   public final RecyclerView firstList;
   public final RecyclerView billersRecycler;
   public final RecyclerView secondList;
   public final RecyclerView quickPayRecycler;
   public final RecyclerView thirdList;
   public final RecyclerView fourthList;
   public final AppCompatImageButton closeButton;
   public final TextView titleText;
   public final TextView labelText2;
   public final TextView labelText3;
   public final TextView labelText4;
   public final TextView labelText5;
   public final TextView labelText6;
   public final TextView billerNameText;
   public final TextView labelText7;
   public final TextView labelText8;
   public final TextView quickPayHeader;
   public final TextView labelText9;
   public final TextView labelText10;
   public final TextView labelText11;
   public final TextView labelText12;

   public HomeBinding(View root, ConstraintLayout rootLayout, CheckBox checkBox, ConstraintLayout firstLayout,
                      ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout,
                      ConstraintLayout fifthLayout, ConstraintLayout sixthLayout, ConstraintLayout seventhLayout,
                      EditText amountInput, MaskEditText maskedInput, ImageView firstIcon, ImageView secondIcon,
                      ImageView thirdIcon, LinearLayout detailsLayout, ConstraintLayout footerLayout,
                      ProgressBar progressBar, RecyclerView firstList, RecyclerView secondList,
                      RecyclerView thirdList, RecyclerView fourthList, AppCompatImageButton closeButton,
                      TextView titleText, TextView labelText2, TextView labelText3, TextView labelText4,
                      TextView labelText5, TextView labelText6, TextView labelText7, TextView labelText8,
                      TextView labelText9, TextView labelText10, TextView labelText11, TextView labelText12) {
      // The root and the remaining constructor arguments go to ViewDataBinding before any field is
      // set.
      super(3, root, null);
      this.rootLayout = rootLayout;
      this.checkBox = checkBox;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.thirdLayout = thirdLayout;
      this.fourthLayout = fourthLayout;
      this.fifthLayout = fifthLayout;
      this.sixthLayout = sixthLayout;
      this.seventhLayout = seventhLayout;
      this.amountInput = amountInput;
      // referenceInput and imageTwo both point at the amountInput widget, so text set or read
      // through any of the three names is the content of one EditText.
      this.referenceInput = amountInput;
      this.imageTwo = amountInput;
      this.maskedInput = maskedInput;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
      this.detailsLayout = detailsLayout;
      this.footerLayout = footerLayout;
      this.progressBar = progressBar;
      this.firstList = firstList;
      // billersRecycler is firstList and quickPayRecycler is secondList; setting an adapter
      // through either name replaces the adapter on the same RecyclerView.
      this.billersRecycler = firstList;
      this.secondList = secondList;
      this.quickPayRecycler = secondList;
      this.thirdList = thirdList;
      this.fourthList = fourthList;
      this.closeButton = closeButton;
      this.titleText = titleText;
      this.labelText2 = labelText2;
      this.labelText3 = labelText3;
      this.labelText4 = labelText4;
      this.labelText5 = labelText5;
      this.labelText6 = labelText6;
      // billerNameText is labelText6 and quickPayHeader is labelText8; the other labels and
      // titleText have no second name.
      this.billerNameText = labelText6;
      this.labelText7 = labelText7;
      this.labelText8 = labelText8;
      this.quickPayHeader = labelText8;
      this.labelText9 = labelText9;
      this.labelText10 = labelText10;
      this.labelText11 = labelText11;
      this.labelText12 = labelText12;
   }

   /**
    * All three hooks are abstract; the code here calls none of them and sets no order between
    * them.
    */
   public abstract void updateHeader();
   public abstract void updateList();
   public abstract void updateFooter();
}
