/*
 * Maps a prepaid lookup response onto the caller's LiveData as a GplPrepaidLookUpResponse or null.
 * A 200 posts the server body. A 401 and codes of 500 or more post locally built models tagged
 * "UN_AUTHORIZED" or "servererror". A 400 or 404 posts either the parsed JSON error body or a
 * model tagged "SOMETHING WENT WRONG". Any remaining code and any transport failure post null.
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

public final class GplPrepaidLookUpCallback implements Callback<GplPrepaidLookUpResponse> {

    public final MutableLiveData liveData;


    public GplPrepaidLookUpCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<GplPrepaidLookUpResponse> call, Response<GplPrepaidLookUpResponse> response) {
        Log.v("lookupDetails", response.toString());
        int code = response.code();
        // Captured up front and read only for 400 or 404; for a 200 it is null and is never
        // touched.
        ResponseBody responseError = response.errorBody();

        if (code == 200) {
            GplPrepaidLookUpResponse gplPrepaidLookUpResponse = response.body();

            liveData.setValue(gplPrepaidLookUpResponse);
        } else if (code == 401) {

            GplPrepaidLookUpResponse model = new GplPrepaidLookUpResponse();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            Converter<ResponseBody, GplPrepaidLookUpResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(GplPrepaidLookUpResponse.class, new Annotation[0]);
            // Created first so that the non-JSON path and the catch block both have an object to
            // tag. A successful conversion replaces it.
            GplPrepaidLookUpResponse errors = new GplPrepaidLookUpResponse();
            try {
                // For example, a 404 with content type "application/json" is converted into the
                // response model, while a 404 with "text/plain" posts the preset object tagged
                // with the fixed status.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // An IOException posts the "SOMETHING WENT WRONG" status.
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
        // No logging or status here: a network or parsing failure reaches observers only as null.
        this.liveData.setValue(null);
    }
}
