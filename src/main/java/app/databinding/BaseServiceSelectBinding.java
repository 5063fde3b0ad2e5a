package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the check-balance / view-bills service screen (fragment_check_balance):
 * the service-type spinner, the container the input fields are added to, the submit button, the
 * progress bar, the title and the e-bill sign-up row.
 */
public abstract class BaseServiceSelectBinding extends ViewDataBinding {

    public final AppCompatImageButton ivCheckBalance;
    public final LinearLayout inputFieldsLayout;
    public final ProgressBar progressLayout;
    public final Spinner spinnerServiceTypes;
    public final TextView titleText;
    public final ConstraintLayout ebillSignup;

    public BaseServiceSelectBinding(View root, AppCompatImageButton ivCheckBalance, LinearLayout inputFieldsLayout,
            ProgressBar progressLayout, Spinner spinnerServiceTypes, TextView titleText, ConstraintLayout ebillSignup) {
        super(0, root, null);
        this.ivCheckBalance = ivCheckBalance;
        this.inputFieldsLayout = inputFieldsLayout;
        this.progressLayout = progressLayout;
        this.spinnerServiceTypes = spinnerServiceTypes;
        this.titleText = titleText;
        this.ebillSignup = ebillSignup;
    }
}
