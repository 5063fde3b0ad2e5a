/*
 * Holds the views of a layout with two buttons, one edit text and three text views, plus a
 * TransferPresenter that a subclass binds through setViewModel(). Several public fields are extra
 * names for the same view object, so changing a widget through one name changes it under the
 * others too.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.transfer.TransferPresenter;

public abstract class ActionButtonsBinding
extends ViewDataBinding {
    public TransferPresenter viewModel;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText inputField;
    public final AppCompatEditText etOTP;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tv_Header;
    public final AppCompatTextView timerView;
    public final AppCompatTextView otpValidityText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView resendOtpText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView otpErrorText;

    /**
     * Arguments are positional. The edit text becomes both inputField and etOTP. The first text
     * view backs titleText, tv_Header, timerView and otpValidityText, the second backs
     * subtitleText and resendOtpText, and the third backs hintText and otpErrorText.
     */
    public ActionButtonsBinding(View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(1, view, null);
        this.confirmButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.inputField = appCompatEditText;
        this.etOTP = appCompatEditText;
        this.titleText = appCompatTextView;
        this.tv_Header = appCompatTextView;
        this.timerView = appCompatTextView;
        this.otpValidityText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.resendOtpText = appCompatTextView2;
        this.hintText = appCompatTextView3;
        this.otpErrorText = appCompatTextView3;
    }

    public abstract void setViewModel(TransferPresenter viewModel);
}
