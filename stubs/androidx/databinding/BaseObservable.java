// Stand-in for androidx.databinding:databinding-runtime (no registry serves it): base class of the
// app's view models and of every binding. notifyPropertyChanged tells each registered callback
// (a binding that holds this object through updateRegistration) which property changed.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {

    private transient List<OnPropertyChangedCallback> callbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    /** Notifies listeners that the property with this BR id has changed. */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> snapshot;
        synchronized (this) {
            if (callbacks == null || callbacks.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : snapshot) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
