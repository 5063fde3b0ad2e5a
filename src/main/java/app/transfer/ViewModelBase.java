/*
 * An empty ViewModel subclass that adds no state or behaviour of its own.
 */
package app.transfer;

import androidx.lifecycle.ViewModel;

public final class ViewModelBase extends ViewModel {
}
