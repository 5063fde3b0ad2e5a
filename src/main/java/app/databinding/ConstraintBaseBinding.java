/*
 * Base binding that exposes a layout's root ConstraintLayout as rootLayout and reserves no
 * observable slots in the data binding base.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(final View view, final ConstraintLayout constraintLayout) {
        super(0, view, null);
        this.rootLayout = constraintLayout;
    }
}
