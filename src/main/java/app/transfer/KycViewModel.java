/*
 * Holds one ApiRepository, reachable as both cache and repository, and a LiveData field that stays
 * null until it is assigned.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import app.network.callback.ApiRepository;

public final class KycViewModel extends BaseBindingObservable {
    public final ApiRepository cache = new ApiRepository();
    public final ApiRepository repository = cache;
    public MutableLiveData liveData;
}
