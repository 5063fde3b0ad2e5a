package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.GttTopupLookupResponse;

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
 * The code is checked before isSuccessful() is consulted: 200 passes the body as it stands, even if it is
 * null. 401 gives "UN_AUTHORIZED", 400 and 404 give the error body, and anything else writes null.
 */
public final class TopupLookupCallback implements Callback<GttTopupLookupResponse> {

    public final MutableLiveData liveData;

    public TopupLookupCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<GttTopupLookupResponse> call, Response<GttTopupLookupResponse> response) {

        Log.v("Response", response.toString());
        int code = response.code();
        ResponseBody error = response.errorBody();

        MutableLiveData value = this.liveData;
        if (code == 200) {

            GttTopupLookupResponse topupResponse = response.body();
            value.setValue(topupResponse);

        } else if (code == 401) {
            GttTopupLookupResponse topupResponse = new GttTopupLookupResponse();
            topupResponse.setStatus("UN_AUTHORIZED");
            value.setValue(topupResponse);
        }

        else if (code == 400 || code == 404) {

            Converter<ResponseBody, GttTopupLookupResponse> converter = ApiClient.getClient().responseBodyConverter(GttTopupLookupResponse.class, new Annotation[0]);

            GttTopupLookupResponse instance = new GttTopupLookupResponse();
            try {
                // Parsed only when contentType().subtype() contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException sends "SOMETHING WENT WRONG" as well.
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
        } else
            value.setValue(null);
    }

    /**
     * Failure writes null without logging the throwable.
     */
    @Override
    public void onFailure(Call<GttTopupLookupResponse> call, Throwable throwable) {

        this.liveData.setValue(null);
    }
}
