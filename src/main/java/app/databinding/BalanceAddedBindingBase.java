/*
 * Holds the three ConstraintLayouts and three TextViews of the registration-success screen, and
 * most are stored under two field names that point to the same view. BalanceAddedBinding looks the
 * views up, casts slots 8, 11 and 0 as the layouts and slots 3, 6 and 7 as the texts, and passes
 * them in here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.HomeServicesHelper;

/**
 * Base binding with three ConstraintLayouts and three TextViews, passed in that order. It passes 2
 * up where the other bases pass 1. Subclasses supply updateViews and setModel.
 */
public abstract class BalanceAddedBindingBase extends ViewDataBinding {

    public final ConstraintLayout optionOne;
    /**
     * Assigned from the same argument as optionOne, so both names always refer to one view.
     */
    public final ConstraintLayout homeButton;

    public final ConstraintLayout optionTwo;
    public final ConstraintLayout helpButton;

    /**
     * optionThree has no second name and receives slot 0, the root layout, whose tag
     * BalanceAddedBinding clears.
     */
    public final ConstraintLayout optionThree;

    public final TextView textOne;
    public final TextView headingText;

    public final TextView textTwo;
    public final TextView messageText;

    public final TextView textThree;
    public final TextView balanceText;

    public BalanceAddedBindingBase(View _root, ConstraintLayout optionOne, ConstraintLayout optionTwo, ConstraintLayout optionThree, TextView textOne, TextView textTwo, TextView textThree) {
        // BalanceAddedBinding.onFieldChange handles local field ids 0 and 1, two ids, matching the
        // 2 passed here.
        super(2, _root, null);
        this.optionOne = optionOne;
        this.homeButton = optionOne;
        this.optionTwo = optionTwo;
        this.helpButton = optionTwo;
        this.optionThree = optionThree;
        this.textOne = textOne;
        this.headingText = textOne;
        this.textTwo = textTwo;
        this.messageText = textTwo;
        this.textThree = textThree;
        this.balanceText = textThree;
    }

    public abstract void updateViews();

    /**
     * BalanceAddedBinding implements this and updateViews as empty methods, so the model argument
     * is ignored.
     */
    public abstract void setModel(HomeServicesHelper helper);

}
