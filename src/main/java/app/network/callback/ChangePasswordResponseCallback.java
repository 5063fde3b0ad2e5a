package app.network.callback;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.model.SignInReponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Success here is 204, which carries no body to convert, so a SignInReponse with status
 * "changePasswordSuccess" stands in for it.
 */
public final class ChangePasswordResponseCallback implements bd.d_2<SignInReponse> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<SignInReponse> call, Throwable th) {

        this.liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<SignInReponse> call, bd.d0_2<SignInReponse> response) {

        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        // A 200 is not treated as success. It falls to the last branch and becomes "servererror".
        if (code == 204) {

            SignInReponse data = new SignInReponse();
            data.setStatus("changePasswordSuccess");
            this.liveData.i(data);
        } else if (code == 401) {
            SignInReponse data = new SignInReponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        } else if (code == 400 || code == 404) {

            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(SignInReponse.class, new Annotation[0]);
            SignInReponse data = new SignInReponse();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (SignInReponse) converter.g(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets no value for this reply.
                e.printStackTrace();
            }
        } else {

            // Every code not handled above, 5xx or not, ends as "servererror".
            if (code >= 500) {

                SignInReponse data = new SignInReponse();
                data.setStatus("servererror");
                this.liveData.i(data);

            } else {
                SignInReponse data = new SignInReponse();
                data.setStatus("servererror");
                this.liveData.i(data);
            }
        }
    }

    public ChangePasswordResponseCallback(r_2 liveData) {
        this.liveData = liveData;
    }
}
