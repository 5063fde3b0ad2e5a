package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.AppUpdateMandatory;

import app.dialogs.AppHelper;

public final class AppUpdateCallback implements bd.d_2<AppUpdateMandatory> {

    public final r_2 liveData;
    public final Activity activity;

    public AppUpdateCallback(
            r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void a(bd.b_2<AppUpdateMandatory> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        // A failed call gives null without the dialog used for 500.
        liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<AppUpdateMandatory> call, bd.d0_2<AppUpdateMandatory> response) {
        // 200 delivers the body as is, even when it is null.
        if (response.a.u == 200) {
            AppUpdateMandatory responseData = response.b;
            liveData.i(responseData);
        } else if (response.a.u == 500) {
            liveData.i(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.a.u == 400) {
           // 400 gives null without reading the error body.
           liveData.i(null);
        } else if (response.a.u == 401) {
            AppUpdateMandatory appUpdateMandatory = new AppUpdateMandatory();
            // This model marks 401 through setCallStatus rather than setStatus.
            appUpdateMandatory.setCallStatus("UN_AUTHORIZED");
            liveData.i(appUpdateMandatory);

        } else {
            liveData.i(null);
        }
    }
}
