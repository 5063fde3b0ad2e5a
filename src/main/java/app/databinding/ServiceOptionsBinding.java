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
public abstract class ServiceOptionsBinding extends ViewDataBinding {

    public final ConstraintLayout optionOne;

    public final ConstraintLayout optionTwo;

    public final ConstraintLayout optionThree;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public ServiceOptionsBinding(View _root, ConstraintLayout optionOne, ConstraintLayout optionTwo, ConstraintLayout optionThree, TextView textOne, TextView textTwo, TextView textThree) {
        super(2, _root, null);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    public abstract void updateViews();

    public abstract void setModel(HomeServicesHelper helper);

}
