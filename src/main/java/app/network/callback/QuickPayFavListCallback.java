/*
 * Delivers quick-pay favourites to the caller's LiveData, where every non-null value is a List.
 * Errors are wrapped into that shape. A 401 becomes a one-item list whose item carries status
 * "UN_AUTHORIZED". A JSON 400/404 body is parsed into OfflineBillerResponse.Errors and attached to
 * a one-item list. Other codes, non-JSON error bodies and transport failures post null, so a
 * one-item list may be an error marker rather than data.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class QuickPayFavListCallback implements Callback<List<QuickPayFavList>> {

    public final MutableLiveData liveData;

    public QuickPayFavListCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<List<QuickPayFavList>> call, Response<List<QuickPayFavList>> response) {
        String tag = "Response";
        Log.v(tag, response.toString());

        int code = response.code();
        ResponseBody responseError = response.errorBody();
        if (code == 200) {
            List<QuickPayFavList> list = response.body();
            this.liveData.setValue(list);
        } else if (code == 401) {
            // Raw ArrayList so it can go onto the untyped LiveData. It holds one QuickPayFavList
            // with only its status set.
            ArrayList data = new ArrayList<>();
            QuickPayFavList model = new QuickPayFavList();
            model.setStatus("UN_AUTHORIZED");
            data.add(model);

            liveData.setValue(data);
        } else if (code != 400 && code != 404) {
            if (code == 500) {
                this.liveData.setValue(null);
            } else {
                this.liveData.setValue(null);
            }
        } else {
            // The error body is converted into OfflineBillerResponse.Errors, not into the list
            // item type, and then attached to a blank item through setErrors.
            Converter<ResponseBody, OfflineBillerResponse.Errors> converter =
                    ApiClient.getRetrofit().responseBodyConverter(OfflineBillerResponse.Errors.class, new Annotation[0]);

            try {
                // Only JSON media types are converted. A 404 with "application/json" yields the
                // wrapped errors, while one with "text/plain" posts null.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json")) {
                    OfflineBillerResponse.Errors errors = converter.convert(responseError);
                    ArrayList<QuickPayFavList> errorList = new ArrayList<>();
                    QuickPayFavList quickPayFavList = new QuickPayFavList();
                    quickPayFavList.setErrors(errors);
                    errorList.add(quickPayFavList);
                    this.liveData.setValue(errorList);
                } else {
                    this.liveData.setValue(null);
                }
            } catch (IOException ex) {
                // If reading or converting the error body throws, null is posted.
                ex.printStackTrace();
                this.liveData.setValue(null);
            }
        }
    }

    @Override
    public void onFailure(Call<List<QuickPayFavList>> call, Throwable t) {
        this.liveData.setValue(null);
        // Null is posted before the failure message is logged.
        Log.e("fail", String.valueOf(t.getMessage()));
    }
}
