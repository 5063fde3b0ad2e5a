package app.network.callback;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.model.SignInReponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Handles codes the same way as SignInResponseCallback: 200 passes response.b through, and other
 * codes map to status markers.
 */
public final class SignInStatusCallback implements bd.d_2<SignInReponse> {
    public final r_2 liveData;

    @Override
    public final void b(bd.b_2<SignInReponse> call, bd.d0_2<SignInReponse> response) {
        // Unlike 401 and 400/404, codes such as 201 or 204 are not treated as success and become
        // "servererror".
        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        if (code == 200) {
            this.liveData.i(response.b);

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

            // Both sides give "servererror", so any code not handled above ends the same way.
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

    public SignInStatusCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void a(bd.b_2<SignInReponse> call, Throwable th) {
        // Null here lets observers tell a failure without a reply apart from a reply that carries
        // a marker.
        this.liveData.i(null);
    }
}
