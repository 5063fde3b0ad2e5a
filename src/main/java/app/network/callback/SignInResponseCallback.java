package app.network.callback;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.model.SignInReponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Every reply becomes one value for liveData: 200 passes response.b through, and other codes give
 * a SignInReponse whose status holds a marker string.
 */
public final class SignInResponseCallback implements bd.d_2<SignInReponse> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<SignInReponse> call, Throwable th) {
        // liveData gets null whatever th holds, so null here can be told apart from the marker
        // objects sent for error codes.
        this.liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<SignInReponse> call, bd.d0_2<SignInReponse> response) {
        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        if (code == 200) {

            this.liveData.i(response.b);

        } else if (code == 401) {
            // Only the status is set on this fresh object, so every other field keeps its default.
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
                e.printStackTrace();
            }
        } else {

            // Every code not handled above ends as "servererror", whether it is 500 and up or not.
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

    public SignInResponseCallback(r_2 liveData) {
        this.liveData = liveData;
    }
}
