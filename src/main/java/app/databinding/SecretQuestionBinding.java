/*
 * Exposes the views of a secret-question screen (back image, terms container, question spinner,
 * answer field and next button) and a SecretQuestionHelper view model that the subclass assigns
 * and reads when handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.SecretQuestionHelper;

public abstract class SecretQuestionBinding extends ViewDataBinding {

    public SecretQuestionHelper viewModel;
    public final ImageView backImage;
    public final ConstraintLayout termsContainer;
    public final Spinner questionSpinner;
    public final EditText answerEditText;
    public final ImageView nextButton;

    public SecretQuestionBinding(final View _root, final ImageView backImage, final ConstraintLayout termsContainer, final Spinner questionSpinner, final EditText answerEditText, final ImageView nextButton) {
        // Reserves no observable local-field slots, so the subclass's onFieldChange has nothing to
        // report; no binding component is passed.
        super(0, _root, null);
        this.backImage = backImage;
        this.termsContainer = termsContainer;
        this.questionSpinner = questionSpinner;
        this.answerEditText = answerEditText;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(SecretQuestionHelper viewModel);
}
