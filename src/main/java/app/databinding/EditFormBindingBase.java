/*
 * Abstract binding for an edit form that stores eight views in eleven public fields and leaves a
 * WithdrawalViewModel field for subclasses to fill. Three views are each stored under two names,
 * so callers may use either name for the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.WithdrawalViewModel;

public abstract class EditFormBindingBase extends ViewDataBinding {
    public final ConstraintLayout titleText;
    public final ConstraintLayout secondTab;
    public final ConstraintLayout formLayout;
    public final AppCompatEditText nameInput;
    public final EditText emailInput;
    public final AppCompatImageButton submitButton;
    public final ImageView formBackImage;
    public final ImageView firstTab;
    public final TextView formTitle;
    public final TextView subtitleText;
    public final TextView actionButton;
    /**
     * Not final and null until assigned; setViewModel is the declared way to supply it.
     */
    public WithdrawalViewModel viewModel;

    public EditFormBindingBase(View base, final ConstraintLayout editForm, final ConstraintLayout formLayout,
                                  final AppCompatEditText editName, final EditText editEmail,
                                  final AppCompatImageButton editFormSubmit, final ImageView formBackImage,
                                  final TextView formTitle, final TextView mobileNumber) {
        super(1, base, null);
        this.titleText = editForm;
        // titleText and secondTab refer to the same ConstraintLayout, editForm.
        this.secondTab = editForm;
        this.formLayout = formLayout;
        this.nameInput = editName;
        this.emailInput = editEmail;
        this.submitButton = editFormSubmit;
        this.formBackImage = formBackImage;
        // firstTab and formBackImage are the same ImageView; subtitleText and actionButton below
        // likewise share mobileNumber.
        this.firstTab = formBackImage;
        this.formTitle = formTitle;
        this.subtitleText = mobileNumber;
        this.actionButton = mobileNumber;
    }

    public abstract void setViewModel(WithdrawalViewModel viewModel);
}
