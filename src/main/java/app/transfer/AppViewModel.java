/*
 * Empty ViewModel subclass that holds no fields or state.
 */
package app.transfer;

import androidx.lifecycle.ViewModel;

public class AppViewModel extends ViewModel {
}
