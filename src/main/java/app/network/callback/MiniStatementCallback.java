/*
 * Posts the result of a mini-statement request to the LiveData as a MiniStatement, and uses the
 * status "SOMETHING WENT WRONG" where an error body cannot be used. Successful responses pass
 * through body(). Failed responses are parsed from errorBody() with a converter obtained from
 * ApiClient's Retrofit instance. A transport failure posts null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.MiniStatement;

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
 * The code is read after isSuccessful(). When isSuccessful() is true, only 200 passes the body and other codes write
 * nothing. When isSuccessful() is false, 401, 400 and 404 send the error body, and every other code writes
 * null.
 */
public final class MiniStatementCallback implements Callback<MiniStatement> {

    public final MutableLiveData liveData;

    public MiniStatementCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<MiniStatement> call, Response<MiniStatement> response) {

        Log.e("Response", response.toString());

        // Local alias of the field; every branch below writes through it.
        MutableLiveData value = this.liveData;
        if (response.isSuccessful()) {

            int code = response.code();
            // A 2xx code other than 200, such as 204, matches no branch, so observers keep
            // whatever value they last received.
            if (code == 200) {

                MiniStatement miniStatement = response.body();
                value.setValue(miniStatement);
            }
        } else {

            int code = response.code();
            // A 401 body is parsed into a MiniStatement in the same way as a 400 or 404, rather
            // than being replaced by a fixed marker.
            if (code == 401) {

                Converter<ResponseBody, MiniStatement> converter = ApiClient.getClient().responseBodyConverter(MiniStatement.class, new Annotation[0]);
                // Starts as an empty model so the fallback status has an object to go on when
                // parsing is skipped or fails.
                MiniStatement instance = new MiniStatement();
                ResponseBody error = response.errorBody();

                try {

                    // Parsed only when contentType().subtype() contains "json", else "SOMETHING WENT WRONG" is sent.
                    // An IOException is logged and "SOMETHING WENT WRONG" is sent as well.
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
            } else if (code == 400 || code == 404) {

                // Same parse-or-fallback steps as the 401 branch.
                Converter<ResponseBody, MiniStatement> converter = ApiClient.getClient().responseBodyConverter(MiniStatement.class, new Annotation[0]);
                MiniStatement instance = new MiniStatement();
                ResponseBody error = response.errorBody();

                try {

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
                // Covers 500 and every other failing code; no dialog is shown.
                value.setValue(null);
            }
        }
    }

    /**
     * Logs under a different tag from onResponse, then posts null.
     */
    @Override
    public void onFailure(Call<MiniStatement> call, Throwable throwable) {

        Log.e("Response_SendMoney", "" + throwable.getMessage());

        this.liveData.setValue(null);
    }
}
