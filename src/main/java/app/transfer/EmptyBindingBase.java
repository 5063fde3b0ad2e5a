package app.transfer;

import androidx.databinding.BaseObservable;

/**
 * Adds nothing to its base class; all behaviour is inherited from a_2.
 */
public final class EmptyBindingBase extends BaseObservable {
}
