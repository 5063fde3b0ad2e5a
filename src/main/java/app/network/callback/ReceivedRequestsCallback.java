/*
 * Maps the reply of a received-requests call onto a ReceivedRequestsResponse posted on the held
 * LiveData. The code is checked in a fixed order: 401 first, then 400 or 404, then 200. A 401 is
 * flagged in the nested Errors object, while error bodies of 400 or 404 are parsed with the
 * Retrofit converter for the same type. Other codes and transport failures post null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import api.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class ReceivedRequestsCallback implements Callback<ReceivedRequestsResponse> {

    public final MutableLiveData liveData;

    public ReceivedRequestsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ReceivedRequestsResponse> call, Response<ReceivedRequestsResponse> response) {
        Log.e("b", "onResponse response:: " + response);
        ResponseBody errorBody = response.errorBody();
        int statusCode = response.code();
        // Here the unauthorized marker goes into the nested Errors object rather than the
        // top-level status, so observers must read getErrors() to detect it.
        if (statusCode == 401) { // Unauthorized
            ReceivedRequestsResponse receivedRequestsResponse = new ReceivedRequestsResponse();
            ReceivedRequestsResponse.Errors errors = new ReceivedRequestsResponse.Errors();
            errors.setStatus( "UN_AUTHORIZED");
            receivedRequestsResponse.setErrors(errors);
            liveData.setValue(receivedRequestsResponse);
        } else if (statusCode==400 || statusCode == 404 ) {
            // Gets the converter registered for ReceivedRequestsResponse from the shared Retrofit
            // instance, so JSON error payloads become the same type as successful ones.
            Converter<ResponseBody, ReceivedRequestsResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(ReceivedRequestsResponse.class,
                            new Annotation[0]);

            ReceivedRequestsResponse receivedRequestsResponse = new ReceivedRequestsResponse();
            try {
                // We check if we get json from server
                // else the response is marked as failed
                if(errorBody.contentType() != null && errorBody.contentType().subtype() != null
                        && errorBody.contentType().subtype().contains("json")) {
                    // A parsed error body keeps whatever fields the server sent. Only the non-JSON
                    // path below sets a status itself.
                    receivedRequestsResponse = converter.convert(errorBody);
                } else {
                    // Unlike the 401 case, this fallback status goes on the top-level object, not
                    // on Errors.
                    receivedRequestsResponse.setStatus( "SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.setValue(receivedRequestsResponse);
            } catch (IOException e) {
                // The exception came from convert, so receivedRequestsResponse is still the blank
                // instance and receives the fallback status.
                e.printStackTrace();
                receivedRequestsResponse.setStatus( "SOMETHING WENT WRONG");
                liveData.setValue(receivedRequestsResponse);
            } }
        else {
            // Reached only after 401, 400 and 404 have been ruled out. Of the remaining codes,
            // only 200 hands a body on.
            if (statusCode == 200) {
                // body will be available as we got a response from server as successful and result code is 200
                ReceivedRequestsResponse authResponse = response.body();
                if(authResponse !=null) {
                    liveData.setValue(authResponse);
                }
            } else {
                // Any remaining code, such as 201, 403 or 500, posts null.
                liveData.setValue(null);
            }
        }
    }

    @Override
    public void onFailure(Call<ReceivedRequestsResponse> call, Throwable t) {
        // The call itself failed
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
