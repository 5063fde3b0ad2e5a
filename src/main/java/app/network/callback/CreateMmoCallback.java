package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.CreateMMOResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * 401 gives an "UN_AUTHORIZED" status, and 400 and 404 give the error body. Otherwise, 201 with
 * b() true passes the body, a false b() writes null, and other successful codes write nothing.
 */
public final class CreateMmoCallback implements bd.d_2<CreateMMOResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public CreateMmoCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<CreateMMOResponse> call, bd.d0_2<CreateMMOResponse> response) {

        Log.e("Response", response.toString());
        int code = response.a.u;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 401) {
            CreateMMOResponse b2CSalaryResponse = new CreateMMOResponse();
            b2CSalaryResponse.setStatus("UN_AUTHORIZED");
            value.i(b2CSalaryResponse);
        } else if (code == 400 || code == 404) {
            bd.j_2 converter = ApiClient.getClient().e(CreateMMOResponse.class, new Annotation[0]);

            CreateMMOResponse instance = new CreateMMOResponse();
            nc.d0_2 error = response.c;

            try {
                // Parsed only when k().c contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException is logged and nothing is written.
                if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                    instance = (CreateMMOResponse) converter.g(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.i(instance);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (response.b()) {
                if (response.a.u == 201)
                    value.i(response.b);
            } else
                value.i(null);
        }
    }

    @Override
    public void a(bd.b_2<CreateMMOResponse> call, Throwable throwable) {

        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_SendMoney");

        this.liveData.i(null);
    }
}
