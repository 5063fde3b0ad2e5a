package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * The code is checked before b() is consulted: 200 passes the body as it stands, even if it is
 * null. 401 gives "UN_AUTHORIZED", 400 and 404 give the error body, and anything else writes null.
 */
public final class TopupLookupCallback implements bd.d_2<GttTopupLookupResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public TopupLookupCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<GttTopupLookupResponse> call, bd.d0_2<GttTopupLookupResponse> response) {

        Log.v("Response", response.toString());
        int code = response.a.u;
        nc.d0_2 error = response.c;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 200) {

            GttTopupLookupResponse topupResponse = response.b;
            value.i(topupResponse);

        } else if (code == 401) {
            GttTopupLookupResponse topupResponse = new GttTopupLookupResponse();
            topupResponse.setStatus("UN_AUTHORIZED");
            value.i(topupResponse);
        }

        else if (code == 400 || code == 404) {

            bd.j_2 converter = ApiClient.getClient().e(GttTopupLookupResponse.class, new Annotation[0]);

            GttTopupLookupResponse instance = new GttTopupLookupResponse();
            try {
                // Parsed only when k().c contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException leaves liveData unset.
                if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                    instance = (GttTopupLookupResponse) converter.g(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.i(instance);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            value.i(null);
    }

    /**
     * Failure writes null without logging the throwable.
     */
    @Override
    public void a(bd.b_2<GttTopupLookupResponse> call, Throwable throwable) {

        this.liveData.i(null);
    }
}
