package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import bd.b_2;
import bd.d_2;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import androidx.lifecycle.r_2;

/**
 * Hands each KYC reply to liveData.i; every outcome except a 200 with a body passes null.
 */
public final class KycResponseCallback implements d_2<nc.d0_2> {

    public final r_2 liveData;
    public final Activity activity;

    public KycResponseCallback(r_2 liveData, KYCActivity kycActivity) {
        this.liveData = liveData;
        this.activity = kycActivity;
    }

    @Override
    public void b(b_2<nc.d0_2> call, bd.d0_2<nc.d0_2> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.a.u;
        if (statusCode == 200) {
            nc.d0_2 responseBodyWrapper = response.b;
            if (responseBodyWrapper != null) {
                Log.e("b", "onResponse response:: " + responseBodyWrapper.k());
                liveData.i(responseBodyWrapper);
            } else {
                liveData.i(null);
                }
        } else if (statusCode == 500) {
            // Only a 500 shows the server-error dialog; other non-200 codes pass null without a
            // dialog.
            liveData.i(null);
            AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
        } else {
            liveData.i(null);
        }
    }

    @Override
    public void a(b_2<nc.d0_2> call, Throwable t) {
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        liveData.i(null);
        // Any failure to complete the call shows the same dialog as a 500, whatever t holds.
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
