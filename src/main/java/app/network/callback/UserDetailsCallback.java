/*
 * Maps the reply of a call returning SelfViewResponse onto a MutableLiveData. A 400 or 404
 * delivers the decoded JSON error body, or a blank response with status SOMETHING WENT WRONG. A
 * 401 delivers a blank response with status UN_AUTHORIZED, and a 200 delivers the body. Other
 * codes, failed calls and an error body that cannot be read all deliver null.
 */
package app.network.callback;

import android.util.Log;


import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class UserDetailsCallback implements Callback<SelfViewResponse> {

    public final MutableLiveData liveData;

    public UserDetailsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<SelfViewResponse> call, Response<SelfViewResponse> response) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);
        if (response.code() == 400 || response.code() == 404) {
            Converter<ResponseBody, SelfViewResponse> converter = ApiClient.getClient().responseBodyConverter(SelfViewResponse.class, new Annotation[0]);
            // This blank response is used when the error body is not JSON; the catch does not
            // reuse it.
            SelfViewResponse selfViewResponse = new SelfViewResponse();
            try {
                ResponseBody errorBody = response.errorBody();
                // The content type must be present and its subtype must contain json, as in
                // application/json; a text/html error page gets the generic status instead.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    selfViewResponse = converter.convert(errorBody);
                } else {
                    selfViewResponse.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.setValue(selfViewResponse);
            } catch (IOException e) {
                e.printStackTrace();
                // Unlike the non-JSON case, a read that throws yields null rather than a response
                // tagged with a status.
                liveData.setValue(null);
            }
        } else if (response.code() == 401) {
            SelfViewResponse selfViewResponse = new SelfViewResponse();
            selfViewResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(selfViewResponse);
        } else if (response.code() == 200) {
            SelfViewResponse responseData = response.body();
            if (responseData != null)
                liveData.setValue(responseData);
            else
                liveData.setValue(null);
        } else {
            // Codes such as 500 land here.
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<SelfViewResponse> call, Throwable t) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
