/*
 * Maps an account-validation response onto one BillerAccountValidationModel posted to the
 * LiveData, and uses the model's status as the error channel. A 200 posts the body, a 401 posts
 * status "UN_AUTHORIZED", and a 500 posts "Internal server error". A 400 or 404 posts the error
 * body parsed as the same model type. Other codes and transport failures post null.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;

import com.quamemex.mmgplus.model.BillerAccountValidationModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class BillerAccountValidationCallback implements Callback<BillerAccountValidationModel> {

    public final MutableLiveData liveData;

    public BillerAccountValidationCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<BillerAccountValidationModel> call, Response<BillerAccountValidationModel> response) {
        Log.v("Response", response.toString());
        // Holds the payload for failing codes; only the 400/404 branch reads it.
        ResponseBody response2 = response.errorBody();
        int responseCode = response.code();
        if (responseCode == 200) {
            liveData.setValue(response.body());

        } else if (responseCode == 401) {
            // A 401 is reported as a model rather than as null, so observers can tell it apart by
            // its status.
            BillerAccountValidationModel model = new BillerAccountValidationModel();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (responseCode == 400 || responseCode == 404) {
            // The error body is parsed into the same model type as a success, so the 400/404
            // result reaches observers through the same fields.
            Converter<ResponseBody, BillerAccountValidationModel> converter =
                    ApiClient.getClient().responseBodyConverter(BillerAccountValidationModel.class,
                            new Annotation[0]);
            // Starts as an empty model so a non-JSON error body still posts a result with status
            // "SOMETHING WENT WRONG". A parse IOException posts the same status.
            BillerAccountValidationModel allRecipient = new BillerAccountValidationModel();
            try {
                if (response2.contentType() != null && response2.contentType().subtype() != null
                        && response2.contentType().subtype().contains("json")) {
                    // The parsed model replaces the empty one, and its own fields describe the
                    // error.
                    allRecipient = converter.convert(response2);

                } else {
                    allRecipient.setStatus("SOMETHING WENT WRONG");

                }
                liveData.setValue(allRecipient);

            } catch (IOException e) {
                e.printStackTrace();
                allRecipient.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(allRecipient);
            }
        } else if (responseCode == 500) {
            BillerAccountValidationModel model = new BillerAccountValidationModel();
            model.setStatus("Internal server error");
            liveData.setValue(model);
        } else {
            liveData.setValue(null);
        }
    }

    /**
     * A transport failure posts null, unlike a 500, which posts a model, so observers can tell the
     * two apart.
     */
    @Override
    public void onFailure(Call<BillerAccountValidationModel> call, Throwable t) {
        liveData.setValue(null);
    }
}
