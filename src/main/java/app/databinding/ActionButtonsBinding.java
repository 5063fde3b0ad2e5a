package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.transfer.TransferPresenter;

/**
 * Holder for two buttons, one input and three text views bound to a TransferPresenter.
 */
public abstract class ActionButtonsBinding
extends ViewDataBinding {
    public TransferPresenter viewModel;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText inputField;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;

    /**
     * Arguments are positional and repeat types (two buttons, three text views), so swaps compile
     * silently. The confirm button comes before cancel.
     */
    public ActionButtonsBinding(View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(1, view, null);
        this.confirmButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.inputField = appCompatEditText;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.hintText = appCompatTextView3;
    }

    public abstract void setViewModel(TransferPresenter viewModel);
}
