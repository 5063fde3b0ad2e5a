/*
 * Posts a SecurityQuestionsResponse, or null, to the caller's LiveData after a security-questions
 * request. Success is expected as a 204 with no body and is reported as a new model tagged
 * "success". A 401 becomes "UN_AUTHORIZED", and a 400 or 404 carries the parsed JSON error body or
 * a fixed "SOMETHING WENT WRONG" status. No successful body is ever read, so a 200 reaches the
 * final else and posts null.
 */
package app.network.callback;

import android.util.Log;

import api.ApiClient;
import com.quamemex.mmgplus.network.response.SecurityQuestionsResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class SecurityQuestionsCallback implements Callback<SecurityQuestionsResponse> {

    public final MutableLiveData liveData;


    public SecurityQuestionsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<SecurityQuestionsResponse> call,
                           Response<SecurityQuestionsResponse> response) {
        Log.e("b", "onResponse response:: " + response);

        int code = response.code();
        ResponseBody responseError = response.errorBody();

        // Checks run in the order 401, 400/404, 204, and there is no branch for 200.
        if (code == 401) {
            SecurityQuestionsResponse model = new SecurityQuestionsResponse();
            model.setStatus("UN_AUTHORIZED");
            liveData.setValue(model);
        } else if (code == 400 || code == 404) {

            Converter<ResponseBody, SecurityQuestionsResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(SecurityQuestionsResponse.class, new Annotation[0]);
            SecurityQuestionsResponse errors = new SecurityQuestionsResponse();
            try {
                // A JSON error body, e.g. "application/json", is converted into the response
                // model. Any other media type posts the blank model with the fixed status.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException ex) {
                // If conversion throws, the empty object is posted with status "SOMETHING WENT WRONG".
                ex.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else if (code == 204) {
            // A 204 carries no body, so the success status is built locally rather than read from
            // the server.
            SecurityQuestionsResponse model = new SecurityQuestionsResponse();
            model.setStatus("success");
            liveData.setValue(model);
        } else {

            // Covers 200, 500 and any other unmatched code.
            liveData.setValue(null);

        }
    }


    @Override
    public void onFailure(Call<SecurityQuestionsResponse> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());

        // A transport failure posts null, the same value as an unmatched code.
        liveData.setValue(null);
    }
}
