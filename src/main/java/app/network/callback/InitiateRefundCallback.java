package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.InitiateRefundResponse;

import api.ApiClient;
import bd.b_2;
import bd.d_2;
import bd.j_2;
import androidx.lifecycle.r_2;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Only 201 is success; 401 and 400/404 yield InitiateRefundResponse objects and every other code
 * passes null.
 */
public final class InitiateRefundCallback implements d_2<InitiateRefundResponse> {

    public final r_2 liveData;

    public InitiateRefundCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<InitiateRefundResponse> call, bd.d0_2<InitiateRefundResponse> response) {
        Log.v("Response", response.toString());

        nc.d0_2 errorBody = response.c;
        int statusCode = response.a.u;
        if (statusCode == 201) {
            // The 201 body is passed without a null check.
            InitiateRefundResponse authResponse = response.b;
            liveData.i(authResponse);
        } else if (statusCode == 401) {
            InitiateRefundResponse logInResponse = new InitiateRefundResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.i(logInResponse);
        } else if (statusCode == 400 || statusCode == 404) {
            j_2 converter =
                    ApiClient.getRetrofit().e(InitiateRefundResponse.class,
                            new Annotation[0]);

            InitiateRefundResponse logInResponse = new InitiateRefundResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    logInResponse = (InitiateRefundResponse) converter.g(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(logInResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            liveData.i(null);
        }
    }

    /**
     * Failures before any reply pass null, the same as unexpected status codes, so observers
     * cannot tell them apart.
     */
    @Override
    public void a(b_2<InitiateRefundResponse> call, Throwable t) {
        // The call itself failed
        liveData.i(null);
    }
}
