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

/**
 * Abstract base holding the registration-form views and the presenter. The constructor stores each
 * argument in the field of the same name, so subclasses must pass views in exactly this order. The
 * list includes four ConstraintLayouts, four AppCompatEditTexts, four TextViews and three
 * AppCompatTextViews, so swapping two arguments of one type still compiles but wires the wrong
 * view.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

    public MoneyOrderCreatePresenter viewModel;
    public final ConstraintLayout clButton;
    public final ConstraintLayout clField;
    public final ConstraintLayout clSubTitle;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtPersonEmail;
    public final AppCompatEditText edtPersonPhone;
    public final AppCompatEditText edtUserPin;
    public final MaskEditText etPhone;
    public final ImageView ivBackground;
    public final AppCompatImageButton ivClose;
    public final AppCompatImageView ivInfo;
    public final ProgressBar loading;
    public final ConstraintLayout parentView;
    public final RecyclerView rvItems;
    public final TextView tvAccountNumber;
    public final TextView tvBalance;
    public final TextView tvBalance2;
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvPhoneLabel;
    public final TextView tvTitle;

    public RegistrationFormBinding(final View _root, final ConstraintLayout clButton, final ConstraintLayout clField, final ConstraintLayout clSubTitle, final AppCompatEditText edtName, final AppCompatEditText edtPersonEmail, final AppCompatEditText edtPersonPhone, final AppCompatEditText edtUserPin, final MaskEditText etPhone, final ImageView ivBackground, final AppCompatImageButton ivClose, final AppCompatImageView ivInfo, final ProgressBar loading, final ConstraintLayout parentView, final RecyclerView rvItems, final TextView tvAccountNumber, final TextView tvBalance, final TextView tvBalance2, final AppCompatTextView tvLabel, final AppCompatTextView tvName, final AppCompatTextView tvPhoneLabel, final TextView tvTitle) {
        super(1, _root, null);
        this.clButton = clButton;
        this.clField = clField;
        this.clSubTitle = clSubTitle;
        this.edtName = edtName;
        this.edtPersonEmail = edtPersonEmail;
        this.edtPersonPhone = edtPersonPhone;
        this.edtUserPin = edtUserPin;
        this.etPhone = etPhone;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivInfo = ivInfo;
        this.loading = loading;
        this.parentView = parentView;
        this.rvItems = rvItems;
        this.tvAccountNumber = tvAccountNumber;
        this.tvBalance = tvBalance;
        this.tvBalance2 = tvBalance2;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvTitle = tvTitle;
    }

    /**
     * Subclasses decide how a new presenter is stored and when the views refresh from it.
     */
    public abstract void setViewModel(MoneyOrderCreatePresenter viewModel);
}
