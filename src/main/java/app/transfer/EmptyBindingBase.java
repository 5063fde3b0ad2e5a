package app.transfer;

/**
 * Adds nothing to its base class; all behaviour is inherited from a_2.
 */
public final class EmptyBindingBase extends androidx.databinding.a_2 {
}
