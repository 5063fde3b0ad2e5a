/*
 * Handles a quick-pay call whose success code is 201, posting a QuickpayOutputModel or null to the
 * caller's LiveData. A 201 posts the body and a 401 a locally built model tagged "UN_AUTHORIZED".
 * A 400 or 404 posts the JSON error body converted into the same model, or a blank one tagged
 * "SOMETHING WENT WRONG". Every other code, 200 included, and every transport failure post null.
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

public final class QuickpayOutputCreatedAltCallback implements Callback<QuickpayOutputModel> {

    public final MutableLiveData liveData;


    public QuickpayOutputCreatedAltCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<QuickpayOutputModel> call, Response<QuickpayOutputModel> response) {
        Log.v("Response", response.toString());
        int code = response.code();
        ResponseBody responseError = response.errorBody();

        // Success is 201 only; a 200 from the same endpoint falls to the final else and posts
        // null.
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
            // Created before the try so that the non-JSON path and the catch block can both set a
            // status on it.
            QuickpayOutputModel errors = new QuickpayOutputModel();
            try {
                // The subtype test means "application/json; charset=utf-8" is converted, while
                // "text/plain" posts the blank model with the fixed status.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // If conversion throws, the status is "SOMETHING WENT WRONG" as for a non-JSON body.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else {

            // Includes every 5xx, which here gets no "servererror" marker, unlike the prepaid
            // callbacks.
            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<QuickpayOutputModel> call, Throwable t) {
        this.liveData.setValue(null);
    }
}
