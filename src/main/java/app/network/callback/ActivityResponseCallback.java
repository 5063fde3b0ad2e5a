/*
 * Retrofit callback that turns a FetchResult reply into one value in liveData, and shows a status
 * dialog on the given activity when the server answers 500 or the call fails. Only code 200 passes
 * the body on. Every other case writes null, so observers see null both for errors and for missing
 * data.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import app.biller.model.FetchResult;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class ActivityResponseCallback implements Callback<FetchResult> {

    /**
     * Raw type, so any value can be set. Observers must cast what they read to FetchResult.
     */
    public final MutableLiveData liveData;
    public final Activity activity;

    public ActivityResponseCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FetchResult> call, Response<FetchResult> response) {
        Log.e("b", "onResponse response: fail" + response.toString());
        int statusCode = response.code();
        if (statusCode == 200) {
            FetchResult responseBodyWrapper = response.body();
            Log.e("b", "onResponse response: fail" + responseBodyWrapper);
            // A 200 with a null body passes null to liveData, as every other non-success
            // code does.
            if (responseBodyWrapper != null) {
                liveData.setValue(responseBodyWrapper);
            } else {
                liveData.setValue(null);
            } }
        else if (statusCode== 500){
            // Null is written before the dialog, so observers are told the result first. Only 500
            // gets a dialog.
            liveData.setValue(null);
            AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
        }
        else {
                // Any other code, including 201 and all 4xx codes, writes null without showing a
                // dialog.
                liveData.setValue(null);
            }
    }

    @Override
    public void onFailure(Call<FetchResult> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        // A transport failure, or a body that cannot be converted, is handled like a 500: null,
        // then the same dialog.
        liveData.setValue(null);
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
