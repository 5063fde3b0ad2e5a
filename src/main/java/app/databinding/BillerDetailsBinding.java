package app.databinding;

import android.view.View;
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

import app.transfer.SendMoneyPresenter;

/**
 * Base binding for the biller details form. All view fields are final. The SendMoneyPresenter
 * model is the only writable field, and subclasses implement setModel.
 */
public abstract class BillerDetailsBinding extends ViewDataBinding {

    public SendMoneyPresenter model;


    public final AppCompatAutoCompleteTextView billerSpinner;


    public final ConstraintLayout layoutOne;


    public final ConstraintLayout layoutTwo;


    public final ConstraintLayout layoutThree;


    public final AppCompatEditText editOne;


    public final AppCompatEditText editTwo;


    public final AppCompatEditText editThree;


    public final FrameLayout frameLayout;


    public final ImageView imageOne;


    public final ImageView imageTwo;


    public final ProgressBar progressBar;


    public final ConstraintLayout detailsLayout;


    public final RecyclerView recyclerView;


    public final AppCompatEditText nameField;


    public final MaskEditText maskedNumberField;


    public final AppCompatImageButton submitButton;


    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final AppCompatTextView textFour;

    public final TextView textFive;


    /**
     * Takes 23 views by position. There are four AppCompatEditTexts, four ConstraintLayouts, three
     * AppCompatTextViews and four TextViews. Because AppCompatTextView is a TextView, those seven
     * text slots all accept each other's arguments, so order mistakes compile silently.
     */
    public BillerDetailsBinding(View _root, AppCompatAutoCompleteTextView billerSpinner, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, AppCompatEditText editOne, AppCompatEditText editTwo, AppCompatEditText editThree, FrameLayout frameLayout, ImageView imageOne, ImageView imageTwo, ProgressBar progressBar, ConstraintLayout detailsLayout, RecyclerView recyclerView, AppCompatEditText nameField, MaskEditText maskedNumberField, AppCompatImageButton submitButton, AppCompatTextView textOne, AppCompatTextView textTwo, TextView labelOne, TextView labelTwo, TextView labelThree, AppCompatTextView textFour, TextView textFive) {
        super(1, _root, null);
        this.billerSpinner = billerSpinner;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.frameLayout = frameLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.progressBar = progressBar;
        this.detailsLayout = detailsLayout;
        this.recyclerView = recyclerView;
        this.nameField = nameField;
        this.maskedNumberField = maskedNumberField;
        this.submitButton = submitButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    public abstract void setModel(SendMoneyPresenter presenter);

}
