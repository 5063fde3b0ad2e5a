/*
 * Abstract binding for a payment options layout: six ConstraintLayout rows and a title label,
 * fixed at construction, plus a mutable ViewBoundViewModel field that setViewModel() is declared
 * to accept.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.ViewBoundViewModel;

public abstract class PaymentOptionsBinding extends ViewDataBinding {

    /**
     * Rows are stored in the order the constructor receives them. All six share one type, so
     * swapping two arguments still compiles but silently swaps those rows.
     */
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowFour;
    public final ConstraintLayout rowFive;
    public final ConstraintLayout rowSix;
    public final TextView labelTitle;

    public ViewBoundViewModel viewModel;

    public PaymentOptionsBinding(View rootView, ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour, ConstraintLayout rowFive, ConstraintLayout rowSix, TextView labelTitle) {
        super(0, rootView, null);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.labelTitle = labelTitle;
    }

    public abstract void setViewModel(ViewBoundViewModel viewModel);
}
