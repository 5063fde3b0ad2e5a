package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import app.dialogs.AppHelper;

import app.biller.model.BillerResponse;

public final class RegisterResponseCallback implements bd.d_2<BillerResponse> {

    public final r_2 liveData;
    public final Activity activity;

    public RegisterResponseCallback(r_2 liveData, androidx.fragment.app.h_2 activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void b(bd.b_2<BillerResponse> call, bd.d0_2<BillerResponse> response) {
        // All handling requires response.b(). When it is false, null is posted whatever the code.
        // Codes other than 200 post null, and a 500 also shows the error dialog.
        if (response.b()) {
            Log.v("Response_Register", "" + response.toString());
            int responseCode = response.a.u;
            if (responseCode == 200) {
                liveData.i((BillerResponse) response.b);
            } else if (responseCode == 500) {
                liveData.i(null);
                // waits for any holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    /**
     * Every transport failure posts null and shows the server-error dialog on the stored activity.
     */
    @Override
    public void a(bd.b_2<BillerResponse> call, Throwable t) {
        androidx.appcompat.widget.m0_2.t(t, new StringBuilder(""), "Response_Register");
        liveData.i(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
    }
}
