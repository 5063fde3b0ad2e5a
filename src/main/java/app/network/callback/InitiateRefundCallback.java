/*
 * Turns the reply to a refund-initiation request into an InitiateRefundResponse and posts it on
 * the held MutableLiveData. A 201 posts the parsed body. A 401 posts a blank response whose status
 * is UN_AUTHORIZED. A 400 or 404 posts the error body converted to the same type, or a status-only
 * fallback. Every other code and every transport failure posts null, so observers tell outcomes
 * apart by null versus the status field.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.InitiateRefundResponse;

import api.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class InitiateRefundCallback implements Callback<InitiateRefundResponse> {

    /**
     * Raw LiveData handed in by the creator of the callback. setValue must run on the main thread,
     * so both methods rely on Retrofit delivering them there.
     */
    public final MutableLiveData liveData;

    public InitiateRefundCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<InitiateRefundResponse> call, Response<InitiateRefundResponse> response) {
        Log.v("Response", response.toString());

        ResponseBody errorBody = response.errorBody();
        int statusCode = response.code();
        // Only 201 counts as success here. A 200 falls through to the last branch and posts null.
        if (statusCode == 201) {
            InitiateRefundResponse authResponse = response.body();
            liveData.setValue(authResponse);
        } else if (statusCode == 401) {
            InitiateRefundResponse logInResponse = new InitiateRefundResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(logInResponse);
        } else if (statusCode == 400 || statusCode == 404) {
            // Asks the shared Retrofit instance for the converter registered for
            // InitiateRefundResponse, so a JSON error body is parsed into the same type a success
            // body would be.
            Converter<ResponseBody, InitiateRefundResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(InitiateRefundResponse.class,
                            new Annotation[0]);

            InitiateRefundResponse logInResponse = new InitiateRefundResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null
                        && errorBody.contentType().subtype().contains("json")) {
                    logInResponse = converter.convert(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.setValue(logInResponse);
            } catch (IOException e) {
                // convert threw before the assignment, so logInResponse is still the blank
                // instance, and it is the one that gets the fallback status.
                e.printStackTrace();
                logInResponse.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(logInResponse);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<InitiateRefundResponse> call, Throwable t) {
        // The call itself failed
        liveData.setValue(null);
    }
}
