/*
 * Abstract data-binding holder for a screen built from constraint layouts, an edit field, an
 * auto-complete field, an image, a close button, a progress bar, a list and several text views,
 * attached to a CashOutController. The constructor stores each view once, but three of those views
 * are published under two field names each, so code using either name reaches the same widget. A
 * concrete subclass supplies setModel to attach the controller.
 */
package app.databinding;

import android.view.View;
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

import app.transfer.CashOutController;

public abstract class AddBillerBinding extends ViewDataBinding {

    /**
     * Not final, and the constructor never sets it, so it stays null until something assigns it.
     */
    public CashOutController viewModel;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout layoutTwo;
    /**
     * Same object as layoutTwo, so showing or hiding collapsibleView also shows or hides
     * layoutTwo.
     */
    public final ConstraintLayout collapsibleView;

    public final ConstraintLayout layoutThree;

    public final AppCompatEditText editText;

    public final AppCompatAutoCompleteTextView autoCompleteText;

    public final ImageView imageView;

    public final AppCompatImageButton closeButton;

    public final ProgressBar progressBar;
    /**
     * Alias of progressBar, so toggling either name toggles the one indicator.
     */
    public final ProgressBar recentsPlaceholder;

    public final ConstraintLayout listLayout;

    public final RecyclerView recyclerView;
    /**
     * Alias of recyclerView, so setting an adapter through either name replaces the adapter of the
     * same list.
     */
    public final RecyclerView recentsList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView noteText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView hintText;

    public final TextView amountLabel;

    /**
     * Takes seventeen arguments, the root view followed by sixteen widgets. Each alias field
     * receives the same argument as its partner, which is why there are fewer parameters than
     * fields.
     */
    public AddBillerBinding(View _root, ConstraintLayout rootLayout, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, AppCompatEditText editText, AppCompatAutoCompleteTextView autoCompleteText, ImageView imageView, AppCompatImageButton closeButton, ProgressBar progressBar, ConstraintLayout listLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView noteText, AppCompatTextView actionText, AppCompatTextView hintText, TextView amountLabel) {
        super(1, _root, null);
        this.rootLayout = rootLayout;
        this.layoutTwo = layoutTwo;
        this.collapsibleView = layoutTwo;
        this.layoutThree = layoutThree;
        this.editText = editText;
        this.autoCompleteText = autoCompleteText;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.recentsPlaceholder = progressBar;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.recentsList = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.amountLabel = amountLabel;
    }

    public abstract void setModel(CashOutController controller);

}
