/*
 * Posts the outcome of a quick-pay creation request to the caller's LiveData as a
 * QuickpayOutputModel or null. A 201 delivers the server body. A 401 delivers a new model tagged
 * "UN_AUTHORIZED". A 400 or 404 delivers the JSON error body converted into the model, or a blank
 * model tagged "SOMETHING WENT WRONG". Other codes, such as 200, 403 or 500, and transport
 * failures post null.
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

public final class QuickpayOutputCreatedCallback implements Callback<QuickpayOutputModel> {

    public final MutableLiveData liveData;


    public QuickpayOutputCreatedCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<QuickpayOutputModel> call, Response<QuickpayOutputModel> response) {
        Log.v("Response", response.toString());
        int code = response.code();
        ResponseBody responseError = response.errorBody();

        // 201 is the only code whose body is read as a result; a 200 posts null.
        if (code == 201) {
            QuickpayOutputModel quickpayOutputModel = response.body();

            liveData.setValue(quickpayOutputModel);
        } else if (code == 401) {

            QuickpayOutputModel model = new QuickpayOutputModel();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {
            Converter<ResponseBody, QuickpayOutputModel> converter =
                    ApiClient.getRetrofit().responseBodyConverter(QuickpayOutputModel.class, new Annotation[0]);
            // This blank model is what gets posted when the error body is not JSON or cannot be
            // converted.
            QuickpayOutputModel errors = new QuickpayOutputModel();
            try {
                // Conversion runs only when the media subtype contains "json". For example,
                // "application/json" qualifies and "text/html" does not.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // On IOException the default error object is posted.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else {

            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<QuickpayOutputModel> call, Throwable t) {
        // Network and conversion failures both end here and post null with no status.
        this.liveData.setValue(null);
    }
}
