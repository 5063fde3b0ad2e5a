package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import api.ApiClient;
import bd.b_2;
import bd.d_2;
import bd.j_2;
import androidx.lifecycle.r_2;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Only 201 counts as success; 401 and 400/404 come back as OfflineBillerResponse objects, anything
 * else as null.
 */
public final class OfflineBillerCallback implements d_2<OfflineBillerResponse> {

    public final r_2 liveData;

    public OfflineBillerCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<OfflineBillerResponse> call, bd.d0_2<OfflineBillerResponse> response) {
        Log.v("Response", response.toString());

        nc.d0_2 errorBody = response.c;
        int statusCode = response.a.u;
        if (statusCode == 201) {
            // The 201 body goes to liveData.i without a null check.
            OfflineBillerResponse authResponse = response.b;
            liveData.i(authResponse);
        } else if (statusCode == 401) {
            OfflineBillerResponse logInResponse = new OfflineBillerResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.i(logInResponse);
        } else  if (statusCode==400 || statusCode == 404 ) {
            j_2 converter =
                    ApiClient.getRetrofit().e(OfflineBillerResponse.class,
                            new Annotation[0]);

            OfflineBillerResponse logInResponse = new OfflineBillerResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if(errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    logInResponse = (OfflineBillerResponse) converter.g(errorBody);
                } else {
                    // Non-JSON error bodies yield a fresh response whose status is the only field
                    // set.
                    logInResponse.setStatus( "SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(logInResponse);
            } catch (IOException e) {
                e.printStackTrace();
            } }
        else {
            liveData.i(null);
        }
    }

    @Override
    public void a(b_2<OfflineBillerResponse> call, Throwable t) {
        // The call itself failed
        liveData.i(null);
    }
}
