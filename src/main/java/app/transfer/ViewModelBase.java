package app.transfer;

/**
 * Declares no members beyond those of its base class.
 */
public final class ViewModelBase extends androidx.lifecycle.a0_2 {
}
