/*
 * Exposes the views of a form layout, together with a MoneyOrderCreatePresenter view model that is
 * set through setViewModel. Several constructor arguments are stored under two field names each,
 * so pairs such as nameInput and etAmount, or loadingBar and progressBar, point at the same view
 * object. A change made through either name shows through the other. The constructor takes 21
 * views and fills 29 view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.MoneyOrderCreatePresenter;

import com.santalu.maskedittext.MaskEditText;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    /**
     * Not final and null until assigned; setViewModel is the declared way to replace it.
     */
    public MoneyOrderCreatePresenter viewModel;
    public final ConstraintLayout clButton;
    public final ConstraintLayout expandableLayout;
    public final ConstraintLayout layoutDetails;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout layoutSearch;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText etAmount;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText etFirstName;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText etLastName;
    public final MaskEditText maskedPhoneInput;
    public final MaskEditText etMobileNumber;
    public final ImageView avatarImage;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView infoIcon;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final ConstraintLayout formLayout;
    public final RecyclerView itemList;
    public final TextView tvAccountNumber;
    public final TextView tvBalance;
    public final TextView tvBalance2;
    public final AppCompatTextView hintText;
    public final AppCompatTextView primaryLabel;
    public final AppCompatTextView secondaryLabel;
    public final AppCompatTextView sendButton;
    public final TextView tvTitle;

    public RegistrationFormBinding(final View _root, final ConstraintLayout clButton, final ConstraintLayout clField, final ConstraintLayout clSubTitle, final AppCompatEditText edtName, final AppCompatEditText edtPersonEmail, final AppCompatEditText edtPersonPhone, final AppCompatEditText edtUserPin, final MaskEditText etPhone, final ImageView ivBackground, final AppCompatImageButton ivClose, final AppCompatImageView ivInfo, final ProgressBar loading, final ConstraintLayout parentView, final RecyclerView rvItems, final TextView tvAccountNumber, final TextView tvBalance, final TextView tvBalance2, final AppCompatTextView tvLabel, final AppCompatTextView tvName, final AppCompatTextView tvPhoneLabel, final TextView tvTitle) {
        // One observable local-field slot is reserved and no binding component is passed.
        super(1, _root, null);
        this.clButton = clButton;
        // expandableLayout and layoutDetails both receive clField.
        this.expandableLayout = clField;
        this.layoutDetails = clField;
        // contentLayout and layoutSearch both receive clSubTitle.
        this.contentLayout = clSubTitle;
        this.layoutSearch = clSubTitle;
        this.nameInput = edtName;
        // etAmount is the same EditText as nameInput.
        this.etAmount = edtName;
        this.emailInput = edtPersonEmail;
        this.phoneInput = edtPersonPhone;
        // phoneInput and etFirstName share edtPersonPhone.
        this.etFirstName = edtPersonPhone;
        this.passwordInput = edtUserPin;
        // passwordInput and etLastName share edtUserPin.
        this.etLastName = edtUserPin;
        this.maskedPhoneInput = etPhone;
        // Both MaskEditText fields hold the single etPhone view.
        this.etMobileNumber = etPhone;
        this.avatarImage = ivBackground;
        this.closeButton = ivClose;
        this.infoIcon = ivInfo;
        this.loadingBar = loading;
        // loadingBar and progressBar are the same ProgressBar, so showing or hiding one changes
        // the other.
        this.progressBar = loading;
        this.formLayout = parentView;
        this.itemList = rvItems;
        this.tvAccountNumber = tvAccountNumber;
        this.tvBalance = tvBalance;
        this.tvBalance2 = tvBalance2;
        this.hintText = tvLabel;
        // hintText and primaryLabel both hold tvLabel; tvName becomes secondaryLabel and
        // tvPhoneLabel becomes sendButton.
        this.primaryLabel = tvLabel;
        this.secondaryLabel = tvName;
        this.sendButton = tvPhoneLabel;
        this.tvTitle = tvTitle;
    }

    /**
     * Declared abstract so each concrete binding decides how assigning the presenter marks its
     * bindings dirty.
     */
    public abstract void setViewModel(MoneyOrderCreatePresenter viewModel);
}
