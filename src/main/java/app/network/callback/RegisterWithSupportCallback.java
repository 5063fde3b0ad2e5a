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

/**
 * 401 gives "UN_AUTHORIZED" and 400 gives the converted error body. 500 writes null and then shows
 * a dialog. Only 200 with isSuccessful() true passes the body on; everything else writes null.
 */
public final class RegisterWithSupportCallback implements Callback<RegisterDTO> {

    public final MutableLiveData liveData;
    public final Activity activity;

    public RegisterWithSupportCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<RegisterDTO> call, Response<RegisterDTO> response) {

        Log.e("Response_Register", "" + response.toString());
        int code = response.code();

        MutableLiveData value = this.liveData;
        if (code == 401) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            value.setValue(registerDTO);
        } else if (code == 400) {

            // Only 400 is converted. 404 falls through to the later branches and ends as null. The
            // conversion does not check contentType().subtype(), and an IOException writes null.
            Converter<ResponseBody, RegisterDTO> converter = ApiClient.getClient().responseBodyConverter(RegisterDTO.class, new Annotation[0]);
            try {
                value.setValue(converter.convert(response.errorBody()));
            } catch (IOException e) {
                e.printStackTrace();
                value.setValue(null);
            }
        } else if (code == 500) {
            value.setValue(null);
            // takes the helper's lock before using its shared instance
            synchronized (AppHelper.class) {
            }
            AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (response.isSuccessful()) {
            if (response.code() == 200) {
                RegisterDTO registerDTO = response.body();
                value.setValue(registerDTO);
            } else
                value.setValue(null);
        } else
            value.setValue(null);
    }

    /**
     * Failure writes null first, then shows the same dialog as code 500.
     */
    @Override
    public void onFailure(Call<RegisterDTO> call, Throwable throwable) {

        Log.e("Response_Register", "" + throwable.getMessage());
        this.liveData.setValue(null);
        // takes the helper's lock before using its shared instance
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }
}
