package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

/**
 * Abstract binding for the search-customer dialog (dialogue_search_customer): the mobile number
 * field with its error line, the disabled button shown while the field is empty (idleView), the
 * search button row shown while typing, and the close and cancel actions.
 */
public abstract class DialogueSearchCustomerBinding extends ViewDataBinding {

    public final TextView idleView;
    public final TextView searchButton;
    public final ConstraintLayout clMain;
    public final ConstraintLayout typingView;
    public final MaskEditText mobileInput;
    public final MaskEditText searchInput;
    public final ImageView closeButton;
    public final TextView backButton;
    public final TextView statusView;
    public final TextView resultView;

    public DialogueSearchCustomerBinding(View root, TextView idleView, TextView searchButton, ConstraintLayout clMain,
            ConstraintLayout typingView, MaskEditText mobileInput, ImageView closeButton, TextView backButton,
            TextView statusView) {
        super(1, root, null);
        this.idleView = idleView;
        this.searchButton = searchButton;
        this.clMain = clMain;
        this.typingView = typingView;
        this.mobileInput = mobileInput;
        this.searchInput = mobileInput;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.statusView = statusView;
        this.resultView = statusView;
    }

    /**
     * Hook for refreshing the dialog. The implementation is empty.
     */
    public abstract void updateUi();
}
