package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.CreateMMOResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

/**
 * 401 gives an "UN_AUTHORIZED" status, and 400 and 404 give the error body. Otherwise, 201 with
 * isSuccessful() true passes the body, a false isSuccessful() writes null, and other successful codes write nothing.
 */
public final class CreateMmoCallback implements Callback<CreateMMOResponse> {

    public final MutableLiveData liveData;

    public CreateMmoCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<CreateMMOResponse> call, Response<CreateMMOResponse> response) {

        Log.e("Response", response.toString());
        int code = response.code();

        MutableLiveData value = this.liveData;
        if (code == 401) {
            CreateMMOResponse b2CSalaryResponse = new CreateMMOResponse();
            b2CSalaryResponse.setStatus("UN_AUTHORIZED");
            value.setValue(b2CSalaryResponse);
        } else if (code == 400 || code == 404) {
            Converter<ResponseBody, CreateMMOResponse> converter = ApiClient.getClient().responseBodyConverter(CreateMMOResponse.class, new Annotation[0]);

            CreateMMOResponse instance = new CreateMMOResponse();
            ResponseBody error = response.errorBody();

            try {
                // Parsed only when contentType().subtype() contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException is logged and "SOMETHING WENT WRONG" is sent as well.
                if (error.contentType() != null && error.contentType().subtype() != null && error.contentType().subtype().contains("json"))
                    instance = converter.convert(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.setValue(instance);

            } catch (IOException e) {
                e.printStackTrace();
                instance.setStatus("SOMETHING WENT WRONG");
                value.setValue(instance);
            }
        } else {
            if (response.isSuccessful()) {
                if (response.code() == 201)
                    value.setValue(response.body());
            } else
                value.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<CreateMMOResponse> call, Throwable throwable) {

        Log.e("Response_SendMoney", "" + throwable.getMessage());

        this.liveData.setValue(null);
    }
}
