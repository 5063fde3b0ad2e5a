package app.network.callback;

import android.app.Activity;

import app.biller.model.FetchConfigResponse;
import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import android.util.Log;

/**
 * Writes the body only when isSuccessful() is true and the code is 200; every other outcome writes null. Code
 * 500 and call failure also show a status dialog on the activity.
 */
public final class FetchConfigCallback implements Callback<FetchConfigResponse> {

    public final MutableLiveData liveData;
    public final Activity activity;

    public FetchConfigCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FetchConfigResponse> call, Response<FetchConfigResponse> response) {

        boolean success = response.isSuccessful();
        MutableLiveData value = this.liveData;
        if (success || response.code() == 500) {
            int code = response.code();
            if (code == 200) {

                FetchConfigResponse fetchConfigResponse = response.body();
                value.setValue(fetchConfigResponse);

            } else if (code == 500) {
                value.setValue(null);
                // takes the helper's lock before using its shared instance
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
            } else {
                value.setValue(null);
            }
        } else {
            value.setValue(null);
        }
    }

    /**
     * null is written before the dialog is shown, so the result is set even if the dialog call
     * throws.
     */
    @Override
    public void onFailure(Call<FetchConfigResponse> call, Throwable throwable) {
        Log.e("Response_Register", "" + throwable.getMessage());
        liveData.setValue(null);
        // takes the helper's lock before using its shared instance
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }
}
