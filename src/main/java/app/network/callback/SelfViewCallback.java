/*
 * Handles the reply to a self-view request. It posts a SelfViewResponse on the held LiveData and,
 * on success, caches parts of it in PrefsManager. Status-only objects stand for 401 and 500. Error
 * bodies of 400, 404 and 504 are converted by Retrofit. A 200 body is first written to preferences
 * as separate fields and as a whole, and only then posted. A transport failure posts null and
 * opens an error dialog on the stored activity.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import app.dialogs.PrefsManager;
import api.ApiClient;
import com.google.gson.Gson;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class SelfViewCallback implements Callback<SelfViewResponse> {

    public final MutableLiveData liveData;
    /**
     * Used only by onFailure, as the host for the status dialog.
     */
    public final Activity activity;

    public SelfViewCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SelfViewResponse> call, Response<SelfViewResponse> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.code();
        ResponseBody errorBody = response.errorBody();

        // 401 and 500 are tested before the converter branch, so their bodies are never read. They
        // only get a fixed status string.
        if (statusCode == 401) { // Unauthorized
            SelfViewResponse logInResponse = new SelfViewResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(logInResponse);
        } else if (statusCode == 500) {
            SelfViewResponse logInResponse = new SelfViewResponse();
            logInResponse.setStatus("ServerError");
            liveData.setValue(logInResponse);
        } else if (statusCode == 400 || statusCode == 404 || statusCode == 504) {
            // Looks up the Retrofit converter for SelfViewResponse, so error JSON is decoded the
            // same way as a success body.
            Converter<ResponseBody, SelfViewResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(SelfViewResponse.class,
                            new Annotation[0]);

            SelfViewResponse logInResponse = new SelfViewResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null
                        && errorBody.contentType().subtype().contains("json")) {
                    logInResponse = converter.convert(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.setValue(logInResponse);
            } catch (IOException e) {
                // A read or parse error posts null here rather than a status object, so observers
                // see it the same way as an unknown code.
                e.printStackTrace();
                liveData.setValue(null);
            }
        } else {
            if (statusCode == 200) {
                // body will be available as we got a response from server as successful and result code is 200
                SelfViewResponse controlResponse = response.body();
                // A 200 with a null body passes null to liveData.i.
                if (controlResponse != null) {
                    Log.e("b", "onResponse response:: " + controlResponse.getMsisdn());
                    // The whole response is serialized to JSON and stored under selfData, next to
                    // the separate msisdn, category and login fields.
                    Gson gson = new Gson();
                    String selfdata = gson.toJson(controlResponse);
                    // Preferences are written before setValue, which calls active observers right
                    // away, so an observer that reads these keys sees the new values. The login id
                    // is stored under the key email.
                    PrefsManager.getInstance().putString("msisdn", controlResponse.getMsisdn());
                    PrefsManager.getInstance().putString("pref_category", controlResponse.getCategory());
                    PrefsManager.getInstance().putString("email", controlResponse.getLoginId());
                    PrefsManager.getInstance().putString("selfData",selfdata);
                    liveData.setValue(controlResponse);
                } else {
                    liveData.setValue(null);
                }
            } else {
                // Every code not handled above, for example 201 or 403, posts null.
                liveData.setValue(null);
            }
        }
    }

    @Override
    public void onFailure(Call<SelfViewResponse> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
        // Both outcomes happen on a transport failure: observers get null and the user sees the
        // server-error dialog.
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
