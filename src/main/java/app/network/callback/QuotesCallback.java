/*
 * Retrofit callback for a quote request that maps replies onto liveData, using status strings on
 * QuotesResponse to tell the observer which failure happened. A 400 or 404 carries the server's
 * own JSON when the body is JSON. Every 5xx becomes "servererror", not null.
 * ApiRepository.getQuotes and getCommission both send their replies here.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.QuotesResponse;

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
 * 401 gives "UN_AUTHORIZED", and 400 and 404 give the error body. 500 and above give an object
 * with status "servererror", not null. Otherwise only 200 with isSuccessful() true passes the body.
 */
public final class QuotesCallback implements Callback<QuotesResponse> {

    /**
     * Raw type. getQuotes passes a MutableLiveData<QuotesResponse>.
     */
    public final MutableLiveData liveData;

    public QuotesCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<QuotesResponse> call, Response<QuotesResponse> response) {

        Log.e("Response", response.toString());
        int code = response.code();

        MutableLiveData value = this.liveData;
        if (code == 401) {
            QuotesResponse quotesResponse = new QuotesResponse();
            quotesResponse.setStatus("UN_AUTHORIZED");
            value.setValue(quotesResponse);
        } else if (code == 400 || code == 404) {
            // Built from ApiClient's Retrofit instance, so the error JSON is parsed the same way
            // as a normal body.
            Converter<ResponseBody, QuotesResponse> converter = ApiClient.getClient().responseBodyConverter(QuotesResponse.class, new Annotation[0]);

            QuotesResponse instance = new QuotesResponse();
            ResponseBody error = response.errorBody();

            try {
                // Parsed only when contentType().subtype() contains "json", else "SOMETHING WENT WRONG" is sent. An
                // IOException also sends "SOMETHING WENT WRONG".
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
        } else if (code >= 500) {
            // This runs after the 401 and 400/404 checks, so a 502, for example, gets
            // "servererror" just as a 500 does.
            QuotesResponse instance = new QuotesResponse();
            instance.setStatus("servererror");
            value.setValue(instance);
        } else {
            // What is left are codes below 500 other than 400, 401 and 404. A 200 passes its body
            // on. Any other 2xx, such as 201, writes nothing, so observers keep waiting. A 3xx or
            // other 4xx writes null.
            if (response.isSuccessful()) {
                if (response.code() == 200)
                    value.setValue(response.body());
            } else
                value.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<QuotesResponse> call, Throwable throwable) {

        Log.e("Response_SendMoney", "" + throwable.getMessage());
        // A failed call gives null, unlike a 5xx reply. Observers also see null for 3xx codes and
        // for 4xx codes other than 400, 401 and 404.
        liveData.setValue(null);
    }
}
