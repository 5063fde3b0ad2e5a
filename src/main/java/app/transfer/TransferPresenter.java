package app.transfer;

import androidx.lifecycle.MutableLiveData;
import android.app.Activity;

import app.common.RequestBuilder;
import app.network.callback.ApiRepository;

public final class TransferPresenter extends BaseBindingObservable {
    public final Activity activity;
    public final RequestBuilder header;
    public String otp;
    public String selection;
    public ApiRepository service;

    /**
     * Each presenter builds its own request builder, with argument 2, and its own repository.
     * selection starts as null.
     */
    public TransferPresenter(Activity activity) {
        this.activity = activity;
        this.header = new RequestBuilder(2);
        this.service = new ApiRepository();
        new MutableLiveData<>();
    }
}
