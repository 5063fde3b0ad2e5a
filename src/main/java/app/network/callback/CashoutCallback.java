/*
 * Retrofit callback for the cashout request that turns each reply into one value in liveData.
 * Authorization and client errors become status objects that callers can check, rather than null.
 * When a 400 or 404 carries a JSON error body, it is converted with the client's
 * InitiateRequestMoneyCashout converter, so the server's own fields reach the observer.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;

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
 * 401 gives "UN_AUTHORIZED", and 400 and 404 give the error body or "SOMETHING WENT WRONG". Any
 * other code passes the body when isSuccessful() is true and writes null otherwise.
 */
public final class CashoutCallback implements Callback<InitiateRequestMoneyCashout> {

    /**
     * Raw type. ApiRepository.requestCashout passes a
     * MutableLiveData<InitiateRequestMoneyCashout>.
     */
    public final MutableLiveData liveData;

    public CashoutCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<InitiateRequestMoneyCashout> call, Response<InitiateRequestMoneyCashout> response) {

        Log.e("Response", "" + response.body());
        int code = response.code();
        // Read before the branches, but used only in the 400/404 branch. For a successful reply it
        // is null.
        ResponseBody error = response.errorBody();

        MutableLiveData value = this.liveData;
        if (code == 401) {
            InitiateRequestMoneyCashout initiateRequestMoneyCashout = new InitiateRequestMoneyCashout();
            initiateRequestMoneyCashout.setStatus("UN_AUTHORIZED");
            value.setValue(initiateRequestMoneyCashout);
        } else if (code == 400 || code == 404) {
            // The converter comes from ApiClient's Retrofit instance, so the error JSON is parsed
            // the same way as a normal body.
            Converter<ResponseBody, InitiateRequestMoneyCashout> converter = ApiClient.getClient().responseBodyConverter(InitiateRequestMoneyCashout.class, new Annotation[0]);

            InitiateRequestMoneyCashout instance = new InitiateRequestMoneyCashout();
            try {
                // An IOException while converting is logged, and liveData is given
                // "SOMETHING WENT WRONG".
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
                // isSuccessful() covers codes 200 to 299, so every such reply reaches setValue,
                // with null when the body is empty.
                if (response.code() >= 200)
                    value.setValue(response.body());
            } else
                value.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<InitiateRequestMoneyCashout> call, Throwable throwable) {
        Log.e("Response_SendMoney", "" + throwable.getMessage());
        // A failed call or an unreadable body ends here as null, the same as a failed code other
        // than 400, 401 or 404.
        this.liveData.setValue(null);
    }
}
