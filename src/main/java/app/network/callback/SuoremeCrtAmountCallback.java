/*
 * Maps the response of an amount request onto the caller's LiveData as a SuoremeCrtAMountResponse
 * or null. A 200 posts the server body. A 401 posts a new model tagged "UN_AUTHORIZED", and any
 * code of 500 or more posts one tagged "servererror". A 400 or 404 posts either the JSON error
 * body converted into the model or a new one tagged "SOMETHING WENT WRONG". Remaining codes and
 * transport failures post null.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;
import com.quamemex.mmgplus.model.SuoremeCrtAMountResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class SuoremeCrtAmountCallback implements Callback<SuoremeCrtAMountResponse> {

    public final MutableLiveData liveData;


    public SuoremeCrtAmountCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<SuoremeCrtAMountResponse> call, Response<SuoremeCrtAMountResponse> response) {
        Log.v("lookupDetails", response.toString());
        int code = response.code();
        // Read only by the 400/404 branch; it is null for a 200.
        ResponseBody responseError = response.errorBody();

        if (code == 200) {
            SuoremeCrtAMountResponse suoremeCrtAMountResponse = response.body();

            liveData.setValue(suoremeCrtAMountResponse);
        } else if (code == 401) {

            SuoremeCrtAMountResponse model = new SuoremeCrtAMountResponse();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            Converter<ResponseBody, SuoremeCrtAMountResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(SuoremeCrtAMountResponse.class, new Annotation[0]);
            // Preset so that both the non-JSON path and the catch block post a tagged object
            // instead of null.
            SuoremeCrtAMountResponse errors = new SuoremeCrtAMountResponse();
            try {
                // For example, a 400 with "application/json" is converted, while a 400 with
                // "text/html" posts the preset object with the fixed status.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // If conversion fails, a "SOMETHING WENT WRONG" status is posted.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else if (code >= 500){
            SuoremeCrtAMountResponse model = new SuoremeCrtAMountResponse();
            model.setStatus("servererror");
            liveData.setValue(model);
        } else {

            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<SuoremeCrtAMountResponse> call, Throwable t) {
        // A transport failure posts null, so observers cannot tell it apart from an unmatched
        // code.
        this.liveData.setValue(null);
    }
}
