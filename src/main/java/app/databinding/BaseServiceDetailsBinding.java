/*
 * Holds the views of the service-details screen for a subclass that looks them up and passes them
 * to this constructor. Each of the eight views is kept in exactly one field, with no second names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the show-balance screen (fragment_show_balance): the selected service,
 * the outstanding balance with its dated label, and the call, email, chat and pay-bills buttons.
 */
public abstract class BaseServiceDetailsBinding extends ViewDataBinding {

    public final ConstraintLayout serviceNameLayout;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton thirdButton;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageButton fourthButton;
    public final TextView balanceText;
    public final TextView dateText;
    /**
     * Declared as AppCompatTextView rather than TextView, so the view a subclass passes here must
     * be cast to that type.
     */
    public final AppCompatTextView serviceNameText;

    /**
     * thirdButton comes before secondButton in this list, and all four buttons share a type.
     * Passing them in screen order would therefore swap two fields and still compile.
     */
    public BaseServiceDetailsBinding(View root, ConstraintLayout serviceNameLayout, AppCompatImageButton firstButton,
            AppCompatImageButton thirdButton, AppCompatImageButton secondButton, AppCompatImageButton fourthButton,
            TextView balanceText, TextView dateText, AppCompatTextView serviceNameText) {
        // Passes 0 here, where BalanceAddedBindingBase passes 2 and BonusWalletBinding passes 1.
        super(0, root, null);
        this.serviceNameLayout = serviceNameLayout;
        this.firstButton = firstButton;
        this.thirdButton = thirdButton;
        this.secondButton = secondButton;
        this.fourthButton = fourthButton;
        this.balanceText = balanceText;
        this.dateText = dateText;
        this.serviceNameText = serviceNameText;
    }
}
