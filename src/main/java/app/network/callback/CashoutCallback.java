package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * 401 gives "UN_AUTHORIZED", and 400 and 404 give the error body or "SOMETHING WENT WRONG". Any
 * other code passes the body when b() is true and writes null otherwise.
 */
public final class CashoutCallback implements bd.d_2<InitiateRequestMoneyCashout> {

    public final androidx.lifecycle.r_2 liveData;

    public CashoutCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<InitiateRequestMoneyCashout> call, bd.d0_2<InitiateRequestMoneyCashout> response) {

        Log.e("Response", "" + response.b);
        int code = response.a.u;
        nc.d0_2 error = response.c;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 401) {
            InitiateRequestMoneyCashout initiateRequestMoneyCashout = new InitiateRequestMoneyCashout();
            initiateRequestMoneyCashout.setStatus("UN_AUTHORIZED");
            value.i(initiateRequestMoneyCashout);
        } else if (code == 400 || code == 404) {
            bd.j_2 converter = ApiClient.getClient().e(InitiateRequestMoneyCashout.class, new Annotation[0]);

            InitiateRequestMoneyCashout instance = new InitiateRequestMoneyCashout();
            try {
                // An IOException while converting is only logged, and liveData is left without a
                // value.
                if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                    instance = (InitiateRequestMoneyCashout) converter.g(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.i(instance);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (response.b()) {
                // Any code of 200 or more is accepted here, so both 200 and 201 pass the body on.
                if (response.a.u >= 200)
                    value.i(response.b);
            } else
                value.i(null);
        }
    }

    @Override
    public void a(bd.b_2<InitiateRequestMoneyCashout> call, Throwable throwable) {
        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_SendMoney");
        this.liveData.i(null);
    }
}
