/*
 * Turns the outcome of an auto-pay list request into one value posted to the given LiveData, so
 * observers read every result through a single channel. A 200 posts the parsed list. A 401, or a
 * 400 or 404 with a JSON error body, posts a one-element list whose only model carries either the
 * status "UN_AUTHORIZED" or the parsed errors. Every other outcome, including a transport failure,
 * posts null.
 */
package app.network.callback;

import android.util.Log;


import api.ApiClient;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class AutoPayListCallback implements Callback<List<AutoPayDataModel>> {

    /**
     * Written with setValue, which LiveData allows only on the main thread, where Retrofit's
     * Android callbacks run by default.
     */
    public final MutableLiveData liveData;

    public AutoPayListCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<List<AutoPayDataModel>> call,
                  Response<List<AutoPayDataModel>> response) {

        Log.v("Response", response.toString());
        // For failing codes Retrofit leaves body() null and puts the payload here; only the
        // 400/404 branch reads it.
        ResponseBody response2 = response.errorBody();
        int responseCode = response.code();
        if (responseCode == 200) {
            liveData.setValue(response.body());

        } else if (responseCode == 401) {
            // The 401 is wrapped in a list so observers keep receiving the same type as for a 200
            // and can spot it by the first element's status.
            List<AutoPayDataModel> finalUserDetailsList = new ArrayList<>();
            AutoPayDataModel model = new AutoPayDataModel();
            model.setStatus("UN_AUTHORIZED");
            finalUserDetailsList.add(model);
            liveData.setValue(finalUserDetailsList);
        } else if (responseCode == 400 || responseCode == 404) {
            // Asks the client's Retrofit instance for a converter into
            // OfflineBillerResponse.Errors, the shape the 400/404 body is parsed into.
            Converter<ResponseBody, OfflineBillerResponse.Errors> converter =
                    ApiClient.getClient().responseBodyConverter(OfflineBillerResponse.Errors.class,
                            new Annotation[0]);
            OfflineBillerResponse.Errors errors;
            try {
                // Each level of the content type is checked in turn. A missing type, a missing
                // subtype, or a subtype without "json" (for example "html") posts null instead of
                // parsing.
                if (response2.contentType() != null) {
                    if (response2.contentType().subtype() != null) {
                        if (response2.contentType().subtype().contains("json")) {
                            errors = converter.convert(response2);
                            List<AutoPayDataModel> finalUserDetailsList = new ArrayList<>();
                            AutoPayDataModel model = new AutoPayDataModel();
                            model.setErrors(errors);
                            finalUserDetailsList.add(model);
                            liveData.setValue(finalUserDetailsList);

                        } else {
                            liveData.setValue(null);
                        }
                    } else {
                        liveData.setValue(null);
                    }
                } else {
                    liveData.setValue(null);
                }

            } catch (IOException e) {
                // A body that cannot be read or parsed posts null, the same as the non-JSON case.
                e.printStackTrace();
                liveData.setValue(null);
            }
        } else if (responseCode == 500) {
            liveData.setValue(null);
        } else {
            liveData.setValue(null);
        }
    }

    /**
     * Network errors and cancellations log the message and post null, with no dialog.
     */
    @Override
    public void onFailure(Call<List<AutoPayDataModel>> call, Throwable t) {
        liveData.setValue(null);
        Log.e("fail", String.valueOf(t.getMessage()));
    }
}
