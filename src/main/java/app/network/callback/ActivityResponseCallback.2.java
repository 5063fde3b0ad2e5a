package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import app.biller.model.FetchResult;
import bd.b_2;
import bd.d0_2;
import bd.d_2;
import androidx.lifecycle.r_2;

/**
 * Same status mapping as the KYC callback, typed to FetchResult.
 */
public final class ActivityResponseCallback implements d_2<FetchResult> {

    public final r_2 liveData;
    public final Activity activity;

    public ActivityResponseCallback(r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void b(b_2<FetchResult> call, d0_2<FetchResult> response) {
        Log.e("b", "onResponse response: fail" + response.toString());
        int statusCode = response.a.u;
        if (statusCode == 200) {
            FetchResult responseBodyWrapper = response.b;
            Log.e("b", "onResponse response: fail" + responseBodyWrapper);
            // A 200 with a null body passes nothing to liveData.i, while every other non-success
            // code passes null.
            if (responseBodyWrapper != null) {
                liveData.i(responseBodyWrapper);
            } }
        else if (statusCode== 500){
            liveData.i(null);
            AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
        }
        else {
                liveData.i(null);
            }
    }

    @Override
    public void a(b_2<FetchResult> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        // Transport failures pass null and show the same dialog as a 500.
        liveData.i(null);
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
