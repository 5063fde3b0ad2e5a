package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the top-up promotion dialog (topup_promotion). The implementation passes
 * the views in from the inflated layout: the YES/NO pair (btnTopupThousand, btnOk in their
 * clTopupThousand/clOk rows), the single continue button row clGraterthanthousand, and the
 * promotion image and text.
 */
public abstract class TopUpDialogBaseBinding extends ViewDataBinding {

    public final TextView btnOk;
    public final TextView btnTopupGreaterthousand;
    public final TextView btnTopupThousand;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout clGraterthanthousand;
    public final ConstraintLayout clOk;
    public final ConstraintLayout clTopupThousand;
    public final ImageView ivTopupDouble;
    public final TextView tvTopupDouble;

    public TopUpDialogBaseBinding(View view, TextView btnOk, TextView btnTopupGreaterthousand, TextView btnTopupThousand,
            ConstraintLayout rootLayout, ConstraintLayout clGraterthanthousand, ConstraintLayout clOk,
            ConstraintLayout clTopupThousand, ImageView ivTopupDouble, TextView tvTopupDouble) {
        super(1, view, null);
        this.btnOk = btnOk;
        this.btnTopupGreaterthousand = btnTopupGreaterthousand;
        this.btnTopupThousand = btnTopupThousand;
        this.rootLayout = rootLayout;
        this.clGraterthanthousand = clGraterthanthousand;
        this.clOk = clOk;
        this.clTopupThousand = clTopupThousand;
        this.ivTopupDouble = ivTopupDouble;
        this.tvTopupDouble = tvTopupDouble;
    }

    /**
     * Hook for refreshing the dialog. The implementation is empty.
     */
    public abstract void updateUi();
}
