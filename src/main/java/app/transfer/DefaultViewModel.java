/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package app.transfer;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
