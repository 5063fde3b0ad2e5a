package app.network.callback;

import android.app.Activity;
import android.util.Log;


import app.dialogs.AppHelper;

import app.biller.model.BillerResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class RegisterResponseCallback implements Callback<BillerResponse> {

    public final MutableLiveData liveData;
    public final Activity activity;

    public RegisterResponseCallback(MutableLiveData liveData, FragmentActivity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BillerResponse> call, Response<BillerResponse> response) {
        // All handling requires response.isSuccessful(). When it is false, null is posted whatever the code, and a 500 also shows the error dialog.
        // Codes other than 200 post null, and a 500 also shows the error dialog.
        if (response.isSuccessful()) {
            Log.v("Response_Register", "" + response.toString());
            int responseCode = response.code();
            if (responseCode == 200) {
                liveData.setValue(response.body());
            } else if (responseCode == 500) {
                liveData.setValue(null);
                // waits for any holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
            if (response.code() == 500) {
                AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            }
        }
    }

    /**
     * Every transport failure posts null and shows the server-error dialog on the stored activity.
     */
    @Override
    public void onFailure(Call<BillerResponse> call, Throwable t) {
        Log.e("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
    }
}
