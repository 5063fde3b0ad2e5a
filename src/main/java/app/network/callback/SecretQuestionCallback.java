/*
 * Reduces the reply of a call returning RegisterDTO to a small result on a MutableLiveData. A 401,
 * 400 or 404 delivers the decoded JSON error, or a blank DTO with status SOMETHING WENT WRONG. A
 * 200 with a body delivers a new DTO holding status success and the body's secret question ID.
 * Other codes and failed calls deliver null.
 */
package app.network.callback;

import android.util.Log;


import com.quamemex.mmgplus.network.response.RegisterDTO;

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

public final class SecretQuestionCallback implements Callback<RegisterDTO> {

    public final MutableLiveData liveData;

    public SecretQuestionCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<RegisterDTO> call, Response<RegisterDTO> response) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);
        // A 401 is handled the same as 400 and 404, by reading the error body, so no UN_AUTHORIZED
        // status is set here.
        if (response.code() == 401 || response.code() == 400 || response.code() == 404) {
            Converter<ResponseBody, RegisterDTO> converter = ApiClient.getClient().responseBodyConverter(RegisterDTO.class, new Annotation[0]);
            RegisterDTO registerDTO = new RegisterDTO();
            try {
                ResponseBody errorBody = response.errorBody();
                // A body that isn't JSON gets status "SOMETHING WENT WRONG". If reading throws,
                // the same status is delivered.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    registerDTO = converter.convert(errorBody);
                }
                else {
                    registerDTO.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(registerDTO);
            } catch (IOException e) {
                e.printStackTrace();
                registerDTO.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(registerDTO);
            }
        } else if (response.code() == 200) {
            RegisterDTO responseData = response.body();
            // A 200 with no body sets nothing, so observers keep the previous value.
            if (responseData != null) {
                // The fresh DTO carries only the status and the ID, so no other field of the body
                // reaches observers.
                RegisterDTO registerDTO = new RegisterDTO();
                registerDTO.setStatus("success");
                registerDTO.setSecretquestionID(response.body().getSecretquestionID());
                liveData.setValue(registerDTO);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<RegisterDTO> call, Throwable t) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        // Only the localized message is logged; observers receive null.
        liveData.setValue(null);
    }
}
