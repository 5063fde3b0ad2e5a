package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import api.ApiClient;
import bd.b_2;
import bd.d_2;
import bd.j_2;
import androidx.lifecycle.r_2;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * 401, 400/404 and 200 each have their own branch; every other code passes null.
 */
public final class ReceivedRequestsCallback implements d_2<ReceivedRequestsResponse> {

    public final r_2 liveData;

    public ReceivedRequestsCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<ReceivedRequestsResponse> call, bd.d0_2<ReceivedRequestsResponse> response) {
        Log.e("b", "onResponse response:: " + response);
        nc.d0_2 errorBody = response.c;
        int statusCode = response.a.u;
        if (statusCode == 401) { // Unauthorized
            ReceivedRequestsResponse receivedRequestsResponse = new ReceivedRequestsResponse();
            // The UN_AUTHORIZED status lives on Errors here, not on the response itself, while the
            // non-JSON 400/404 case sets the top-level status.
            ReceivedRequestsResponse.Errors errors = new ReceivedRequestsResponse.Errors();
            errors.setStatus( "UN_AUTHORIZED");
            receivedRequestsResponse.setErrors(errors);
            liveData.i(receivedRequestsResponse);
        } else if (statusCode==400 || statusCode == 404 ) {
            j_2 converter =
                    ApiClient.getRetrofit().e(ReceivedRequestsResponse.class,
                            new Annotation[0]);

            ReceivedRequestsResponse receivedRequestsResponse = new ReceivedRequestsResponse();
            try {
                // We check if we get json from server
                // else the response is marked as failed
                if(errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    receivedRequestsResponse = (ReceivedRequestsResponse) converter.g(errorBody);
                } else {
                    receivedRequestsResponse.setStatus( "SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(receivedRequestsResponse);
            } catch (IOException e) {
                e.printStackTrace();
            } }
        else {
            if (statusCode == 200) {
                // body will be available as we got a response from server as successful and result code is 200
                ReceivedRequestsResponse authResponse = response.b;
                // A 200 with a null body passes nothing to liveData.i.
                if(authResponse !=null) {
                    liveData.i(authResponse);
                }
            } else {
                // Codes other than 200, 400, 401 and 404, 5xx included, pass null.
                liveData.i(null);
            }
        }
    }

    @Override
    public void a(b_2<ReceivedRequestsResponse> call, Throwable t) {
        // The call itself failed
        Log.e("b", "onResponse response:: " + t.getLocalizedMessage());
        // Failures before any reply pass null, as unexpected codes do.
        liveData.i(null);
    }
}
