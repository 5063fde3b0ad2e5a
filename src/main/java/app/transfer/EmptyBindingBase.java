package app.transfer;

import androidx.databinding.BaseObservable;

/**
 * Adds nothing to its base class; all behaviour is inherited from BaseObservable.
 */
public final class EmptyBindingBase extends BaseObservable {
}
