package app.network.callback;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.model.SignInReponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Handles codes the same way as ChangePasswordResponseCallback, with 204 as the only success.
 */
public final class ChangePasswordStatusCallback implements bd.d_2<SignInReponse> {
    public final r_2 liveData;

    @Override
    public final void b(bd.b_2<SignInReponse> call, bd.d0_2<SignInReponse> response) {

        // 200 or 201 are not treated as success here. They reach the last branch and become
        // "servererror".
        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        if (code == 204) {

            // 204 carries no body to convert, so this object with status "changePasswordSuccess"
            // stands in for it.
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

    public ChangePasswordStatusCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void a(bd.b_2<SignInReponse> call, Throwable th) {
        // Null here lets observers tell a failure without a reply apart from replies that carry
        // status markers.
        this.liveData.i(null);
    }
}
