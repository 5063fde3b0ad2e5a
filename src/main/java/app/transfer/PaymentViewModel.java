/*
 * Stateless androidx ViewModel subclass that adds no fields or methods.
 */
package app.transfer;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel extends ViewModel {
}
