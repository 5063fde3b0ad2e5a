/*
 * Maps the reply of a call returning RegisterDTO onto a MutableLiveData. When the server answers
 * 500, or the call fails outright, it also shows an "Internal server error" dialog via AppHelper
 * on the stored activity. A 401 yields a blank DTO with status UN_AUTHORIZED, a 400 the decoded
 * error body, and a 200 the body itself. Other codes, including 404 and any 2xx other than 200,
 * yield null.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class RegisterLeadCallback implements Callback<RegisterDTO> {

    public final MutableLiveData liveData;
    /**
     * Host for the error dialogs, shown from both onResponse and onFailure.
     */
    public final Activity activity;

    public RegisterLeadCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<RegisterDTO> call, Response<RegisterDTO> response) {
        Log.e("Response_Register", response.toString() + "");

        if (response.code() == 401) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            liveData.setValue(registerDTO);
        } else if (response.code() == 400) {
            // The 400 body is parsed as RegisterDTO with no content-type check. If reading it
            // throws, liveData receives null.
            Converter<ResponseBody, RegisterDTO> converter = ApiClient.getClient().responseBodyConverter(RegisterDTO.class, new Annotation[0]);
            try {
                RegisterDTO registerDTO = converter.convert(response.errorBody());
                liveData.setValue(registerDTO);
            } catch (IOException e) {
                e.printStackTrace();
                liveData.setValue(null);
            }
        } else if (response.code() == 500) {
            liveData.setValue(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.isSuccessful()) {
            if (response.code() == 200) {
                RegisterDTO responseData = response.body();
                liveData.setValue(responseData);
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<RegisterDTO> call, Throwable t) {
        // The message is logged, then observers get null and the dialog appears, the same order as
        // for a 500 reply.
        Log.v("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
        synchronized (AppHelper.class) {
            AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
        }
    }
}
