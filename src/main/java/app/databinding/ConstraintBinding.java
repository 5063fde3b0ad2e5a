/*
 * Abstract base that stores a root ConstraintLayout for subclass bindings; its two constructors
 * differ only in the first value, 0 or 1, they pass to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintBinding(View view, ConstraintLayout rootLayout, int layoutVariant) {
        super(0, view, null);
        this.rootLayout = rootLayout;
    }

    public ConstraintBinding(View view, ConstraintLayout rootLayout) {
        super(1, view, null);
        this.rootLayout = rootLayout;
    }
}
