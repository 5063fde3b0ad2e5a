/*
 * ViewModel subclass that keeps no fields or state of its own.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LiveDataViewModel extends ViewModel {

    public LiveDataViewModel() {
        new MutableLiveData<>();
    }
}
