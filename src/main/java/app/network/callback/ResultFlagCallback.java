package app.network.callback;

import android.util.Log;

import app.biller.model.ApiResult;
import bd.b_2;
import bd.d0_2;
import bd.d_2;
import androidx.lifecycle.r_2;

/**
 * Reports only whether the status was 200; the body is never read.
 */
public final class ResultFlagCallback implements d_2<ApiResult> {

    public final r_2 liveData;

    public ResultFlagCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<ApiResult> call, d0_2<ApiResult> response) {
        Log.e("b", "onResponse response:: " + response);
        ApiResult responseBodyWrapper = new ApiResult();
        int statusCode = response.a.u;
        if (statusCode == 200) {
            responseBodyWrapper.setSuccess(true);
            liveData.i(responseBodyWrapper);
        } else {
            // Any other code, 201 included, counts as failure.
            responseBodyWrapper.setSuccess(false);
            liveData.i(responseBodyWrapper);
        }
    }

    @Override
    public void a(b_2<ApiResult> call, Throwable t) {
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        // Null means no reply arrived, while an HTTP error gives success false.
        liveData.i(null);
    }
}
