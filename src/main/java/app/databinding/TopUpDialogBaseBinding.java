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
    public final TextView q;
    public final TextView btnTopupGreaterthousand;
    public final TextView r;
    public final TextView btnTopupThousand;
    public final TextView s;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout clGraterthanthousand;
    public final ConstraintLayout u;
    public final ConstraintLayout clOk;
    public final ConstraintLayout v;
    public final ConstraintLayout clTopupThousand;
    public final ConstraintLayout w;
    public final ImageView ivTopupDouble;
    public final ImageView x;
    public final TextView tvTopupDouble;
    public final TextView y;

    public TopUpDialogBaseBinding(View view, TextView btnOk, TextView btnTopupGreaterthousand, TextView btnTopupThousand,
            ConstraintLayout rootLayout, ConstraintLayout clGraterthanthousand, ConstraintLayout clOk,
            ConstraintLayout clTopupThousand, ImageView ivTopupDouble, TextView tvTopupDouble) {
        super(1, view, null);
        this.btnOk = btnOk;
        this.q = btnOk;
        this.btnTopupGreaterthousand = btnTopupGreaterthousand;
        this.r = btnTopupGreaterthousand;
        this.btnTopupThousand = btnTopupThousand;
        this.s = btnTopupThousand;
        this.rootLayout = rootLayout;
        this.clGraterthanthousand = clGraterthanthousand;
        this.u = clGraterthanthousand;
        this.clOk = clOk;
        this.v = clOk;
        this.clTopupThousand = clTopupThousand;
        this.w = clTopupThousand;
        this.ivTopupDouble = ivTopupDouble;
        this.x = ivTopupDouble;
        this.tvTopupDouble = tvTopupDouble;
        this.y = tvTopupDouble;
    }

    /**
     * Hook for refreshing the dialog. The implementation is empty.
     */
    public abstract void updateUi();
}
