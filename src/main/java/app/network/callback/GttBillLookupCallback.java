package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.network.response.GttBillLookupResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * No status is set for 5xx codes here. Anything except 200, 401, 400 and 404 gives null.
 */
public final class GttBillLookupCallback implements bd.d_2<GttBillLookupResponse> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<GttBillLookupResponse> call, Throwable th) {
        this.liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<GttBillLookupResponse> call, bd.d0_2<GttBillLookupResponse> response) {
        String responseText = response.toString();
        nc.d0_2 errorBody = response.c;
        Log.v("Response", responseText);
        int code = response.a.u;
        // Only 200 passes response.b through, which may itself be null.
        if (code == 200) {
            this.liveData.i(response.b);
        } else if (code == 401) {
            GttBillLookupResponse data = new GttBillLookupResponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(GttBillLookupResponse.class, new Annotation[0]);
            GttBillLookupResponse data = new GttBillLookupResponse();
            try {
                // Anything other than a JSON reply gets "SOMETHING WENT WRONG", including a 404
                // that has an empty body.
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (GttBillLookupResponse) converter.g(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets no value for this reply.
                e.printStackTrace();
            }
        } else {

            // Unlike the sign-in callbacks, 5xx codes give plain null here instead of a
            // "servererror" marker.
            this.liveData.i(null);

        }
    }

    public GttBillLookupCallback(r_2 liveData) {
        this.liveData = liveData;
    }
}
