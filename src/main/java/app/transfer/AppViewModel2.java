package app.transfer;

/**
 * Declares no members; all behaviour comes from its superclass.
 */
public final class AppViewModel2 extends androidx.lifecycle.a0_2 {
}
