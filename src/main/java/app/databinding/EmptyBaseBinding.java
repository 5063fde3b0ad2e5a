/*
 * Base binding with no view fields that reserves one observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding
{
    public EmptyBaseBinding(final View view) {
        super(1, view, null);
    }
}
