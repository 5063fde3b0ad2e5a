package app.transfer;

import androidx.lifecycle.MutableLiveData;
import android.app.Activity;

import app.common.HeaderText;
import app.network.callback.ApiRepository;

public final class TransferPresenter extends BaseBindingObservable {
    public final Activity activity;
    public final HeaderText header;
    public String otp;
    public String selection;
    public ApiRepository service;

    /**
     * Each presenter builds its own header text, with argument 2, and its own repository.
     * selection starts as null.
     */
    public TransferPresenter(Activity activity) {
        this.activity = activity;
        this.header = new HeaderText(2);
        this.service = new ApiRepository();
        new MutableLiveData<>();
    }
}
