package app.network.callback;

import android.app.Activity;

import app.biller.model.FetchConfigResponse;
import app.dialogs.AppHelper;

/**
 * Writes the body only when b() is true and the code is 200; every other outcome writes null. Code
 * 500 and call failure also show a status dialog on the activity.
 */
public final class ActivityResponseCallback implements bd.d_2<FetchConfigResponse> {

    public final androidx.lifecycle.r_2 liveData;
    public final Activity activity;

    public ActivityResponseCallback(androidx.lifecycle.r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void b(bd.b_2<FetchConfigResponse> call, bd.d0_2<FetchConfigResponse> response) {

        boolean success = response.b();
        androidx.lifecycle.r_2 value = this.liveData;
        if (success) {
            int code = response.a.u;
            if (code == 200) {

                FetchConfigResponse fetchConfigResponse = response.b;
                value.i(fetchConfigResponse);

            } else if (code == 500) {
                value.i(null);
                // takes the helper's lock before using its shared instance
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
            } else {
                value.i(null);
            }
        } else {
            value.i(null);
        }
    }

    /**
     * null is written before the dialog is shown, so the result is set even if the dialog call
     * throws.
     */
    @Override
    public void a(bd.b_2<FetchConfigResponse> call, Throwable throwable) {
        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_Register");
        liveData.i(null);
        // takes the helper's lock before using its shared instance
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }
}
