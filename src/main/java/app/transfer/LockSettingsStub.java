/*
 * Declares nothing beyond what it inherits from BaseBindingObservable.
 */
package app.transfer;

public final class LockSettingsStub extends BaseBindingObservable {

}
