package app.transfer;

/**
 * Declares no members of its own; all behaviour comes from its base class.
 */
public final class DefaultViewModel extends androidx.lifecycle.a0_2 {
}
