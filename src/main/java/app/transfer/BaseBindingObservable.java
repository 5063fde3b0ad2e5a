/*
 * Empty subclass of the data-binding BaseObservable that adds no members.
 */
package app.transfer;

import androidx.databinding.BaseObservable;

public class BaseBindingObservable extends BaseObservable {
}
