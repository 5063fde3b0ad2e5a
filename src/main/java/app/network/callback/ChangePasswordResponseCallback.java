/*
 * Maps the outcome of a password-change request onto a SignInReponse posted to LiveData, using the
 * status field as the signal. A 204 becomes a new object marked changePasswordSuccess, and a 401
 * becomes one marked UN_AUTHORIZED. A 400 or 404 yields the server's JSON error model or SOMETHING
 * WENT WRONG. Every other HTTP code yields servererror, and only a transport failure posts null.
 */
package app.network.callback;


import api.ApiClient;
import com.quamemex.mmgplus.model.SignInReponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class ChangePasswordResponseCallback implements Callback<SignInReponse> {
    /**
     * LiveData shared with the caller; each handled outcome sets it once.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<SignInReponse> call, Throwable th) {

        // This is the only path that posts null, so observers can tell a failed connection apart
        // from any HTTP reply.
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<SignInReponse> call, Response<SignInReponse> response) {

        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // A 204 has no content, so success is signalled by a status string on a new object rather
        // than by response.body().
        if (code == 204) {

            SignInReponse data = new SignInReponse();
            data.setStatus("changePasswordSuccess");
            this.liveData.setValue(data);
        } else if (code == 401) {
            SignInReponse data = new SignInReponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 400 || code == 404) {

            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, SignInReponse> converter = ApiClient.getClient().responseBodyConverter(SignInReponse.class, new Annotation[0]);
            // This placeholder is what gets posted when the body is not JSON, and it still holds
            // no status if convert throws.
            SignInReponse data = new SignInReponse();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If conversion throws, the reply is posted as a generic failure.
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {

            // Both arms set servererror, so an unlisted code such as 302, 403 or 503 reaches
            // observers the same way.
            if (code >= 500) {

                SignInReponse data = new SignInReponse();
                data.setStatus("servererror");
                this.liveData.setValue(data);

            } else {
                SignInReponse data = new SignInReponse();
                data.setStatus("servererror");
                this.liveData.setValue(data);
            }
        }
    }

    /**
     * The caller keeps the same LiveData reference in order to observe the results.
     */
    public ChangePasswordResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
