package app.network.callback;

import android.util.Log;


import com.quamemex.mmgplus.model.AutoPayConfigRoot;

import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class AutoPayConfigCallback implements Callback<AutoPayConfigRoot> {

    public final MutableLiveData liveData;
    public final FragmentActivity fragment;

    public AutoPayConfigCallback(MutableLiveData liveData, FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AutoPayConfigRoot> call, Response<AutoPayConfigRoot> response) {
        // Handling runs for successful responses and for a 500; any other failure posts null.
        // Codes other than 200 post null, and a 500 also shows the error dialog on the stored
        // fragment.
        if (response.isSuccessful() || response.code() == 500) {
            Log.v("Response_Register", "" + response.toString());
            int responseCode = response.code();
            if (responseCode == 200) {
                liveData.setValue(response.body());
            } else if (responseCode == 500) {
                liveData.setValue(null);
                // waits for any holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
        }
    }

    /**
     * Every transport failure posts null and shows the server-error dialog on the stored fragment.
     */
    @Override
    public void onFailure(Call<AutoPayConfigRoot> call, Throwable t) {
        Log.e("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
    }
}
