package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * Maps replies onto liveData. Code 401 gives "UN_AUTHORIZED", 400 and 404 give the error body, 500
 * gives "servererror", and above 500 gives "Connection Timeout". Only 201 with b() true passes the
 * body on; other successful codes write nothing.
 */
public final class TransactionCallback implements bd.d_2<TransactionResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public TransactionCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<TransactionResponse> call, bd.d0_2<TransactionResponse> response) {

        Log.e("Response", response.toString());
        int code = response.a.u;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 401) {
            androidx.appcompat.widget.m0_2.s("UN_AUTHORIZED", value);
        } else if (code == 400 || code == 404) {
            bd.j_2 converter = ApiClient.getClient().e(TransactionResponse.class, new Annotation[0]);

            TransactionResponse instance = new TransactionResponse();
            nc.d0_2 error = response.c;

            try {
                // The error body is parsed only when its k().c contains "json"; otherwise a new
                // response with status "SOMETHING WENT WRONG" is sent. An IOException leaves
                // liveData unset.
                if (error != null && error.k() != null && error.k().c != null && error.k().c.contains("json"))
                    instance = (TransactionResponse) converter.g(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.i(instance);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 500)
            androidx.appcompat.widget.m0_2.s("servererror", value);

        else if (code > 500)
            androidx.appcompat.widget.m0_2.s("Connection Timeout", value);
        else {
            if (response.b()) {
                if (response.a.u == 201)
                    value.i(response.b);
            } else
                androidx.appcompat.widget.m0_2.s("servererror", value);
        }
    }

    @Override
    public void a(bd.b_2<TransactionResponse> call, Throwable throwable) {

        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_SendMoney");

        this.liveData.i(null);
    }
}
