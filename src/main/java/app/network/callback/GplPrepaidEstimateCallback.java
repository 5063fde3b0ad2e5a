/*
 * Turns the response of a prepaid estimate request into one value posted on the caller's LiveData.
 * A 200 posts the body. A 401 or any 5xx posts a fresh model that carries only a status marker. A
 * 400 or 404 tries to parse the error body into the same model type, and any other code or a
 * transport failure posts null. Observers tell the cases apart by first checking for null and then
 * reading the status.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;
import com.quamemex.mmgplus.network.response.GplPrepaidLookUpResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class GplPrepaidEstimateCallback implements Callback<GplPrepaidLookUpResponse> {

    public final MutableLiveData liveData;


    public GplPrepaidEstimateCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<GplPrepaidLookUpResponse> call, Response<GplPrepaidLookUpResponse> response) {
        Log.v("estimateResponse", response.toString());
        int code = response.code();
        // Only the 400/404 branch uses this. Retrofit returns a non-null error body for non-2xx
        // responses and null for 2xx ones.
        ResponseBody responseError = response.errorBody();

        if (code == 200) {
            GplPrepaidLookUpResponse gplPrepaidLookUpResponse = response.body();

            liveData.setValue(gplPrepaidLookUpResponse);
        } else if (code == 401) {

            GplPrepaidLookUpResponse model = new GplPrepaidLookUpResponse();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            // Reuses the converter registered on the shared Retrofit instance, so the error JSON
            // is read with the same mapping as a normal body.
            Converter<ResponseBody, GplPrepaidLookUpResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(GplPrepaidLookUpResponse.class, new Annotation[0]);
            GplPrepaidLookUpResponse errors = new GplPrepaidLookUpResponse();
            try {
                // Only a JSON media type is parsed. "application/json; charset=utf-8" has subtype
                // "json" and is converted, while "text/html" gets the fixed status instead.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // If conversion throws, status "SOMETHING WENT WRONG" is posted.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else if (code >= 500){
            GplPrepaidLookUpResponse model = new GplPrepaidLookUpResponse();
            model.setStatus("servererror");
            liveData.setValue(model);
        } else {

            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<GplPrepaidLookUpResponse> call, Throwable t) {

        Log.v("meterNumber", String.valueOf(t.getLocalizedMessage()));

        // A transport failure posts null, the same value as an unmatched HTTP code, so observers
        // cannot tell the two apart.
        this.liveData.setValue(null);
    }


}
