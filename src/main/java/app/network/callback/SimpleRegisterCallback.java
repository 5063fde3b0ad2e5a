/*
 * Reduces the reply of a call returning RegisterDTO to a value carrying a status on a
 * MutableLiveData. A 400 or 404 delivers the decoded JSON error, or a DTO with status SOMETHING
 * WENT WRONG. A 401 delivers a DTO with status UN_AUTHORIZED. A 200 with a body delivers a new DTO
 * given status success, which drops the body's contents. Other codes and failed calls deliver
 * null.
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

public final class SimpleRegisterCallback implements Callback<RegisterDTO> {

    public final MutableLiveData liveData;

    public SimpleRegisterCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<RegisterDTO> call, Response<RegisterDTO> response) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);
        if (response.code() == 400 || response.code() == 404) {
            Converter<ResponseBody, RegisterDTO> converter = ApiClient.getClient().responseBodyConverter(RegisterDTO.class, new Annotation[0]);
            // Created before the read so the non-JSON branch has a model to tag.
            RegisterDTO registerDTO = new RegisterDTO();
            try {
                ResponseBody errorBody = response.errorBody();
                // A JSON error body is parsed. Any other body gets status "SOMETHING WENT WRONG",
                // and if reading throws, the same status is delivered.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    registerDTO = converter.convert(errorBody);
                }
                else {
                    registerDTO.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(registerDTO);
            } catch (IOException e) {
                e.printStackTrace();
                // The catch builds its own DTO rather than reusing the one above, so a failed read
                // delivers only the status.
                RegisterDTO failedDTO = new RegisterDTO();
                failedDTO.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(failedDTO);
            }
        } else if (response.code() == 401) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            liveData.setValue(registerDTO);
        } else if (response.code() == 200) {
            RegisterDTO responseData = response.body();
            // A 200 with a null body sets nothing, leaving observers on the previous value; the
            // body is checked only for presence.
            if (responseData != null) {
                RegisterDTO registerDTO = new RegisterDTO();
                registerDTO.setStatus("success");
                liveData.setValue(registerDTO);
            }
        } else {
            // For example, a 500 or a 204 lands here.
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<RegisterDTO> call, Throwable t) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
