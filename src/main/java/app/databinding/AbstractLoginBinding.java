/*
 * Abstract binding that hands its root view to ViewDataBinding and adds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding {
    public AbstractLoginBinding(View base) {
        super(0, base, null);
    }
}
