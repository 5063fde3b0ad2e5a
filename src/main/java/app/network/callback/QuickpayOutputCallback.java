/*
 * Turns a quick-pay response into one QuickpayOutputModel, or null, on the caller's LiveData. A
 * 200 posts the body and a 401 posts a new model tagged "UN_AUTHORIZED". A 400 or 404 posts either
 * the JSON error body, converted by the shared Retrofit instance, or a new model tagged "SOMETHING
 * WENT WRONG". Any other code, including 201 and every 5xx, and any transport failure post null.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;
import com.quamemex.mmgplus.model.QuickpayOutputModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class QuickpayOutputCallback implements Callback<QuickpayOutputModel> {

    public final MutableLiveData liveData;


    public QuickpayOutputCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<QuickpayOutputModel> call, Response<QuickpayOutputModel> response) {
        Log.v("Response", response.toString());
        int code = response.code();
        ResponseBody responseError = response.errorBody();

        // Only 200 counts as success here; a 201 reaches the final else.
        if (code == 200) {
            QuickpayOutputModel quickpayOutputModel = response.body();

            liveData.setValue(quickpayOutputModel);
        } else if (code == 401) {

            QuickpayOutputModel model = new QuickpayOutputModel();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            Converter<ResponseBody, QuickpayOutputModel> converter =
                    ApiClient.getRetrofit().responseBodyConverter(QuickpayOutputModel.class, new Annotation[0]);
            // Preset so that the non-JSON path and the catch block have an object to tag. A
            // successful conversion replaces it.
            QuickpayOutputModel errors = new QuickpayOutputModel();
            try {
                // For example, "application/json" is converted, while an HTML error page posts the
                // preset object with the fixed status.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // On IOException the default "SOMETHING WENT WRONG" object is posted.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else {

            // Reached by 403, 500, 503 and any other unmatched code; none of them gets a status
            // object.
            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<QuickpayOutputModel> call, Throwable t) {
        this.liveData.setValue(null);
    }
}
