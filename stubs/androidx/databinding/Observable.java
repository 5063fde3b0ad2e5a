// Stand-in for androidx.databinding:databinding-runtime (no registry serves it): the observable
// contract that ViewDataBinding.updateRegistration listens on. Only the members the app reaches.
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
