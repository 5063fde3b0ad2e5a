/*
 * Maps the reply of a call returning AppUpdateMandatory onto a MutableLiveData. On a 500 it also
 * shows a failure dialog through AppHelper on the stored activity. A 200 delivers the body and a
 * 401 a placeholder with call status UN_AUTHORIZED. Every other code, and any failed call,
 * delivers null.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import com.quamemex.mmgplus.model.AppUpdateMandatory;

import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class AppUpdateCallback implements Callback<AppUpdateMandatory> {

    public final MutableLiveData liveData;
    /**
     * Used only as the host for the 500 dialog.
     */
    public final Activity activity;

    public AppUpdateCallback(
            MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<AppUpdateMandatory> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<AppUpdateMandatory> call, Response<AppUpdateMandatory> response) {
        if (response.code() == 200) {
            AppUpdateMandatory responseData = response.body();
            liveData.setValue(responseData);
        } else if (response.code() == 500) {
            // Observers receive null, as for the other failures; only this code adds the dialog.
            liveData.setValue(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.code() == 400) {
           liveData.setValue(null);
        } else if (response.code() == 401) {
            AppUpdateMandatory appUpdateMandatory = new AppUpdateMandatory();
            appUpdateMandatory.setCallStatus("UN_AUTHORIZED");
            liveData.setValue(appUpdateMandatory);

        } else {
            liveData.setValue(null);
        }
    }
}
