package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.QuotesResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * 401 gives "UN_AUTHORIZED", and 400 and 404 give the error body. 500 and above give an object
 * with status "servererror", not null. Otherwise only 200 with b() true passes the body.
 */
public final class QuotesCallback implements bd.d_2<QuotesResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public QuotesCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<QuotesResponse> call, bd.d0_2<QuotesResponse> response) {

        Log.e("Response", response.toString());
        int code = response.a.u;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 401) {
            QuotesResponse quotesResponse = new QuotesResponse();
            quotesResponse.setStatus("UN_AUTHORIZED");
            value.i(quotesResponse);
        } else if (code == 400 || code == 404) {
            bd.j_2 converter = ApiClient.getClient().e(QuotesResponse.class, new Annotation[0]);

            QuotesResponse instance = new QuotesResponse();
            nc.d0_2 error = response.c;

            try {
                // Parsed only when k().c contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException leaves liveData unset.
                if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                    instance = (QuotesResponse) converter.g(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.i(instance);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code >= 500) {
            QuotesResponse instance = new QuotesResponse();
            instance.setStatus("servererror");
            value.i(instance);
        } else {
            if (response.b()) {
                // Successful codes other than 200 write nothing at all.
                if (response.a.u == 200)
                    value.i(response.b);
            } else
                value.i(null);
        }
    }

    @Override
    public void a(bd.b_2<QuotesResponse> call, Throwable throwable) {

        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_SendMoney");
        liveData.i(null);
    }
}
