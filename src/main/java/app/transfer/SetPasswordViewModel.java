/*
 * Empty ViewModel that declares no state or behaviour of its own.
 */
package app.transfer;

import androidx.lifecycle.ViewModel;

public final class SetPasswordViewModel extends ViewModel {
}
