/*
 * Turns a sign-in reply into a SignInReponse posted to a LiveData. A 200 passes the parsed body
 * through, and a 401 becomes a new object marked UN_AUTHORIZED. A 400 or 404 becomes the JSON
 * error model or SOMETHING WENT WRONG. Every other code becomes servererror. Null is posted only
 * when onFailure runs.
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

public final class SignInResponseCallback implements Callback<SignInReponse> {
    /**
     * Untyped LiveData observed by the caller; each outcome sets it once.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<SignInReponse> call, Throwable th) {
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<SignInReponse> call, Response<SignInReponse> response) {
        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // Only an exact 200 is success. A 201 or 204 ends up as servererror.
        if (code == 200) {

            this.liveData.setValue(response.body());

        } else if (code == 401) {
            SignInReponse data = new SignInReponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 400 || code == 404) {

            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, SignInReponse> converter = ApiClient.getClient().responseBodyConverter(SignInReponse.class, new Annotation[0]);
            // Default result when the error body is not JSON.
            SignInReponse data = new SignInReponse();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If convert threw, data still holds the placeholder, so the same generic status
                // as the non-JSON case goes out.
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {

            // Any code other than 200, 400, 401 and 404 takes one of these arms, and both post
            // servererror.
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
     * The LiveData must be observed on the main thread, because setValue is used rather than
     * postValue.
     */
    public SignInResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
