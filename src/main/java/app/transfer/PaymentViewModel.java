package app.transfer;

/**
 * Adds no state or behaviour of its own to the superclass.
 */
public final class PaymentViewModel extends androidx.lifecycle.a0_2 {
}
