/*
 * Passes the raw body of a KYC request to the held LiveData on a 200 and posts null in every other
 * case. For a 500 or a transport failure it also opens a status dialog on the activity it was
 * given.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class KycResponseCallback implements Callback<ResponseBody> {

    public final MutableLiveData liveData;
    /**
     * Kept only as the host for the error dialog. It is typed as the base Activity, but the
     * constructor takes a KYCActivity.
     */
    public final Activity activity;

    public KycResponseCallback(MutableLiveData liveData, KYCActivity kycActivity) {
        this.liveData = liveData;
        this.activity = kycActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.code();
        if (statusCode == 200) {
            // The body is handed over unconverted, so the observer has to read it itself, and a
            // ResponseBody can be read only once.
            ResponseBody responseBodyWrapper = response.body();
            if (responseBodyWrapper != null) {
                Log.e("b", "onResponse response:: " + responseBodyWrapper.contentType());
                liveData.setValue(responseBodyWrapper);
            } else {
                liveData.setValue(null);
                }
        } else if (statusCode == 500) {
            liveData.setValue(null);
            // null is posted before the dialog opens, so observers react to the failure whether or
            // not the dialog can be shown.
            AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        liveData.setValue(null);
        // A network or conversion failure shows the same server-error dialog as an HTTP 500.
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
