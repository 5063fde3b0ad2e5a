/*
 * Abstract binding for a payment form. It keeps final references to an amount field, a second text
 * field, a masked mobile input, an ID-type spinner and a contact icon. It also holds a
 * ResetPasswordController field that setViewModel() is declared to accept. The secondaryEditText
 * and emailView fields both hold the same EditText, so an error or text set through either appears
 * on one field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.transfer.ResetPasswordController;

import com.santalu.maskedittext.MaskEditText;

public abstract class PaymentFormBaseBinding extends ViewDataBinding {

    public final EditText amountEditText;
    public final Spinner idTypeSpinner;
    public final ImageView contactIcon;
    public final MaskEditText mobileInput;
    public final EditText secondaryEditText;
    public final EditText emailView;

    public ResetPasswordController viewModel;

    public PaymentFormBaseBinding(View rootView, EditText amountEditText, EditText secondaryEditText, MaskEditText mobileInput, Spinner idTypeSpinner, ImageView contactIcon) {
        super(1, rootView, null);
        this.amountEditText = amountEditText;
        this.secondaryEditText = secondaryEditText;
        this.emailView = secondaryEditText;
        this.mobileInput = mobileInput;
        this.idTypeSpinner = idTypeSpinner;
        this.contactIcon = contactIcon;
    }

    public abstract void setViewModel(ResetPasswordController viewModel);
}
