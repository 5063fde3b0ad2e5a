/*
 * Reduces a Retrofit call to a success flag. Whatever body arrives is ignored. A fresh ApiResult
 * carries true only for HTTP 200. A transport failure posts null instead.
 */
package app.network.callback;

import android.util.Log;

import app.biller.model.ApiResult;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class ResultFlagCallback implements Callback<ApiResult> {

    public final MutableLiveData liveData;

    public ResultFlagCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
        Log.e("b", "onResponse response:: " + response);
        // A new object is built on every reply, so a body the server sent is never looked at.
        ApiResult responseBodyWrapper = new ApiResult();
        int statusCode = response.code();
        if (statusCode == 200) {
            responseBodyWrapper.setSuccess(true);
            liveData.setValue(responseBodyWrapper);
        } else {
            // Every other code, including 201 and 204, is reported as false.
            responseBodyWrapper.setSuccess(false);
            liveData.setValue(responseBodyWrapper);
        }
    }

    @Override
    public void onFailure(Call<ApiResult> call, Throwable t) {
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        // null here lets observers tell a failed connection apart from an HTTP reply that was not
        // 200, which posts false.
        liveData.setValue(null);
    }
}
