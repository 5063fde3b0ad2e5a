/*
 * Reports a password-change reply to a LiveData as a SignInReponse whose status tells observers
 * what happened. A 204 maps to changePasswordSuccess and a 401 to UN_AUTHORIZED. A 400 or 404 maps
 * to the parsed JSON error model, or to SOMETHING WENT WRONG when the body is not JSON or cannot
 * be converted. Any other code maps to servererror. onFailure posts null, and it is the only place
 * that does so.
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

public final class ChangePasswordStatusCallback implements Callback<SignInReponse> {
    /**
     * Untyped LiveData handed in by the creator of this callback and read by its observers.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Call<SignInReponse> call, Response<SignInReponse> response) {

        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // Success is recognised only as 204. A 200 would not match any listed case and would end
        // as servererror.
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
            // This is the default result, used when the body is not JSON.
            SignInReponse data = new SignInReponse();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets a generic error status for this reply.
                e.printStackTrace();
                // When convert throws, data still holds the placeholder. Building a new one yields
                // the same status the non-JSON branch posts.
                data = new SignInReponse();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {

            // This covers every code other than 204, 400, 401 and 404, including 200 and 3xx, and
            // each arm posts servererror.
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

    public ChangePasswordStatusCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call<SignInReponse> call, Throwable th) {
        // Posting null marks a transport failure, as distinct from the status-bearing objects
        // posted for HTTP replies.
        this.liveData.setValue(null);
    }
}
