/*
 * Turns the reply to an offline-biller request into an OfflineBillerResponse posted on the held
 * LiveData. A 201 carries the body and a 401 carries the status UN_AUTHORIZED. A 400 or 404
 * carries the error body parsed by the app's Retrofit converter, or a status-only object when the
 * body is not JSON or cannot be read. All other codes and transport failures post null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import api.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class OfflineBillerCallback implements Callback<OfflineBillerResponse> {

    public final MutableLiveData liveData;

    public OfflineBillerCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<OfflineBillerResponse> call, Response<OfflineBillerResponse> response) {
        Log.v("Response", response.toString());

        ResponseBody errorBody = response.errorBody();
        int statusCode = response.code();
        // Success is 201 only, so a 200 reply ends in the last branch and posts null.
        if (statusCode == 201) {
            OfflineBillerResponse authResponse = response.body();
            liveData.setValue(authResponse);
        } else if (statusCode == 401) {
            OfflineBillerResponse logInResponse = new OfflineBillerResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(logInResponse);
        } else  if (statusCode==400 || statusCode == 404 ) {
            // Looked up on the shared Retrofit instance, so error JSON is decoded with the same
            // converter setup as success bodies of this type.
            Converter<ResponseBody, OfflineBillerResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(OfflineBillerResponse.class,
                            new Annotation[0]);

            // Used on the non-JSON and exception paths. A successful convert replaces it with the
            // parsed object.
            OfflineBillerResponse logInResponse = new OfflineBillerResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if(errorBody.contentType() != null && errorBody.contentType().subtype() != null
                        && errorBody.contentType().subtype().contains("json")) {
                    // For example, a content type of application/json; charset=utf-8 has the
                    // subtype json and is parsed here, while text/html has the subtype html and
                    // gets the fallback status.
                    logInResponse = converter.convert(errorBody);
                } else {
                    logInResponse.setStatus( "SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.setValue(logInResponse);
            } catch (IOException e) {
                // If convert threw, the reassignment never happened, so the status lands on the
                // blank instance created above.
                e.printStackTrace();
                logInResponse.setStatus( "SOMETHING WENT WRONG");
                liveData.setValue(logInResponse);
            } }
        else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<OfflineBillerResponse> call, Throwable t) {
        // The call itself failed
        liveData.setValue(null);
    }
}
